/*
 * Shows the books of a category as rows with cover, title, author and short description, reusing
 * the item_hot_novel_recommend layout. A tap anywhere on a row opens NovelDetailActivity for that
 * book. The book's numeric id is passed as a String extra named book_id. The adapter exposes no
 * listener, so it handles navigation itself.
 */
package com.zennomex.readapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.NovelDetailActivity;
import com.zennomex.readapp.http.entity.Category;

import java.util.List;

/**
 * 分类Adapter
 */

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.OurHolder> {

    /**
     * Used for Glide requests and to start the detail screen; inflation uses the parent's context
     * instead.
     */
    private final Context context;
    private List<Category.MsgBean> list;

    public CategoryAdapter(Context context, List<Category.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_novel_recommend, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        Category.MsgBean msgBean = list.get(position);

        // Captured as final so the click listener below opens the book bound now. When the holder
        // is reused, rebinding replaces that listener.
        final int book_id = msgBean.getBook_id();

        Glide.with(context).load(msgBean.getBook_cover()).into(holder.mIView);
        holder.mTvTitle.setText(msgBean.getBook_name());
        holder.mTvAuthor.setText(msgBean.getBook_author());
        holder.mTvIntro.setText(msgBean.getBook_brief());

        // The click is set on the row's root view, so a tap on any child view that does not
        // consume it also opens the book.
        holder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, NovelDetailActivity.class);
                // The int id becomes a string, so 42 is sent as "42", matching the String extra
                // that the shelf rows send.
                intent.putExtra("book_id","" + book_id);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the root view for the whole-row click and caches the four child views of
     * item_hot_novel_recommend.
     */
    public class OurHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView mIView;
        private TextView mTvTitle, mTvAuthor, mTvIntro;

        public OurHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            mIView = itemView.findViewById(R.id.iv_novel_icon);
            mTvTitle = itemView.findViewById(R.id.tv_book_name);
            mTvAuthor = itemView.findViewById(R.id.tv_book_author);
            mTvIntro = itemView.findViewById(R.id.tv_book_brief);

        }
    }

}

/*
 * Shows a longer list of books whose row layout depends on the list type given at construction.
 * For either layout it binds cover, title, author and brief the same way, and a row tap opens the
 * book's detail screen. Both layouts are read through the same view ids, so each must contain all
 * four of them.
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
import com.zennomex.readapp.http.entity.LookMore;
import com.zennomex.readapp.util.Constant;

import java.util.List;

public class LookMoreAdapter extends RecyclerView.Adapter<LookMoreAdapter.OurHolder> {

    private final Context context;
    private List<LookMore.MsgBean> list;
    /**
     * Fixed for the adapter's life; it picks the row layout, not the data shown.
     */
    private final int keyWord;

    public LookMoreAdapter(Context context, List<LookMore.MsgBean> list, int keyWord) {
        this.context = context;
        this.list = list;
        this.keyWord = keyWord;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        // The two type constants are checked one after the other; the layout of whichever one
        // matches is inflated for every row.
        if (keyWord == Constant.HOT_KEY_WORD) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_hot_novel_recommend_more, parent, false);
        }

        if (keyWord == Constant.SERIALIZE_KEY_WORD) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_serialize_novel_recommend_more, parent, false);
        }

        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        final LookMore.MsgBean lookMore = list.get(position);
        // Final so the click listener can still read it after the bind returns.
        final int book_id = lookMore.getBook_id();

        Glide.with(context)
                .load(lookMore.getBook_cover())
                .into(holder.mIView);

        holder.mTvTitle.setText(lookMore.getBook_name());
        holder.mTvAuthor.setText(lookMore.getBook_author());
        holder.mTvIntro.setText(lookMore.getBook_brief());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NovelDetailActivity.class);
                // Sent as a String extra, e.g. 42 becomes "42".
                intent.putExtra("book_id", "" + book_id);
                // Required because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class OurHolder extends RecyclerView.ViewHolder {

        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private TextView mTvIntro;
        private View view;

        public OurHolder(View itemView) {
            super(itemView);
            view = itemView;
            mIView = itemView.findViewById(R.id.iv_novel_icon);
            mTvTitle = itemView.findViewById(R.id.tv_book_name);
            mTvAuthor = itemView.findViewById(R.id.tv_book_author);
            mTvIntro = itemView.findViewById(R.id.tv_book_brief);
        }
    }
}

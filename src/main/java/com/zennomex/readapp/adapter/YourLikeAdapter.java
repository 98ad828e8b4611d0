/*
 * Shows books, one row per YouLike.MsgBean, with the cover, name, author and brief. A tap anywhere
 * on a row opens NovelDetailActivity for that row's book directly, so no listener interface is
 * involved. Unlike the shelf recommendation rows, the intent carries only the book id and no isAdd
 * extra. The list is kept by reference.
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
import com.zennomex.readapp.http.entity.YouLike;

import java.util.List;

public class YourLikeAdapter extends RecyclerView.Adapter<YourLikeAdapter.OurHolder> {


    private final Context context;
    private List<YouLike.MsgBean> list;

    public YourLikeAdapter(Context context, List<YouLike.MsgBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serialize_novel_recommend_more, parent, false);
        return new YourLikeAdapter.OurHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {

        YouLike.MsgBean msgBean = list.get(position);
        // Read into a local at bind time for the click listener to capture, so a tap opens the
        // book this row was bound to.
        final int book_id = msgBean.getBook_id();

        Glide.with(context).load(msgBean.getBook_cover()).into(holder.mIView);
        holder.mTvTitle.setText(msgBean.getBook_name());
        // The author is shown as the raw value with no prefix, unlike the other book adapters.
        holder.mTvAuthor.setText(msgBean.getBook_author());
        holder.mTvIntro.setText(msgBean.getBook_brief());

        // The whole row is the tap target, and each bind replaces the listener left from the row
        // this holder showed before.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, NovelDetailActivity.class);
                // The id is sent as a String made from the int, so an id of 42 travels as "42" and
                // must be read back as a String extra.
                intent.putExtra("book_id", book_id + "");
                // The stored context is not known to be an Activity, and launching from a
                // non-Activity context requires this flag.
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
     * Finds the cover, name, author and brief views once when the row is inflated, and keeps the
     * root view as the click target.
     */
    public class OurHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private TextView mTvIntro;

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

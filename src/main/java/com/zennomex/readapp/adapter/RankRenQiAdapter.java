/*
 * Lists ranked books, each with a rank number counted from 1, a cover, a title and a labelled
 * author, and opens the detail screen when a row is tapped. The rank comes from the row position,
 * not from the data, so the order of the list decides which number each book shows.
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
import com.zennomex.readapp.http.entity.Rank;

import java.util.List;

public class RankRenQiAdapter extends RecyclerView.Adapter<RankRenQiAdapter.OurHolder> {

    private final Context context;
    private List<Rank.MsgBean> list;

    public RankRenQiAdapter(Context context, List<Rank.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_rank_renqi, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        Rank.MsgBean hotRecommend = list.get(position);
        final int book_id = hotRecommend.getBook_id();

        Glide.with(context)
                .load(hotRecommend.getBook_cover())
                .into(holder.mIView);

        holder.mTvTitle.setText(hotRecommend.getBook_name());
        // A fixed label is put in front of the author's name.
        holder.mTvAuthor.setText("作者：" + hotRecommend.getBook_author());
        // Positions start at 0, so position 0 shows "1" and position 9 shows "10".
        int index = position + 1;
        // Joined into a String, because setText(int) would look the number up as a resource id.
        holder.mTvIndex.setText(index + "");

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NovelDetailActivity.class);
                // Sent as a String extra, e.g. 12 becomes "12", which the detail screen reads as a
                // string.
                intent.putExtra("book_id", "" + book_id);
                // Needed because the context may not be an Activity, which requires starting in a
                // new task.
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

        private View view;

        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private TextView mTvIndex;

        public OurHolder(View itemView) {
            super(itemView);
            view = itemView;
            mIView = itemView.findViewById(R.id.iv_novel_icon);
            mTvTitle = itemView.findViewById(R.id.tv_book_name);
            mTvAuthor = itemView.findViewById(R.id.tv_book_author);
            mTvIndex = itemView.findViewById(R.id.tv_index);
        }
    }
}

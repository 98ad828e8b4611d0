/*
 * Binds recommended books into rows of cover, title, author and brief. A tap anywhere on a row
 * goes to an optional listener along with the row position. This adapter does not navigate by
 * itself; the listener decides what a tap does and can find the book by that position in its own
 * copy of the list.
 */
package com.zennomex.readapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.http.entity.Recommend;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.OurHolder> {

    private final Context context;
    private List<Recommend.MsgBean> list;

    public HotAdapter(Context context, List<Recommend.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_hot_novel_recommend, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, final int position) {
        Recommend.MsgBean hotRecommend = list.get(position);

        // Glide drops any pending load on this image view when a new one starts, so a recycled row
        // does not end up with the previous book's cover.
        Glide.with(context)
                .load(hotRecommend.getBook_cover())
                .into(holder.mIView);

        holder.mTvTitle.setText(hotRecommend.getBook_name());
        holder.mTvAuthor.setText(hotRecommend.getBook_author());
        holder.mTvIntro.setText(hotRecommend.getBook_brief());

        // The listener field is read at tap time, so it may be set before or after binding.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class OurHolder extends RecyclerView.ViewHolder {

        /**
         * The row's root view, used as the tap target for the whole item.
         */
        private final View view;
        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private TextView mTvIntro;
        private TextView mTvReader;

        public OurHolder(View itemView) {
            super(itemView);
            view = itemView;
            mIView = itemView.findViewById(R.id.iv_novel_icon);
            mTvTitle = itemView.findViewById(R.id.tv_book_name);
            mTvAuthor = itemView.findViewById(R.id.tv_book_author);
            mTvIntro = itemView.findViewById(R.id.tv_book_brief);
            mTvReader = itemView.findViewById(R.id.tv_reade);
        }
    }

    private OnRecommendItemListener listener;

    /**
     * Replaces any earlier listener; null turns tap reporting off.
     */
    public void setItemListenerListener(OnRecommendItemListener listener) {
        this.listener = listener;
    }

    /**
     * 接口回调
     */
    public interface OnRecommendItemListener {
        void onItemClick(int position);
    }
}

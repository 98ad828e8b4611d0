/*
 * Shows a compact list of books, one row per OurWatch.MsgBean, with just the cover and name. Taps
 * are passed on as the row position to the OnRecommendItemListener set through
 * setItemListenerListener. The adapter does not act on taps itself. The list is kept by reference
 * and is not copied.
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
import com.zennomex.readapp.http.entity.OurWatch;

import java.util.List;

public class WatcherAdapter extends RecyclerView.Adapter<WatcherAdapter.RecommendHolder> {

    private OnRecommendItemListener listener;
    private final Context context;
    private List<OurWatch.MsgBean> mWatchList;

    public WatcherAdapter(Context context, List<OurWatch.MsgBean> watchList) {
        this.context = context;
        this.mWatchList = watchList;
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author_recommend, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {

        OurWatch.MsgBean msgBean = mWatchList.get(position);
        // Only the name and cover are bound. The other fields of the item are not shown in this
        // layout.
        holder.mName.setText(msgBean.getBook_name());

        // The cover loads asynchronously. A new load into the recycled ImageView replaces the
        // request from the previous row.
        Glide.with(context).load(msgBean.getBook_cover()).into(holder.mIcon);


        // Each bind replaces the listener left on the recycled row and captures this row's bound
        // position.
        holder.view.setOnClickListener(view -> {
            // A tap before a listener is registered is ignored.
            if (listener != null) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {

        return mWatchList.size();
    }

    /**
     * The field is read at tap time, so a listener set after rows are shown still receives their
     * taps.
     */
    public void setItemListenerListener(OnRecommendItemListener itemListener) {
        this.listener = itemListener;
    }

    public interface OnRecommendItemListener {
        void onItemClick(int pos);
    }


    /**
     * Keeps the row root as the click target, plus the cover and name views found once at
     * inflation.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView mIcon;
        private TextView mName;

        public RecommendHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mIcon = itemView.findViewById(R.id.iv_novel_icon);
            mName = itemView.findViewById(R.id.tv_novel_name);
        }
    }
}

/*
 * Shows a list of reward tasks, one row per ReadReward.MsgBean, with the task's gold text and a
 * status label whose text, colour, icon and click behaviour depend on the item's is_get value. The
 * adapter keeps the caller's list by reference, so getItemCount and onBindViewHolder see whatever
 * that list holds when they run. A row with is_get 0 opens CategoryActivity when its status label
 * is tapped. Any other value shows the icon and leaves the label without a click handler.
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

import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.CategoryActivity;
import com.zennomex.readapp.http.entity.ReadReward;

import java.util.List;

public class ReadRewardAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ReadReward.MsgBean> list;

    public ReadRewardAdapter(Context context, List<ReadReward.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_read_reward, parent, false);
        return new ReadRewardAdapter.NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The adapter is declared without a holder type, so the holder arrives as a plain
        // ViewHolder. The cast holds because onCreateViewHolder only ever returns
        // NormalViewHolder.
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

        ReadReward.MsgBean msgBean = list.get(position);

        normalViewHolder.tvTitle.setText(msgBean.getGold_info());


        // Only 0 takes this branch; every other value, such as 1 or 2, takes the else branch. Both
        // branches set the text, colour, icon visibility and click listener, because a recycled
        // holder still carries whatever the previous row set.
        if (msgBean.getIs_get() == 0) {
            normalViewHolder.tvStatus.setText("去完成");
            normalViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.white));
            normalViewHolder.ivIcon.setVisibility(View.INVISIBLE);
            normalViewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, CategoryActivity.class);
                    // The stored context is not known to be an Activity, and starting an activity
                    // from a non-Activity context requires this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sex_category", 0);
                    context.startActivity(intent);
                }
            });
        } else {
            normalViewHolder.tvStatus.setText("已完成");
            normalViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorWhite));
            normalViewHolder.ivIcon.setVisibility(View.VISIBLE);
            // A completed task has nothing left to go to.
            normalViewHolder.tvStatus.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three row views once when a row is inflated, so each bind reuses them instead
     * of searching the view tree again.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvStatus;


        public NormalViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv);
            tvTitle = view.findViewById(R.id.tv_title);
            tvStatus = view.findViewById(R.id.tv_status);

        }
    }
}

/*
 * Draws a month's sign-in calendar as a grid of day cells. Each cell's look depends on that day's
 * status and on the current day given through setDay. Cells with status 2 become tappable: a tap
 * opens a confirm dialog, and confirming starts a reward video through RewardVideoHelper. Each
 * bind first resets the cell, so the status switch only adds what differs from a blank cell.
 */
package com.zennomex.readapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.helper.RewardVideoHelper;
import com.zennomex.readapp.http.entity.MonthSign;
import com.zennomex.readapp.view.dialog.CommonDialog;

import java.util.List;

public class MonthSignAdapter extends RecyclerView.Adapter<MonthSignAdapter.OurHolder> {

    private final Context context;
    private List<MonthSign.MsgBean.MonListBean> list;
    /**
     * Zero until setDay is called; status-0 cells are marked only when their day equals this
     * value.
     */
    private int mCurday;

    public MonthSignAdapter(Context context, List<MonthSign.MsgBean.MonListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_month_sign, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        MonthSign.MsgBean.MonListBean monListBean = list.get(position);

        // A recycled row starts as the layout's blank cell, with no day, mark or click left over.
        holder.mTvSign.setText("");
        holder.mTvSign.setBackground(null);
        holder.mTvSign.setTextColor(context.getResources().getColor(R.color.gray3));
        holder.view.setOnClickListener(null);

        // Null entries stay blank cells.
        if (monListBean == null) {
            return;
        }

        // Statuses other than 0, 1 and 2 fall through to default and show only the plain day
        // number.
        int status = monListBean.getDayStatus();

        int day = monListBean.getDay();

        holder.mTvSign.setText("" + day);

        switch (status) {
            case 0:
                // A status-0 day gets the icon_sign background only when it is the current day,
                // e.g. after setDay(15) only day 15 is marked and other status-0 days stay plain.
                if (mCurday == monListBean.getDay()) {
                    holder.mTvSign.setBackgroundResource(R.drawable.icon_sign);
                    holder.mTvSign.setTextColor(Color.WHITE);
                }
                break;
            case 1:
                // Status 1 always gets the icon_signed background, whatever the current day is.
                holder.mTvSign.setBackgroundResource(R.drawable.icon_signed);
                holder.mTvSign.setTextColor(Color.WHITE);

                break;
            case 2:
                holder.mTvSign.setBackgroundResource(R.drawable.icon_no_sign);
                // The day number set above is replaced by a fixed label, so these cells do not
                // show their day.
                holder.mTvSign.setText("补");
                holder.mTvSign.setTextColor(Color.WHITE);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Cancelling does nothing; only confirming starts the video.
                        new CommonDialog(context, "观看视频即可补签", new CommonDialog.OnClickListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSure() {
                                // A helper is created from the adapter's context on each confirm.
                                RewardVideoHelper.create(context).showVideoAd();
                            }
                        }).show();

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Does not refresh the grid, so call it before the list is bound or notify the adapter
     * afterwards.
     */
    public void setDay(int day) {
        this.mCurday = day;
    }

    public class OurHolder extends RecyclerView.ViewHolder {

        private View view;

        private TextView mTvSign;

        public OurHolder(View itemView) {
            super(itemView);
            view = itemView;
            mTvSign = itemView.findViewById(R.id.tv_sign);
        }
    }
}

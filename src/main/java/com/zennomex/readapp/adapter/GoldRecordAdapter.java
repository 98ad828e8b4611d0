/*
 * Lists gold coin changes, one row per record, with the change message and its time in one text
 * view and the coin count in another. Rows are display only and react to no taps.
 */
package com.zennomex.readapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.http.entity.GoldRecord;

import java.util.List;

public class GoldRecordAdapter extends RecyclerView.Adapter<GoldRecordAdapter.OurHolder> {

    private final Context context;
    private List<GoldRecord.MsgBean.DataBean> list;

    public GoldRecordAdapter(Context context, List<GoldRecord.MsgBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_gold_record, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        GoldRecord.MsgBean.DataBean dataBean = list.get(position);

        int goldnum = dataBean.getGoldcoin_num();
        String time = dataBean.getChange_time_str();
        String changeMsg = dataBean.getChange_msg();

        // Message and time share one text view, separated by three spaces, e.g. "A" and "B" give
        // "A   B".
        holder.mTvTitle.setText(changeMsg + "   " + time);
        // Turned into a String first, because TextView.setText(int) would treat the number as a
        // string resource id instead of text.
        holder.mTvGoldNums.setText("" + goldnum);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class OurHolder extends RecyclerView.ViewHolder {

        private View view;

        private TextView mTvTitle;
        private TextView mTvGoldNums;

        public OurHolder(View itemView) {
            super(itemView);
            view = itemView;
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvGoldNums = itemView.findViewById(R.id.tv_gold_nums);
        }
    }
}

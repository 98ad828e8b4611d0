/*
 * Lists the user's withdrawal records, one row per entry showing the method, the amount and a time
 * text. It only displays data: no clicks are wired, and the adapter keeps no state beyond the list
 * passed in.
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
import com.zennomex.readapp.http.entity.CrashRecord;

import java.util.List;

/**
 * 提现记录
 */

public class CrashRecordAdapter extends RecyclerView.Adapter<CrashRecordAdapter.OurHolder> {

    private final Context context;
    private List<CrashRecord.MsgBean.DataBean> list;

    public CrashRecordAdapter(Context context, List<CrashRecord.MsgBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crash_record, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        CrashRecord.MsgBean.DataBean dataBean = list.get(position);

        // Withdrawal method: 1 shows WeChat, any other value shows Alipay.
        int withdrawWay = dataBean.getWithdraw_way();
        if (withdrawWay == 1) {
            holder.mTvName.setText("微信");
        } else {
            holder.mTvName.setText("支付宝");
        }

        // The amount is concatenated as returned, with a leading plus, so 50 shows as "+50"; no
        // rounding or currency formatting is applied.
        holder.mTvMoney.setText("+" + dataBean.getWithdraw_amount());
        // The row shows the record's preformatted time string as is; the adapter does no date
        // formatting here.
        holder.mTvDate.setText(dataBean.getWithdraw_time_str());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the root view and the three text fields of item_crash_record.
     */
    public class OurHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView mTvName, mTvMoney, mTvDate;

        public OurHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            mTvName = itemView.findViewById(R.id.tv_name);
            mTvMoney = itemView.findViewById(R.id.tv_money);
            mTvDate = itemView.findViewById(R.id.tv_date);

        }
    }

}

/*
 * Lists gold-coin exchange records. Each row shows the membership type bought as its title, the
 * coins spent as a negative number, and the record's time string split into a date label and a
 * time label. It only displays data and handles no clicks.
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
import com.zennomex.readapp.http.entity.ExchangeRecord;

import java.util.List;

/**
 * 兑换记录
 */

public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.OurHolder> {

    private final Context context;
    private List<ExchangeRecord.MsgBean.DataBean> list;

    public ExchangeRecordAdapter(Context context, List<ExchangeRecord.MsgBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gold_exchange_record, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        ExchangeRecord.MsgBean.DataBean dataBean = list.get(position);

        int goldcoin_num = dataBean.getGoldcoin_num();

        String withdraw_time_str = dataBean.getWithdraw_time_str();
        // Splits on every single space and uses the first two parts, so "yyyy-MM-dd HH:mm:ss"
        // fills the date and time labels. A string without a space makes split[1] throw
        // ArrayIndexOutOfBoundsException, a null string throws NullPointerException, and any third
        // part is dropped.
        String[] split = withdraw_time_str.split(" ");
        holder.tv_date.setText(split[0]);
        holder.tv_time.setText(split[1]);

        String member_type = dataBean.getMember_type();
        // The member type from the record is shown unchanged as the row's title.
        holder.mTvTitle.setText(member_type);

        // Coins spent are shown with a leading minus, so 300 appears as "-300".
        holder.mTvGoldNums.setText("-" + goldcoin_num);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the root view and the four text fields of item_gold_exchange_record.
     */
    public class OurHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView mTvTitle, tv_date, tv_time, mTvGoldNums;

        public OurHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            mTvTitle = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_time = itemView.findViewById(R.id.tv_time);
            mTvGoldNums = itemView.findViewById(R.id.tv_gold_nums);

        }
    }

}

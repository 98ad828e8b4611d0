/*
 * Binds a list of ExchangeVip entries to rows that show a name, a gold amount and a checked or
 * unchecked circle icon. Row taps go to one optional listener, identified by position. The adapter
 * keeps no selection of its own: each icon follows its entry's isCheck flag, so whoever changes
 * those flags must notify the adapter before the rows redraw.
 */
package com.zennomex.readapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.http.entity.ExchangeVip;

import java.util.List;

public class ExchangeVipAdapter extends RecyclerView.Adapter<ExchangeVipAdapter.OurHolder> {

    private final Context context;
    /**
     * Held by reference and read on every bind and count, so edits to this list show only after
     * the adapter is notified.
     */
    private List<ExchangeVip> list;
    private OnRecommendItemListener listener;

    public ExchangeVipAdapter(Context context, List<ExchangeVip> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_exchange_vip, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, final int position) {
        final ExchangeVip exchangeVip = list.get(position);

        holder.tvName.setText(exchangeVip.getName());
        holder.tvGold.setText(exchangeVip.getGold());
        // Both branches set an image, so a recycled row never keeps the icon of the entry it
        // showed before.
        if (exchangeVip.isCheck()) {
            holder.ivCheck.setImageResource(R.drawable.icon_quan_check);
        } else {
            holder.ivCheck.setImageResource(R.drawable.icon_quan);
        }
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still gets
                // taps; with none set, taps do nothing.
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


    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setItemListenerListener(OnRecommendItemListener listener) {
        this.listener = listener;
    }

    public class OurHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvGold;
        private RelativeLayout mainLayout;
        private ImageView ivCheck;

        public OurHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_exchange_name);
            tvGold = itemView.findViewById(R.id.tv_exchange_gold);
            ivCheck = itemView.findViewById(R.id.iv_check);
            mainLayout = itemView.findViewById(R.id.rl_layout);
        }
    }

    /**
     * 接口回调
     */
    public interface OnRecommendItemListener {
        void onItemClick(int position);
    }
}

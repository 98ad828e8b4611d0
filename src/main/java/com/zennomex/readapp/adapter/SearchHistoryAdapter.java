/*
 * Lists saved search history entries, one row per History, showing only its name. A tap on a row
 * passes that row's position to the OnHistoryItemListener set through setHistoryItemListener, and
 * the tap is ignored while none is set. The list is used as given and is not copied.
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
import com.zennomex.readapp.db.bean.History;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHolder> {

    private OnHistoryItemListener listener;
    private final Context context;
    private List<History> list;

    public SearchHistoryAdapter(Context context, List<History> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, int position) {

        History history = list.get(position);
        // The row view is reused, so the name is written again on every bind and replaces the text
        // from the previous entry.
        holder.mTvTitle.setText(history.getName());

        // This replaces the listener left on the recycled row. The position it passes on is the
        // one this row was bound with.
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

    /**
     * Rows read the listener when tapped, not when bound, so setting it after the list is shown
     * still takes effect.
     */
    public void setHistoryItemListener(OnHistoryItemListener itemListener) {
        this.listener = itemListener;
    }

    public interface OnHistoryItemListener {
        void onItemClick(int pos);
    }


    /**
     * Holds the row view as the click target and the name TextView, found once when the row is
     * inflated.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView mTvTitle;


        public SearchHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mTvTitle = itemView.findViewById(R.id.tv_history_name);
        }
    }
}

/*
 * Shows book recommendations, one row per Recommend.MsgBean, with the cover, name, author and
 * brief. Row taps are not handled here. Each row's position goes to the OnRecommendItemListener
 * registered through setItemListenerListener, and the caller resolves that position against its
 * own copy of the list. The list is held by reference, so the caller's list and this adapter must
 * stay in step.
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

public class SerializeRecommendAdapter extends RecyclerView.Adapter<SerializeRecommendAdapter.RecommendHolder> {

    private OnRecommendItemListener listener;
    private final Context context;
    private List<Recommend.MsgBean> mSerializeList;

    public SerializeRecommendAdapter(Context context, List<Recommend.MsgBean> serializeList) {
        this.context = context;
        this.mSerializeList = serializeList;
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serialize_novel_recommend, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {

        Recommend.MsgBean msgBean = mSerializeList.get(position);
        holder.mName.setText(msgBean.getBook_name());
        // The fixed prefix is joined to the author value, so a null author appears as the text
        // null.
        holder.mAuthor.setText("作者：" + msgBean.getBook_author());
        holder.mBrief.setText(msgBean.getBook_brief());

        // The cover is loaded asynchronously into the recycled ImageView. A new load into the same
        // view supersedes the one started for the row shown before.
        Glide.with(context).load(msgBean.getBook_cover()).into(holder.mIcon);

        // A fresh listener replaces the one from this holder's previous row and reports the
        // position this row was bound with.
        holder.view.setOnClickListener(view -> {
            // Without a registered listener a tap does nothing.
            if (listener != null) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {

        return mSerializeList.size();
    }

    /**
     * The listener is read at tap time, so it can be set or changed after rows are already shown.
     */
    public void setItemListenerListener(OnRecommendItemListener itemListener) {
        this.listener = itemListener;
    }

    public interface OnRecommendItemListener {
        void onItemClick(int pos);
    }


    /**
     * Finds the row's child views once at inflation and keeps the root view as the click target.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView mIcon;
        private TextView mName;
        private TextView mAuthor;
        private TextView mReader;
        private TextView mBrief;

        public RecommendHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mIcon = itemView.findViewById(R.id.iv_novel_icon);
            mName = itemView.findViewById(R.id.tv_book_name);
            mAuthor = itemView.findViewById(R.id.tv_book_author);
            mReader = itemView.findViewById(R.id.tv_reade);
            mBrief = itemView.findViewById(R.id.tv_book_brief);
        }
    }
}

/*
 * Binds recommended books to cells showing a cover and a title, and reports taps to an optional
 * listener as a row position. Covers load through Glide, which shows a fallback drawable if the
 * load fails. A tap made before any listener is set is ignored.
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
import com.bumptech.glide.request.RequestOptions;
import com.zennomex.readapp.R;
import com.zennomex.readapp.http.entity.Recommend;

import java.util.List;

public class AuthorRecommendAdapter extends RecyclerView.Adapter<AuthorRecommendAdapter.RecommendHolder> {

    private final Context context;
    private List<Recommend.MsgBean> mAuthorList;

    public AuthorRecommendAdapter(Context context, List<Recommend.MsgBean> authorList) {
        this.context = context;
        this.mAuthorList = authorList;
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_author_recommend, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {
        Recommend.MsgBean msgBean = mAuthorList.get(position);

        holder.mName.setText(msgBean.getBook_name());

        // R.drawable.cover is shown in place of the cover whenever the request fails.
        Glide.with(context).load(msgBean.getBook_cover())
                .apply(new RequestOptions().error(R.drawable.cover))
                .into(holder.mIcon);

        // The listener receives the position captured at bind time, which indexes the list given
        // to the constructor.
        holder.view.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAuthorList.size();
    }

    public class RecommendHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView mIcon;
        private TextView mName;

        public RecommendHolder(View itemView) {
            super(itemView);
            // The root view is kept so that the whole cell, not only the image or the title, takes
            // the click.
            this.view = itemView;
            mIcon = itemView.findViewById(R.id.iv_novel_icon);
            mName = itemView.findViewById(R.id.tv_novel_name);
        }
    }


    /**
     * Null until setItemListenerListener is called; the click handler reads it at click time, so a
     * listener set after binding still receives taps.
     */
    private OnRecommendItemListener listener;

    public void setItemListenerListener(OnRecommendItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped cell; pos indexes the list passed to the constructor.
     */
    public interface OnRecommendItemListener {
        void onItemClick(int pos);
    }
}

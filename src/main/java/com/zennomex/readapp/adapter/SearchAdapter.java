/*
 * Lists search results, one row per Search.MsgBean, with the cover loaded by Glide and the name,
 * author and brief. Taps are not handled here. Each row passes its position to the
 * OnSearchItemListener given through setSearchItemListener, and the caller maps that position back
 * to its own list. The list is kept by reference, so later changes to it appear only after the
 * caller notifies the adapter.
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
import com.zennomex.readapp.http.entity.Search;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    private OnSearchItemListener listener;
    private final Context context;
    private List<Search.MsgBean> list;

    public SearchAdapter(Context context, List<Search.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, int position) {
        Search.MsgBean msgBean = list.get(position);
        // Glide loads the cover asynchronously. Starting a new load into the same recycled
        // ImageView replaces the request left by the row this holder showed before.
        Glide.with(context).load(msgBean.getBook_cover()).into(holder.mBookIcon);
        holder.mBookName.setText(msgBean.getBook_name());
        // The author line is the fixed prefix followed by the author value; a null author shows as
        // the text null.
        holder.mBookAuthor.setText("作者：" + msgBean.getBook_author());
        holder.mBookBrief.setText(msgBean.getBook_brief());

        // A new listener is attached on every bind and replaces the one from the row this holder
        // last showed. It reports the position this row was bound with.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setSearchItemListener is called, or after it is given null, do
                // nothing.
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
     * The field is read at tap time, so rows that are already bound use the new listener straight
     * away.
     */
    public void setSearchItemListener(OnSearchItemListener itemListener) {
        this.listener = itemListener;
    }

    public interface OnSearchItemListener {
        void onItemClick(int pos);
    }


    /**
     * Keeps the whole row view as the click target, along with the child views it finds by id.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView mBookName;
        private TextView mBookAuthor;
        private ImageView mBookIcon;
        private TextView mBookRead;
        private TextView mBookBrief;

        public SearchHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mBookName = itemView.findViewById(R.id.tv_book_name);
            mBookAuthor = itemView.findViewById(R.id.tv_book_author);
            mBookIcon = itemView.findViewById(R.id.iv_novel_icon);
            mBookRead = itemView.findViewById(R.id.tv_reade);
            mBookBrief = itemView.findViewById(R.id.tv_book_brief);
        }
    }
}

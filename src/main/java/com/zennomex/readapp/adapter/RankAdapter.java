/*
 * Lists ranked books as rows of cover, title, author and brief, and opens the book's detail screen
 * when a row is tapped. Each bind loads the cover through Glide and captures the book id for that
 * row's click handler.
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

import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.NovelDetailActivity;
import com.zennomex.readapp.http.entity.Rank;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.OurHolder> {

    private final Context context;
    private List<Rank.MsgBean> list;

    public RankAdapter(Context context, List<Rank.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_rank_hot, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        Rank.MsgBean hotRecommend = list.get(position);
        // Final so the click listener can read it; the listener is replaced on every bind, so a
        // recycled row opens the book it now shows.
        final int book_id = hotRecommend.getBook_id();

        Glide.with(context)
                .load(hotRecommend.getBook_cover())
                .into(holder.mIView);

        holder.mTvTitle.setText(hotRecommend.getBook_name());
        holder.mTvAuthor.setText(hotRecommend.getBook_author());
        holder.mTvIntro.setText(hotRecommend.getBook_brief());

        // The whole row is the tap target, not only the cover.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NovelDetailActivity.class);
                // The id goes as a String extra, e.g. 7 becomes "7", so the detail screen must
                // read it as a string.
                intent.putExtra("book_id", "" + book_id);
                // Starting an activity from a context that is not an Activity needs this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class OurHolder extends RecyclerView.ViewHolder {

        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private TextView mTvIntro;
        private View view;

        public OurHolder(View itemView) {
            super(itemView);
            view = itemView;
            mIView = itemView.findViewById(R.id.iv_novel_icon);
            mTvTitle = itemView.findViewById(R.id.tv_book_name);
            mTvAuthor = itemView.findViewById(R.id.tv_book_author);
            mTvIntro = itemView.findViewById(R.id.tv_book_brief);
        }
    }
}

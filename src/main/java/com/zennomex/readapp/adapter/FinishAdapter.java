/*
 * Shows books as rows of cover image, title and score, and opens the book's detail screen when the
 * cover is tapped. Each bind loads the cover with Glide and captures the book id for that row's
 * click handler, so no lookup is needed at tap time.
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
import com.zennomex.readapp.http.entity.Finish;

import java.util.List;

public class FinishAdapter extends RecyclerView.Adapter<FinishAdapter.OurHolder> {

    private final Context context;
    private List<Finish.MsgBean> list;

    public FinishAdapter(Context context, List<Finish.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_finish, parent, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        final Finish.MsgBean finish = list.get(position);
        // Copied into a final local so the anonymous click listener can still use it after this
        // method returns.
        final int book_id = finish.getBook_id();

        Glide.with(context)
                .load(finish.getBook_cover())
                .into(holder.mIView);

        holder.mTvTitle.setText(finish.getBook_name());
        // The score is shown with a fixed suffix appended straight after it, with no space.
        holder.mTvScore.setText(finish.getScore() + "分");

        // Only the cover image is tappable; tapping the title or score opens nothing.
        holder.mIView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NovelDetailActivity.class);
                // The id travels as a String extra, e.g. 42 becomes "42", so the detail screen has
                // to read it as a string.
                intent.putExtra("book_id", "" + book_id);
                // Needed because the stored context may not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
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
        private TextView mTvScore;

        public OurHolder(View itemView) {
            super(itemView);
            mIView = itemView.findViewById(R.id.iv_finish);
            mTvTitle = itemView.findViewById(R.id.tv_book_name);
            mTvScore = itemView.findViewById(R.id.tv_score);
        }
    }
}

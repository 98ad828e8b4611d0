/*
 * Shows recommended books, one row per ShelfRecommend.MsgBean, with the cover, name, author and a
 * popularity line built from the mood value. Only the tv_reade view in each row reacts to taps. A
 * tap opens NovelDetailActivity with that book's id as a String and isAdd set to true. The
 * LayoutInflater is built once from the constructor's context and reused for every row. Because
 * the adapter is typed on the base ViewHolder, binding casts each holder back to
 * ShelfRecommendHolder.
 */
package com.zennomex.readapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.NovelDetailActivity;
import com.zennomex.readapp.http.entity.ShelfRecommend;

import java.util.List;

public class ShelfRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<ShelfRecommend.MsgBean> list;
    private LayoutInflater layoutInflater;

    public ShelfRecommendAdapter(Context context, List<ShelfRecommend.MsgBean> list){
        this.context = context;
        this.list = list;
        // Created once here and reused by every onCreateViewHolder call, instead of building one
        // from the parent on each call.
        layoutInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ShelfRecommendAdapter.ShelfRecommendHolder(layoutInflater.inflate(R.layout.item_shelf_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ShelfRecommend.MsgBean msgBean = list.get(position);
        // Read into a local at bind time and captured by the click listener, so a tap sends the id
        // of the book this row was bound to.
        final int book_id = msgBean.getBook_id();

        RequestBuilder<Drawable> builder = Glide.with(context).load(msgBean.getBook_cover());
        // The cast holds because onCreateViewHolder only creates ShelfRecommendHolder instances.
        ShelfRecommendAdapter.ShelfRecommendHolder shelfRecommendHolder = (ShelfRecommendAdapter.ShelfRecommendHolder) holder;
        builder.into(shelfRecommendHolder.ivIcon);

        shelfRecommendHolder.tvBookName.setText(msgBean.getBook_name());
        shelfRecommendHolder.tvAuthor.setText("作者：" + msgBean.getBook_author());
        // The popularity line is the fixed prefix followed by the mood value; a mood of 1200 shows
        // the prefix then 1200.
        shelfRecommendHolder.tvRenqi.setText("人气：" + msgBean.getMood());

        // Only this view gets a listener. Taps elsewhere in the row are not handled by this
        // adapter.
        shelfRecommendHolder.tvRreader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, NovelDetailActivity.class);
                intent.putExtra("isAdd", true);
                // The id is sent as a String, not an int, so it has to be read back as a String
                // extra; an id of 42 is sent as "42".
                intent.putExtra("book_id", book_id + "");
                // The stored context is not known to be an Activity, and starting an activity from
                // a non-Activity context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ShelfRecommendHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvBookName;
        private TextView tvAuthor;
        private TextView tvRreader;
        private TextView tvRenqi;

        public ShelfRecommendHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_novel_icon);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvAuthor = view.findViewById(R.id.tv_book_author);
            tvRreader = view.findViewById(R.id.tv_reade);
            tvRenqi = view.findViewById(R.id.tv_renqi);

        }
    }
}

/*
 * Shows the bookshelf entries stored in the local database as rows with cover, title, author and
 * reading progress. Each row lets the reader open the book's detail screen or remove the book from
 * the shelf. A removal deletes the database row through DbController and posts a BookShelfEvent on
 * the default EventBus. The adapter does not remove the entry from its own list or call a notify
 * method, so the row stays on screen until something that handles the event rebuilds the list.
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
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.event.BookShelfEvent;
import com.zennomex.readapp.view.dialog.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once from the constructor's context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private LayoutInflater layoutInflater;
    private Context context;
    private List<BookShelf> list;

    /**
     * The list is kept by reference and getItemCount reads its current size, so a caller that
     * changes the list must notify this adapter for the change to show.
     */
    public AddShelfAdapter(Context context, List<BookShelf> list) {

        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the item layout's params resolve against it.
        return new ShelfRecommendHolder(layoutInflater.inflate(R.layout.item_shelf_add, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookShelf shelf= list.get(position);
        // Read once and captured by both click listeners below, so each listener acts on the book
        // bound at this moment.
        String book_id = shelf.getBookId();
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(shelf.getIcon());
        // Glide loads the cover asynchronously, and a new into on a recycled holder's image
        // replaces that holder's earlier request.
        requestBuilder.into(((ShelfRecommendHolder) holder).ivIcon);
        ((ShelfRecommendHolder) holder).tvBookName.setText(shelf.getBookName());
        ((ShelfRecommendHolder) holder).tvAuthor.setText("作者："+shelf.getBookAuthor());
        // A book the reader never opened has no chapter name; the 0-based position is shown as
        // the chapter's number.
        if(shelf.getChapterName() == null){
            ((ShelfRecommendHolder) holder).tvRenqi.setText("还未开始阅读");
        }else{
            ((ShelfRecommendHolder) holder).tvRenqi.setText("阅读至："+(shelf.getCurChapterPos() + 1)+"章 "+shelf.getChapterName());
        }
        ((ShelfRecommendHolder) holder).tvRreader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NovelDetailActivity.class);
                // Concatenating with "" always yields a String extra; a null id would arrive as
                // the text "null" rather than as a missing extra.
                intent.putExtra("book_id","" + book_id);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // for example an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        ((ShelfRecommendHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the user confirms in the dialog; onCancel does nothing.
                CommonDialog commonDialog = new CommonDialog(context, "是否从书架移除？", new CommonDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        // The delete runs before the event is posted, so a subscriber that reloads
                        // from the database on receipt no longer finds the book.
                        DbController.getInstance(context).delete(book_id);
                        EventBus.getDefault().post(new BookShelfEvent());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                commonDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for item_shelf_add rows; the six child views are looked up once here so binding does
     * not repeat findViewById.
     */
    public class ShelfRecommendHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvBookName;
        private TextView tvRreader;
        private TextView tvAuthor, tvRenqi,tvDelete;

        public ShelfRecommendHolder(View view) {
            super(view);

            ivIcon = view.findViewById(R.id.iv_novel_icon);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvAuthor = view.findViewById(R.id.tv_book_author);
            tvRreader = view.findViewById(R.id.tv_reade);
            tvRenqi = view.findViewById(R.id.tv_renqi);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }
}

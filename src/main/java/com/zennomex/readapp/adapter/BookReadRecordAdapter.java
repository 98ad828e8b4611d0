/*
 * Lists reading-history entries as bookshelf rows with cover, title, author and progress, each
 * with an open-details action and a delete action. The list is typed as Object. getItemViewType
 * always returns TYPE_DATA and only NormalViewHolder is ever created, so every element is bound as
 * a BookShelf. A confirmed delete removes the entry from both the in-memory list and the database,
 * then redraws every row.
 */
package com.zennomex.readapp.adapter;

import android.app.Activity;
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
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.view.dialog.CommonDialog;

import java.util.List;

public class BookReadRecordAdapter extends RecyclerView.Adapter {

    private String TAG = "BookReadRecordAdapter";
    private Context context;
    /**
     * Shared with the caller by reference; the delete action removes elements from it directly, so
     * the caller's list shrinks as well.
     */
    private List<Object> list;

    /**
     * View-type codes; only TYPE_DATA is ever returned, so every row goes through
     * NormalViewHolder.
     */
    final static int TYPE_DATA = 0;
    final static int TYPE_AD_JRTT = 1;
    final static int TYPE_AD_TENTCENT = 2;

    private final int mJrttAdWidth;
    private final int mJrttAdHeight;
    private final Activity activity;

    public BookReadRecordAdapter(Context context, Activity activity, List<Object> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        mJrttAdWidth = Tool.px2dip(context, Tool.getScreenWidth(context));
        mJrttAdHeight = 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates item_shelf_add, the same row layout the bookshelf screen uses.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shelf_add, parent, false);
        return new NormalViewHolder(view);
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvBookName;
        private TextView tvRreader;
        private TextView tvAuthor, tvRenqi, tvDelete;

        public NormalViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_novel_icon);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvAuthor = view.findViewById(R.id.tv_book_author);
            tvRreader = view.findViewById(R.id.tv_reade);
            tvRenqi = view.findViewById(R.id.tv_renqi);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This check guards the cast; because only NormalViewHolder is created it always passes,
        // and a holder of any other type would be left unbound.
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // This is an unchecked cast, so an element that is not a BookShelf throws
            // ClassCastException here.
            BookShelf bookShelf = (BookShelf) list.get(position);
            Glide.with(context).load(bookShelf.getIcon()).into(normalViewHolder.ivIcon);
            normalViewHolder.tvBookName.setText(bookShelf.getBookName());
            // A current chapter position of -1 marks a book that has never been opened. Any other
            // value shows the stored chapter name after the prefix.
            if (bookShelf.getCurChapterPos() == -1) {
                normalViewHolder.tvRenqi.setText("暂未开始阅读");
            } else {
                normalViewHolder.tvRenqi.setText("读到：" + bookShelf.getChapterName());
            }
            normalViewHolder.tvRreader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NovelDetailActivity.class);
                    // The "" concatenation sends the id as a String extra, the same extra the
                    // other book rows send to NovelDetailActivity.
                    intent.putExtra("book_id", "" + bookShelf.getBookId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            normalViewHolder.tvAuthor.setText(bookShelf.getBookAuthor());
            normalViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing changes until the user confirms; onCancel does nothing.
                    CommonDialog commonDialog = new CommonDialog(context, "确定要将此书删除吗？", new CommonDialog.OnClickListener() {
                        @Override
                        public void onSure() {
                            // Removes by the position captured at bind time, deletes the database
                            // row by id, then rebinds every row with notifyDataSetChanged. For
                            // example, with three books, deleting position 1 leaves two, and the
                            // book that was at position 2 is rebound at position 1.
                            list.remove(position);
                            DbController.getInstance(context).delete(bookShelf.getBookId());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    commonDialog.show();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_DATA, whatever the element holds.
        return TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        // Counts every element of the Object list; onBindViewHolder treats each element as a book.
        return list.size();
    }
}

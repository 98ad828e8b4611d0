/*
 * Shows the chapter list of the book passed in the launching intent, lets the user flip the list's
 * order, and on a tap saves a reading-position record for that book before opening
 * ReadPreActivity. It relies on initData running before initWidget, since the widgets read
 * bookBean and the tap handler reads isAddShelf, both set there. chapterList is the one list
 * shared by the adapter setup, the tap handler and changeChapterOrder, which reverses it in place;
 * isOrder records that state so a shown position can be turned back into a chapter index.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.adapter.ChapterListAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.http.entity.Chapter;
import com.zennomex.readapp.http.entity.Novel;
import com.zennomex.readapp.util.ChapterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterActivity extends BaseActivity {
    private DbController mDbController;
    /**
     * True while chapterList is in the order returned by ChapterUtils, false after an odd number
     * of reversals.
     */
    private boolean isOrder = true;
    private List<Chapter> chapterList = new ArrayList<>();
    private ChapterListAdapter mAdapter;
    private Novel.MsgBean bookBean;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_novel_order)
    ImageView ivNovelOrder;
    @BindView(R.id.tv_novel_order)
    TextView tvNovelOrder;
    @BindView(R.id.tv_novel_chapters)
    TextView tvNovelChapters;
    @BindView(R.id.tv_novel_name)
    TextView tvNovelName;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_novel_status)
    TextView tvNovelStatus;
    /**
     * Shelf flag read from any stored record for this book; stays false when none exists, and each
     * chapter tap writes it back unchanged.
     */
    private boolean isAddShelf;

    @Override
    protected int getContentId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requires the intent to carry a Novel.MsgBean under the key bean; without it the lookup
        // below fails on a null bean.
        bookBean = (Novel.MsgBean) getIntent().getSerializableExtra("bean");
        mDbController = DbController.getInstance(this);
        BookShelf bookShelf = mDbController.searchById(bookBean.getBook_id() + "");
        if (bookShelf != null) {
            isAddShelf = bookShelf.getIsAddShelf();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbarTitle.setText("书籍目录");
        toolbarBack.setImageResource(R.drawable.icon_on_back_black);
        ivNovelOrder.setImageResource(R.drawable.order_down);
        tvNovelOrder.setText("倒序");
        tvNovelName.setText(bookBean.getBook_name());
        tvNovelChapters.setText("共" + bookBean.getAllChapter() + "章");
        tvNovelStatus.setText(bookBean.getBook_complete() == 1 ? "已完结" : "未完结");
        // Copied into chapterList so reversing that list does not reorder the list returned by
        // ChapterUtils.
        List<Chapter> chapters = ChapterUtils.getChapterList();
        chapterList.clear();
        chapterList.addAll(chapters);
        mAdapter = new ChapterListAdapter(chapterList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChapterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                BookShelf bookShelf = new BookShelf();
                bookShelf.setBookId(bookBean.getBook_id() + "");
                bookShelf.setBookName(bookBean.getBook_name());
                bookShelf.setIcon(bookBean.getBook_cover());
                bookShelf.setBookAuthor(bookBean.getBook_author());
                bookShelf.setIsUpdate(bookBean.getBook_complete());
                bookShelf.setIsReader(true);
                bookShelf.setIsAddShelf(isAddShelf);
                // Every tap starts reading at the first page of the chosen chapter.
                bookShelf.setCurPage(0);
                // when the list is reversed, map the shown position back to the original chapter index
                if (isOrder){
                    bookShelf.setCurChapterPos(pos);
                }else {
                    // Example: with 100 chapters shown reversed, tapping pos 0 stores 100 - 1 - 0
                    // = 99, the last chapter in original order.
                    bookShelf.setCurChapterPos(chapterList.size() - 1 - pos);
                }
                // The name is read at the shown position, which already matches the reversed list,
                // so it needs no mapping.
                bookShelf.setChapterName(chapterList.get(pos).getChapter_name());
                mDbController.insertOrRepalce(bookShelf);
                Intent intent = new Intent(ChapterActivity.this, ReadPreActivity.class);
                intent.putExtra("bean",bookBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @OnClick({R.id.toolbar_back, R.id.ll_novel_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.ll_novel_order:
                if (chapterList.size() > 0) {
                    changeChapterOrder();
                }
                break;
        }
    }

    private void changeChapterOrder() {
        if (chapterList != null && chapterList.size() > 0) {
            // The label text doubles as state: the label set in initWidget means the list is in
            // original order, so this branch reverses it and switches label, icon and isOrder
            // together.
            if (tvNovelOrder.getText().toString().equals("倒序")) {
                isOrder = false;
                tvNovelOrder.setText("正序");
                ivNovelOrder.setImageResource(R.drawable.order_up);
                Collections.reverse(chapterList);
                mAdapter.notifyDataSetChanged();
            } else {
                isOrder = true;
                ivNovelOrder.setImageResource(R.drawable.order_down);
                tvNovelOrder.setText("倒序");
                Collections.reverse(chapterList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}

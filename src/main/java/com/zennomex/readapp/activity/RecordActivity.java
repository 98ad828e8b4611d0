/*
 * Shows the reading history as a vertical list of BookShelf rows taken from
 * DbController.searchByReader(true). The rows are copied into a list that the adapter is built
 * over, and each HistoryEvent re-runs the same query on the main thread and refills that list. The
 * activity registers with EventBus in initData and unregisters in onDestroy, so events are
 * received only while the screen exists.
 */
package com.zennomex.readapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.adapter.BookReadRecordAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.event.HistoryEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Typed as a list of Object and handed to the adapter by reference; both loads clear and
     * refill this same instance instead of replacing it, so the adapter keeps pointing at the
     * current rows.
     */
    private List<Object> mBookRecordShelves = new ArrayList<>();
    private BookReadRecordAdapter mBookReadRecordAdapter;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        EventBus.getDefault().register(this);
        // Same query as onGetMessage, so the first load and every reload show the same set of
        // rows.
        List<BookShelf> bookShelves = DbController.getInstance(this).searchByReader(true);
        mBookRecordShelves.clear();
        mBookRecordShelves.addAll(bookShelves);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbarBack.setImageResource(R.drawable.icon_on_back_black);
        toolbarTitle.setText("历史记录");
        toolbarTitle.setTextColor(getResources().getColor(R.color.colorBlack));
        // The adapter is created over mBookRecordShelves, which already holds the rows loaded in
        // initData.
        mBookReadRecordAdapter = new BookReadRecordAdapter(this, this, mBookRecordShelves);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(mBookReadRecordAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_record;
    }


    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Runs on the main thread because it touches the adapter; it reloads from the database and
     * redraws the whole list rather than patching single rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(HistoryEvent event) {
        List<BookShelf> bookShelves = DbController.getInstance(this).searchByReader(true);
        mBookRecordShelves.clear();
        mBookRecordShelves.addAll(bookShelves);
        mBookReadRecordAdapter.notifyDataSetChanged();
    }
}

/*
 * Keeps two lists on the shelf tab in step with their sources. The shelf rows come from the local
 * database and are fully reloaded by loadShelf() at start and on each BookShelfEvent or
 * HistoryEvent. The recommendations come from one server request at start. Both adapters hold the
 * fragment's own list objects, which are cleared and refilled in place and then notified. The
 * empty layout shows whenever the database returns no shelved books.
 */
package com.zennomex.readapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennomex.readapp.R;
import com.zennomex.readapp.adapter.AddShelfAdapter;
import com.zennomex.readapp.adapter.ShelfRecommendAdapter;
import com.zennomex.readapp.base.BaseFragment;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.event.BookShelfEvent;
import com.zennomex.readapp.event.DashLineEvent;
import com.zennomex.readapp.event.HistoryEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.ShelfRecommend;
import com.zennomex.readapp.http.listener.OnShelfRecommendListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shelf tab: the books added to the shelf, reloaded when a book is added or removed
 * (BookShelfEvent) or read on (HistoryEvent), and the server's shelf recommendations.
 */
public class BookShelfFragment extends BaseFragment {

    /**
     * The adapters keep these list instances, so reloads clear and refill them.
     */
    private final List<BookShelf> mShelfList = new ArrayList<>();
    private final List<ShelfRecommend.MsgBean> mRecommendList = new ArrayList<>();
    private AddShelfAdapter mShelfAdapter;
    private ShelfRecommendAdapter mRecommendAdapter;
    private View mEmptyLayout;

    @Override
    protected int getContentId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        View root = getView();
        mEmptyLayout = root.findViewById(R.id.ll_shelf_empty);
        // Each adapter is built on its list before processLogic fills it, so both start empty.
        mShelfAdapter = new AddShelfAdapter(getContext(), mShelfList);
        initList(root.findViewById(R.id.rv_shelf), mShelfAdapter);
        mRecommendAdapter = new ShelfRecommendAdapter(getContext(), mRecommendList);
        initList(root.findViewById(R.id.rv_shelf_recommend), mRecommendAdapter);
    }

    /**
     * Shared setup for both lists: a vertical linear layout and no scrolling of their own.
     */
    private void initList(RecyclerView recycler, RecyclerView.Adapter adapter) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both lists scroll with the page.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // MainActivity answers with the mall tab.
        getView().findViewById(R.id.tv_go_mall).setOnClickListener(v -> EventBus.getDefault().post(new DashLineEvent()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        loadShelf();
        // Requested after the local load, so the shelf shows without waiting for the network.
        HttpManager.createInstance().shelfRecommend(new OnShelfRecommendListener() {
            @Override
            public void onSuccess(List<ShelfRecommend.MsgBean> list) {
                // The list is replaced as a whole on success.
                mRecommendList.clear();
                mRecommendList.addAll(list);
                mRecommendAdapter.notifyDataSetChanged();
            }

            // A failed request leaves the recommendations as they were, which is empty if no
            // request has succeeded yet.
            @Override
            public void onFail(String msg, int status) {
            }
        });
    }

    private void loadShelf() {
        mShelfList.clear();
        // searchByAdd(true) selects the shelved books, and the list is rebuilt from the database
        // each time rather than patched.
        mShelfList.addAll(DbController.getInstance(getContext()).searchByAdd(true));
        mShelfAdapter.notifyDataSetChanged();
        // Checked after each reload, so removing the last book shows the empty layout again.
        mEmptyLayout.setVisibility(mShelfList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShelfChanged(BookShelfEvent event) {
        loadShelf();
    }

    /**
     * Posted on each saved reading position, which the rows show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressChanged(HistoryEvent event) {
        // Does a full reload, the same as for a shelf change.
        loadShelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }
}

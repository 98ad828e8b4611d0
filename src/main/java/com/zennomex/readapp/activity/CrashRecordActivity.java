/*
 * Shows the signed-in user's paged list of records in a vertical RecyclerView, with
 * pull-to-refresh and load-more from SmartRefreshLayout. initData reads the user id from
 * SharedPreUtils and asks for page 1. onRefresh resets to page 1 and onLoadMore advances the page,
 * and every request goes through requestCrashRecord. It tags each request with one of three mode
 * values, so the shared callback knows whether to replace the rows or append them and whether to
 * close the header or the footer. The list is shared with CrashRecordAdapter, so each change to it
 * is followed by notifyDataSetChanged.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.adapter.CrashRecordAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.CrashRecord;
import com.zennomex.readapp.http.listener.OnCrashRecordListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CrashRecordActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_hint)
    TextView toolbarHint;
    @BindView(R.id.toolbar_setting)
    ImageView toolbarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private String userId;
    private CrashRecordAdapter crashRecordAdapter;
    /**
     * Mode values passed to requestCrashRecord: 0 is the first load, which replaces the rows; 1 is
     * a pull-to-refresh and 2 a load-more, which both append and then close the header or the
     * footer.
     */
    private int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;
    /**
     * Total page count from the last successful response. It is 0 until one arrives, so a
     * load-more before the first result makes page 2, which is greater than 0, and reports no more
     * data.
     */
    private int pages;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;

    /**
     * Backing rows, shared by reference with the adapter built in initWidget.
     */
    List<CrashRecord.MsgBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_crash_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // userId must be set before the first request, since requestCrashRecord passes it on each
        // call.
        userId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
        requestCrashRecord(REFRESH_NO);
    }

    private void requestCrashRecord(int refresh) {
        // The mode is sent with the request and the callback receives a refresh value back in
        // onSuccess, while onFail reads the captured argument.
        HttpManager.createInstance().crashRecord(refresh,userId, page, new OnCrashRecordListener() {
            @Override
            public void onSuccess(int refresh, int pages, List<CrashRecord.MsgBean.DataBean> records) {
                // pages is updated on every success, so onLoadMore compares against the latest
                // total.
                CrashRecordActivity.this.pages = pages;
                mRecycler.setVisibility(View.VISIBLE);
                llDataHint.setVisibility(View.INVISIBLE);
                if (refresh == REFRESH_ON_REFRESH) {
                    mRefreshLayout.finishRefresh(true);
                    list.addAll(records);
                }

                if (refresh == REFRESH_ON_FINISH) {
                    mRefreshLayout.finishLoadMore(true);
                    list.addAll(records);
                }

                // The first load clears before adding so rows from an earlier result are not kept;
                // mode 1 needs no clear here because onRefresh already emptied the list.
                if (refresh == REFRESH_NO) {
                    list.clear();
                    list.addAll(records);
                }
                crashRecordAdapter.notifyDataSetChanged();
            }

            // A failure ends a pending refresh or load-more, as GoldActivity does for its records.
            // A failed load-more keeps the rows shown and asks for the same page next time; a
            // failed first load or refresh shows the empty hint.
            @Override
            public void onFail(String msg, int data) {
                if (refresh == REFRESH_ON_REFRESH) {
                    mRefreshLayout.finishRefresh(false);
                }
                if (refresh == REFRESH_ON_FINISH) {
                    mRefreshLayout.finishLoadMore(false);
                    page--;
                    return;
                }
                if (refresh == REFRESH_NO) {
                    list.clear();
                    crashRecordAdapter.notifyDataSetChanged();
                }
                // Reached by a failed first load or refresh: the list is hidden and the empty hint
                // is shown.
                mRecycler.setVisibility(View.INVISIBLE);
                llDataHint.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        toolbarBack.setImageResource(R.drawable.icon_on_back_white);
        toolbarTitle.setText("提现记录");
        toolbarTitle.setTextColor(Color.WHITE);

        // The adapter holds this same list instance, so appends made in the callback appear after
        // notifyDataSetChanged without handing over a new list.
        crashRecordAdapter = new CrashRecordAdapter(this,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(crashRecordAdapter);


    }

    @Override
    protected void initClick() {
        super.initClick();
        mRefreshLayout.setHeaderHeight(55);
        mRefreshLayout.setFooterHeight(55);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Auto load-more is turned back on here because onLoadMore turns it off once the last page
        // is passed.
        mRefreshLayout.setEnableAutoLoadMore(true);
        page = 1;
        // Clearing before the request means the list stays empty if the refresh fails, and
        // onSuccess for mode 1 only appends.
        list.clear();
        crashRecordAdapter.notifyDataSetChanged();
        requestCrashRecord(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is incremented before the check, and rolled back when the request fails.
        // Example: with pages = 3, the fourth load-more makes page 4, no request is sent and the
        // footer shows no more data. page stays at 4 until the next refresh resets it.
        page++;
        if (page > pages) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            requestCrashRecord(REFRESH_ON_FINISH);
        }
    }




    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        // Reached through the debounced click listener set in CrashRecordActivity_ViewBinding.
        finish();
    }
}

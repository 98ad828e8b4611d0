/*
 * Shows the user's gold-coin summary and a paged list of gold records, with pull-to-refresh and
 * load-more through SmartRefreshLayout. initData reads the stored user id, requests the summary,
 * and loads page 1 in REFRESH_NO mode. Each record request carries a mode that comes back to its
 * callback, and the callback uses it to decide whether to replace or append rows and which refresh
 * animation to finish. page and pages are shared by onRefresh, onLoadMore and the callbacks. The
 * adapter reads list directly, so every change is followed by notifyDataSetChanged.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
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
import com.zennomex.readapp.adapter.GoldRecordAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Gold;
import com.zennomex.readapp.http.entity.GoldRecord;
import com.zennomex.readapp.http.listener.OnGoldListener;
import com.zennomex.readapp.http.listener.OnGoldRecordListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GoldActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_toady_gold)
    TextView tvToadyGold;
    @BindView(R.id.tv_yesterday_gold)
    TextView tvYesterdayGold;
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
    /**
     * page is the 1-based page requested next or last. pages is the total page count from the most
     * recent successful reply.
     */
    private int page = 1;
    /**
     * These three values are the request modes: first load, pull-to-refresh, and load-more.
     */
    private int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;
    private int pages;
    private GoldRecordAdapter goldRecordAdapter;
    /**
     * This is the adapter's backing list; it is changed in place and never replaced.
     */
    List<GoldRecord.MsgBean.DataBean> list = new ArrayList<>();
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
        // The summary is fetched separately from the records. On failure the three text views are
        // left as they were.
        HttpManager.createInstance().findGoldcoin(userId, new OnGoldListener() {
            @Override
            public void onSuccess(Gold gold) {
                Gold.MsgBean msg = gold.getMsg();
                tvToadyGold.setText(msg.getGoldcoin_num()+"");
                tvYesterdayGold.setText(msg.getGoldcoin_Allnum()+"");
                tvYue.setText(msg.getGoldcoin_balance()+"");
            }

            @Override
            public void onFail(String error, int code) {

            }
        });
        requestGoldRecord(REFRESH_NO);
    }

    /**
     * Requests page page for userId. The mode passed in comes back in onSuccess and decides how
     * the rows are merged.
     */
    private void requestGoldRecord(int refresh) {
        HttpManager.createInstance().goldRecord(refresh, userId, page, new OnGoldRecordListener() {
            @Override
            public void onSuccess(int refresh, int pages, List<GoldRecord.MsgBean.DataBean> data) {
                GoldActivity.this.pages = pages;
                mRecycler.setVisibility(View.VISIBLE);
                llDataHint.setVisibility(View.INVISIBLE);
                // For refresh the list was already cleared in onRefresh, so appending leaves only
                // page 1. Load-more appends after the rows already shown. The first load clears
                // and refills the list.
                if (refresh == REFRESH_ON_REFRESH) {
                    mRefreshLayout.finishRefresh(true);
                    list.addAll(data);
                }
                if (refresh == REFRESH_ON_FINISH) {
                    mRefreshLayout.finishLoadMore(true);
                    list.addAll(data);
                }
                if (refresh == REFRESH_NO) {
                    list.clear();
                    list.addAll(data);
                }
                goldRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error, int code) {
                // onFail has no mode argument, so it uses the refresh value this request was
                // started with.
                if (refresh == REFRESH_ON_REFRESH) {
                    mRefreshLayout.finishRefresh(false);
                }
                if (refresh == REFRESH_ON_FINISH) {
                    mRefreshLayout.finishLoadMore(false);
                    // The next load-more asks for this page again; the rows already loaded stay.
                    page--;
                    return;
                }
                if (refresh == REFRESH_NO) {
                    list.clear();
                    goldRecordAdapter.notifyDataSetChanged();
                }
                // A failed first load or refresh leaves the list empty, so the empty hint shows.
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
        toolbarTitle.setText("金币余额");
        toolbarTitle.setTextColor(Color.WHITE);
        goldRecordAdapter = new GoldRecordAdapter(this,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(goldRecordAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Sets the header and footer heights of the refresh layout.
        mRefreshLayout.setHeaderHeight(55);
        mRefreshLayout.setFooterHeight(55);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.toolbar_back, R.id.tv_crash_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_crash_out:
                startActivity(new Intent(this, CrashOutActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds the annotated fields and the two click targets to the layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Auto load-more is switched back on here because onLoadMore turns it off once the last
        // page is passed.
        mRefreshLayout.setEnableAutoLoadMore(true);
        page = 1;
        // Old rows are cleared before the request is sent, so a failed refresh leaves an empty
        // list and the empty hint.
        list.clear();
        goldRecordAdapter.notifyDataSetChanged();
        requestGoldRecord(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the check; a failed load-more rolls it back in onFail.
        page++;
        // For example, with pages = 3 and page = 3, this step makes page 4, which is greater than
        // 3, so the footer shows no more data and nothing is requested.
        if (page > pages) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            requestGoldRecord(REFRESH_ON_FINISH);
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_gold;
    }
}

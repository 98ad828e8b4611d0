/*
 * Shows a ranking for one reader category, taken from the sex_category intent extra, under two
 * tabs: a hot list shown as a vertical list (type 1) and a popularity list shown as a three-column
 * grid (type 2). Both adapters read the same list. Switching tabs swaps the layout manager and
 * adapter, then asks HttpManager for that type's ranking. Replies pass through listenerFor, which
 * drops any reply for a tab no longer shown, before reaching onRankSuccess or onRankFail. Pull to
 * refresh repeats the current request; load more only marks the end of the list.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.adapter.RankAdapter;
import com.zennomex.readapp.adapter.RankRenQiAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Rank;
import com.zennomex.readapp.http.listener.OnRankListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜页面
 */

public class RankActivity extends BaseActivity implements OnRankListener ,OnRefreshListener ,OnLoadMoreListener{

    @BindView(R.id.toolbar_back)
    ImageView mBarOnBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.toolBar)
    Toolbar mBar;
    @BindView(R.id.tv_hot_reader)
    TextView mTvHotReader;
    @BindView(R.id.tv_indicator_one)
    TextView mTvIndicatorOne;
    @BindView(R.id.ll_hot_reader)
    LinearLayout llHotReader;
    @BindView(R.id.tv_popularity_reader)
    TextView mTvPopularityReader;
    @BindView(R.id.tv_indicator_two)
    TextView mTvIndicatorTwo;
    @BindView(R.id.ll_popularity_reader)
    LinearLayout llPopularityReader;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;

    private RankAdapter mRankAdapter;
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;
    private RankRenQiAdapter rankRenQiAdapter;
    //默认:热榜
    private int mType=1;
    /**
     * Category sent with every rank request; it is 0 when the launching intent has no sex_category
     * extra.
     */
    private int mSex;
    /**
     * Shared by both adapters. onRankSuccess refills it in place, so neither adapter is rebuilt,
     * and after a tab switch the newly attached adapter shows the previous tab's rows until the
     * reply replaces them.
     */
    List<Rank.MsgBean> list=new ArrayList<>();


    @Override
    protected int getContentId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mSex=getIntent().getIntExtra("sex_category",0);
        // The first request always asks for the hot list, because mType starts at 1.
        HttpManager.createInstance().rank(mSex,mType,listenerFor(mType));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //设置默认选择
        mTvHotReader.setSelected(true);
        // Starts the tab strip on the hot tab, matching mType's starting value and the list
        // adapter attached in initAdapter.
        mTvIndicatorOne.setVisibility(View.VISIBLE);
        //初始化标题栏
        mBarOnBack.setImageResource(R.drawable.icon_on_back_white);
        mBarTitle.setText("排行榜");
        mBarTitle.setTextColor(Color.WHITE);
        mBar.setBackgroundColor(getResources().getColor(R.color.base_color));

        //初始化适配器
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Both managers and both adapters are built once and kept, so every tab switch reuses them
        // rather than creating new ones.
        gridLayoutManager=new GridLayoutManager(RankActivity.this,3);
        rankRenQiAdapter=new RankRenQiAdapter(RankActivity.this,list);
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        mRankAdapter = new RankAdapter(RankActivity.this,list);
        // The vertical list with RankAdapter is the starting view, matching type 1.
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mRankAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        //刷新
        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setFooterHeight(60);
        // Asks the layout to end a refresh after 2000 ms and a load more after 1000 ms; the
        // listeners are attached after this.
        mRefreshLayout.finishRefresh(2000);
        mRefreshLayout.finishLoadMore(1000);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.toolbar_back, R.id.ll_hot_reader, R.id.ll_popularity_reader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.toolbar_back:
                finish();
                break;
            //热榜 type=1
            case R.id.ll_hot_reader:
                // Each tab case sets mType first, so that listenerFor(mType) further down tags the
                // request with the tab just chosen.
                mType=1;
                mRecycler.setLayoutManager(layoutManager);
                mRecycler.setAdapter(mRankAdapter);
                mTvHotReader.setSelected(true);
                mTvIndicatorOne.setVisibility(View.VISIBLE);
                mTvPopularityReader.setSelected(false);
                mTvIndicatorTwo.setVisibility(View.INVISIBLE);
                // Nothing cancels the previous request; its late reply is dropped by listenerFor,
                // so it cannot fill the list while this tab is showing.
                HttpManager.createInstance().rank(mSex,mType,listenerFor(mType));
                break;
            //人气榜 type=2
            case R.id.ll_popularity_reader:
                mType=2;
                // Three items per row, using the GridLayoutManager built in initAdapter.
                mRecycler.setLayoutManager(gridLayoutManager);
                mRecycler.setAdapter(rankRenQiAdapter);
                mTvHotReader.setSelected(false);
                mTvIndicatorOne.setVisibility(View.INVISIBLE);
                mTvPopularityReader.setSelected(true);
                mTvIndicatorTwo.setVisibility(View.VISIBLE);
                HttpManager.createInstance().rank(mSex,mType,listenerFor(mType));
                break;
        }
    }


    @Override
    public void onRankSuccess(List<Rank.MsgBean> msgBeanList) {
        mRecycler.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        // Clearing and then adding replaces the rows in place. An empty reply leaves the list
        // empty but still shows the recycler instead of the hint.
        list.clear();
        list.addAll(msgBeanList);
        // Only the adapter attached for the current tab is notified; the other one reads the new
        // rows when it is set on the recycler again.
        if(mType==1){
            mRankAdapter.notifyDataSetChanged();
        }else{
            rankRenQiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRankFail(String error, int errorCode) {
        mRecycler.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        //1:无数据，其他:无网络
        if(errorCode==1){
            tvDataHint.setText("暂无数据");
        }else{
            tvDataHint.setText("暂无网络");
        }
    }

    /**
     * Passes on the replies to one tab's request only while that tab is shown and the screen is
     * not destroyed.
     */
    private OnRankListener listenerFor(final int type) {
        // A new wrapper for each request captures the tab it was made for. Example: the user opens
        // the popularity tab, so mType becomes 2, while the hot request is still pending. When the
        // hot reply arrives, its type 1 differs from mType 2, so it is dropped and cannot
        // overwrite the grid's rows.
        return new OnRankListener() {
            @Override
            public void onRankSuccess(List<Rank.MsgBean> msgBeans) {
                // The isDestroyed() check keeps a reply that lands after the activity is gone from
                // touching its views.
                if (type==mType&&!isDestroyed()) {
                    RankActivity.this.onRankSuccess(msgBeans);
                }
            }

            @Override
            public void onRankFail(String msg, int status) {
                if (type==mType&&!isDestroyed()) {
                    RankActivity.this.onRankFail(msg, status);
                }
            }
        };
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Closes the header at once as a success, before the new reply arrives; the reply later
        // updates the rows on its own.
        mRefreshLayout.finishRefresh(true);
        HttpManager.createInstance().rank(mSex,mType,listenerFor(mType));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No further page is requested here: load more just shows the no-more-data footer and
        // turns off automatic loading at the bottom.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        mRefreshLayout.setEnableAutoLoadMore(false);
    }
}

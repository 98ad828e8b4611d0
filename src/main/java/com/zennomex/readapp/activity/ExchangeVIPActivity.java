/*
 * A screen where the user trades gold coins for a membership and pages through their past
 * redemptions. initData reads the user ID, builds three fixed options with the first one checked,
 * and asks for the first page of history. Tapping an option sets redeemType, and the exchange
 * button sends that type with the user ID. Pull-to-refresh and load-more walk the history using
 * page and pages. The history callbacks write into list and notify exchangeRecordAdapter, which
 * initWidget creates.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.adapter.ExchangeRecordAdapter;
import com.zennomex.readapp.adapter.ExchangeVipAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.ExchangeRecord;
import com.zennomex.readapp.http.entity.ExchangeVip;
import com.zennomex.readapp.http.listener.OnGoldExchangeListener;
import com.zennomex.readapp.http.listener.OnVipExchangeListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExchangeVIPActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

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
    RecyclerView recycler;
    @BindView(R.id.btn_exchange_vip)
    Button btnExchangeVip;
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_exchange)
    RecyclerView recyclerExchange;

    /**
     * Read from shared preferences in initData and sent with both the history request and the
     * redemption request.
     */
    private String userID;
    /**
     * Holds 1, 2 or 3 for option positions 0, 1 and 2, as set in onItemClick. It starts at 1 to
     * match the first option, which initData checks.
     */
    int redeemType=1;//商品
    /**
     * The fixed options shown in recycler. Its check flags drive the highlight, and onItemClick
     * keeps exactly one of them set.
     */
    private ArrayList<ExchangeVip> goldList = new ArrayList<>();

    private ExchangeRecordAdapter exchangeRecordAdapter;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userID = SharedPreUtils.getInstance().getString(Constant.USER_ID);

        ExchangeVip exchangeVip = new ExchangeVip();
        exchangeVip.setName("1天会员");
        exchangeVip.setGold("9900金币");
        // Only this entry starts checked, so the highlight agrees with the default redeemType of
        // 1.
        exchangeVip.setCheck(true);
        goldList.add(exchangeVip);

        ExchangeVip exchangeVip7 = new ExchangeVip();
        exchangeVip7.setName("7天会员");
        exchangeVip7.setGold("49900金币");
        exchangeVip7.setCheck(false);
        goldList.add(exchangeVip7);

        ExchangeVip exchangeVip30 = new ExchangeVip();
        exchangeVip30.setName("30天会员");
        exchangeVip30.setGold("125000");
        exchangeVip30.setCheck(false);
        goldList.add(exchangeVip30);

        // REFRESH_NO makes the result replace list. The field is declared below, but it is set
        // when the object is built, so it already holds 0 here.
        requestExchangeRecord(REFRESH_NO);
    }

    /**
     * Each mode is passed to findRedeemMember and comes back in onSuccess, where it picks whether
     * list is cleared and which loader is finished.
     */
    private int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;
    /**
     * The 1-based page asked for next. onRefresh resets it to 1, onLoadMore bumps it, and a failed
     * load-more takes it back one.
     */
    private int page=1;
    /**
     * The total page count from the last successful response. It starts at 0, so a load-more
     * before any success makes page 2, which is more than 0, and ends with no more data.
     */
    private int pages;
    /**
     * The history shown by exchangeRecordAdapter. It is changed in place, and every change is
     * followed by notifyDataSetChanged.
     */
    List<ExchangeRecord.MsgBean.DataBean> list=new ArrayList<>();
    /**
     * refresh picks how the result merges into list. A refresh or load-more appends, and only
     * REFRESH_NO clears first. onRefresh has already cleared the list, so its appended page does
     * not duplicate the old one.
     */
    private void requestExchangeRecord(int refresh) {
        // The call is asynchronous. The refresh value given here comes back as the first argument
        // of onSuccess.
        HttpManager.createInstance().findRedeemMember(refresh,userID,page, new OnGoldExchangeListener() {
            @Override
            public void onSuccess(int refresh,int pages ,List<ExchangeRecord.MsgBean.DataBean> exchangeRecord) {
                Log.e("debug","onSuccess = "+exchangeRecord.toString());
                // Stored for onLoadMore's bound check. Each success overwrites it.
                ExchangeVIPActivity.this.pages=pages;
                // The list is shown and the hint hidden even when the page comes back empty.
                recyclerExchange.setVisibility(View.VISIBLE);
                llDataHint.setVisibility(View.INVISIBLE);
                if (refresh == REFRESH_ON_REFRESH) {
                    mRefreshLayout.finishRefresh(true);
                    list.addAll(exchangeRecord);
                }
                if (refresh == REFRESH_ON_FINISH) {
                    mRefreshLayout.finishLoadMore(true);
                    list.addAll(exchangeRecord);
                }
                if (refresh == REFRESH_NO) {
                    list.clear();
                    list.addAll(exchangeRecord);
                }
                // One notify covers all three branches. A refresh value outside the three modes
                // changes nothing but still redraws.
                exchangeRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message, int status) {
                Log.e("debug","onFail");
                // On failure the outer refresh is used, since onFail gets no refresh value. A failed
                // load-more keeps the history shown and asks for the same page next time; a failed
                // first load or refresh leaves the history empty, so the empty hint shows.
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
                    exchangeRecordAdapter.notifyDataSetChanged();
                }
                // Only a failed first load or refresh gets here, because a failed load-more
                // returned earlier.
                recyclerExchange.setVisibility(View.INVISIBLE);
                llDataHint.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        toolbarBack.setImageResource(R.drawable.icon_on_back_white);
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText("兑换会员");

        // The adapter is built on list, which requestExchangeRecord fills. Both callbacks reach it
        // through this field.
        exchangeRecordAdapter=new ExchangeRecordAdapter(this,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerExchange.setLayoutManager(layoutManager);
        recyclerExchange.setAdapter(exchangeRecordAdapter);

        // A local variable that the item listener captures, so it can redraw the checks.
        ExchangeVipAdapter exchangeVipAdapter = new ExchangeVipAdapter(this, goldList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager2);
        recycler.setAdapter(exchangeVipAdapter);

        exchangeVipAdapter.setItemListenerListener(new ExchangeVipAdapter.OnRecommendItemListener() {
            @Override
            public void onItemClick(int position) {
                // Unchecks every entry except the tapped one. For example, a tap at 2 leaves 0 and
                // 1 unchecked and 2 checked.
                for (int i = 0; i < goldList.size(); i++) {
                    ExchangeVip entity = goldList.get(i);
                    if (position == i) {
                        entity.setCheck(true);
                    } else {
                        entity.setCheck(false);
                    }
                }
                exchangeVipAdapter.notifyDataSetChanged();
                // Maps position 0 to 1, 1 to 2 and 2 to 3. Any other position leaves redeemType as
                // it was.
                if (position==0){
                    redeemType=1;
                }
                if (position==1){
                    redeemType=2;
                }
                if (position==2){
                    redeemType=3;
                }
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        mRefreshLayout.setHeaderHeight(55);
        mRefreshLayout.setFooterHeight(55);//设置header与footer高度为55dp   
        // The activity handles both gestures itself, through onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_exchage_vip;
    }

    @OnClick({R.id.toolbar_back, R.id.btn_exchange_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                ExchangeVIPActivity.this.finish();
                break;
            case R.id.btn_exchange_vip:
                // The button stays disabled until either callback enables it again, so repeat taps
                // cannot send a second redemption while one is pending.
                btnExchangeVip.setEnabled(false);
                HttpManager.createInstance().redeemMember(userID, redeemType, new OnVipExchangeListener() {
                    @Override
                    public void onSuccess(String message) {
                        btnExchangeVip.setEnabled(true);
                        Toast.makeText(ExchangeVIPActivity.this,message,Toast.LENGTH_SHORT).show();
                        // Posted only after a successful redemption, so that EventBus subscribers
                        // can react to the change.
                        EventBus.getDefault().post(new UserInfoEvent(""));
                    }

                    @Override
                    public void onFail(String message, int status) {
                        btnExchangeVip.setEnabled(true);
                        Toast.makeText(ExchangeVIPActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

 
   

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Turns auto load-more back on, since onLoadMore turns it off after running past the last
        // page.
        mRefreshLayout.setEnableAutoLoadMore(true);
        page=1;
        // The list is emptied before the request, so the appended first page cannot duplicate old
        // rows. If the refresh fails, the list stays empty.
        list.clear();
        exchangeRecordAdapter.notifyDataSetChanged();
        requestExchangeRecord(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // page is bumped before the check, and rolled back when the request fails. With pages = 3,
        // being on page 3 makes this 4, so the loader stops with no more data and sends no request.
        // page stays one past pages until the next refresh resets it.
        page++;
        if (page>pages){
            refreshlayout.finishLoadMoreWithNoMoreData();
            refreshlayout.setEnableAutoLoadMore(false);
        }else {
            requestExchangeRecord(REFRESH_ON_FINISH);
        }
    }

    /**
     * An empty override with no behaviour.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}

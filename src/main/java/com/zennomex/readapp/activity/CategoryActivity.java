/*
 * Shows a paged list of entries fetched through HttpManager, filtered by three rows of controls: a
 * sex tab, a category and a status. Each filter tap stores its code in mSex, category or status,
 * marks only the tapped view as selected, and calls request with REFRESH_NO, which goes back to
 * page 1. Pull-to-refresh and load-more from the SmartRefreshLayout call request with their own
 * refresh type. HttpManager answers through onCategorySuccess or onCategoryFail with that same
 * type, and those callbacks replace or extend the shared list that the CategoryAdapter draws.
 * Every filter control that sends a request stays disabled from the moment a request is sent until
 * one of those callbacks runs.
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
import com.zennomex.readapp.adapter.CategoryAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Category;
import com.zennomex.readapp.http.listener.OnCategoryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own refresh listener, load-more listener and category-result listener. All
 * three are needed because every request and every reply goes through the page and list state kept
 * on this instance.
 */
public class CategoryActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, OnCategoryListener {


    /**
     * The three data-hint views are shown in place of the list by onCategoryFail and hidden again
     * by onCategorySuccess.
     */
    @BindView(R.id.iv_data_hint)
    ImageView mIvDataHint;
    @BindView(R.id.tv_data_hint)
    TextView mTvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;

    /**
     * Status row: tapping mStatusAll, mStatusSerialize or mStatusFinish sets the status field to
     * 2, 0 or 1 respectively.
     */
    @BindView(R.id.tv_status_all)
    TextView mStatusAll;
    @BindView(R.id.tv_status_serialize)
    TextView mStatusSerialize;
    @BindView(R.id.tv_status_finish)
    TextView mStatusFinish;
    /**
     * Category row of twelve views. Each click stores a distinct code in category, so the selected
     * view and the category field must stay paired case by case in onViewClicked.
     */
    @BindView(R.id.tv_novel_all)
    TextView mNovelAll;
    @BindView(R.id.tv_novel_tanan)
    TextView mNovelTanan;
    @BindView(R.id.tv_novel_risk)
    TextView mNovelRisk;
    @BindView(R.id.tv_novel_junshi)
    TextView mNovelJunshi;
    @BindView(R.id.tv_novel_lishi)
    TextView mNovelLishi;
    @BindView(R.id.tv_novel_guyan)
    TextView mNovelGuyan;
    @BindView(R.id.tv_novel_tongren)
    TextView mNovelTongren;
    @BindView(R.id.tv_novel_xuanyin)
    TextView mNovelXuanyin;
    @BindView(R.id.tv_novel_xuanhuan)
    TextView mNovelXuanhuan;
    @BindView(R.id.tv_novel_xianyan)
    TextView mNovelXianyan;
    @BindView(R.id.tv_novel_chuanyue)
    TextView mNovelChuanyue;
    @BindView(R.id.tv_novel_dushi)
    TextView mNovelDushi;
    /**
     * Each sex tab is a text view, an indicator view and the enclosing LinearLayout. Only the
     * LinearLayout ids are click targets, and only they are disabled by changeButtonStatus.
     */
    @BindView(R.id.tv_category_all)
    TextView mSexAll;
    @BindView(R.id.tv_indicator_all)
    TextView mIndicatorAll;
    @BindView(R.id.ll_category_all)
    LinearLayout llSexAll;
    @BindView(R.id.tv_category_boy)
    TextView mSexBoy;
    @BindView(R.id.tv_indicator_boy)
    TextView mIndicatorBoy;
    @BindView(R.id.ll_category_boy)
    LinearLayout llSexBoy;
    @BindView(R.id.tv_category_girl)
    TextView mSexGirl;
    @BindView(R.id.tv_indicator_girl)
    TextView mIndicatorGirl;
    @BindView(R.id.ll_category_girl)
    LinearLayout llSexGirl;

    /**
     * These two extra category rows are shown or hidden together by the mIvChange / mTvChange
     * toggle.
     */
    @BindView(R.id.ll_novel_category_two)
    LinearLayout mNovelCategoryTwo;
    @BindView(R.id.ll_novel_category_three)
    LinearLayout mNovelCategoryThree;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    @BindView(R.id.tv_novel_change)
    TextView mTvChange;

    @BindView(R.id.toolbar_back)
    ImageView mBarOnBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Created in initAdapter over the list field, so it draws whatever the callbacks put into that
     * list.
     */
    private CategoryAdapter mCategoryAdapter;

    /**
     * Sex code sent with every request. It starts from the intent extra and is then set to 0, 15
     * or 1 by the tabs.
     */
    private int mSex;

    /**
     * Page number for the next request. It is reset to 1 by request for REFRESH_NO and by
     * onRefresh, raised by onLoadMore, and lowered again by a failed load-more.
     */
    private int page = 1;
    /**
     * Page value reported by the last successful reply. onLoadMore treats it as the last page it
     * may ask for, and it stays 0 until the first success.
     */
    private int truePage = 0;

    /**
     * Category and status filters sent with every request. The defaults 0 and 2 match the views
     * that initNovelChoose and initStatusChoose select at start.
     */
    private int category = 0;
    private int status = 2;
    /**
     * One list instance shared with the adapter. The callbacks change it in place and then notify
     * the adapter, so reassigning this field would leave the adapter showing a stale list.
     */
    List<Category.MsgBean> list = new ArrayList<>();

    /**
     * Refresh-type tags: request passes the tag to HttpManager, and the callbacks branch on the
     * tag that comes back to decide whether to replace the list or append to it.
     */
    private int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;


    @Override
    protected int getContentId() {
        return R.layout.activity_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every @BindView field and wires onViewClicked to its listed ids, so it has
        // to happen before any of those fields is touched.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // When the extra is missing, the default 0 selects the "all" tab in initSexChoose.
        mSex = getIntent().getIntExtra("sex_category", 0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initToolBar();
        initSexChoose();
        initNovelChoose();
        initStatusChoose();


        // The first load uses REFRESH_NO, so its reply replaces the list, and the filter controls
        // are disabled until that reply arrives.
        request(page, mSex, category, status, REFRESH_NO);

        initAdapter();

    }

    /**
     * Enables or disables every filter control that triggers a request: 12 category views, 3
     * status views and 3 sex-tab layouts. The toggle and back button are left as they are. The
     * boolean parameter shadows the int field named status inside this method.
     */
    private void changeButtonStatus(boolean status) {
        mNovelAll.setEnabled(status);
        mNovelRisk.setEnabled(status);
        mNovelJunshi.setEnabled(status);
        mNovelLishi.setEnabled(status);
        mNovelGuyan.setEnabled(status);
        mNovelTongren.setEnabled(status);
        mNovelXuanyin.setEnabled(status);
        mNovelTanan.setEnabled(status);
        mNovelXuanhuan.setEnabled(status);
        mNovelXianyan.setEnabled(status);
        mNovelChuanyue.setEnabled(status);
        mNovelDushi.setEnabled(status);

        mStatusAll.setEnabled(status);
        mStatusSerialize.setEnabled(status);
        mStatusFinish.setEnabled(status);

        llSexAll.setEnabled(status);
        llSexBoy.setEnabled(status);
        llSexGirl.setEnabled(status);

    }

    @Override
    protected void initClick() {
        super.initClick();

        mRefreshLayout.setHeaderHeight(55);
        mRefreshLayout.setFooterHeight(55);
        // Both listeners point back at this activity, so pulls end up in onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initAdapter() {
        // The adapter receives the field list itself, not a copy made here, which is why the
        // callbacks only call notifyDataSetChanged after changing it.
        mCategoryAdapter = new CategoryAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mCategoryAdapter);
    }

    private void initStatusChoose() {
        // Matches the initial status value 2.
        mStatusAll.setSelected(true);
        mStatusFinish.setSelected(false);
        mStatusSerialize.setSelected(false);
    }

    private void initToolBar() {
        mBarOnBack.setImageResource(R.drawable.icon_on_back_white);
        mBarTitle.setText("分类");
        mBarTitle.setTextColor(Color.WHITE);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
    }

    private void initNovelChoose() {
        // Matches the initial category value 0.
        mNovelAll.setSelected(true);
        mNovelRisk.setSelected(false);
        mNovelJunshi.setSelected(false);
        mNovelLishi.setSelected(false);
        mNovelGuyan.setSelected(false);
        mNovelTongren.setSelected(false);
        mNovelXuanyin.setSelected(false);
        mNovelTanan.setSelected(false);
        mNovelXuanhuan.setSelected(false);
        mNovelXianyan.setSelected(false);
        mNovelChuanyue.setSelected(false);
        mNovelDushi.setSelected(false);
    }

    private void initSexChoose() {
        // Sets only the selected state and makes the indicator visible, without clearing the other
        // tabs. A value other than 0, 15 or 1 selects no tab, but it is still sent in every
        // request.
        if (mSex == 0) {
            mSexAll.setSelected(true);
            mIndicatorAll.setVisibility(View.VISIBLE);
        }
        if (mSex == 15) {
            mSexBoy.setSelected(true);
            mIndicatorBoy.setVisibility(View.VISIBLE);
        }
        if (mSex == 1) {
            mSexGirl.setSelected(true);
            mIndicatorGirl.setVisibility(View.VISIBLE);

        }
    }

    /**
     * One handler for all bound click targets, dispatched on the view id. Every filter case
     * follows the same three steps: store the code, set the selected flags of its row so exactly
     * one view is selected, then call request with REFRESH_NO using the new value.
     */
    @OnClick({R.id.toolbar_back, R.id.ll_category_all, R.id.ll_category_boy, R.id.ll_category_girl, R.id.tv_novel_all, R.id.tv_novel_tanan, R.id.tv_novel_risk, R.id.tv_novel_change, R.id.tv_novel_junshi, R.id.tv_novel_lishi, R.id.tv_novel_guyan, R.id.tv_novel_tongren, R.id.tv_novel_xuanyin, R.id.tv_novel_xuanhuan, R.id.tv_novel_xianyan, R.id.tv_novel_chuanyue, R.id.tv_novel_dushi, R.id.iv_change, R.id.tv_status_all, R.id.tv_status_serialize, R.id.tv_status_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Status codes per view: all = 2, serialize = 0, finish = 1.
            case R.id.tv_status_all:
                status = 2;
                mStatusAll.setSelected(true);
                mStatusSerialize.setSelected(false);
                mStatusFinish.setSelected(false);
                // Filter changes start again at the first page (see request) and replace the
                // list via REFRESH_NO.
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_status_serialize:
                status = 0;
                mStatusAll.setSelected(false);
                mStatusSerialize.setSelected(true);
                mStatusFinish.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_status_finish:
                status = 1;
                mStatusAll.setSelected(false);
                mStatusSerialize.setSelected(false);
                mStatusFinish.setSelected(true);
                request(page, mSex, category, status, REFRESH_NO);
                break;


            case R.id.toolbar_back:
                finish();
                break;


            // Category codes per view: all 0, risk 44, junshi 888, lishi 19, guyan 2, tongren 666,
            // tanan 45, xuanyin 555, xuanhuan 17, xianyan 3, chuanyue 4, dushi 16. Each case
            // deselects the other eleven views.
            case R.id.tv_novel_all:
                category = 0;
                mNovelAll.setSelected(true);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_risk:
                category = 44;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(true);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_junshi:
                category = 888;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(true);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_lishi:
                category = 19;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(true);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_guyan:
                category = 2;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(true);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_tongren:
                category = 666;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(true);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_tanan:
                category = 45;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(true);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_xuanyin:
                category = 555;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(true);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_xuanhuan:
                category = 17;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(true);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_xianyan:
                category = 3;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(true);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_chuanyue:
                category = 4;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(true);
                mNovelDushi.setSelected(false);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.tv_novel_dushi:
                category = 16;
                mNovelAll.setSelected(false);
                mNovelRisk.setSelected(false);
                mNovelJunshi.setSelected(false);
                mNovelLishi.setSelected(false);
                mNovelGuyan.setSelected(false);
                mNovelTongren.setSelected(false);
                mNovelXuanyin.setSelected(false);
                mNovelTanan.setSelected(false);
                mNovelXuanhuan.setSelected(false);
                mNovelXianyan.setSelected(false);
                mNovelChuanyue.setSelected(false);
                mNovelDushi.setSelected(true);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            // Both the text and the arrow icon toggle the extra rows. This changes only visibility
            // and sends no request.
            case R.id.tv_novel_change:
            case R.id.iv_change:
                // The label's current text is the only record of whether the rows are open. If it
                // equals this literal, both rows are shown and the label and icon are swapped; any
                // other text hides the rows and restores the literal.
                if (mTvChange.getText().equals("展开")) {
                    mNovelCategoryTwo.setVisibility(View.VISIBLE);
                    mNovelCategoryThree.setVisibility(View.VISIBLE);
                    mTvChange.setText("收起");
                    mIvChange.setImageResource(R.drawable.icon_up);
                } else {
                    mNovelCategoryTwo.setVisibility(View.GONE);
                    mNovelCategoryThree.setVisibility(View.GONE);
                    mTvChange.setText("展开");
                    mIvChange.setImageResource(R.drawable.icon_down);
                }
                break;
            // Sex tabs: all = 0, boy = 15, girl = 1. Indicators of unselected tabs become
            // INVISIBLE rather than GONE, so they keep their layout space.
            case R.id.ll_category_all:
                mSex = 0;
                mSexAll.setSelected(true);
                mIndicatorAll.setVisibility(View.VISIBLE);
                mSexBoy.setSelected(false);
                mIndicatorBoy.setVisibility(View.INVISIBLE);
                mSexGirl.setSelected(false);
                mIndicatorGirl.setVisibility(View.INVISIBLE);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.ll_category_boy:
                mSex = 15;
                mSexAll.setSelected(false);
                mIndicatorAll.setVisibility(View.INVISIBLE);
                mSexBoy.setSelected(true);
                mIndicatorBoy.setVisibility(View.VISIBLE);
                mSexGirl.setSelected(false);
                mIndicatorGirl.setVisibility(View.INVISIBLE);
                request(page, mSex, category, status, REFRESH_NO);
                break;
            case R.id.ll_category_girl:
                mSex = 1;
                mSexAll.setSelected(false);
                mIndicatorAll.setVisibility(View.INVISIBLE);
                mSexBoy.setSelected(false);
                mIndicatorBoy.setVisibility(View.INVISIBLE);
                mSexGirl.setSelected(true);
                mIndicatorGirl.setVisibility(View.VISIBLE);
                request(page, mSex, category, status, REFRESH_NO);
                break;

        }
    }

    /**
     * Disables the filters first, so that no second filter tap can start a request before the
     * reply to this one. Only REFRESH_NO forces page 1; refresh and load-more send the page their
     * caller already set.
     */
    private void request(int page, int sex, int category, int status, int refreshType) {
        changeButtonStatus(false);
        if (refreshType == REFRESH_NO) {
            // a new filter starts at its first page
            this.page = page = 1;
        }
        // HttpManager receives the refresh type together with this activity as listener, and the
        // type comes back unchanged in the callback, which decides how the list is updated.
        HttpManager.createInstance().category(page, sex, category, status, refreshType, this);
    }

    @Override
    public void onCategorySuccess(int refreshType, List<Category.MsgBean> msg, int page) {
        // A reply that comes after the user left finds the views unbound.
        if (isDestroyed()) {
            return;
        }
        // Any success shows the list and hides the data hint, undoing a previous failure.
        mRecycler.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        // Stored before onLoadMore next runs. If the reply reports 3, for example, load-more may
        // ask for pages 2 and 3 and then stops.
        this.truePage = page;
        changeButtonStatus(true);
        // On refresh the rows are appended, because onRefresh already cleared the list before
        // sending the request.
        if (refreshType == REFRESH_ON_REFRESH) {
            mRefreshLayout.finishRefresh(true);
            list.addAll(msg);
        }
        if (refreshType == REFRESH_ON_FINISH) {
            mRefreshLayout.finishLoadMore(true);
            list.addAll(msg);
        }

        // Filter changes do not clear the list beforehand, so the old rows stay on screen until
        // this reply replaces them.
        if (refreshType == REFRESH_NO) {
            list.clear();
            list.addAll(msg);
        }
        // One notify covers all three refresh types after the list has been changed.
        mCategoryAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCategoryFail(int refreshType, String msg, int status) {
        if (isDestroyed()) {
            return;
        }
        // Controls are re-enabled on failure too; otherwise a failed request would leave every
        // filter disabled.
        changeButtonStatus(true);
        // Passing false makes the refresh layout end its header or footer animation in the failed
        // state.
        if (refreshType == REFRESH_ON_REFRESH) {
            mRefreshLayout.finishRefresh(false);
        }
        if (refreshType == REFRESH_ON_FINISH) {
            mRefreshLayout.finishLoadMore(false);
            // the page that failed is asked for again by the next pull
            page--;
        }

        // After a failed filter change the list is emptied, so no rows from the previous filter
        // remain.
        if (refreshType == REFRESH_NO) {
            list.clear();
            mCategoryAdapter.notifyDataSetChanged();
        }
        // Every failure, refresh and load-more included, hides the list and shows the hint in its
        // place, even when earlier pages are still held in the list.
        mRecycler.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // A status of 1 selects the first hint text; any other status selects the second.
        if (status == 1) {
            mTvDataHint.setText("暂无数据");
        } else {
            mTvDataHint.setText("暂无网络");
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enables auto load-more, which onLoadMore turns off once page passes truePage.
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Page is reset and the list cleared before the request, so onCategorySuccess can simply
        // append the REFRESH_ON_REFRESH reply.
        page = 1;
        list.clear();
        mCategoryAdapter.notifyDataSetChanged();
        request(page, mSex, category, status, REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page is incremented before the check. With page 2 and truePage 2, page becomes 3, which
        // is greater than 2, so the footer shows no more data, no request is sent, and page stays
        // 3 until the next refresh or filter change resets it.
        page++;
        if (page > truePage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            // Tagged REFRESH_ON_FINISH, so the reply is appended. If it fails, onCategoryFail
            // moves page back by one, and the next pull asks for the same page again.
            request(page, mSex, category, status, REFRESH_ON_FINISH);

        }
    }
}

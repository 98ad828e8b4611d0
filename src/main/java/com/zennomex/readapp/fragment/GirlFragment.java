/*
 * Drives a book store home page: on creation it asks the HTTP layer for banner images and
 * recommendation lists, passing itself as the listener for both replies. Banner replies rebuild
 * the auto-playing image carousel, and recommendation replies are split by list type into three
 * lists that each get a fresh RecyclerView adapter. Pull-to-refresh repeats both requests, while
 * load-more only reports that nothing more exists. Taps on a banner, a list item or a menu entry
 * each open another activity, and every menu entry passes sex_category 1.
 */
package com.zennomex.readapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.CategoryActivity;
import com.zennomex.readapp.activity.FinishActivity;
import com.zennomex.readapp.activity.LikeActivity;
import com.zennomex.readapp.activity.LookMoreActivity;
import com.zennomex.readapp.activity.NovelDetailActivity;
import com.zennomex.readapp.activity.RankActivity;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.adapter.AuthorRecommendAdapter;
import com.zennomex.readapp.adapter.HotAdapter;
import com.zennomex.readapp.adapter.SerializeRecommendAdapter;
import com.zennomex.readapp.base.BaseFragment;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Banners;
import com.zennomex.readapp.http.entity.Recommend;
import com.zennomex.readapp.http.listener.OnBannerListener;
import com.zennomex.readapp.http.listener.OnRecommendListener;
import com.zennomex.readapp.http.loader.YouthBannerImageLoader;
import com.zennomex.readapp.util.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class GirlFragment extends BaseFragment implements OnBannerListener,
        OnRecommendListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.banners)
    Banner mYouthBanner;
    @BindView(R.id.recycler_choiceness)
    RecyclerView mRecyclerChoiceness;
    @BindView(R.id.recycler_hot)
    RecyclerView mRecyclerHot;
    @BindView(R.id.recycler_serialize)
    RecyclerView mRecyclerSerialize;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Image values for the carousel, rebuilt in reply order so index i matches entry i of the
     * latest banner reply.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Latest banner reply; null until the first one arrives.
     */
    private List<Banners.MsgBean> mBannerBeans;
    /**
     * The three recommendation lists stay the same objects for the fragment's life: each reply
     * clears and refills them, and the item click handlers read from them by position.
     */
    private List<Recommend.MsgBean> mAuthorList = new ArrayList<>();
    private List<Recommend.MsgBean> mHotList = new ArrayList<>();
    private List<Recommend.MsgBean> mSerializeList = new ArrayList<>();

    public GirlFragment() {

    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_girl;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Data is fetched once the base class has set up; replies come back through onSuccess or
        // onFail and onRecommendSuccess or onRecommendFail on this fragment.
        request();
    }

    /**
     * 网络请求
     */
    private void request() {
        //轮播图的请求
        HttpManager.createInstance().requestBanner(1, this);

        //推荐数据
        HttpManager.createInstance().recommend(getContext(), Constant.APPID_VALUE,
                Tool.getIMEI(getContext()), 1, this);

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Header and footer heights are given in dp, as the refresh library's setters take them.
        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setFooterHeight(60);
        // Any refresh or load-more indicator still showing is closed after 2000 ms and 1000 ms
        // respectively.
        mRefreshLayout.finishRefresh(2000);
        mRefreshLayout.finishLoadMore(1000);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Both gestures call back into this fragment, to onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onSuccess(List<Banners.MsgBean> msgBeans) {
        // A reply that comes after the view was destroyed finds the views unbound.
        if (getView() == null) {
            return;
        }
        // The click handler maps a banner position back to its book in this reply's list. A null
        // list would throw at size().
        mBannerBeans = msgBeans;
        mImageList.clear();
        // Rebuilt from scratch on each reply; a reply of three banners gives three images in the
        // same order.
        for (int i = 0; i < mBannerBeans.size(); i++) {
            mImageList.add(mBannerBeans.get(i).getBan_img());
        }
        // On each non-empty reply the carousel is fully reconfigured and restarted, turning every
        // 3000 ms with a centred circle indicator.
        if (mImageList != null && mImageList.size() > 0) {
            mYouthBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mYouthBanner.setImageLoader(new YouthBannerImageLoader());
            mYouthBanner.setImages(mImageList);
            mYouthBanner.setBannerAnimation(Transformer.Default);
            mYouthBanner.setDelayTime(3000);
            mYouthBanner.isAutoPlay(true);
            mYouthBanner.setIndicatorGravity(BannerConfig.CENTER)
                    .setOnBannerListener(position -> {
                        // Reads the list these images were built from, so an empty reply that
                        // leaves them shown does not break the lookup.
                        String ban_book = msgBeans.get(position).getBan_book();
                        Intent intent = new Intent(getContext(), NovelDetailActivity.class);
                        intent.putExtra("book_id", ban_book);
                        startActivity(intent);
                    }).start();
        }
    }

    @Override
    public void onFail(String msg) {
        // A failed banner request is only logged, so the carousel keeps whatever it showed before.
        Logger.outPut("fans", "banner is request failed :" + msg);
    }

    @Override
    public void onRecommendSuccess(List<Recommend.MsgBean> msgBeans) {
        if (getView() == null) {
            return;
        }
        // Lists are cleared before sorting so a refresh replaces the previous items rather than
        // appending to them.
        mAuthorList.clear();
        mHotList.clear();
        mSerializeList.clear();
        for (int i = 0; i < msgBeans.size(); i++) {
            Recommend.MsgBean msgBean = msgBeans.get(i);
            // Items of any other list type are dropped; for example types 1, 2, 2, 3, 4 give one
            // author item, two hot items and one serialized item.
            int listType = msgBean.getListType();
            //listType：1，作者力荐，2，热门推荐，3，畅销连载
            if (listType == 1) {
                mAuthorList.add(msgBean);
            }
            if (listType == 2) {
                mHotList.add(msgBean);
            }
            if (listType == 3) {
                mSerializeList.add(msgBean);
            }
        }
        // Each reply builds new layout managers and adapters for all three lists, even when one of
        // them is empty.
        initEditorView();
        initHotView();
        initSerializeView();
    }

    @Override
    public void onRecommendFail(String msg) {
        // Failure is only logged, leaving the three lists as the last successful reply filled
        // them.
        Logger.outPut("fans", "recommend is request failed :" + msg);
    }

    /**
     * 作者推荐
     */
    private void initEditorView() {
        //采用4格的表格布局
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            // Scrolling is switched off in both directions, so the grid never scrolls by itself.
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With 4 columns, 6 author items lay out as a row of 4 and a row of 2.
        mRecyclerChoiceness.setLayoutManager(layoutManager);
        AuthorRecommendAdapter adapter = new AuthorRecommendAdapter(getContext(), mAuthorList);
        mRecyclerChoiceness.setAdapter(adapter);
        adapter.setItemListenerListener(position -> {
            // The position indexes mAuthorList, the list handed to the adapter; the int id goes
            // out as a String extra, the same type the banner path sends.
            int book_id = mAuthorList.get(position).getBook_id();
            Intent intent = new Intent(getContext(), NovelDetailActivity.class);
            intent.putExtra("book_id", book_id + "");
            startActivity(intent);
        });
    }

    /**
     * 热门推荐
     */
    private void initHotView() {
        HotAdapter adapter = new HotAdapter(getContext(), mHotList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // LinearLayout.VERTICAL has the same value as the RecyclerView vertical orientation, so
        // items stack top to bottom and, like the grids, the list never scrolls itself.
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        mRecyclerHot.setLayoutManager(linearLayoutManager);
        mRecyclerHot.setAdapter(adapter);
        adapter.setItemListenerListener(position -> {
            Recommend.MsgBean itemBean = mHotList.get(position);
            Intent intent = new Intent(getContext(), NovelDetailActivity.class);
            intent.putExtra("book_id", itemBean.getBook_id() + "");
            // Only this list adds FLAG_ACTIVITY_NEW_TASK to the detail launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    /**
     * 畅销连载
     */
    private void initSerializeView() {
        //采用2格的表格布局
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Two columns: 5 serialized items lay out as rows of 2, 2 and 1.
        mRecyclerSerialize.setLayoutManager(layoutManager);
        SerializeRecommendAdapter adapter = new SerializeRecommendAdapter(getContext(), mSerializeList);
        mRecyclerSerialize.setAdapter(adapter);
        adapter.setItemListenerListener(position -> {
            // The position indexes mSerializeList, the list handed to the adapter.
            int book_id = mSerializeList.get(position).getBook_id();
            Intent intent = new Intent(getContext(), NovelDetailActivity.class);
            intent.putExtra("book_id", book_id + "");
            startActivity(intent);
        });
    }

    /**
     * 下啦使用
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The indicator closes at once as a success, before the new replies arrive; the callbacks
        // then replace the banner and the lists.
        mRefreshLayout.finishRefresh(true);
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging, so load-more is answered with no more data and automatic load-more
        // is turned off.
        mRefreshLayout.finishLoadMoreWithNoMoreData();//设置没有更多数据
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @OnClick({R.id.ll_novel_category, R.id.ll_novel_rank_list, R.id.ll_novel_finish,
            R.id.ll_novel_your_like, R.id.tv_more_hot, R.id.tv_more_serialize})
    public void onViewClicked(View view) {
        // Menu entries each open their own activity with sex_category 1; the two more links go
        // through startLookMore with a keyword constant.
        switch (view.getId()) {
            case R.id.ll_novel_category:
                Intent intent = new Intent(getContext(), CategoryActivity.class);
                intent.putExtra("sex_category", 1);
                startActivity(intent);
                break;
            case R.id.ll_novel_rank_list:
                Intent rank_intent = new Intent(getContext(), RankActivity.class);
                rank_intent.putExtra("sex_category", 1);
                startActivity(rank_intent);
                break;
            case R.id.ll_novel_finish:
                Intent finish_intent = new Intent(getContext(), FinishActivity.class);
                finish_intent.putExtra("sex_category", 1);
                startActivity(finish_intent);
                break;
            case R.id.ll_novel_your_like:
                Intent like_intent = new Intent(getContext(), LikeActivity.class);
                like_intent.putExtra("sex_category", 1);
                startActivity(like_intent);
                break;
            case R.id.tv_more_hot:
                startLookMore(Constant.HOT_KEY_WORD);
                break;
            case R.id.tv_more_serialize:
                startLookMore(Constant.SERIALIZE_KEY_WORD);
                break;
            default:
                break;
        }
    }

    /**
     * 启动更多页面
     */
    private void startLookMore(int key) {
        // key carries the hot or serialize keyword constant, and sex_category 1 matches the menu
        // entries.
        Intent intent = new Intent(getContext(), LookMoreActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("sex_category", 1);
        startActivity(intent);
    }
}

/*
 * Builds a book-store home page with an image banner and three recommendation lists, and opens
 * ranking, category, finished, liked and look-more screens that each receive the sex_category
 * value 15. request() starts a banner call and a recommend call, which report back through this
 * fragment's listener methods. Both success callbacks ignore replies that arrive once the view is
 * gone. The recommend reply is split by listType into three lists, and each list's RecyclerView
 * gets a new layout manager and adapter on every reply. Pull to refresh re-runs request(), while
 * load-more at once reports there is nothing more.
 */
package com.zennomex.readapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public class BoyFragment extends BaseFragment implements OnBannerListener, OnRecommendListener,OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.banners)
    Banner mYouthBanner;
    @BindView(R.id.recycler_choiceness)
    RecyclerView mRecyclerChoiceness;
    @BindView(R.id.recycler_hot)
    RecyclerView mRecyclerHot;
    @BindView(R.id.recycler_serialize)
    RecyclerView mRecyclerSerialize;
    /**
     * Holds only the latest banner reply and is read only by the image-building loop.
     */
    private List<Banners.MsgBean> mBannerBeans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getContentId() {
        return R.layout.fragment_boy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        request();
    }

    private void request() {
        // The banner and recommend calls run independently and may return in either order; each
        // callback fills only its own part of the page.
        HttpManager.createInstance().requestBanner(15,this);
        // Sends the app id and the device id from Tool.getIMEI, plus the same value 15 used in the
        // banner call and the screen extras.
        HttpManager.createInstance().recommend(getContext(),Constant.APPID_VALUE, Tool.getIMEI(getContext()),15,this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setFooterHeight(60);
        mRefreshLayout.finishRefresh(2000);
        mRefreshLayout.finishLoadMore(1000);
    }

    @Override
    protected void initClick() {
        super.initClick();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    /**
     * Reused across replies: cleared and refilled in onRecommendSuccess. The same list objects are
     * handed to the adapters and read by position in the click lambdas.
     */
    private List<Recommend.MsgBean> mAuthorList = new ArrayList<>();
    private List<Recommend.MsgBean> mHotList = new ArrayList<>();
    private List<Recommend.MsgBean> mSerializeList = new ArrayList<>();
    /**
     * Banner image addresses, rebuilt in reply order so that banner position i matches item i of
     * the reply.
     */
    private ArrayList<String> mImageList = new ArrayList<>();


    @Override
    public void onSuccess(List<Banners.MsgBean> bannerList) {
        // A reply that comes after the view was destroyed finds the views unbound.
        if (getView() == null) {
            return;
        }
        // The click lambda below indexes the list its images were built from, not this field,
        // which an empty reply replaces while the old images stay shown.
        mBannerBeans = bannerList;
        mImageList.clear();
        // One image per banner item, in reply order; with a reply of three items, the banner
        // positions 0 to 2 map to bannerList items 0 to 2 in the click lambda.
        for (int i = 0; i < mBannerBeans.size(); i++) {
            mImageList.add(mBannerBeans.get(i).getBan_img());
        }

        // Configuration and start() run only when there is at least one image, so an empty first
        // reply leaves the banner unconfigured.
        if(mImageList!=null&&mImageList.size()>0) {
            //设置banner样式
            mYouthBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片加载器
            mYouthBanner.setImageLoader(new YouthBannerImageLoader());
            //设置图片集合
            mYouthBanner.setImages(mImageList);
            //设置banner动画效果
            mYouthBanner.setBannerAnimation(Transformer.Default);
            //设置轮播间隔时间
            mYouthBanner.setDelayTime(3000);
            //设置是否自动轮播（不设置则没有轮播效果）
            mYouthBanner.isAutoPlay(true);
            //设置指示器位置（当banner模式中有指示器时）
            mYouthBanner.setIndicatorGravity(BannerConfig.CENTER)
                    .setOnBannerListener(position -> {
                        // ban_book is already a String here, unlike the int ids of the lists
                        // below, which are turned into strings with "" + id.
                        String book_id = bannerList.get(position).getBan_book();
                        Intent intent = new Intent(getContext(), NovelDetailActivity.class);
                        intent.putExtra("book_id",book_id);
                        startActivity(intent);
                    })
                    //banner设置方法全部调用完毕时最后调用
                    .start();
        }

    }

    /**
     * Banner failures are only logged; the banner keeps whatever it showed last.
     */
    @Override
    public void onFail(String message) {
        Logger.outPut("fans" ,"banner is request failed :" + message);
    }

    @Override
    public void onRecommendSuccess(List<Recommend.MsgBean> recommendList) {
        if (getView() == null) {
            return;
        }
        // All three lists are cleared before partitioning, so a refresh replaces their contents
        // instead of appending to them.
        mAuthorList.clear();
        mHotList.clear();
        mSerializeList.clear();
        for (int i = 0; i < recommendList.size(); i++) {
            Recommend.MsgBean msgBean = recommendList.get(i);
            // listType 1, 2 and 3 select the three lists; an item with any other value is dropped.
            int listType = msgBean.getListType();
            if (listType == 1) { //编辑推荐
                mAuthorList.add(msgBean);
            }
            if (listType == 2) { //热门
                mHotList.add(msgBean);
            }
            if (listType == 3) { //连载
                mSerializeList.add(msgBean);
            }
        }
        // Each init call builds a new adapter over the refilled list, which is how the
        // RecyclerViews pick up new data without a notify call.
        initEditorView();
        initHotView();
        initSerializeView();
    }


    @Override
    public void onRecommendFail(String message) {
        Logger.outPut("fans" ,"recommend is request failed :" + message);
    }

    private void initEditorView() {

        // Four columns; both scroll directions return false for this layout manager.
        GridLayoutManager selectlayoutManager = new GridLayoutManager(getContext(), 4) {
            //禁止RecyclerView自身滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerChoiceness.setLayoutManager(selectlayoutManager);
        AuthorRecommendAdapter authorRecommendAdapter = new AuthorRecommendAdapter(getContext(), mAuthorList);
        mRecyclerChoiceness.setAdapter(authorRecommendAdapter);
        authorRecommendAdapter.setItemListenerListener(position -> {
            // The position indexes mAuthorList, the same list object the adapter was built over.
            int book_id = mAuthorList.get(position).getBook_id();
            Intent intent = new Intent(getContext(),NovelDetailActivity.class);
            // Converted to a String so NovelDetailActivity gets the same extra type as it does
            // from the banner.
            intent.putExtra("book_id",""+book_id);
            startActivity(intent);
        });
    }

    private void initHotView() {
        HotAdapter hotAdapter = new HotAdapter(getContext(), mHotList);
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getContext()) {
            //禁止RecyclerView自身滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // 设置为垂直布局，这也是默认的
        hotLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerHot.setLayoutManager(hotLayoutManager);
        mRecyclerHot.setAdapter(hotAdapter);
        hotAdapter.setItemListenerListener(position -> {
            Recommend.MsgBean msgBean = mHotList.get(position);
            Intent intent = new Intent(getContext(), NovelDetailActivity.class);
            intent.putExtra("book_id",""+msgBean.getBook_id());
            // Only the hot list adds NEW_TASK when it opens the detail page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    private void initSerializeView() {
        // Two columns for the serialize list.
        GridLayoutManager serializeLayoutManager = new GridLayoutManager(getContext(), 2) {
            //禁止RecyclerView自身滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerSerialize.setLayoutManager(serializeLayoutManager);
        SerializeRecommendAdapter serializeAdapter = new SerializeRecommendAdapter(getContext(), mSerializeList);
        mRecyclerSerialize.setAdapter(serializeAdapter);
        serializeAdapter.setItemListenerListener(position -> {
            int book_id = mSerializeList.get(position).getBook_id();
            Intent intent = new Intent(getContext(),NovelDetailActivity.class);
            intent.putExtra("book_id",""+book_id);
            startActivity(intent);
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh indicator closes at once, before new data arrives; the two callbacks then
        // rebuild the page when their replies come back.
        mRefreshLayout.finishRefresh(true);
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging. Any load-more attempt ends in the no-more-data state, and automatic
        // load-more is switched off.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @OnClick({R.id.ll_novel_rank_list, R.id.ll_novel_category, R.id.ll_novel_finish, R.id.ll_novel_your_like, R.id.tv_more_hot, R.id.tv_more_serialize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_novel_rank_list:
                Intent rankIntent = new Intent(getContext(), RankActivity.class);
                // Each of these screens gets sex_category 15, the same value passed to the banner
                // and recommend requests.
                rankIntent.putExtra("sex_category", 15);
                startActivity(rankIntent);
                break;
            case R.id.ll_novel_category:
                Intent categoryIntent = new Intent(getContext(), CategoryActivity.class);
                categoryIntent.putExtra("sex_category", 15);
                startActivity(categoryIntent);
                break;
            case R.id.ll_novel_finish:
                Intent finishIntent = new Intent(getContext(), FinishActivity.class);
                finishIntent.putExtra("sex_category", 15);
                startActivity(finishIntent);
                break;
            case R.id.ll_novel_your_like:
                Intent likeIntent = new Intent(getContext(), LikeActivity.class);
                likeIntent.putExtra("sex_category", 15);
                startActivity(likeIntent);
                break;
            case R.id.tv_more_hot:
                // Both look-more links share one helper and differ only in the Constant key they
                // pass.
                startLookMore(Constant.HOT_KEY_WORD);
                break;
            case R.id.tv_more_serialize:
                startLookMore(Constant.SERIALIZE_KEY_WORD);
                break;
        }
    }

    /**
     * Key and sex_category 15 travel to LookMoreActivity as extras.
     */
    private void startLookMore(int key) {
        Intent intentSerialize = new Intent(getContext(), LookMoreActivity.class);
        intentSerialize.putExtra("key",key);
        intentSerialize.putExtra("sex_category", 15);
        startActivity(intentSerialize);
    }

}

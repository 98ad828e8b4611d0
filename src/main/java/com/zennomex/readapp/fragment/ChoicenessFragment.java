/*
 * Builds a novel catalogue home page: a picture banner, three recommendation lists and six entry
 * links that open other screens. initData sends a banner request and a recommend request, with
 * this fragment as the listener for both. onSuccess fills the banner, and onRecommendSuccess
 * splits one reply into the three lists and rebuilds their adapters. Pull-to-refresh repeats the
 * same two requests, while load-more only reports that no more data exists. Views are bound in
 * onCreateView and unbound in onDestroyView, which is why each reply handler first checks that the
 * view still exists.
 */
package com.zennomex.readapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class ChoicenessFragment extends BaseFragment implements OnBannerListener, OnRecommendListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.banners)
    Banner mYouthBanner;
    @BindView(R.id.recycler_serialize)
    RecyclerView mRecyclerSerialize;
    @BindView(R.id.recycler_choiceness)
    RecyclerView mRecyclerChoiceness;
    @BindView(R.id.recycler_hot)
    RecyclerView mRecyclerHot;
    /**
     * Replaced wholesale on every banner success; a banner tap maps its position through the list
     * its images were built from instead.
     */
    private List<Banners.MsgBean> mBannerBeans;
    /**
     * Banner image values are rebuilt in the same order as the bean list, so banner page n shows
     * bean n.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    /**
     * These lists hold the recommend reply split by list type. The click handlers read them at tap
     * time, and each reply clears and refills them in place.
     */
    private List<Recommend.MsgBean> mAuthorList = new ArrayList<>(), mHotList = new ArrayList<>(), mSerializeList = new ArrayList<>();
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getContentId() {
        return R.layout.fragment_choiceness;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        request();
    }

    private void request() {
        // The two replies are handled separately: banners through onSuccess/onFail and
        // recommendations through onRecommendSuccess/onRecommendFail.
        HttpManager.createInstance().requestBanner(0, this);
        HttpManager.createInstance().recommend(getContext(), Constant.APPID_VALUE, Tool.getIMEI(getContext()), 0, this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // SmartRefreshLayout takes header and footer heights in dp.
        mRefreshLayout.setHeaderHeight(60);
        mRefreshLayout.setFooterHeight(60);
        // The delays are in milliseconds; these calls close the header and footer if either is
        // open before any data arrives.
        mRefreshLayout.finishRefresh(2000);
        mRefreshLayout.finishLoadMore(1000);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // With both listeners set, a pull down calls onRefresh and a pull up calls onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onSuccess(List<Banners.MsgBean> list) {
        // A reply that comes after onDestroyView finds the views unbound.
        if (getView() == null) {
            return;
        }
        mBannerBeans = list;
        mImageList.clear();
        for (int i = 0; i < mBannerBeans.size(); i++) {
            mImageList.add(mBannerBeans.get(i).getBan_img());
        }
        // Setup runs only when the reply held at least one image. For example, a reply of 3 beans
        // gives 3 pages with positions 0 to 2.
        if (mImageList != null && mImageList.size() > 0) {
            mYouthBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mYouthBanner.setImageLoader(new YouthBannerImageLoader());
            mYouthBanner.setImages(mImageList);
            mYouthBanner.setBannerAnimation(Transformer.Default);
            // Auto-play advances one page every 3000 ms.
            mYouthBanner.setDelayTime(3000);
            mYouthBanner.isAutoPlay(true);
            // start() applies every setting above, so it must stay last in the chain.
            mYouthBanner.setIndicatorGravity(BannerConfig.CENTER)
                    .setOnBannerListener(position -> {
                        // The position indexes the list these images were built from, which still
                        // matches them after an empty reply leaves them shown.
                        String bookId = list.get(position).getBan_book();
                        Intent intent = new Intent(getContext(), NovelDetailActivity.class);
                        intent.putExtra("book_id", bookId);
                        startActivity(intent);
                    }).start();
        }
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onRecommendSuccess(List<Recommend.MsgBean> msgBeans) {
        if (getView() == null) {
            return;
        }
        // Clearing first keeps a refresh from appending a second copy of each list.
        mAuthorList.clear();
        mHotList.clear();
        mSerializeList.clear();
        // Each bean goes to at most one list: type 1 to mAuthorList, 2 to mHotList, 3 to
        // mSerializeList, and any other type is dropped. For types [1, 2, 2, 3, 7] the lists get
        // 1, 2 and 1 beans, and the 7 is ignored.
        for (int i = 0; i < msgBeans.size(); i++) {
            Recommend.MsgBean msgBean = msgBeans.get(i);
            int listType = msgBean.getListType();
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
        //加载编辑推荐
        initEditorView();
        //加载热门排行
        initHotView();
        //加载连载推荐
        initSerializeView();
    }

    @Override
    public void onRecommendFail(String msg) {
        // A failed recommend request only logs; the three lists keep their last contents.
        Logger.outPut("fans", "recommend is request failed :" + msg);
    }

    /**
     * 编辑推荐的管理数据
     */
    private void initEditorView() {
        // This is a 4-column grid. With scrolling disabled in both directions the RecyclerView
        // never scrolls itself, so its rows lay out in place and drags go to the enclosing layout.
        GridLayoutManager grid = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerChoiceness.setLayoutManager(grid);
        // A new adapter and click listener are built on every successful reply.
        AuthorRecommendAdapter adapter = new AuthorRecommendAdapter(getContext(), mAuthorList);
        mRecyclerChoiceness.setAdapter(adapter);
        adapter.setItemListenerListener(position -> {
            // The handler reads mAuthorList at tap time, so position indexes the latest reply. The
            // int id becomes a String to match the String "book_id" that the banner path sends.
            int bookId = mAuthorList.get(position).getBook_id();
            Intent intent = new Intent(getContext(), NovelDetailActivity.class);
            intent.putExtra("book_id", "" + bookId);
            startActivity(intent);
        });
    }

    /**
     * 热门排行的管理数据
     */
    private void initHotView() {
        HotAdapter hotAdapter = new HotAdapter(getContext(), mHotList);
        // A vertical list with scrolling off in both directions, like the two grids.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        hotAdapter.setItemListenerListener(position -> {
            Recommend.MsgBean messageBean = mHotList.get(position);
            Intent intent = new Intent(getContext(), NovelDetailActivity.class);
            intent.putExtra("book_id", "" + messageBean.getBook_id());
            // Only this path adds FLAG_ACTIVITY_NEW_TASK; the other detail launches here start in
            // the current task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerHot.setLayoutManager(manager);
        mRecyclerHot.setAdapter(hotAdapter);
    }

    /**
     * 连载推荐的管理数据
     */
    private void initSerializeView() {
        // A two-column grid for the type 3 beans, non-scrolling like the others.
        GridLayoutManager grid = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerSerialize.setLayoutManager(grid);
        SerializeRecommendAdapter adapter = new SerializeRecommendAdapter(getContext(), mSerializeList);
        mRecyclerSerialize.setAdapter(adapter);
        adapter.setItemListenerListener(position -> {
            int bookId = mSerializeList.get(position).getBook_id();
            Intent intent = new Intent(getContext(), NovelDetailActivity.class);
            intent.putExtra("book_id", "" + bookId);
            startActivity(intent);
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The header closes at once as a success, before the new replies come back; the lists and
        // banner change only when the handlers run.
        mRefreshLayout.finishRefresh(true);
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Nothing pages here: any pull up shows the no-more-data footer, and auto load-more is
        // switched off so reaching the bottom does not trigger it again.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, after the base class has inflated the layout, creates
        // ChoicenessFragment_ViewBinding, which fills the @BindView fields and sets up the click
        // routing.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field and throws if called twice, so it must run exactly once
        // per onCreateView.
        unbinder.unbind();
    }

    /**
     * All six ids route here, and the switch picks the screen. Category, finish, rank and like
     * each receive only sex_category 0, while the two "more" links go through startLookMore with a
     * key constant.
     */
    @OnClick({R.id.ll_novel_category, R.id.ll_novel_rank_list, R.id.ll_novel_finish, R.id.ll_novel_your_like, R.id.tv_more_hot, R.id.tv_more_serialize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_novel_category:
                Intent categoryIntent = new Intent(getContext(), CategoryActivity.class);
                categoryIntent.putExtra("sex_category", 0);
                startActivity(categoryIntent);
                break;
            case R.id.ll_novel_finish:
                Intent finishIntent = new Intent(getContext(), FinishActivity.class);
                finishIntent.putExtra("sex_category", 0);
                startActivity(finishIntent);
                break;
            case R.id.ll_novel_rank_list:
                Intent rankIntent = new Intent(getContext(), RankActivity.class);
                rankIntent.putExtra("sex_category", 0);
                startActivity(rankIntent);
                break;
            case R.id.ll_novel_your_like:
                Intent likeIntent = new Intent(getContext(), LikeActivity.class);
                likeIntent.putExtra("sex_category", 0);
                startActivity(likeIntent);
                break;
            case R.id.tv_more_hot:
                startLookMore(Constant.HOT_KEY_WORD);
                break;
            case R.id.tv_more_serialize:
                startLookMore(Constant.SERIALIZE_KEY_WORD);
                break;
        }
    }

    /**
     * Opens LookMoreActivity with the given key and the same sex_category 0 that every other entry
     * link sends.
     */
    private void startLookMore(int key) {
        Intent intent = new Intent(getContext(), LookMoreActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("sex_category", 0);
        startActivity(intent);
    }
}

/*
 * Connects a GirlFragment to its inflated layout: the constructor looks up each annotated view by
 * id, stores it in the fragment's fields and wires six clickable views to onViewClicked. unbind
 * undoes this once, nulling the fragment's view fields and removing the click listeners so the
 * views stop holding the fragment. The binding needs the inflated layout when constructed, and
 * unbind may run only once.
 */
package com.zennomex.readapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class GirlFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as spent.
     */
    private GirlFragment target;
    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View llNovelCategoryView;
    private View llNovelRankListView;
    private View llNovelFinishView;
    private View llNovelYourLikeView;
    private View tvMoreHotView;
    private View tvMoreSerializeView;

    @UiThread
    public GirlFragment_ViewBinding(GirlFragment target, View source) {
        this.target = target;
        View view;
        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type.
        target.mYouthBanner = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mYouthBanner'", Banner.class);
        target.mRecyclerChoiceness = Utils.findRequiredViewAsType(source, R.id.recycler_choiceness, "field 'mRecyclerChoiceness'", RecyclerView.class);
        target.mRecyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'mRecyclerHot'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerSerialize = Utils.findRequiredViewAsType(source, R.id.recycler_serialize, "field 'mRecyclerSerialize'", RecyclerView.class);
        // All six clickable views forward to the same onViewClicked, which tells them apart by id;
        // the debouncing listener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.ll_novel_category, "method 'onViewClicked'");
        llNovelCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_novel_rank_list, "method 'onViewClicked'");
        llNovelRankListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_novel_finish, "method 'onViewClicked'");
        llNovelFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_novel_your_like, "method 'onViewClicked'");
        llNovelYourLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_hot, "method 'onViewClicked'");
        tvMoreHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_serialize, "method 'onViewClicked'");
        tvMoreSerializeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GirlFragment target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Views are nulled so the fragment cannot reach them after unbinding.
        target.mYouthBanner = null;
        target.mRecyclerChoiceness = null;
        target.mRecyclerHot = null;
        target.mRefreshLayout = null;
        target.mRecyclerSerialize = null;

        // Removing each listener drops the anonymous listener's reference to the fragment before
        // the field is cleared.
        llNovelCategoryView.setOnClickListener(null);
        llNovelCategoryView = null;
        llNovelRankListView.setOnClickListener(null);
        llNovelRankListView = null;
        llNovelFinishView.setOnClickListener(null);
        llNovelFinishView = null;
        llNovelYourLikeView.setOnClickListener(null);
        llNovelYourLikeView = null;
        tvMoreHotView.setOnClickListener(null);
        tvMoreHotView = null;
        tvMoreSerializeView.setOnClickListener(null);
        tvMoreSerializeView = null;
    }
}

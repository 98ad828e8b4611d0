/*
 * Binds a BoyFragment's layout views to its fields and sends clicks on six entry views to its
 * onViewClicked; unbind later undoes all of it. The constructor must run on the UI thread with the
 * inflated root as source. Each lookup throws an exception quoting its field or method text when
 * the id is absent, so binding fails outright if the layout lacks any of these ids. The six
 * clickable views are kept in this object, not in the fragment, so that unbind can detach their
 * listeners, while the five view fields are cleared through the target reference.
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

public class BoyFragment_ViewBinding implements Unbinder {
    private BoyFragment target;

    /**
     * These views are held only so unbind can reach them again; the fragment has no field for
     * them.
     */
    private View llNovelCategoryView;
    private View llNovelRankListView;
    private View llNovelFinishView;
    private View llNovelYourLikeView;
    private View tvMoreHotView;
    private View tvMoreSerializeView;

    @UiThread
    public BoyFragment_ViewBinding(final BoyFragment target, View source) {
        this.target = target;

        View view;
        target.mYouthBanner = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mYouthBanner'", Banner.class);
        target.mRecyclerChoiceness = Utils.findRequiredViewAsType(source, R.id.recycler_choiceness, "field 'mRecyclerChoiceness'", RecyclerView.class);
        target.mRecyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'mRecyclerHot'", RecyclerView.class);
        target.mRecyclerSerialize = Utils.findRequiredViewAsType(source, R.id.recycler_serialize, "field 'mRecyclerSerialize'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_novel_category, "method 'onViewClicked'");
        llNovelCategoryView = view;
        // DebouncingOnClickListener drops a click that lands before the main thread re-enables
        // clicking after the previous one, so a quick double tap runs onViewClicked once; all of
        // these listeners share that one gate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final constructor parameter, not this.target, so it
                // keeps the fragment reachable until unbind removes the listener.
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
        BoyFragment target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind
        // exactly once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes the check above fire on any later call.
        this.target = null;

        target.mYouthBanner = null;
        target.mRecyclerChoiceness = null;
        target.mRecyclerHot = null;
        target.mRecyclerSerialize = null;
        target.mRefreshLayout = null;

        // Removing each listener drops the view's path back to the fragment through the captured
        // target; nulling the field alone would leave that path in place.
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

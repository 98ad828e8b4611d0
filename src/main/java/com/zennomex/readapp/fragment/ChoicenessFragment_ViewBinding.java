/*
 * Connects a ChoicenessFragment's layout to its fields. The constructor looks up the banner, the
 * three recommendation RecyclerViews and the refresh layout, then wires six entry views so that a
 * click calls the fragment's onViewClicked. unbind reverses this once: it clears the fragment's
 * view fields and detaches and forgets the six clickable views. Any id missing from the layout
 * makes the constructor throw, with the message naming the field or method it was bound for.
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

public class ChoicenessFragment_ViewBinding implements Unbinder {
    private ChoicenessFragment target;

    /**
     * The fragment itself has no field for these views; they are kept here only so unbind can
     * remove their listeners.
     */
    private View llNovelCategoryView;
    private View llNovelRankListView;
    private View llNovelFinishView;
    private View llNovelYourLikeView;
    private View tvMoreHotView;
    private View tvMoreSerializeView;

    @UiThread
    public ChoicenessFragment_ViewBinding(final ChoicenessFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup checks both presence and type, so an id bound to a view of another
        // class also fails here rather than later.
        target.mYouthBanner = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mYouthBanner'", Banner.class);
        target.mRecyclerSerialize = Utils.findRequiredViewAsType(source, R.id.recycler_serialize, "field 'mRecyclerSerialize'", RecyclerView.class);
        target.mRecyclerChoiceness = Utils.findRequiredViewAsType(source, R.id.recycler_choiceness, "field 'mRecyclerChoiceness'", RecyclerView.class);
        target.mRecyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'mRecyclerHot'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_novel_category, "method 'onViewClicked'");
        llNovelCategoryView = view;
        // A debouncing listener ignores a click that arrives before the main thread has re-enabled
        // clicks after the last one, so two fast taps open only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls the captured constructor parameter, which stays valid after unbind
                // nulls the field, until the listener itself is removed.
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
        ChoicenessFragment target = this.target;
        // Once cleared, target stays null, so a repeat unbind always ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any fragment code that touches these views before the next bind
        // will see null.
        target.mYouthBanner = null;
        target.mRecyclerSerialize = null;
        target.mRecyclerChoiceness = null;
        target.mRecyclerHot = null;
        target.mRefreshLayout = null;

        // Each listener is removed before its field is dropped, since the listener still holds the
        // fragment after the field is gone.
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

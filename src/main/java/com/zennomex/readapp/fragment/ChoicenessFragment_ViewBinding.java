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

/**
 * Binds ChoicenessFragment's views and sends its six click targets to onViewClicked(View);
 * unbind() reverses this once.
 */
public class ChoicenessFragment_ViewBinding implements Unbinder {
    private ChoicenessFragment target;

    /**
     * These keep the clicked views so unbind() can detach their listeners; they are non-null only
     * while the binding is active.
     */
    private View view2131230943;
    private View view2131230948;
    private View view2131230946;
    private View view2131230949;
    private View view2131231327;
    private View view2131231328;

    /**
     * Main thread only. Each lookup is required, so a missing id or a wrong view type throws here
     * instead of leaving a null field.
     */
    @UiThread
    public ChoicenessFragment_ViewBinding(final ChoicenessFragment target, View source) {
        this.target = target;

        View view;
        target.mYouthBanner = Utils.findRequiredViewAsType(source, R.id.banners, "field 'mYouthBanner'", Banner.class);
        target.mRecyclerSerialize = Utils.findRequiredViewAsType(source, R.id.recycler_serialize, "field 'mRecyclerSerialize'", RecyclerView.class);
        target.mRecyclerChoiceness = Utils.findRequiredViewAsType(source, R.id.recycler_choiceness, "field 'mRecyclerChoiceness'", RecyclerView.class);
        target.mRecyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'mRecyclerHot'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The description text is used only in the error for a missing view and has no effect on
        // dispatch.
        view = Utils.findRequiredView(source, R.id.ll_novel_category, "method 'onViewClicked'");
        view2131230943 = view;
        // Debounced: a repeat tap before the first is handled is dropped, so one tap starts one
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_novel_rank_list, "method 'onViewClicked'");
        view2131230948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_novel_finish, "method 'onViewClicked'");
        view2131230946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_novel_your_like, "method 'onViewClicked'");
        view2131230949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_hot, "method 'onViewClicked'");
        view2131231327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_serialize, "method 'onViewClicked'");
        view2131231328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Overrides must call super, or the fragment keeps references to its destroyed views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChoicenessFragment target = this.target;
        // A second unbind() throws because the target was already cleared, which exposes a double
        // call from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the old view tree be collected while the fragment object is
        // kept.
        target.mYouthBanner = null;
        target.mRecyclerSerialize = null;
        target.mRecyclerChoiceness = null;
        target.mRecyclerHot = null;
        target.mRefreshLayout = null;

        // Listeners are removed first because each anonymous listener holds the fragment; then the
        // view reference is dropped.
        view2131230943.setOnClickListener(null);
        view2131230943 = null;
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
        view2131230946.setOnClickListener(null);
        view2131230946 = null;
        view2131230949.setOnClickListener(null);
        view2131230949 = null;
        view2131231327.setOnClickListener(null);
        view2131231327 = null;
        view2131231328.setOnClickListener(null);
        view2131231328 = null;
    }
}

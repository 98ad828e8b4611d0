/*
 * Connects GoldActivity's annotated fields and click method to its views. The constructor finds
 * each view by id under a root view and casts it into its field. The back and cash-out views get
 * listeners that call onViewClicked. unbind clears every field and both listeners and can run only
 * once.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private GoldActivity target;

  /**
   * These two views are kept only so unbind can remove the click listeners set here.
   */
  private View backView;

  private View crashOutView;

  @UiThread
  public GoldActivity_ViewBinding(GoldActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldActivity_ViewBinding(final GoldActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, and the quoted text names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables itself
    // after the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvToadyGold = Utils.findRequiredViewAsType(source, R.id.tv_toady_gold, "field 'tvToadyGold'", TextView.class);
    target.tvYesterdayGold = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_gold, "field 'tvYesterdayGold'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.ivDataHint = Utils.findRequiredViewAsType(source, R.id.iv_data_hint, "field 'ivDataHint'", ImageView.class);
    target.tvDataHint = Utils.findRequiredViewAsType(source, R.id.tv_data_hint, "field 'tvDataHint'", TextView.class);
    target.llDataHint = Utils.findRequiredViewAsType(source, R.id.ll_data_hint, "field 'llDataHint'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // tv_crash_out has no field, so this view is only looked up to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_crash_out, "method 'onViewClicked'");
    crashOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolBar = null;
    target.tvYue = null;
    target.tvToadyGold = null;
    target.tvYesterdayGold = null;
    target.mRecycler = null;
    target.ivDataHint = null;
    target.tvDataHint = null;
    target.llDataHint = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their reference to the activity through the captured target.
    backView.setOnClickListener(null);
    backView = null;
    crashOutView.setOnClickListener(null);
    crashOutView = null;
  }
}

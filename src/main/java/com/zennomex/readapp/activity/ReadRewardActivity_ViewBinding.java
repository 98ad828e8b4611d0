/*
 * Fills ReadRewardActivity's @BindView fields with views found under a root view and wires the
 * toolbar back button to onViewClicked, which finishes the activity. Each lookup is required, so a
 * missing view, or one of the wrong type, throws from the constructor. unbind nulls every bound
 * field and removes the back-button listener; a second call throws IllegalStateException.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

public class ReadRewardActivity_ViewBinding implements Unbinder {
  private ReadRewardActivity target;

  /**
   * Held so unbind can remove the click listener set on it.
   */
  private View toolbarBackView;

  @UiThread
  public ReadRewardActivity_ViewBinding(ReadRewardActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadRewardActivity_ViewBinding(final ReadRewardActivity target, View source) {
    this.target = target;

    View view;
    // toolbar_back is found once and used both for the toolbarBack field and as the click target.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so back is handled only once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The other fields need only a typed lookup, because none of them has a click binding.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarHint = Utils.findRequiredViewAsType(source, R.id.toolbar_hint, "field 'toolbarHint'", TextView.class);
    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadRewardActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarHint = null;
    target.toolbarSetting = null;
    target.toolBar = null;
    target.recycler = null;
    target.flAd = null;
    target.tvReadTime = null;

    // Removing the listener means a later tap cannot reach the released activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}

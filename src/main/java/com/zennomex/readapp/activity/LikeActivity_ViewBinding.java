/*
 * Butter Knife binding for LikeActivity. The constructor finds the toolbar back icon, title,
 * toolbar and RecyclerView by id, assigns them to the activity's fields, and routes back-icon
 * clicks to onViewClicked. unbind nulls those fields and removes the click listener. Once target
 * is cleared, a second call throws.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  /**
   * Only the back icon has a click listener, so it is the only view kept for unbind.
   */
  private View toolbarBackView;

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target) {
    // Delegates with the activity's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeActivity_ViewBinding(final LikeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The text only names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBarOnBack' and method 'onViewClicked'");
    target.mBarOnBack = Utils.castView(view, R.id.toolbar_back, "field 'mBarOnBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // LikeActivity's handler takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mBar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarOnBack = null;
    target.mBarTitle = null;
    target.mBar = null;
    target.mRecycler = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}

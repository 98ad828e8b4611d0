/*
 * Looks up ChapterActivity's views by id under a root view and stores them in the activity's
 * fields. Clicks on the back icon and the order row go to onViewClicked. unbind clears those
 * fields, detaches both listeners and may run only once.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

/**
 * Binds ChapterActivity's views and sends clicks on the back icon and the order toggle to
 * onViewClicked.
 */
public class ChapterActivity_ViewBinding implements Unbinder {
  private ChapterActivity target;

  /**
   * Kept, like llNovelOrderView, only so unbind can remove the click listener.
   */
  private View toolbarBackView;

  private View llNovelOrderView;

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterActivity_ViewBinding(final ChapterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a RecyclerView; the quoted
    // text names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.ivNovelOrder = Utils.findRequiredViewAsType(source, R.id.iv_novel_order, "field 'ivNovelOrder'", ImageView.class);
    target.tvNovelOrder = Utils.findRequiredViewAsType(source, R.id.tv_novel_order, "field 'tvNovelOrder'", TextView.class);
    target.tvNovelChapters = Utils.findRequiredViewAsType(source, R.id.tv_novel_chapters, "field 'tvNovelChapters'", TextView.class);
    target.tvNovelName = Utils.findRequiredViewAsType(source, R.id.tv_novel_name, "field 'tvNovelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    // The view found above is cast rather than looked up again, so the field and the click source
    // are the same view.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvNovelStatus = Utils.findRequiredViewAsType(source, R.id.tv_novel_status, "field 'tvNovelStatus'", TextView.class);
    // This row has a click handler but no field in the activity, so only the local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.ll_novel_order, "method 'onViewClicked'");
    llNovelOrderView = view;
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
    ChapterActivity target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.ivNovelOrder = null;
    target.tvNovelOrder = null;
    target.tvNovelChapters = null;
    target.tvNovelName = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.tvNovelStatus = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // classes.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    llNovelOrderView.setOnClickListener(null);
    llNovelOrderView = null;
  }
}

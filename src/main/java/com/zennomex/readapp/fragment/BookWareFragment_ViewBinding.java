/*
 * Connects BookWareFragment's annotated fields to the views in its inflated layout and forwards
 * clicks on seven of those views to the fragment's handlers. For each id, the constructor looks up
 * the view in source and stores it, cast, in the fragment field. For clickable views it also keeps
 * the view so unbind() can later detach its listener. The tv_no_login view calls the no-argument
 * onViewClicked(), while the other six call onViewClicked(View), whose switch on the view id picks
 * the action. unbind() may run only once, and afterwards the fragment's view fields are null.
 */
package com.zennomex.readapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

public class BookWareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); a null value marks the bindings as released and makes a second unbind()
   * throw.
   */
  private BookWareFragment target;

  /**
   * These views are kept only so unbind() can remove their click listeners, because the fragment
   * fields that point at them are nulled first.
   */
  private View noLoginView;
  private View lookView;
  private View signView;
  private View videoLayoutView;
  private View readLayoutView;
  private View tuiaLayoutView;
  private View moreLayoutView;

  /**
   * Must run on the main thread with a layout that contains every required id; ButterKnife's
   * required lookups throw when an id is absent, and the error includes the given field
   * description.
   */
  @UiThread
  public BookWareFragment_ViewBinding(final BookWareFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'tvNoLogin' and method 'onViewClicked'");
    target.tvNoLogin = Utils.castView(view, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    noLoginView = view;
    // The debouncing listener swallows a rapid repeat tap, which keeps a double tap from running
    // the handler twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the fragment can switch on its id; all six listeners that
        // share this handler do the same.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLookVideoNums = Utils.findRequiredViewAsType(source, R.id.tv_look_video_nums, "field 'tvLookVideoNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_video_layout, "field 'llVideoLayout' and method 'onViewClicked'");
    target.llVideoLayout = Utils.castView(view, R.id.ll_video_layout, "field 'llVideoLayout'", LinearLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_layout, "field 'llReadLayout' and method 'onViewClicked'");
    target.llReadLayout = Utils.castView(view, R.id.ll_read_layout, "field 'llReadLayout'", LinearLayout.class);
    readLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuia_layout, "field 'llTuiaLayout' and method 'onViewClicked'");
    target.llTuiaLayout = Utils.castView(view, R.id.ll_tuia_layout, "field 'llTuiaLayout'", LinearLayout.class);
    tuiaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_layout, "field 'llMoreLayout' and method 'onViewClicked'");
    target.llMoreLayout = Utils.castView(view, R.id.ll_more_layout, "field 'llMoreLayout'", LinearLayout.class);
    moreLayoutView = view;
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
    BookWareFragment target = this.target;
    // A null target means unbind() already ran, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any callback in the fragment that still touches these fields finds null.
    target.tvTitle = null;
    target.tvNoLogin = null;
    target.tvSignDay = null;
    target.tvLook = null;
    target.btnSign = null;
    target.tvLookVideoNums = null;
    target.llVideoLayout = null;
    target.llReadLayout = null;
    target.llTuiaLayout = null;
    target.llMoreLayout = null;

    // Detaching the listeners stops the views from calling back into the fragment once it has let
    // go of them.
    noLoginView.setOnClickListener(null);
    noLoginView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    signView.setOnClickListener(null);
    signView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    readLayoutView.setOnClickListener(null);
    readLayoutView = null;
    tuiaLayoutView.setOnClickListener(null);
    tuiaLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
  }
}

/*
 * Connects EditUserInfoActivity's view fields to a given root and sends clicks on the back button,
 * the three info rows and the confirm button to its onViewClicked(View). The constructor finds
 * each required id and assigns the field-bound ones, keeping a reference to every view that gets a
 * listener. unbind nulls the activity fields, then detaches and drops those listeners, and it can
 * run only once.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View toolbarBackView;

  /**
   * The three rows and the confirm button have no activity field, so these references are the only
   * way for unbind to clear their listeners.
   */
  private View rlUserIconView;

  private View rlUserNameView;

  private View rlUserSexView;

  private View btnSureView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // The root is the window's decor view, which holds the content layout once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarOnBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivTurnRight2 = Utils.findRequiredViewAsType(source, R.id.iv_turn_right2, "field 'ivTurnRight2'", ImageView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // Click-only ids use findRequiredView without a cast, since no field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_user_icon, "method 'onViewClicked'");
    rlUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_name, "method 'onViewClicked'");
    rlUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_sex, "method 'onViewClicked'");
    rlUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    // Debounced like the other buttons, so taps that land before the previous click has been
    // dispatched are dropped.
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
    EditUserInfoActivity target = this.target;
    // Guards against a second call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivTurnRight2 = null;
    target.tvUserSex = null;
    target.toolBar = null;

    // Removing each listener also drops its captured reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rlUserIconView.setOnClickListener(null);
    rlUserIconView = null;
    rlUserNameView.setOnClickListener(null);
    rlUserNameView = null;
    rlUserSexView.setOnClickListener(null);
    rlUserSexView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

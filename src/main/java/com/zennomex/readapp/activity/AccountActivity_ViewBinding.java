/*
 * Generated ButterKnife binder for AccountActivity. It assigns eleven view fields from the source
 * view and attaches debounced listeners that forward six ids to onViewClicked. btn_zhuxiao is
 * bound for its click only, with no field, while the other five clickable views are both fields
 * and listeners. The stored listener views exist so unbind can detach them, and unbind may be
 * called only once.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;
import com.zennomex.readapp.view.widget.RoundImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View toolbarBackView;

  private View editUserInfoView;

  private View alertPasswordView;

  private View exitAccountView;

  private View bindPhoneView;

  /**
   * Held only for its listener; there is no matching field in the activity.
   */
  private View zhuxiaoView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description names the field and the method for that error
    // text.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // castView requires the view with this id to be a RoundImageView or a subclass, otherwise
    // binding throws.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_userInfo, "field 'tvEditUserInfo' and method 'onViewClicked'");
    target.tvEditUserInfo = Utils.castView(view, R.id.tv_edit_userInfo, "field 'tvEditUserInfo'", TextView.class);
    editUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_bind_phone gets no listener; clicks on the phone row go through ll_bind_phone, which
    // AccountActivity disables once a number is bound.
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_alert_password, "field 'llAlertPassword' and method 'onViewClicked'");
    target.llAlertPassword = Utils.castView(view, R.id.ll_alert_password, "field 'llAlertPassword'", LinearLayout.class);
    alertPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_account, "field 'btnExitAccount' and method 'onViewClicked'");
    target.btnExitAccount = Utils.castView(view, R.id.btn_exit_account, "field 'btnExitAccount'", Button.class);
    exitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'llBindPhone' and method 'onViewClicked'");
    target.llBindPhone = Utils.castView(view, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    bindPhoneView = view;
    // A disabled ll_bind_phone delivers no clicks, so this listener stays attached but idle after
    // bindPhone disables the row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description mentions only the method because btn_zhuxiao has no field in
    // AccountActivity.
    view = Utils.findRequiredView(source, R.id.btn_zhuxiao, "method 'onViewClicked'");
    zhuxiaoView = view;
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
    AccountActivity target = this.target;
    // Guards against a repeated unbind; the target reference doubles as the bound or unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolBar = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvSex = null;
    target.tvEditUserInfo = null;
    target.tvBindPhone = null;
    target.llAlertPassword = null;
    target.btnExitAccount = null;
    target.llBindPhone = null;

    // Each listener captures the activity, so clearing them lets the detached views drop that
    // reference; zhuxiaoView is cleared the same way even though it has no field.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    editUserInfoView.setOnClickListener(null);
    editUserInfoView = null;
    alertPasswordView.setOnClickListener(null);
    alertPasswordView = null;
    exitAccountView.setOnClickListener(null);
    exitAccountView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    zhuxiaoView.setOnClickListener(null);
    zhuxiaoView = null;
  }
}

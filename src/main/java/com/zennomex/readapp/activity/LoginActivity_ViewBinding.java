/*
 * Binds LoginActivity's views with Butter Knife. The constructor looks up each annotated view by
 * id and assigns it to the matching field. For the nine clickable views it also keeps its own
 * reference and installs a debouncing listener that forwards to onViewClicked. unbind undoes this
 * by clearing the activity's fields and those listeners, and it may be called only once.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * These View references are kept only so unbind can remove the click listeners set on them.
   */
  private View llLoginPswView;

  private View llLoginCodeView;

  private View tvSendCodeView;

  private View btnUserLoginView;

  private View tvUserRegisterView;

  private View tvUserForgetView;

  private View llWxLoginView;

  private View tvUserXieyiView;

  private View tvYinsiView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no view given, lookup starts at the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.mLoginPsw = Utils.findRequiredViewAsType(source, R.id.tv_login_psw, "field 'mLoginPsw'", TextView.class);
    // Clickable views are first found untyped, so the same View can be stored for unbind, and then
    // cast to the field's type.
    view = Utils.findRequiredView(source, R.id.ll_login_psw, "field 'llLoginPsw' and method 'onViewClicked'");
    target.llLoginPsw = Utils.castView(view, R.id.ll_login_psw, "field 'llLoginPsw'", LinearLayout.class);
    llLoginPswView = view;
    // After an accepted click, the debouncing listener drops further clicks until a re-enable it
    // posts has run, so a fast double tap calls onViewClicked once. All nine listeners call the
    // same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginCode = Utils.findRequiredViewAsType(source, R.id.tv_login_code, "field 'mLoginCode'", TextView.class);
    target.llInputPassword = Utils.findRequiredViewAsType(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_login_code, "field 'llLoginCode' and method 'onViewClicked'");
    target.llLoginCode = Utils.castView(view, R.id.ll_login_code, "field 'llLoginCode'", LinearLayout.class);
    llLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mInputPhone'", EditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mInputPassword'", EditText.class);
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInputCode = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'llInputCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_user_login, "field 'btnUserLogin' and method 'onViewClicked'");
    target.btnUserLogin = Utils.castView(view, R.id.btn_user_login, "field 'btnUserLogin'", Button.class);
    btnUserLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRbCheck gets no listener; LoginActivity only reads its checked state.
    target.mRbCheck = Utils.findRequiredViewAsType(source, R.id.rb_check, "field 'mRbCheck'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_user_register, "field 'tvUserRegister' and method 'onViewClicked'");
    target.tvUserRegister = Utils.castView(view, R.id.tv_user_register, "field 'tvUserRegister'", TextView.class);
    tvUserRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_forget, "field 'tvUserForget' and method 'onViewClicked'");
    target.tvUserForget = Utils.castView(view, R.id.tv_user_forget, "field 'tvUserForget'", TextView.class);
    tvUserForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onViewClicked'");
    target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
    llWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_xieyi, "field 'tvUserXieyi' and method 'onViewClicked'");
    target.tvUserXieyi = Utils.castView(view, R.id.tv_user_xieyi, "field 'tvUserXieyi'", TextView.class);
    tvUserXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onViewClicked'");
    target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override of unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    // After these lines every view field of LoginActivity is null, so code there that can run
    // later, such as mHandler's countdown messages, must null-check them.
    target.mLoginPsw = null;
    target.llLoginPsw = null;
    target.mLoginCode = null;
    target.llInputPassword = null;
    target.llLoginCode = null;
    target.mInputPhone = null;
    target.mInputPassword = null;
    target.mInputCode = null;
    target.mSendCode = null;
    target.llInputCode = null;
    target.btnUserLogin = null;
    target.mRbCheck = null;
    target.tvUserRegister = null;
    target.tvUserForget = null;
    target.llWxLogin = null;
    target.tvUserXieyi = null;
    target.tvYinsi = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // referring back to the activity.
    llLoginPswView.setOnClickListener(null);
    llLoginPswView = null;
    llLoginCodeView.setOnClickListener(null);
    llLoginCodeView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnUserLoginView.setOnClickListener(null);
    btnUserLoginView = null;
    tvUserRegisterView.setOnClickListener(null);
    tvUserRegisterView = null;
    tvUserForgetView.setOnClickListener(null);
    tvUserForgetView = null;
    llWxLoginView.setOnClickListener(null);
    llWxLoginView = null;
    tvUserXieyiView.setOnClickListener(null);
    tvUserXieyiView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
  }
}

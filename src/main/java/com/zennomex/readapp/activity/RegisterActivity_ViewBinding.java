/*
 * Connects RegisterActivity's nine annotated fields to the views with matching ids. Three of them,
 * the back view, the send-code label and the register button, also get debouncing click listeners
 * that all call onViewClicked(View), which tells them apart by id. unbind nulls every field,
 * detaches the three listeners and throws if called a second time.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are held here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View mBarOnBackView;

  private View mSendCodeView;

  private View mUserRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error Butter Knife raises when a
    // required id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBarOnBack' and method 'onViewClicked'");
    target.mBarOnBack = Utils.castView(view, R.id.toolbar_back, "field 'mBarOnBack'", ImageView.class);
    mBarOnBackView = view;
    // The clicked view is passed through, so onViewClicked can switch on its id; all three
    // listeners share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEtInputPhone'", EditText.class);
    target.mEtInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'mEtInputPassword'", EditText.class);
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEtInputCode'", EditText.class);
    // Bound like the back view: one lookup gives both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mSendCode'", TextView.class);
    mSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_register, "field 'mUserRegister' and method 'onViewClicked'");
    target.mUserRegister = Utils.castView(view, R.id.btn_user_register, "field 'mUserRegister'", Button.class);
    mUserRegisterView = view;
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
    RegisterActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarOnBack = null;
    target.mBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.mEtInputPhone = null;
    target.mEtInputPassword = null;
    target.mEtInputCode = null;
    target.mSendCode = null;
    target.mUserRegister = null;

    // Uses the saved views because the target's fields were just nulled above.
    mBarOnBackView.setOnClickListener(null);
    mBarOnBackView = null;
    mSendCodeView.setOnClickListener(null);
    mSendCodeView = null;
    mUserRegisterView.setOnClickListener(null);
    mUserRegisterView = null;
  }
}

/*
 * Registration screen: checks phone, password and SMS code, asks HttpManager for a code and then
 * for the registration, and receives the results through the OnCodeListener and OnRegisterListener
 * callbacks. The phone field's watcher sets mPhoneNumber only for an 11-character entry that
 * Tool.isPhoneNumber accepts, and both buttons rely on it. A successful code request starts a
 * Timer whose ticks post the remaining seconds to mHandler, which counts the label down and
 * restores it at zero. A successful registration saves the user id, posts UserInfoEvent, and one
 * second later mHandler posts RegisterEvent and closes the screen; onDestroy stops the timer and
 * clears the handler.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.RegisterEvent;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Register;
import com.zennomex.readapp.http.listener.OnCodeListener;
import com.zennomex.readapp.http.listener.OnRegisterListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.LogUtils;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements OnCodeListener, OnRegisterListener {

    @BindView(R.id.toolbar_back)
    ImageView mBarOnBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
   @BindView(R.id.toolbar_setting)
    ImageView toolBarSetting;
  @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_input_phone)
    EditText mEtInputPhone;
    @BindView(R.id.et_input_password)
    EditText mEtInputPassword;
    @BindView(R.id.et_input_code)
    EditText mEtInputCode;
    @BindView(R.id.tv_send_code)
    TextView mSendCode;
    @BindView(R.id.btn_user_register)
    Button mUserRegister;

    /**
     * Read once from preferences under "sex_category" with 0 as the default and passed unchanged
     * to register.
     */
    private int mSexCategory;
    private String mPhoneNumber;
    private Timer mTimer;
    /**
     * Seconds left in the countdown: decremented on the timer thread, read and reset on the main
     * thread. Starting at 120, the first tick after one second shows 119 and the 120th tick shows
     * 0, which ends it.
     */
    private int nums = 120;
    /**
     * Created on the main thread with the no-argument constructor, so it runs there. Message 0
     * carries the boxed seconds from a timer tick; message 1 is the delayed close after a
     * successful registration.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int seconds = (int) msg.obj;
                    // mSendCode is null once the view bindings have been cleared, so the label is
                    // only touched while it is bound.
                    if (mSendCode != null) {
                        mSendCode.setText("剩余 " + seconds + " 秒");
                    }
                    // At zero the timer is cancelled and nulled so startTimerTask can create a new
                    // one, the label is restored and enabled, and nums goes back to 120 for the
                    // next request.
                    if (seconds <= 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        if (mSendCode != null) {
                            mSendCode.setText("获取验证码");
                            mSendCode.setEnabled(true);
                        }
                        nums = 120;
                    }
                    break;
                case 1:
                    EventBus.getDefault().post(new RegisterEvent());
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSexCategory = SharedPreUtils.getInstance().getInt("sex_category", 0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        mBarOnBack.setImageResource(R.drawable.icon_on_back_white);
        mBarTitle.setText("立即注册");
        mBarTitle.setTextColor(Color.WHITE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Checking happens as the user types, so the buttons below only test whether mPhoneNumber
        // was set; a wrong 11-character number toasts on each edit that keeps it at 11 characters.
        mEtInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString();
                // Only a full 11-character entry is checked; any other text clears mPhoneNumber.
                mPhoneNumber = null;
                if (phone.length() == 11) {
                    if (Tool.isPhoneNumber(phone)) {
                        mPhoneNumber = phone;
                    } else {
                        Toast.makeText(RegisterActivity.this, "手机号码格式有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.toolbar_back, R.id.tv_send_code, R.id.btn_user_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;
            case R.id.tv_send_code:
                // Sending a code needs the same phone and password checks as registering,
                // everything except the code itself.
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwd = mEtInputPassword.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd == null || pwd.length() < 6) {
                    Toast.makeText(this, "密码长度不得小于6位数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the request so repeated taps send nothing more; onCodeFail
                // enables it again, while onCodeSuccess leaves it disabled until the countdown
                // reaches zero.
                mSendCode.setEnabled(false);
                HttpManager.createInstance().reigsterCode(mPhoneNumber, this);
                break;
            case R.id.btn_user_register:
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = mEtInputPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.length() < 6) {
                    Toast.makeText(this, "密码长度不得小于6位数", Toast.LENGTH_SHORT).show();
                    return;
                }


                String code = mEtInputCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result arrives in onRegisterSuccess or onRegisterFail.
                HttpManager.createInstance().register(mPhoneNumber, password, mSexCategory, code, this);
                break;
        }
    }

    @Override
    public void onCodeSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        startTimerTask();
    }

    /**
     * While a timer exists this does nothing, so a second success cannot start a second countdown.
     * The first tick comes after 1000 ms and then every 1000 ms on the Timer's own thread, which
     * is why the tick only posts to mHandler and never touches views.
     */
    private void startTimerTask() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    nums--;
                    // A tick already running when onDestroy cancels the timer finds mHandler null.
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.obtainMessage(0, nums).sendToTarget();
                    }
                }
            }, 1000, 1000);
        }
    }

    @Override
    public void onCodeFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mSendCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so no new ticks start; then pending messages, including a
        // queued close, are dropped and mHandler is nulled, which the tick and onRegisterSuccess
        // both check.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onRegisterSuccess(String successMsg, Register.MsgBean msg, String phone, String password) {
        Toast.makeText(this, successMsg, Toast.LENGTH_SHORT).show();
        LogUtils.e("msg = " + msg.toString());
        String user_id = msg.getUser_id();
        // The id is stored before UserInfoEvent is posted, so the value is already in preferences
        // when the event goes out.
        SharedPreUtils.getInstance().putString(Constant.USER_ID, user_id);

        EventBus.getDefault().post(new UserInfoEvent(""));
        // mHandler is null when the screen was left before the reply came.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onRegisterFail(String failMsg) {
        Toast.makeText(this, failMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a LoginActivity as the context; the intent carries no extras.
     */
    public static void startActivity(LoginActivity loginActivity) {
        Intent starter = new Intent(loginActivity, RegisterActivity.class);
        loginActivity.startActivity(starter);
    }
}

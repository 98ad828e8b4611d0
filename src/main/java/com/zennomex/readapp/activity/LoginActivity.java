/*
 * Signs a user in by phone number plus either a password or an SMS code, or hands off to WeChat
 * authorization. The phone field's watcher keeps mPhoneNumber set only for a valid number, and the
 * send-code and login paths read that field rather than the raw text. Sending a code starts a
 * Timer whose background ticks post the remaining seconds to mHandler, which updates the button on
 * the main thread and stops the timer at zero. A successful login stores the user id, posts a
 * UserInfoEvent and schedules finish through mHandler. onDestroy cancels the timer, clears the
 * handler and unregisters from EventBus.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.base.BaseApplication;
import com.zennomex.readapp.event.RegisterEvent;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Login;
import com.zennomex.readapp.http.listener.OnCodeListener;
import com.zennomex.readapp.http.listener.OnLoginListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_login_psw)
    TextView mLoginPsw;
    @BindView(R.id.ll_login_psw)
    LinearLayout llLoginPsw;
    @BindView(R.id.tv_login_code)
    TextView mLoginCode;
    @BindView(R.id.ll_input_password)
    LinearLayout llInputPassword;
    @BindView(R.id.ll_login_code)
    LinearLayout llLoginCode;
    @BindView(R.id.et_input_phone)
    EditText mInputPhone;
    @BindView(R.id.et_input_password)
    EditText mInputPassword;
    @BindView(R.id.et_input_code)
    EditText mInputCode;
    @BindView(R.id.tv_send_code)
    TextView mSendCode;
    @BindView(R.id.ll_input_code)
    LinearLayout llInputCode;
    @BindView(R.id.btn_user_login)
    Button btnUserLogin;
    @BindView(R.id.rb_check)
    RadioButton mRbCheck;
    @BindView(R.id.tv_user_register)
    TextView tvUserRegister;
    @BindView(R.id.tv_user_forget)
    TextView tvUserForget;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @BindView(R.id.tv_user_xieyi)
    TextView tvUserXieyi;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    /**
     * Non-null only while a code countdown runs. startTimerTask checks it, so a second request
     * cannot start a second timer, and both the zero tick and onDestroy cancel it and set it back
     * to null.
     */
    private Timer mTimer;
    /**
     * Seconds left in the code countdown, starting at 120. The timer thread decrements it and
     * posts the new value, and the handler resets it to 120 when it reaches 0, so the next
     * countdown starts full.
     */
    int nums = 120;
    /**
     * Set only while the phone field holds exactly 11 characters that pass Tool.isPhoneNumber;
     * null otherwise.
     */
    private String mPhoneNumber;

    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Password mode is selected by default, and login() reads this selected state to choose
        // the password path.
        mLoginPsw.setSelected(true);
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on after
        // the underline is set.
        tvUserXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserXieyi.getPaint().setAntiAlias(true);
        tvYinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvYinsi.getPaint().setAntiAlias(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNo = s.toString();
                // Checks only at full length, so partial input raises no toast; any edit clears
                // the number until the field holds a valid one again.
                mPhoneNumber = null;
                if (phoneNo.length() == 11) {
                    if (Tool.isPhoneNumber(phoneNo)) {
                        mPhoneNumber = phoneNo;
                    } else {
                        Toast.makeText(LoginActivity.this, "手机号码格式有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_wx_login, R.id.ll_login_psw, R.id.ll_login_code, R.id.btn_user_login, R.id.tv_user_register, R.id.tv_user_forget, R.id.tv_send_code, R.id.tv_user_xieyi, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx_login:
                wx();
                break;
            // The two tabs switch which input row is shown. INVISIBLE keeps the hidden row's space
            // in the layout. The selected states of mLoginPsw and mLoginCode set here are what
            // login() reads to choose the mode.
            case R.id.ll_login_psw:
                mLoginPsw.setSelected(true);
                mLoginCode.setSelected(false);
                llInputPassword.setVisibility(View.VISIBLE);
                llInputCode.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_login_code:
                mLoginPsw.setSelected(false);
                mLoginCode.setSelected(true);
                llInputPassword.setVisibility(View.INVISIBLE);
                llInputCode.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_user_login:
                login();
                break;
            case R.id.tv_user_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_user_forget:
                Intent intent = new Intent(this, ForgetActivity.class);
                // ForgetActivity and WebActivity each receive an int under "flg". This screen
                // passes 1 here, 2 for the agreement page and 1 for the privacy page.
                intent.putExtra("flg", 1);
                startActivity(intent);
                break;
            case R.id.tv_send_code:
                // Relies on the watcher, which leaves mPhoneNumber null unless the field holds a
                // valid 11-character number, so no request is sent for partial or malformed input.
                if (mPhoneNumber == null) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the request so further taps send nothing. Success keeps it
                // disabled and starts the countdown, which re-enables it at zero. Failure
                // re-enables it at once.
                mSendCode.setEnabled(false);
                HttpManager.createInstance().logincode(mPhoneNumber, new OnCodeListener() {
                    @Override
                    public void onCodeSuccess(String msg) {
                        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                        startTimerTask();
                    }

                    @Override
                    public void onCodeFail(String msg) {
                        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                        mSendCode.setEnabled(true);
                    }
                });
                break;
            case R.id.tv_user_xieyi:
                Intent agreementIntent = new Intent(this, WebActivity.class);
                agreementIntent.putExtra("title", "用户协议");
                agreementIntent.putExtra("flg", 2);
                startActivity(agreementIntent);
                break;
            case R.id.tv_yinsi:
                Intent privacyIntent = new Intent(this, WebActivity.class);
                privacyIntent.putExtra("title", "隐私声明");
                privacyIntent.putExtra("flg", 1);
                startActivity(privacyIntent);
                break;
        }
    }

    /**
     * WeChat login needs the agreement box checked and WeChat installed. It sends an auth request
     * with the user-info scope through BaseApplication.mWxApi, then finishes this screen right
     * after sending, without waiting for any reply here.
     */
    private void wx() {
        if (mRbCheck.isChecked()) {
            if (Tool.isInstall(LoginActivity.this, Constant.WX_PACKAGE_NAME)) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                BaseApplication.mWxApi.sendReq(req);
                finish();
            } else {
                Toast.makeText(LoginActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LoginActivity.this, "请勾选用户协议与隐私政策", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the block for whichever tab is selected. Each block repeats the phone check, requires
     * the agreement box and calls HttpManager.login, passing mode 1 with the password or mode 2
     * with the code.
     */
    private void login() {
        if (mLoginPsw.isSelected()) {
            if (mPhoneNumber == null || mPhoneNumber.length() != 11 || !Tool.isPhoneNumber(mPhoneNumber)) {
                Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            String psw = mInputPassword.getText().toString();
            // A password shorter than 6 characters is rejected; for example, a 5-character
            // password shows the length toast and sends nothing. The agreement box is only checked
            // after the length passes.
            if (psw == null || psw.length() < 6) {
                Toast.makeText(LoginActivity.this, "密码长度不得小于6位数", Toast.LENGTH_SHORT).show();
            } else if (mRbCheck.isChecked()) {
                HttpManager.createInstance().login(1, mPhoneNumber, psw, new OnLoginListener() {
                    @Override
                    public void onLoginSuccess(String msg, Login.MsgBean info, String phone, String credential) {
                        // Saves the user id under Constant.USER_ID before posting UserInfoEvent,
                        // so the id is already stored when subscribers receive the event.
                        String user_id = info.getUser_id();
                        SharedPreUtils.getInstance().putString(Constant.USER_ID, user_id);
                        EventBus.getDefault().post(new UserInfoEvent(""));
                        // Delays finish by one second so the success toast is shown; message 1 is
                        // handled in mHandler by calling finish(). mHandler is null once destroyed.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoginFail(String msg) {
                        Toast.makeText(getApplicationContext(), "登录失败 " + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(LoginActivity.this, "请勾选用户协议与隐私政策", Toast.LENGTH_SHORT).show();
            }
        }

        // Code mode checks only that the code is non-empty, so a code of any length is sent.
        if (mLoginCode.isSelected()) {
            if (mPhoneNumber == null || mPhoneNumber.length() != 11 || !Tool.isPhoneNumber(mPhoneNumber)) {
                Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            String phoneCode = mInputCode.getText().toString();
            if (TextUtils.isEmpty(phoneCode)) {
                Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mRbCheck.isChecked()) {
                HttpManager.createInstance().login(2, mPhoneNumber, phoneCode, new OnLoginListener() {
                    @Override
                    public void onLoginSuccess(String msg, Login.MsgBean info, String phone, String credential) {
                        String user_id = info.getUser_id();
                        SharedPreUtils.getInstance().putString(Constant.USER_ID, user_id);
                        EventBus.getDefault().post(new UserInfoEvent(""));
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoginFail(String msg) {
                        Toast.makeText(getApplicationContext(), "登录失败 " + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(LoginActivity.this, "请勾选用户协议与隐私政策", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The task first runs after 1000 ms and then every 1000 ms on the Timer's own thread, which is
     * why it posts to mHandler instead of touching views. For example, nums goes from 120 to 119
     * after the first second and reaches 0 after 120 ticks.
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

    /**
     * Created on the thread that constructs the activity, so handleMessage runs on the main
     * looper. Message what 0 carries the remaining seconds as a boxed Integer in obj; what 1
     * finishes the activity after the post-login delay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int seconds = (int) msg.obj;
                    // The view fields are null once LoginActivity_ViewBinding.unbind has cleared
                    // them, so each use here is checked first.
                    if (mSendCode != null) {
                        mSendCode.setText("剩余 " + seconds + " 秒");
                    }
                    // At zero the countdown ends. The timer is cancelled and dropped so
                    // startTimerTask can create a new one, the button's text and enabled state are
                    // restored, and nums returns to 120.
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
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops future ticks; a tick that is already running is caught by the handler
        // null check.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Removes pending finish and tick messages so none run after destroy; mHandler is then
        // null, which a late login callback or tick checks for.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any RegisterEvent received while registered closes this screen, and ThreadMode.MAIN delivers
     * it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(RegisterEvent event) {
        finish();
    }
}

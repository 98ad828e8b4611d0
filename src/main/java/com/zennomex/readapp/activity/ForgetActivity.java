/*
 * Lets the user reset or change a password: they enter a phone number, ask for a verification
 * code, then submit the new password twice together with that code. A text watcher keeps
 * mPhoneNumber set only while the field holds a valid number, and both click paths read it. Asking
 * for a code disables the button, and a successful reply starts a one-second Timer whose ticks
 * post to mHandler, which updates the button text on the main thread. The "flg" intent extra sets
 * both the toolbar title and what happens after a successful reset.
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
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.listener.OnCodeListener;
import com.zennomex.readapp.http.listener.OnForgetListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ForgetActivity extends BaseActivity implements OnCodeListener,OnForgetListener {

    @BindView(R.id.toolbar_back)
    ImageView mBarOnBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.toolbar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_again_password)
    EditText mEtAgainPassword;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mSendCode;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    /**
     * Holds the phone text only while the field has exactly 11 characters that pass
     * Tool.isPhoneNumber, and is null otherwise.
     */
    private String mPhoneNumber;
    private Timer mTimer;
    /**
     * Seconds left in the countdown. The timer thread decrements it, and mHandler sets it back to
     * 120 when it reaches zero.
     */
    int nums=120;
    /**
     * Read from the "flg" extra with 0 as the default. Only 1 and 2 set a title and a follow-up on
     * success; any other value only shows the success toast.
     */
    private int flg;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        mBarOnBack.setImageResource(R.drawable.icon_on_back_white);
        mBarTitle.setTextColor(Color.WHITE);
        flg = getIntent().getIntExtra("flg", 0);
        if (flg==1)
            mBarTitle.setText("找回密码");
        if (flg==2)
            mBarTitle.setText("修改密码");
    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // The number is checked only at exactly 11 characters; any other text clears
                // mPhoneNumber, and the submit path checks it again.
                mPhoneNumber = null;
                if (phone.length() == 11) {
                    if (Tool.isPhoneNumber(phone)) {
                        mPhoneNumber = phone;
                    } else {
                        Toast.makeText(ForgetActivity.this, "手机号码格式有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.tv_send_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_send_code:
                if (mPhoneNumber == null) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until onCodeFail re-enables it or the countdown
                // reaches zero, so further taps send no extra requests while one is pending or
                // counting down.
                mSendCode.setEnabled(false);
                HttpManager.createInstance().forgetcode(mPhoneNumber,this);
                break;
            case R.id.btn_sure:
                // The checks run in order and the first one that fails shows a toast and returns.
                // For example, "abc123" and "abc124" pass both length checks but fail the equality
                // check, so no request is sent.
                if (mPhoneNumber == null || mPhoneNumber.length() != 11 || !Tool.isPhoneNumber(mPhoneNumber)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = mEtPassword.getText().toString();
                if (password == null || password.length() < 6) {
                    Toast.makeText(this, "密码长度不得小于6位数", Toast.LENGTH_SHORT).show();
                    return;
                }
                String againPassword = mEtAgainPassword.getText().toString();
                if (againPassword == null || againPassword.length() < 6) {
                    Toast.makeText(this, "再次确认密码长度不得小于6位数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.equals(againPassword, password)) {
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The reply comes back through onForgetSuccess or onForgetFail on this activity.
                HttpManager.createInstance().forgetPassword(mPhoneNumber, password, code, this);
                break;
        }
    }

    @Override
    public void onCodeSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // A second success while a countdown is running does not restart it, because
        // startTimerTask only acts when mTimer is null.
        startTimerTask();
    }

    /**
     * The first tick fires after 1000 ms and then one fires every 1000 ms on the Timer's own
     * thread, so views are touched only through the handler. Starting from 120, the first message
     * carries 119 and the 120th carries 0, about two minutes later.
     */
    private void startTimerTask() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    nums--;
                    // mHandler is cleared in onDestroy; cancelling the timer there does not stop a
                    // tick that is already running, so the tick reads it once and checks it.
                    Handler handler = mHandler;
                    if (handler != null)
                        handler.obtainMessage(0,nums).sendToTarget();
                }
            }, 1000, 1000);
        }
    }

    @Override
    public void onCodeFail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        mSendCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing the handler's queue means no countdown message reaches
        // views after the activity is gone.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler =null;
        }
    }

    @Override
    public void onForgetSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (flg==1){
            finish();
        }
        // Opens the login screen, stores an empty user id, and posts a UserInfoEvent with an empty
        // id to EventBus subscribers before closing.
        if (flg==2){
            startActivity(new Intent(this,LoginActivity.class));
            SharedPreUtils.getInstance().putString(Constant.USER_ID,"");
            UserInfoEvent userInfoEvent = new UserInfoEvent("");
            EventBus.getDefault().post(userInfoEvent);
            finish();
        }
    }

    @Override
    public void onForgetFail(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    // Shows the send-code countdown and resets the button when it reaches zero
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the boxed value of nums at tick time, and this local hides the field. The
            // handler was created with the no-argument constructor while the activity was being
            // built, so it runs on that thread's looper.
            int nums = (int) msg.obj;
            if (mSendCode != null)
                mSendCode.setText("剩余 " + nums + " 秒");
            if (nums <= 0) {
                if (mTimer != null){
                    mTimer.cancel();
                    mTimer = null;
                }
                if (mSendCode != null) {
                    mSendCode.setText("获取验证码");
                    mSendCode.setEnabled(true);
                }
                // Resetting here lets the next successful code request count down from 120 again.
                ForgetActivity.this.nums  = 120;
            }
        }
    };
    @Override
    protected int getContentId() {
        return R.layout.activity_forget;
    }
}

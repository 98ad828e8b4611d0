/*
 * Checks the phone field, asks HttpManager for an SMS code, then sends the phone, code, password
 * and stored user id to be bound, with this activity listening to both requests. The send-code
 * button is disabled when a request goes out. It comes back on when onCodeFail reports a failure,
 * or when the 120 s countdown that onCodeSuccess starts runs out. A successful bind shows the
 * server message, posts the event and closes the screen, while a failed one only shows the
 * message. mTimer is shared by onCodeSuccess, the countdown's onFinish and onDestroy, which
 * cancels any countdown still running.
 */
package com.zennomex.readapp.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.BindPhoneEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.listener.OnBindPhoneListener;
import com.zennomex.readapp.http.listener.OnCodeListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone number (with a login password) to the current account. The code is the binding
 * kind (bindcode); success posts BindPhoneEvent, which AccountActivity re-queries on.
 */
public class BindPhoneActivity extends BaseActivity implements OnCodeListener, OnBindPhoneListener {

    private EditText mEtInputPhone;
    private EditText mEtInputCode;
    private EditText mEtInputPassword;
    private TextView mSendCode;
    /**
     * Read once in initData and passed unchanged to bindPhone; the code request does not send it.
     */
    private String userId;
    /**
     * Code countdown, 120 s like RegisterActivity; null while none runs.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getContentId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar("绑定手机");
        mEtInputPhone = findViewById(R.id.et_input_phone);
        mEtInputCode = findViewById(R.id.et_input_code);
        mEtInputPassword = findViewById(R.id.et_input_password);
        mSendCode = findViewById(R.id.tv_send_code);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mSendCode.setOnClickListener(v -> {
            // checkPhone has already shown the reason when it returns null, so the click does
            // nothing more.
            String phone = checkPhone();
            if (phone != null) {
                // Disabled until onCodeFail or the end of the countdown, which blocks repeat requests.
                mSendCode.setEnabled(false);
                HttpManager.createInstance().bindcode(phone, this);
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(v -> bind());
    }

    /**
     * Returns the typed phone number, or null after a toast when it is missing or malformed.
     */
    private String checkPhone() {
        String phone = mEtInputPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The length test runs first, so only 11-character strings reach Tool.isPhoneNumber; a
        // 10-digit entry is rejected without calling it.
        if (phone.length() != 11 || !Tool.isPhoneNumber(phone)) {
            Toast.makeText(this, "手机号码格式有误，请重新输入", Toast.LENGTH_SHORT).show();
            return null;
        }
        return phone;
    }

    private void bind() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        // The code is sent as typed, untrimmed and with no length test; only an empty field is
        // stopped here.
        String code = mEtInputCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入手机验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        String password = mEtInputPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length counts characters: "12345" (5) is rejected and "123456" (6) passes.
        if (password.length() < 6) {
            Toast.makeText(this, "密码长度不得小于6位数", Toast.LENGTH_SHORT).show();
            return;
        }
        // The reply comes back through onBindPhoneSuccess or onBindPhoneFail.
        HttpManager.createInstance().bindPhone(phone, code, password, userId, this);
    }

    @Override
    public void onCodeSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Ticks every 1000 ms, and integer division shows whole seconds: with 119600 ms left the
        // button reads 119.
        mTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendCode.setText("剩余 " + millisUntilFinished / 1000 + " 秒");
            }

            @Override
            public void onFinish() {
                mSendCode.setText("获取验证码");
                mSendCode.setEnabled(true);
                // Cleared so onDestroy finds no countdown to cancel.
                mTimer = null;
            }
        }.start();
    }

    @Override
    public void onCodeFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Re-enabled at once so a failed request can be retried without waiting out a countdown.
        mSendCode.setEnabled(true);
    }

    @Override
    public void onBindPhoneSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new BindPhoneEvent(msg));
        finish();
    }

    @Override
    public void onBindPhoneFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to mSendCode after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}

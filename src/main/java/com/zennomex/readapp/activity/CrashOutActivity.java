/*
 * Asks for the withdrawable amount of the stored user in processLogic. The reply sets the shown
 * amount and the WeChat openid that crashOut needs later. crashOut takes the WeChat branch when
 * that radio button is checked, and otherwise checks the trimmed Alipay name and account. Both
 * ways end in onSuccess or onFail, because the WeChat callbacks forward to them. A success asks
 * for the amount again, which also refreshes openid.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Amount;
import com.zennomex.readapp.http.listener.OnAmountListener;
import com.zennomex.readapp.http.listener.OnWechatCrashOutListener;
import com.zennomex.readapp.http.listener.OnZhiFuBaoListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;

/**
 * Withdrawal: shows the amount the server allows, and withdraws it to WeChat (the openid bound to
 * the account, from the amount reply) or to an Alipay account. Also links to the withdrawal
 * records and to the gold-for-VIP exchange.
 */
public class CrashOutActivity extends BaseActivity implements OnAmountListener, OnWechatCrashOutListener, OnZhiFuBaoListener {

    private TextView mTvAmount;
    private RadioButton mRbWx;
    private EditText mEtName;
    private EditText mEtAccount;
    /**
     * Read once in initData; every request on this screen sends it.
     */
    private String userId;
    /**
     * WeChat openid from the last amount reply; null until it arrives.
     */
    private String openid;

    @Override
    protected int getContentId() {
        return R.layout.activity_crash_out;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar("提现");
        TextView toolbarHint = findViewById(R.id.toolbar_hint);
        toolbarHint.setText("提现记录");
        toolbarHint.setTextColor(Color.WHITE);
        mTvAmount = findViewById(R.id.tv_amount);
        mRbWx = findViewById(R.id.rb_wx);
        mEtName = findViewById(R.id.et_name);
        mEtAccount = findViewById(R.id.et_account);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The toolbar's hint text is reused as the link to the withdrawal records.
        findViewById(R.id.toolbar_hint).setOnClickListener(v -> startActivity(new Intent(this, CrashRecordActivity.class)));
        findViewById(R.id.tv_exchange_vip).setOnClickListener(v -> startActivity(new Intent(this, ExchangeVIPActivity.class)));
        // The Alipay name and account fields only show while Alipay is chosen.
        ((RadioGroup) findViewById(R.id.rg_way)).setOnCheckedChangeListener((group, checkedId) ->
                findViewById(R.id.ll_zhifubao).setVisibility(checkedId == R.id.rb_zhifubao ? View.VISIBLE : View.GONE));
        findViewById(R.id.btn_crash_out).setOnClickListener(v -> crashOut());
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Answers arrive in onAmountSuccess or onAmountFail.
        HttpManager.createInstance().findWithdrawAmount(userId, this);
    }

    private void crashOut() {
        // Any choice other than WeChat falls into the Alipay branch.
        if (mRbWx.isChecked()) {
            // TextUtils.isEmpty is also true for null, so a tap before any amount reply, or after
            // only failed ones, stops here.
            if (TextUtils.isEmpty(openid)) {
                Toast.makeText(this, "未绑定微信，请使用微信登录后再提现", Toast.LENGTH_SHORT).show();
                return;
            }
            HttpManager.createInstance().wechatWithdraw(userId, openid, this);
        } else {
            // Trimming makes a field of only spaces count as empty.
            String name = mEtName.getText().toString().trim();
            String account = mEtAccount.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请输入支付宝实名姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                return;
            }
            HttpManager.createInstance().zhifubao(userId, name, account, this);
        }
    }

    @Override
    public void onAmountSuccess(Amount.MsgBean msgBean) {
        // Overwritten on every reply, including the one asked for after a withdrawal.
        openid = msgBean.getWx_openid();
        mTvAmount.setText("可提现金额：" + msgBean.getWithdraw_amount() + "元");
    }

    @Override
    public void onAmountFail(String msg, int status) {
        // openid keeps its earlier value when this query fails.
        mTvAmount.setText("可提现金额查询失败");
    }

    @Override
    public void onWechatCrashOutSuccess() {
        // Forwards to onSuccess so both ways share one toast and one amount refresh.
        onSuccess();
    }

    @Override
    public void onWechatCrashOutFail(String msg, int status) {
        onFail(msg, status);
    }

    /**
     * Alipay success; the WeChat one comes here too. The amount is re-read after a withdrawal.
     */
    @Override
    public void onSuccess() {
        Toast.makeText(this, "提现申请成功", Toast.LENGTH_SHORT).show();
        // Re-querying updates both the shown amount and openid through onAmountSuccess.
        HttpManager.createInstance().findWithdrawAmount(userId, this);
    }

    @Override
    public void onFail(String msg, int status) {
        // The toast text is fixed; the server's msg and status are not shown.
        Toast.makeText(this, "提现失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}

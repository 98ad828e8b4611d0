/*
 * Membership recharge screen. It loads the user's profile and three price plans from the server,
 * lets the user pick one plan and one payment method, and starts either an Alipay or a WeChat
 * payment. initData fires both queries. onPayInfoSuccess fills the plan rows and enables the pay
 * button, and onUserInfoSuccess resets the selection and redraws the profile. The pay button asks
 * HttpManager for an order. For Alipay, the returned order string is paid on a worker thread and
 * mHandler brings the result back to the main thread. For WeChat, the returned fields are sent
 * through BaseApplication.mWxApi, and a UserInfoEvent later refreshes the page.
 */
package com.zennomex.readapp.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.base.BaseApplication;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.PayInfo;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.entity.WechatPay;
import com.zennomex.readapp.http.listener.OnPayInfoListener;
import com.zennomex.readapp.http.listener.OnPayListener;
import com.zennomex.readapp.http.listener.OnUserInfoListener;
import com.zennomex.readapp.http.listener.OnWechatPayListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.LogUtils;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;
import com.zennomex.readapp.view.dialog.VipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity implements OnUserInfoListener, OnPayListener, OnPayInfoListener, OnWechatPayListener {
    /**
     * Read from SharedPreUtils in initData and sent with every user-info and payment request.
     */
    private String mUserId;
    @BindView(R.id.toolbar_back)
    ImageView mOnBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_hint)
    TextView toolbarHint;

    @BindView(R.id.iv_user_icon)
    ImageView mUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.tv_expiration_date)
    TextView mExpirationDate;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    /**
     * The three price views hold "￥" followed by the discount price, set in onPayInfoSuccess;
     * onViewClicked strips that first character to get the price.
     */
    @BindView(R.id.tv_seven_pay)
    TextView mSevenPay;
    @BindView(R.id.tv_month_pay)
    TextView mMonthPay;
    @BindView(R.id.tv_year_pay)
    TextView mYearPay;

    @BindView(R.id.ll_pay_day)
    LinearLayout llPayDay;
    @BindView(R.id.ll_pay_month)
    LinearLayout llPayMonth;
    @BindView(R.id.ll_pay_year)
    LinearLayout llPayYear;
    @BindView(R.id.tv_pay_wx)
    TextView mPayWx;
    @BindView(R.id.tv_pay_zhifubao)
    TextView mPayZhifubao;
    @BindView(R.id.ll_pay_wx)
    LinearLayout llPayWx;
    @BindView(R.id.ll_pay_zhifubao)
    LinearLayout llPayZhifubao;
    /**
     * The three line views show the original cost, drawn struck through.
     */
    @BindView(R.id.tv_seven_pay_line)
    TextView mSevenPayLine;
    @BindView(R.id.tv_month_pay_line)
    TextView mMonthPayLine;
    @BindView(R.id.tv_year_pay_line)
    TextView mYearPayLine;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @BindView(R.id.tv_pay_title_day)
    TextView tvPayTitleDay;
    @BindView(R.id.tv_pay_title_month)
    TextView tvPayTitleMonth;
    @BindView(R.id.tv_pay_title_year)
    TextView tvPayTitleYear;

    /**
     * 1 means WeChat and 2 means Alipay, set when the pay button is clicked; it stays 0 until
     * then.
     */
    private int payType = 0;//支付模式
    /**
     * 1 is the day plan, 2 month and 3 year, which is the list index plus one in onPayInfoSuccess.
     */
    private int payTime = 0;//支付时长
    /**
     * Sent unchanged with both the WeChat and the Alipay order requests.
     */
    private String appid = "00000000000000000000000000000000";//支付流水号，此页面使用默认值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registered here and unregistered in onDestroy; receiverBus gets UserInfoEvent only while
        // registered.
        EventBus.getDefault().register(this);

        mUserId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
        // Both replies come back to this activity's listener methods: user info to
        // onUserInfoSuccess or onUserInfoFail, and plans to onPayInfoSuccess or onPayInfoFail.
        HttpManager.createInstance().queryUserInfo(mUserId, this);
        HttpManager.createInstance().getPayInfo(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Stays disabled until onPayInfoSuccess has filled in real prices, so a click cannot read
        // plan views that were never set.
        btnPay.setEnabled(false);
        mOnBack.setImageResource(R.drawable.icon_on_back_black);
        mTitle.setText("会员充值");
        toolbarHint.setText("特权说明");
        toolbarHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VipDialog(VipActivity.this).show();
            }
        });
        // Starts with the day plan and Alipay selected.
        resetStatus();
    }

    //动态加载 用户的 头像 名称和 VIP状态
    private void setUserInfo(UserInfo.MsgBean bean) {
        String user_img = bean.getUser_img();
        // A user_img containing "http" is loaded by Glide as a URL. Anything else is treated as a
        // local file path and decoded through Tool.getLoacalBitmap. user_img must not be null.
        if (user_img.contains("http")) {
            Glide.with(this).load(user_img).into(mUserIcon);
        } else {
            Bitmap loacalBitmap = Tool.getLoacalBitmap(new File(user_img).getAbsolutePath());
            mUserIcon.setImageBitmap(loacalBitmap);
        }

        mUserName.setText(bean.getUser_name());
        if (bean.getUser_member() == 1) {//是否是VIP
            // Only the member branch writes Constant.isMember; the non-member branch leaves
            // whatever value it already held.
            Constant.isMember = true;//是VIP时候初始化为TRUE
            ivMember.setImageResource(R.drawable.user_member);
            String end_date = bean.getEnd_date();
            // Worked example: "2022-09-19 03:17:57" splits at the space to "2022-09-19", then at
            // '-' into 2022, 09 and 19, and is shown as 2022年09月19日. The first word must have at
            // least three dash-separated parts, or the indexing throws.
            String endDay = end_date.split(" ")[0];
            String[] endDayParts = endDay.split("-");
            String newTime = endDayParts[0] + "年" + endDayParts[1] + "月" + endDayParts[2] + "日";//日期格式转化  "2022-09-19 03:17:57"
            mExpirationDate.setText("到期时间： " + newTime);
        } else {
            ivMember.setImageResource(R.drawable.user_no_member);
            mExpirationDate.setText("点亮会员图标可获取免广告特权");
        }
    }


    //重置 充值 栏
    private void resetStatus() {
        // Restores the default choice of the day plan and Alipay.
        llPayDay.setSelected(true);
        llPayMonth.setSelected(false);
        llPayYear.setSelected(false);

        mPayWx.setSelected(false);
        mPayZhifubao.setSelected(true);
    }

    //充值 和返回点击事件
    @OnClick({R.id.ll_pay_day, R.id.ll_pay_month, R.id.ll_pay_year,
            R.id.ll_pay_wx, R.id.ll_pay_zhifubao, R.id.btn_pay, R.id.toolbar_back})
    public void onViewClicked(View view) {
        // Only the pay branch replaces this default; every other click leaves it at "0".
        String price = "0";
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.ll_pay_day:
                // The plan rows act as a radio group: each case selects one row and clears the
                // other two. Likewise, the two method toggles below always leave exactly one
                // method selected.
                llPayDay.setSelected(true);
                llPayMonth.setSelected(false);
                llPayYear.setSelected(false);
                break;
            case R.id.ll_pay_month:
                llPayDay.setSelected(false);
                llPayMonth.setSelected(true);
                llPayYear.setSelected(false);
                break;
            case R.id.ll_pay_year:
                llPayDay.setSelected(false);
                llPayMonth.setSelected(false);
                llPayYear.setSelected(true);
                break;
            case R.id.ll_pay_wx:
                mPayWx.setSelected(true);
                mPayZhifubao.setSelected(false);
                break;
            case R.id.ll_pay_zhifubao:
                mPayWx.setSelected(false);
                mPayZhifubao.setSelected(true);
                break;

            case R.id.btn_pay:
                // Exactly one method view is selected, so only one of these two branches runs per
                // click.
                if (mPayWx.isSelected()) {//微信支付
                    payType = 1;
                    if (llPayDay.isSelected()) {
                        payTime = 1;
                        String sevenPay = mSevenPay.getText().toString();
                        // Example: "￥9.9" becomes "9.9" after substring(1).
                        price = sevenPay.substring(1, sevenPay.length());
                    }
                    if (llPayMonth.isSelected()) {
                        payTime = 2;
                        String monthPay = mMonthPay.getText().toString();
                        price = monthPay.substring(1, monthPay.length());
                    }
                    if (llPayYear.isSelected()) {
                        payTime = 3;
                        String yearPay = mYearPay.getText().toString();
                        price = yearPay.substring(1, yearPay.length());
                    }
                    // The WeChat request sends the user id, appid and payTime as a string. The
                    // answer arrives in onWechatPaySuccess or onWechatPayfail, and the button
                    // stays enabled.
                    HttpManager.createInstance().weChatCharge(mUserId, appid, payTime + "", this);
                }
                if (mPayZhifubao.isSelected()) {//支付宝  订单支付
                    payType = 2;
                    if (llPayDay.isSelected()) {
                        payTime = 1;
                        String sevenPay = mSevenPay.getText().toString();
                        price = sevenPay.substring(1, sevenPay.length());
                    }
                    if (llPayMonth.isSelected()) {
                        payTime = 2;
                        String monthPay = mMonthPay.getText().toString();
                        price = monthPay.substring(1, monthPay.length());
                    }
                    if (llPayYear.isSelected()) {
                        payTime = 3;
                        String yearPay = mYearPay.getText().toString();
                        price = yearPay.substring(1, yearPay.length());
                    }
                    // The Alipay order request carries the price string and payType 2; on success
                    // the server's order string arrives in onPaySuccess.
                    HttpManager.createInstance().pay(mUserId, appid, payTime, price, payType, this);
                    // Re-enabled by mHandler after the Alipay result, or by receiverBus or
                    // onPayInfoSuccess.
                    btnPay.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onPaySuccess(String msg) {
        //此处调用支付宝支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on the new thread
                // started below rather than on the main thread; true asks the SDK to show its
                // loading indicator.
                PayTask alipay = new PayTask(VipActivity.this);
                // Here msg is still the order string parameter, because the Message local of the
                // same name is declared only on the next line.
                Map<String, String> result = alipay.payV2(msg, true);
                // From here on, msg names the Message, which carries the result map to mHandler on
                // the main thread.
                Message msg = mHandler.obtainMessage();
                msg.obj = result;
                msg.sendToTarget();
                Logger.outPut("debug", "sendToTarget");
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread with no Looper argument, so it runs on the main looper and may
     * touch btnPay. Every payment outcome leads to the same step: re-enable the button and
     * re-query the user, so the membership shown comes from the server.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            btnPay.setEnabled(true);
            //支付结束后刷新用户信息
            Logger.outPut("fans", "queryUserInfo");

            HttpManager.createInstance().queryUserInfo(mUserId, VipActivity.this);
        }
    };

    @Override
    public void onPayFail(String msg, int code) {
        // Shows the message from the failed order request as given.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserInfoSuccess(UserInfo.MsgBean bean) {
        // The selection is reset before the profile is redrawn, so every refresh, including the
        // one after a payment, returns to the day plan and Alipay.
        resetStatus();
        setUserInfo(bean);
    }

    @Override
    public void onUserInfoFail(String message, int code) {
        Toast.makeText(this, "用户信息查询失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayInfoSuccess(List<PayInfo.MsgBean> list) {
        LogUtils.e("onPayInfoSuccess = " + list);

        // Needs exactly three plans, in day, month, year order. Any other count, or null, leaves
        // the button as it was and shows a failure toast.
        if (list != null && list.size() == 3) {
            btnPay.setEnabled(true);
         //默认充值次序 0：天  1：月 2：年
            PayInfo.MsgBean dayInfo = list.get(0);
            tvPayTitleDay.setText(dayInfo.getRecharge_title());
            // The "￥" prefix is the one character onViewClicked strips off to recover the price it
            // sends to the server.
            mSevenPay.setText("￥" + dayInfo.getDiscount_price());
            mSevenPayLine.setText("￥" + dayInfo.getOriginal_cost());
            // The original cost is drawn struck through, in contrast to the discount price.
            mSevenPayLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            PayInfo.MsgBean monthInfo = list.get(1);
            tvPayTitleMonth.setText(monthInfo.getRecharge_title());
            mMonthPay.setText("￥" + monthInfo.getDiscount_price());
            mMonthPayLine.setText("￥" + monthInfo.getOriginal_cost());
            mMonthPayLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            PayInfo.MsgBean yearInfo = list.get(2);
            tvPayTitleYear.setText(yearInfo.getRecharge_title());
            mYearPay.setText("￥" + yearInfo.getDiscount_price());
            mYearPayLine.setText("￥" + yearInfo.getOriginal_cost());
            mYearPayLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            Toast.makeText(this, "获取充值信息失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onPayInfoFail(String message, int code) {
        Toast.makeText(this, "获取充值信息失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_vip;
    }

    @Override
    public void onWechatPaySuccess(WechatPay.MsgBean bean) {
        Logger.outPut("fans", bean.toString());
        // Copies each field the server returned into the WeChat SDK request unchanged. The sign
        // field covers the other values, so they must be passed exactly as received.
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // Nothing here waits for the payment result; the page refreshes when receiverBus gets a
        // UserInfoEvent.
        BaseApplication.mWxApi.sendReq(request);

    }

    @Override
    public void onWechatPayfail(String message, int code) {
        Toast.makeText(this, "获取订单失败", Toast.LENGTH_SHORT).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(UserInfoEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so it may enable btnPay directly. It
        // re-queries the user so that a changed membership shows up.
        HttpManager.createInstance().queryUserInfo(mUserId, this);
        btnPay.setEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it, the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows the signed-in user's account page. Name, avatar and sex come from the launching intent,
 * while the phone-binding row is filled from a server query of the stored user id. Rows open the
 * editing, phone-binding and password screens. The exit button and a successful logout both clear
 * the stored user id, post an empty UserInfoEvent, reset Constant.isMember and close the page.
 * EventBus is registered in initData and unregistered in onDestroy; any UserInfoEvent closes the
 * screen and any BindPhoneEvent repeats the query.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.BindPhoneEvent;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.listener.OnUserInfoListener;
import com.zennomex.readapp.http.listener.OnUserLogoutListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;
import com.zennomex.readapp.view.dialog.CommonDialog;
import com.zennomex.readapp.view.dialog.ZhuxiaoDialog;
import com.zennomex.readapp.view.widget.RoundImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseActivity implements OnUserLogoutListener {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_user_icon)
    RoundImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_edit_userInfo)
    TextView tvEditUserInfo;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.ll_alert_password)
    LinearLayout llAlertPassword;
    @BindView(R.id.btn_exit_account)
    Button btnExitAccount;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;


    /**
     * Read once, when the activity object is constructed. request instead re-reads the stored id
     * on every call, and the logout request uses this captured value.
     */
    String mUserId= SharedPreUtils.getInstance().getString(Constant.USER_ID);

    private String userName;

    private String userIcon;

    /**
     * The raw sex code from the intent, defaulting to 0 when absent; initWidget maps only 2 and 15
     * to the first label.
     */
    private int userSex;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Pairs with the unregister in onDestroy; both receiverBus methods depend on this
        // registration.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        userName = intent.getStringExtra("name");
        userIcon = intent.getStringExtra("icon");
        userSex = intent.getIntExtra("sex",0);
        request();

    }

    private void request() {
        String userId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
        // The result arrives through OnUserInfoListener. Success passes the returned phone to
        // bindPhone, and failure only shows the error text in a toast.
        HttpManager.createInstance().queryUserInfo(userId,new OnUserInfoListener() {
            @Override
            public void onUserInfoSuccess(UserInfo.MsgBean msg) {
                String phone = msg.getUser_phone();
                Logger.outPut("ddd","phone ="+phone);
                bindPhone(phone);
            }

            @Override
            public void onUserInfoFail(String errorMsg, int errorCode) {
                Toast.makeText(AccountActivity.this,errorMsg,Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        toolbarBack.setImageResource(R.drawable.icon_on_back_white);
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText("账号中心");
        // setFlags replaces every paint flag with the underline flag, which clears anti-aliasing,
        // so the next line turns it back on.
        tvEditUserInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEditUserInfo.getPaint().setAntiAlias(true);
        tvUserName.setText(userName);
        // Any icon string containing http is loaded through Glide; anything else is treated as a
        // local file path and decoded into a bitmap.
        if(userIcon.contains("http")){
            Glide.with(this).load(userIcon).into(ivUserIcon);
        }else{
            Bitmap bitmap = Tool.getLoacalBitmap(new File(userIcon).getAbsolutePath());
            ivUserIcon.setImageBitmap(bitmap);
        }

        // For example, a sex extra of 2 or 15 shows the first label, while the default 0 or any
        // other value shows the second.
        if(userSex==2||userSex==15){
            tvSex.setText("男");
        }else{
            tvSex.setText("女");
        }

    }


    private void showExitDialog() {
        new CommonDialog(this, "确定退出此次登录?", new CommonDialog.OnClickListener() {
            @Override
            public void onSure() {
                // An empty string marks the user as signed out. The UserInfoEvent is posted with
                // an empty value so other subscribers see the sign-out, and this screen's own
                // receiverBus receives it as well.
                SharedPreUtils.getInstance().putString(Constant.USER_ID, "");
                EventBus.getDefault().post(new UserInfoEvent(""));
                Constant.isMember = false;
                finish();
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UserInfoEvent closes the page, whatever it contains; it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(UserInfoEvent event) {
        finish();
    }

    /**
     * Re-queries the server so the phone row shows a newly bound number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(BindPhoneEvent event) {
        request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.toolbar_back,R.id.ll_bind_phone,R.id.btn_zhuxiao,R.id.tv_edit_userInfo,R.id.ll_alert_password,R.id.btn_exit_account})
    public void onViewClicked(View view){
        switch(view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.ll_bind_phone:
                startActivity(new Intent(this,BindPhoneActivity.class));
                break;
            case R.id.btn_zhuxiao:
                // The dialog's confirm callback sends requestUserLogout with mUserId and this
                // activity as listener, so the outcome lands in OnUserLogoutSuccess or
                // OnUserLogoutFail.
                ZhuxiaoDialog dialog = new ZhuxiaoDialog(this, this,
                        () -> HttpManager.createInstance().requestUserLogout(mUserId,AccountActivity.this));
                dialog.show();
                break;
            case R.id.tv_edit_userInfo:
                // Passes on the values received in the launching intent unchanged, not anything
                // edited on this page.
                Intent intent = new Intent(this,EditUserInfoActivity.class);
                intent.putExtra("name",userName);
                intent.putExtra("icon",userIcon);
                intent.putExtra("sex",userSex);
                startActivity(intent);
                break;
            case R.id.ll_alert_password:
                intent=new Intent(this,ForgetActivity.class);
                // The password row opens ForgetActivity with flg set to 2 as its only extra.
                intent.putExtra("flg",2);
                startActivity(intent);
                break;
            case R.id.btn_exit_account:
                showExitDialog();
                break;
            default:
                break;
        }
    }
    private void bindPhone(String phone) {

        // Null, empty and single-character values all count as unbound; for example, "1" shows the
        // unbound label and leaves the row clickable.
        if(phone==null||phone.length()<=1||TextUtils.isEmpty(phone)){
            tvBindPhone.setText("未绑定");
            llBindPhone.setEnabled(true);
        }else{
            if(tvBindPhone==null){
                Logger.outPut("fans", "tvBindPhone==null");
            }else{
                tvBindPhone.setText("已绑定："+phone);
                // Disabling the row once a bound number is shown stops its click from opening
                // BindPhoneActivity again.
                llBindPhone.setEnabled(false);
            }
        }

    }

    @Override
    public void OnUserLogoutSuccess() {
        // The same sign-out steps as the exit dialog's onSure, followed by a toast.
        SharedPreUtils.getInstance().putString(Constant.USER_ID, "");
        EventBus.getDefault().post(new UserInfoEvent(""));
        Constant.isMember = false;
        Toast.makeText(this,"注销成功",Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    public void OnUserLogoutFail(int errorCode, String errorMsg) {
        // Falls back to a fixed message when the server gives no error text.
        Toast.makeText(this, errorMsg == null ? "注销失败" : errorMsg, Toast.LENGTH_SHORT).show();
    }
}

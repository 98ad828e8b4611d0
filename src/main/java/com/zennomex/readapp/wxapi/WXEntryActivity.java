/*
 * Takes WeChat's answer to a login request and turns it into an app login through three chained
 * server calls: the auth code goes to wxLogin, its access token and openid go to wxUserInfo, and
 * the profile goes to wxRegister. Each call starts only from the success callback of the one
 * before. A failed call shows 微信登录失败 and closes the activity, while a request from WeChat or a
 * response that is not a successful login closes it without a message. Success stores the server's
 * user id under Constant.USER_ID, posts a UserInfoEvent and closes.
 */
package com.zennomex.readapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zennomex.readapp.base.BaseApplication;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.WxLogin;
import com.zennomex.readapp.http.entity.WxRegister;
import com.zennomex.readapp.http.entity.WxUser;
import com.zennomex.readapp.http.listener.OnWXLoginListener;
import com.zennomex.readapp.http.listener.OnWxRegisterListener;
import com.zennomex.readapp.http.listener.OnWxUserListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the answer to LoginActivity's SendAuth.Req here. The code is exchanged for a token
 * (wxLogin), the profile is read (wxUserInfo) and registered on the app server (wxRegister), whose
 * user id is stored like a phone login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not an answer from WeChat: nothing to wait for.
        if (!BaseApplication.mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent first so later getIntent calls see this answer, not the one the activity was
        // started with; handleIntent then dispatches to onReq or onResp.
        BaseApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled here; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied login, or any response other than a login, closes the activity
        // quietly, without the failure toast.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        HttpManager.createInstance().wxLogin(((SendAuth.Resp) resp).code, new OnWXLoginListener() {
            @Override
            public void onWxLoginSuccess(WxLogin wxLogin) {
                // The profile call needs both the token and the openid from the first step;
                // userListener carries the chain on from here.
                HttpManager.createInstance().wxUserInfo(wxLogin.getAccess_token(), wxLogin.getOpenid(), userListener);
            }

            @Override
            public void onWxLoginFail(String msg) {
                fail();
            }
        });
    }

    /**
     * Shared with the wxLogin callback above, it holds the last two steps: registering the
     * profile, then storing the login.
     */
    private final OnWxUserListener userListener = new OnWxUserListener() {
        @Override
        public void onWxUserSuccess(WxUser wxUser, String openId) {
            // WeChat's 1 (male) and 2 (female) are the app's 2 (男) and 1 (女); 0 is unknown.
            HttpManager.createInstance().wxRegister(openId, wxUser.getSex() == 0 ? 0 : 3 - wxUser.getSex(), wxUser.getNickname(), wxUser.getHeadimgurl(), new OnWxRegisterListener() {
                @Override
                public void onRegisterSuccess(WxRegister.MsgBean msg) {
                    // The server's user id is stored, not the WeChat openid; the UserInfoEvent
                    // with empty text then goes to subscribers on the default EventBus.
                    SharedPreUtils.getInstance().putString(Constant.USER_ID, msg.getUser_id());
                    EventBus.getDefault().post(new UserInfoEvent(""));
                    Toast.makeText(WXEntryActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onRegisterFail(String msg) {
                    fail();
                }
            });
        }

        @Override
        public void onWxUserFail(String msg) {
            fail();
        }
    };

    /**
     * The common end of every failed server step: one toast, then the activity closes with no
     * retry.
     */
    private void fail() {
        Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}

package com.zennomex.readapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zennomex.readapp.base.BaseApplication;
import com.zennomex.readapp.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the answer to VipActivity's PayReq here. Whatever the outcome, UserInfoEvent makes
 * VipActivity re-read the membership, as its Alipay path does after payV2.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Without setIntent, a later getIntent() would still return the intent that first started
        // this activity, not this answer.
        setIntent(intent);
        BaseApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled. The activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Posted for every errCode, cancel and failure included. The membership shown comes from
        // the re-read, not from resp.
        EventBus.getDefault().post(new UserInfoEvent(""));
        finish();
    }
}

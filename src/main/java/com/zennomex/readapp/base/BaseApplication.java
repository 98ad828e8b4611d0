/*
 * Sets up process-wide services once when the app starts: it keeps the application as a static
 * context, creates and registers the WeChat API handle, applies the ad SDK settings, and
 * initialises the book configuration, the page factory and Umeng analytics with automatic page
 * collection.
 */
package com.zennomex.readapp.base;

import android.app.Application;
import android.content.Context;

import com.zennomex.readapp.ad.config.TTAdManagerHolder;
import com.zennomex.readapp.util.BookConfig;
import com.zennomex.readapp.view.PageFactory;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends Application {
    private static Context sInstance;
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line has run.
        sInstance = this;
        registerWx();
        TTAdManagerHolder.init(this);

        GlobalSetting.setChannel(1);
        GlobalSetting.setEnableMediationTool(true);
        BookConfig.createConfig(this);
        PageFactory.createPageFactory(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void registerWx() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * Returns the Application object itself, as stored in onCreate.
     */
    public static Context getContext() {
        return sInstance;
    }
}

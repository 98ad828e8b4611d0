/*
 * Loads one express banner through the shared ad manager and puts its view into the caller's
 * container, replacing whatever was shown there. Nothing loads while AD.AD_JRTT_OFF is false, and
 * load errors are only logged.
 */
package com.zennomex.readapp.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zennomex.readapp.ad.config.TTAdManagerHolder;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.ad.util.Logger;

import java.util.List;

/**
 * Pangolin banner ad (the container's width, 50 dp high), put into the given container when it has loaded.
 */
public class BannerHelper {

    private String TAG = "BannerHelper";
    private final Context context;

    private BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new helper, so no state carries over between banners.
     */
    public static BannerHelper create(Context context) {
        return new BannerHelper(context);
    }

    public void showBanner(FrameLayout container, Activity activity) {
        // The switch is read on each call, so a change to AD.AD_JRTT_OFF applies from the next
        // showBanner.
        if (!AD.AD_JRTT_OFF)
            return;
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(0, 50)
                .build();
        // A new native loader is made per request from the holder's manager, so
        // TTAdManagerHolder.init must have run first; until then get() returns null.
        TTAdManagerHolder.get().createAdNative(context).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Clearing first keeps a single banner in the container when showBanner is called
                // on it again.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
            }
        });
    }
}

/*
 * Loads one express feed ad of a caller-given size, places its view in a container, and keeps the
 * loaded ad so destroy() can release it. The same switch as the banner gates loading, errors are
 * only logged, and the container is cleared before each new ad goes in.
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
 * Pangolin feed (information flow) ad, put into the given container when it has loaded.
 */
public class InformationFlowHelper {

    private String TAG = "InformationFlowHelper";
    private final Context context;
    /**
     * Holds the most recently loaded ad; a later successful load replaces this reference.
     */
    private TTNativeExpressAd mAd;

    private InformationFlowHelper(Context context) {
        this.context = context;
    }

    public static InformationFlowHelper create(Context context) {
        return new InformationFlowHelper(context);
    }

    /**
     * widthDp / heightDp: the ad's size in dp; 0 takes the container's width / the ad's own height.
     */
    public void showInfoAd(FrameLayout container, int widthDp, int heightDp, Activity activity) {
        // Returns before any request, so mAd stays null and destroy() has nothing to release.
        if (!AD.AD_JRTT_OFF)
            return;
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build();
        TTAdManagerHolder.get().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Kept so that destroy() can release the ad the container is showing.
                mAd = ads.get(0);
                container.removeAllViews();
                container.addView(mAd.getExpressAdView());
            }
        });
    }

    /**
     * Does nothing when no ad has loaded, for example when the switch was off or the request
     * failed.
     */
    public void destroy() {
        if (mAd != null)
            mAd.destroy();
    }
}

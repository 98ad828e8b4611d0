package com.zennomex.readapp.ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the app's one Pangolin (穿山甲) ad manager, made at app start (BaseApplication).
 */
public class TTAdManagerHolder {
    private static TTAdManager sManager;

    public static void init(Context context) {
        sManager = new TTAdManager();
    }

    /**
     * Null until init has run, so ad loads must come after app start.
     */
    public static TTAdManager get() {
        return sManager;
    }
}

// Stand-in for the Pangle (ByteDance) ad SDK's TTAdManager, made by the app's TTAdManagerHolder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** Nothing to ask: the stand-in needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}

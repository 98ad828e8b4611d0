// Stand-in for the Tencent GDT ad SDK's RewardVideoAD: no real ad. loadAD() reports load then cached, showAD()
// "plays" at once (show, expose, reward, complete, close); every callback is posted to the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        // Never reports onError; the real SDK does on a failed load.
        handler.post(listener::onADLoad);
        handler.post(listener::onVideoCached);
    }

    /** An ad shows once. */
    public void showAD() {
        if (shown) return;
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}

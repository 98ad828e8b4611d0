package com.zennomex.readapp.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * The small feed ad of the book details page: a Pangolin feed ad as wide as its container.
 */
public class InformationLeftFlowHelper {

    private final InformationFlowHelper helper;

    /**
     * Each instance wraps its own helper, so its ad is separate from other feed ads.
     */
    private InformationLeftFlowHelper(Context context) {
        helper = InformationFlowHelper.create(context);
    }

    public static InformationLeftFlowHelper create(Context context) {
        return new InformationLeftFlowHelper(context);
    }

    public void showInfoLeftAd(FrameLayout container, Activity activity) {
        // 0, 0 asks for the container's width and lets the ad choose its own height.
        helper.showInfoAd(container, 0, 0, activity);
    }
}

// Stand-in for the Pangle (ByteDance) ad SDK's TTNativeExpressAd (feed and banner ads): its view is a grey
// placeholder marked 广告, sized as the AdSlot asked.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        view.setBackgroundColor(0xffdddddd);
        view.setMinHeight((int) (60 * density));
        view.setLayoutParams(new FrameLayout.LayoutParams(
                slot.expressWidthDp > 0 ? (int) (slot.expressWidthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                slot.expressHeightDp > 0 ? (int) (slot.expressHeightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public View getExpressAdView() {
        return view;
    }

    /** Takes the view out of its container. */
    public void destroy() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}

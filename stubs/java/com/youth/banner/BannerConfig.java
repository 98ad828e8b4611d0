// Stand-in for banner 1.4's com.youth.banner.BannerConfig: the style and indicator-gravity values the app passes.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = Gravity.CENTER;
}

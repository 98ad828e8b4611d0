// Stand-in for banner 1.4's com.youth.banner.Transformer: page animations for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    // no transformer: the ViewPager's own plain slide
    public static final ViewPager.PageTransformer Default = null;
}

// Stand-in for banner 1.4's com.youth.banner.listener.OnBannerListener: the tapped image's 0-based index.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

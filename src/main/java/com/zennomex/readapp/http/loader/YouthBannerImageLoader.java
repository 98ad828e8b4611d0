package com.zennomex.readapp.http.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Draws the home banners' images (URL strings) with Glide.
 */
public class YouthBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path arrives untyped. Glide picks its loader by the runtime type, so a URL String works.
        Glide.with(context).load(path).into(imageView);
    }
}

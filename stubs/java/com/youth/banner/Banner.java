// Stand-in for banner 1.4's com.youth.banner.Banner: a ViewPager paging through the given images, drawn by
// the given ImageLoader, turned on a timer, with circle dots and a tap listener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private final Runnable next = this::turn;
    private List<?> source = new ArrayList<>();
    private List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int style, delayTime = 2000;
    private boolean autoPlay = true;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setPadding(0, 0, 0, dp(8));
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * In this stub setBannerStyle, setImageLoader, setImages, setDelayTime, isAutoPlay and start
     * return nothing, while banner 1.4 returns the Banner from each of them so that calls can be
     * chained.
     */
    public void setBannerStyle(int style) {
        this.style = style;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** The list is read at start(). */
    public void setImages(List<?> images) {
        source = images;
    }

    /**
     * This stub takes a transformer instance, and a null one leaves the plain slide. Banner 1.4
     * takes the transformer's class instead and builds the transformer itself.
     */
    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public Banner setIndicatorGravity(int gravity) {
        dots.setGravity(gravity);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds one page per image of the list as it is now (replacing the old pages) and (re)starts the timer. */
    public void start() {
        images = new ArrayList<>(source);
        dots.removeAllViews();
        dots.setVisibility(style == BannerConfig.CIRCLE_INDICATOR ? VISIBLE : GONE);
        for (int i = 0; i < images.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(new View(getContext()), lp);
        }
        pager.setAdapter(new Pages());
        // pages loop: a long run of pages, started in its middle, each showing image (position % size)
        pager.setCurrentItem(images.size() > 1 ? images.size() * 500 : 0, false);
        select(pager.getCurrentItem());
        play();
    }

    private void play() {
        removeCallbacks(next);
        if (autoPlay && images.size() > 1) postDelayed(next, delayTime);
    }

    private void turn() {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        play();
    }

    private void select(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position % images.size() ? Color.WHITE : 0x80ffffff);
            dots.getChildAt(i).setBackground(dot);
        }
    }

    // the timer pauses while a finger is down and while the banner is off screen
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size() > 1 ? images.size() * 1000 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % images.size();
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click handler is set even when no listener was given, so tapping a page then
            // throws in this stub. Banner 1.4 adds the handler only when a listener is set.
            view.setOnClickListener(v -> listener.OnBannerClick(index));
            imageLoader.displayImage(getContext(), images.get(index), view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

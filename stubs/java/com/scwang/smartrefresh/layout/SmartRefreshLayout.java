// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout around
// its one content child with a pull-down refresh header and a pull-up / auto load-more footer (text only).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    /**
     * Both are plain text lines with fixed Chinese labels, unlike the library, whose header and
     * footer are RefreshHeader and RefreshFooter views that an app can replace.
     */
    private final TextView header, footer;
    private final int touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int headerHeight, footerHeight, state = IDLE;
    private boolean autoLoadMore = true, noMoreData;
    // 1 while the header is pulled down, -1 while the footer is pulled up
    private int drag;
    private float downY, startOffset, offset;
    private ValueAnimator animator;

    // auto load-more: the content was scrolled to its end
    private final Runnable autoLoad = () -> {
        if (autoLoadMore && canLoad() && drag == 0 && isShown()
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
        removeCallbacks(autoLoad);
        post(autoLoad);
    };

    /**
     * Only the inflation constructor exists here, while the library also offers
     * SmartRefreshLayout(Context) for building the layout in code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context);
        footer = bar(context);
        setHeaderHeight(60);
        setFooterHeight(60);
    }

    private TextView bar(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(0xff888888);
        return v;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is always taken as the content, unlike the library, which can also take
        // a header and a footer declared as children in the layout XML.
        content = getChildAt(0);
        addView(header);
        addView(footer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // header just above the top edge, footer just below the bottom edge; both move with the content
        header.layout(0, -header.getMeasuredHeight(), right - left, 0);
        footer.layout(0, bottom - top, right - left, bottom - top + footer.getMeasuredHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        removeCallbacks(autoLoad);
        super.onDetachedFromWindow();
    }

    public void setHeaderHeight(float dp) {
        headerHeight = dp(dp);
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setFooterHeight(float dp) {
        footerHeight = dp(dp);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    /** Ends a refresh still running after the delay; does nothing otherwise. */
    public void finishRefresh(int delayed) {
        postDelayed(() -> finishRefresh(true), delayed);
    }

    public void finishRefresh(boolean success) {
        if (state != REFRESHING) return;
        state = IDLE;
        header.setText(success ? "刷新完成" : "刷新失败");
        animateTo(0);
    }

    /** Ends a load-more still running after the delay; does nothing otherwise. */
    public void finishLoadMore(int delayed) {
        postDelayed(() -> finishLoadMore(true), delayed);
    }

    public void finishLoadMore(boolean success) {
        if (state != LOADING) return;
        state = IDLE;
        footer.setText(noMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
        animateTo(0);
    }

    /** Load-more stays off until the next refresh starts. */
    @Override
    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (track(e) != 0 && action == MotionEvent.ACTION_MOVE) {
            float o = startOffset + (e.getY() - downY) / 2;
            moveTo(drag > 0 ? Math.max(0, Math.min(o, 2 * headerHeight)) : Math.min(0, Math.max(o, -2 * footerHeight)));
            if (drag > 0) {
                header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
            } else {
                footer.setText(noMoreData ? "没有更多数据了" : -offset >= footerHeight ? "释放立即加载" : "上拉加载更多");
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            release();
        }
        return true;
    }

    // Follows the gesture: a drag starts past the touch slop when the content can't scroll that way.
    private int track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            drag = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 0 && state == IDLE) {
            float dy = e.getY() - downY;
            // A pull-down starts only when a refresh listener is set, unlike the library, where
            // refresh is enabled by default and works without one.
            if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
                drag = 1;
            } else if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
                drag = -1;
            }
            if (drag != 0) {
                if (animator != null) animator.cancel();
                startOffset = offset;
                downY = e.getY();
            }
        }
        return drag;
    }

    private void release() {
        int d = drag;
        drag = 0;
        if (d > 0 && offset >= headerHeight) {
            state = REFRESHING;
            noMoreData = false;
            header.setText("正在刷新...");
            animateTo(headerHeight);
            refreshListener.onRefresh(this);
        } else if (d < 0 && -offset >= footerHeight && canLoad()) {
            startLoadMore();
        } else if (d != 0) {
            animateTo(0);
        }
    }

    private boolean canLoad() {
        return state == IDLE && loadMoreListener != null && !noMoreData;
    }

    // the state is set before the listener runs: the app finishes inside its callbacks
    private void startLoadMore() {
        state = LOADING;
        footer.setText("正在加载...");
        animateTo(-footerHeight);
        loadMoreListener.onLoadMore(this);
    }

    private void moveTo(float o) {
        offset = o;
        content.setTranslationY(o);
        header.setTranslationY(o);
        footer.setTranslationY(o);
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target).setDuration(300);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        animator.start();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

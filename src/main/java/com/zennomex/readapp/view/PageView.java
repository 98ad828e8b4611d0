package com.zennomex.readapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.zennomex.readapp.util.Tool;

/**
 * The reading surface. PageFactory draws the page being left into getCurPage() and the page
 * turned to into getNextPage(); at rest the view shows the next-page bitmap. A tap on the left or
 * right third turns back or forward, a drag turns in its direction, a tap in the middle calls
 * center(); a drag whose finger last moved back is abandoned and reported by cancel(). An ad page
 * is drawn into the bitmap for the turn and, once it is the page at rest, the ad view itself is
 * laid over it so its buttons can be pressed.
 */
public class PageView extends FrameLayout {
    /** Page modes as BookConfig.getPageMode() stores them; 0 is its default. */
    public static final int PAGE_MODE_SLIDE = 0, PAGE_MODE_COVER = 1, PAGE_MODE_NONE = 2;
    /** Turn directions, the sign of the offset of the page being left. */
    private static final int NEXT = -1, PRE = 1;

    /**
     * The two buffers are fixed in size and swapped by cancel(). The view never allocates new
     * ones.
     */
    private Bitmap mCurPage, mNextPage;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private int mPageMode;
    private TouchListener mTouchListener;
    private ReaderAdListener mAdListener;
    private View mAdView;
    // State of the turn in progress: its direction (0 when none), the offset of the page being
    // left, and whether it goes back.
    private int mDir, mOffset;
    private boolean mCancel;
    /**
     * mDownX is where the finger went down, and mLastX is its previous position, used for the
     * direction of the latest move.
     */
    private float mDownX, mLastX;
    /**
     * True once the finger passes the touch slop, which makes the gesture a drag rather than a
     * tap.
     */
    private boolean mMoved;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default. Without this, no page would be drawn.
        setWillNotDraw(false);
        // The size PageFactory lays pages out for (the screen less a top bar of a sixth of its
        // width), known before this view is measured; the background colour shows below it.
        int w = Tool.getScreenWidth(context), h = Tool.getScreenHeight(context) - w / 6;
        // For example, a 1080 x 2160 screen gives 1080 x 1980 pages. RGB_565 has no alpha and
        // takes 2 bytes a pixel.
        mCurPage = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextPage = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Bitmap getCurPage() {
        return mCurPage;
    }

    public Bitmap getNextPage() {
        return mNextPage;
    }

    /** One of the PAGE_MODE_ values. */
    public void setPageMode(int pageMode) {
        mPageMode = pageMode;
    }

    public void setPageViewBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setReaderAdListener(ReaderAdListener adListener) {
        mAdListener = adListener;
    }

    /** Draws the ad view into the page bitmap; false when there is no ad view to draw. */
    public boolean drawAdPage(Bitmap bitmap) {
        // Asked again for every ad page, and remembered so that showAdAtRest can lay the same view
        // over it.
        mAdView = mAdListener == null ? null : mAdListener.getAdView();
        if (mAdView == null) {
            return false;
        }
        // An attached view is laid out by this FrameLayout. A detached one must be sized by hand,
        // or it would draw at 0 x 0.
        if (mAdView.getParent() == null) {
            mAdView.measure(MeasureSpec.makeMeasureSpec(bitmap.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bitmap.getHeight(), MeasureSpec.EXACTLY));
            mAdView.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        mAdView.draw(new Canvas(bitmap));
        // postInvalidate, unlike invalidate, may be called from any thread.
        postInvalidate();
        return true;
    }

    /** Takes the ad view off the page (a text page is being drawn). */
    public void cleanAdView() {
        if (mAdView != null) {
            removeView(mAdView);
        }
    }

    /** The turn was abandoned and PageFactory went back: show the page that was left again. */
    public void cancel() {
        // After the swap, mNextPage (the bitmap shown at rest) holds the page that was left.
        Bitmap page = mCurPage;
        mCurPage = mNextPage;
        mNextPage = page;
        showAdAtRest();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during the settle animation ends that turn at once, so its cancel or ad
                // step runs before the new gesture starts.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    endTurn();
                }
                mDownX = mLastX = x;
                mMoved = false;
                mCancel = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first move past the slop tries a turn. If there is no page, mDir stays
                // 0 and the rest of the gesture moves nothing.
                if (!mMoved && Math.abs(x - mDownX) > mTouchSlop) {
                    mMoved = true;
                    startTurn(x < mDownX ? NEXT : PRE);
                }
                if (mDir != 0) {
                    if (x != mLastX) {
                        // Only the latest move counts: forward then back abandons the turn, and
                        // forward again resumes it. An event with no movement keeps the last
                        // state.
                        mCancel = (x - mLastX) * mDir < 0;
                    }
                    // Kept between the start position and one page width in the turn's direction.
                    mOffset = (int) Math.max(0, Math.min(getWidth(), (x - mDownX) * mDir)) * mDir;
                    invalidate();
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                // A tap. On a width of 1080, x below 360 goes back, above 720 goes forward, and
                // the rest calls center().
                if (!mMoved) {
                    if (x < getWidth() / 3f) {
                        startTurn(PRE);
                    } else if (x > getWidth() * 2 / 3f) {
                        startTurn(NEXT);
                    } else {
                        // setTouchListener must be called before the first touch; it is used here
                        // without a check.
                        mTouchListener.center();
                    }
                }
                // Tap turns reach this too, so they animate from offset 0 like a drag.
                if (mDir != 0) {
                    finishTurn();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDir != 0) {
                    // A gesture taken away, for example by a parent, counts as abandoned.
                    mCancel = true;
                    finishTurn();
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /** Asks for the page; the turn starts only if there is one. */
    private void startTurn(int dir) {
        // The listener must return a non-null Boolean; a null would throw when unboxed.
        boolean turned = dir == NEXT ? mTouchListener.nextPage() : mTouchListener.prePage();
        if (turned) {
            mDir = dir;
            mOffset = 0;
        }
        invalidate();
    }

    /** Animates the turn to its end, or back to the start when abandoned. */
    private void finishTurn() {
        // With no animation the turn ends at once, whether completed or abandoned.
        if (mPageMode == PAGE_MODE_NONE) {
            endTurn();
            return;
        }
        // A forward turn ends at -width and a back turn at +width; an abandoned one returns to 0.
        // For example, at -300 on 1080 going NEXT, it scrolls a further -780 in 300 ms.
        int target = mCancel ? 0 : mDir * getWidth();
        mScroller.startScroll(mOffset, 0, target - mOffset, 0, 300);
        invalidate();
    }

    private void endTurn() {
        // mDir is already 0 when the listener hears of a cancel, so whatever is drawn then is
        // shown as the page at rest.
        mDir = 0;
        mOffset = 0;
        if (mCancel) {
            // Reset here as well as on the next ACTION_DOWN.
            mCancel = false;
            mTouchListener.cancel();
        } else {
            // A completed turn may land on an ad page; the live ad view is then laid over it so
            // its buttons work.
            showAdAtRest();
        }
        invalidate();
    }

    private void showAdAtRest() {
        TxtPage page = PageFactory.currentPage;
        // The parent check matters because adding a view that already has a parent throws. It
        // relies on PageFactory.currentPage being the page now at rest.
        if (mAdView != null && mAdView.getParent() == null && page != null && page.isAd()) {
            addView(mAdView);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves mOffset along the animation. invalidate() keeps computeScroll coming
        // until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
            if (mScroller.isFinished()) {
                endTurn();
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At rest, and always in mode NONE, only the page turned to is drawn.
        if (mDir == 0 || mPageMode == PAGE_MODE_NONE) {
            canvas.drawBitmap(mNextPage, 0, 0, null);
            return;
        }
        int w = getWidth();
        if (mPageMode == PAGE_MODE_COVER && mDir == NEXT) {
            // The page left slides off the next one, which stays in place.
            canvas.drawBitmap(mNextPage, 0, 0, null);
            canvas.drawBitmap(mCurPage, mOffset, 0, null);
        } else if (mPageMode == PAGE_MODE_COVER) {
            // The previous page slides in over the page left.
            canvas.drawBitmap(mCurPage, 0, 0, null);
            // mOffset runs from 0 to w, so the previous page moves from -w to 0.
            canvas.drawBitmap(mNextPage, mOffset - w, 0, null);
        } else {
            // Slide: the page turned to enters from the side the finger moves away from.
            canvas.drawBitmap(mCurPage, mOffset, 0, null);
            // For example, going NEXT on 1080 at offset -300, the page left sits at -300 and the
            // new one at 780.
            canvas.drawBitmap(mNextPage, mOffset - mDir * w, 0, null);
        }
    }

    public interface TouchListener {
        void center();

        /**
         * Both return whether there is such a page, and must never return null.
         */
        Boolean prePage();

        Boolean nextPage();

        /**
         * Called once a turn is abandoned, when no turn is in progress any more.
         */
        void cancel();
    }

    public interface ReaderAdListener {
        /**
         * May return null, and then no ad page is drawn.
         */
        View getAdView();
    }
}

/*
 * Opens books in the reader the way a user does (detail, start reading, loading screen) and drives
 * the PageView with synthetic taps at fractions of its width. What is shown is read from
 * PageFactory.currentPage, which is static and so can still be checked after the reader is
 * destroyed. open() stores the reader's controller in the static reader field, so a test can
 * destroy it while a chapter is still on its way. setUp sets the ad flag and empties the shared
 * chapter list before every test. Settings are changed through a ReadSettingActivity built from
 * the intent the reader started, and their effect is checked on the reader and on BookConfig.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.registerAndLogIn;
import static com.zennomex.readapp.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.ad.activity.RewardVideoActivity;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.BookConfig;
import com.zennomex.readapp.util.ChapterUtils;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.FileUtil;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.view.PageFactory;
import com.zennomex.readapp.view.PageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The reader. Legacy graphics measure every character as one pixel, so no paragraph wraps; on this
 * short screen a page holds one paragraph at the default 18 px font (two at 16 px), and book 101's
 * chapters split into three text pages, an ad page, and the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w320dp-h176dp-mdpi")
public class ReadActivityTest {
    private BookServer server;
    /**
     * Controller of the reader that open() built last.
     */
    private static ActivityController<ReadActivity> reader;

    @Before
    public void setUp() {
        server = TestApp.start();
        // Every reader test starts with AD.AD_JRTT_OFF true, the value MainActivityTest waits for
        // after the server's reply.
        AD.AD_JRTT_OFF = true;
        // Empties the shared chapter list so detail() waits for this book's catalogue.
        ChapterUtils.set(new ArrayList<>());
    }

    /**
     * Book 101's chapter one splits into text pages 1 to 3, an ad page and a fifth text page, so
     * four right taps from page 3 lead into chapter two.
     */
    @Test
    public void readsTurnsPagesCrossesChaptersAndReopensAtTheSavedPlace() {
        ReadActivity r = open("101");
        assertTrue(showing("顾长青十六岁那年"));
        // The opened chapter is cached under the book title, with a file name made from chapter id
        // and chapter name.
        assertTrue(FileUtil.isCacheChapter("青云剑录", "101001_第一章 断剑"));
        // A left tap on the first page of the first chapter gives a toast instead of turning back.
        tap(r, 0.1f);
        assertEquals("当前是第一页", ShadowToast.getTextOfLatestToast());
        // Tapping the middle toggles the bottom menu, first showing it and then hiding it.
        tap(r, 0.5f);
        assertEquals(View.VISIBLE, r.findViewById(R.id.bottom_menu).getVisibility());
        tap(r, 0.5f);
        assertEquals(View.GONE, r.findViewById(R.id.bottom_menu).getVisibility());
        tap(r, 0.9f);
        assertTrue(showing("剑身锈迹斑斑"));
        tap(r, 0.1f);
        assertTrue(showing("顾长青十六岁那年"));
        tap(r, 0.9f);
        tap(r, 0.9f);
        assertTrue(showing("夜里"));
        tap(r, 0.9f);
        // The fourth page of the chapter is the ad page.
        assertTrue(PageFactory.currentPage.isAd());
        tap(r, 0.9f);
        assertTrue(showing("顾长青吓得"));
        tap(r, 0.9f);
        // Passing the chapter's last page loads chapter two, which may need the server, so the
        // test polls.
        TestApp.waitUntil(() -> showing("青云山的石阶"));
        tap(r, 0.9f);
        assertTrue(showing("顾长青背着干粮"));
        BookShelf row = DbController.getInstance(r).searchById("101");
        assertEquals("第二章 青云山门", row.getChapterName());
        // Chapter position and page are zero-based: the second chapter's second page is stored as
        // 1 and 1.
        assertEquals(1, row.getCurChapterPos());
        assertEquals(1, row.getCurPage());
        tap(r, 0.1f);
        // Turning back is saved at once, with page 0.
        assertEquals(0, DbController.getInstance(r).searchById("101").getCurPage());

        open("101");
        // Reopening starts on the saved chapter and page, chapter two's first page.
        assertTrue(showing("青云山的石阶"));
    }

    @Test
    public void loadingDotsMoveWhileTheChapterLoadsAndNoReaderOpensOnceLeft() {
        // The controller is created without setup, so the loading screen only starts inside the
        // held block below.
        ActivityController<ReadPreActivity> pre = Robolectric.buildActivity(ReadPreActivity.class, startReading(detail("106")));
        // Clears book 106's cached chapters so the first chapter must come from the server.
        deleteCache("雾港迷案");
        synchronized (server) {
            // The server answers nothing while the test holds it.
            pre.setup();
            assertEquals("资源加载中.", text(pre.get(), R.id.tv_load));
            // Dots are added over time, one at first, then two, then three.
            TestApp.waitUntil(() -> text(pre.get(), R.id.tv_load).equals("资源加载中.."));
            TestApp.waitUntil(() -> text(pre.get(), R.id.tv_load).equals("资源加载中..."));
            pre.pause().stop().destroy();
        }
        // the reply reaches a screen already left: nothing fails and no reader opens
        TestApp.idleFor(2000);
        // The held reply arrives after the loading screen is destroyed; the 2 s wait lets it
        // through, and it must neither crash nor start the reader.
        TestApp.assertNoCrash();
        assertNull(shadowOf(pre.get()).getNextStartedActivity());
    }

    @Test
    public void settingsAreStoredAndAppliedByTheReader() throws Exception {
        ReadActivity r = open("101");
        ReadSettingActivity s = settings(r);
        assertEquals("18", text(s, R.id.tv_font_size));
        click(s.findViewById(R.id.tv_font_minus));
        // One minus step takes 2 px off the default 18, and at 16 px two paragraphs fit on a page.
        assertEquals(16f, BookConfig.getInstance().getFontSize(), 0);
        assertEquals(2, PageFactory.currentPage.getLines().size());
        for (int i = 0; i < 3; i++) {
            click(s.findViewById(R.id.tv_font_minus));
        }
        // The three steps go 16, 14, 12, 12, so 12 is the floor, which the next click confirms.
        assertEquals("12", text(s, R.id.tv_font_size));
        click(s.findViewById(R.id.tv_font_minus));
        assertEquals("12", text(s, R.id.tv_font_size));
        option(s, R.id.ll_bg, 1);
        assertEquals(1, BookConfig.getInstance().getBookBgType());
        // Background option 1 sets type 1 and paints the page view with pageview_bg_1; line count
        // is unchanged at 2.
        assertEquals(r.getResources().getColor(R.color.pageview_bg_1), background(r));
        assertEquals(2, PageFactory.currentPage.getLines().size());
        option(s, R.id.ll_space, 0);
        assertEquals(1, BookConfig.getInstance().getFontSpace());
        // Spacing option 0 stores space 1, and a page then holds three lines.
        assertEquals(3, PageFactory.currentPage.getLines().size());
        option(s, R.id.ll_page_mode, 2);
        // Option 2 in the page-mode row stores PAGE_MODE_NONE.
        assertEquals(PageView.PAGE_MODE_NONE, BookConfig.getInstance().getPageMode());

        click(r.findViewById(R.id.tv_night_mode));
        assertEquals("夜间", text(r, R.id.tv_night_mode));
        assertTrue(BookConfig.getInstance().getDayOrNight());
        // Night mode is stored as true and turns the page background black.
        assertEquals(Color.BLACK, background(r));
        Field header = PageFactory.class.getDeclaredField("mBatterryPaint");
        header.setAccessible(true);
        // The private header paint is read by reflection; at night its colour must equal the page
        // text colour.
        assertEquals(PageFactory.getInstance().getTextColor(), ((Paint) header.get(PageFactory.getInstance())).getColor());

        // a background picked at night turns the reader to day, and the next tap to night
        option(settings(r), R.id.ll_bg, 0);
        // The background choice took the reader back to day, so the label shows the day text.
        assertEquals("白天", text(r, R.id.tv_night_mode));
        click(r.findViewById(R.id.tv_night_mode));
        assertEquals("夜间", text(r, R.id.tv_night_mode));
        assertTrue(BookConfig.getInstance().getDayOrNight());
    }

    @Test
    public void storedNightModeIsShownAndTheFirstTapTurnsToDay() {
        // Night mode is stored before the book is opened, so the reader must pick it up at start.
        BookConfig.getInstance().setDayOrNight(true);
        ReadActivity r = open("102");
        assertEquals("夜间", text(r, R.id.tv_night_mode));
        click(r.findViewById(R.id.tv_night_mode));
        assertEquals("白天", text(r, R.id.tv_night_mode));
        assertFalse(BookConfig.getInstance().getDayOrNight());
    }

    @Test
    public void typefaceChangeResplitsTheChapter() {
        ReadActivity r = open("101");
        // The split now would leave out the ad page (member), which only a re-split shows.
        Constant.isMember = true;
        option(settings(r), R.id.ll_typeface, 2);
        // Typeface option 2 stores the monospace typeface.
        assertEquals(Typeface.MONOSPACE, BookConfig.getInstance().getTypeface());
        for (int i = 0; i < 3; i++) {
            tap(r, 0.9f);
        }
        // Three taps now land on the text page that followed the ad page, so the typeface change
        // split the chapter again without the ad page.
        assertTrue(showing("顾长青吓得"));
    }

    @Test
    public void chaptersThatFailToLoadHaveNoTextOrComeAfterTheReaderIsLeft() {
        ReadActivity r = open("103");
        // Clears the cache so the next chapter must come from the server.
        deleteCache("长安烽烟");
        // a chapter that fails to load leaves the reader on the chapter shown
        server.down(true);
        click(r.findViewById(R.id.next_chapter));
        TestApp.toast("章节加载失败");
        server.down(false);
        tap(r, 0.9f);
        assertTrue(showing("校尉裴行俭"));
        assertEquals("第一章 春明门", DbController.getInstance(r).searchById("103").getChapterName());
        // After the failure the reader is still on chapter one and the shelf row still holds
        // chapter index 0.
        assertEquals(0, DbController.getInstance(r).searchById("103").getCurChapterPos());

        // a chapter without text is one blank page
        ChapterUtils.getChapterList().get(1).setChapter_chapterId(99);
        click(r.findViewById(R.id.next_chapter));
        // After the chapter id above is changed to 99, the next chapter loads with no text and is
        // shown as a page without lines.
        TestApp.waitUntil(() -> PageFactory.currentPage.getLines().isEmpty());

        // a chapter that arrives after the reader is left
        synchronized (server) {
            click(r.findViewById(R.id.next_chapter));
            // The reader is destroyed while the next chapter's reply is held by the monitor.
            reader.pause().stop().destroy();
        }
        // After release the chapter still arrives, and the static current page shows it.
        TestApp.waitUntil(() -> showing("一个月后"));
        // Removes the chapters this test cached.
        deleteCache("长安烽烟");
    }

    @Test
    public void anAdPageTheViewCannotShowIsPassedOver() {
        ReadActivity r = open("101");
        ((PageView) r.findViewById(R.id.page_view)).setReaderAdListener(() -> null);
        // The listener gives no view for the ad page, so three taps skip it and reach the next
        // text page, and one tap back skips it again to page 3.
        for (int i = 0; i < 3; i++) {
            tap(r, 0.9f);
        }
        assertTrue(showing("顾长青吓得"));
        tap(r, 0.1f);
        assertTrue(showing("夜里"));
    }

    @Test
    public void shareHandsTheTextToTheSystemChooser() {
        ReadActivity r = open("103");
        // The share button starts ShareActivity, which is built from that intent.
        click(r.findViewById(R.id.tv_share));
        Intent share = shadowOf(r).getNextStartedActivity();
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(s.getString(R.string.app_name)));
        // ShareActivity wraps a send intent in the system chooser, includes the app name in the
        // text and finishes.
        assertTrue(s.isFinishing());
    }

    @Test
    public void videoOrVipFromTheAdPage() {
        // Without the turn animation (never drawn here) a page comes to rest at once.
        BookConfig.getInstance().setPageMode(PageView.PAGE_MODE_NONE);
        ReadActivity r = open("101");
        // Three taps reach the ad page with its pay and video buttons.
        for (int i = 0; i < 3; i++) {
            tap(r, 0.9f);
        }
        PageView pv = r.findViewById(R.id.page_view);
        click(pv.findViewById(R.id.btn_pay));
        // Without a login, pay leads to the login screen, and after registerAndLogIn it leads to
        // the VIP screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        registerAndLogIn();
        click(pv.findViewById(R.id.btn_pay));
        assertEquals(VipActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        click(pv.findViewById(R.id.btn_look_video));
        Intent video = shadowOf(r).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        RewardVideoActivity v = Robolectric.buildActivity(RewardVideoActivity.class, video).setup().get();
        // The reward video activity finishes on its own, and the test waits for that.
        TestApp.waitUntil(v::isFinishing);
        long end = Long.parseLong(SharedPreUtils.getInstance().getEndTime(Constant.END_TIME));
        // The ad-free end time is stored as epoch milliseconds more than one day (86,400,000 ms)
        // ahead.
        assertTrue(end > System.currentTimeMillis() + 86400000L);
        click(pv.findViewById(R.id.btn_look_video));
        assertEquals("当前免广告时间还未用完", ShadowToast.getTextOfLatestToast());
        // While ad-free time remains, the video button only shows a toast and starts nothing.
        assertNull(shadowOf(r).getNextStartedActivity());

        // the next chapters are split without ad pages
        click(r.findViewById(R.id.next_chapter));
        TestApp.waitUntil(() -> showing("青云山的石阶"));
        for (int i = 0; i < 3; i++) {
            tap(r, 0.9f);
        }
        // In chapter two, three taps from its first page reach the fourth text page, so no ad page
        // was inserted.
        TestApp.waitUntil(() -> showing("外门试炼在落霞谷"));
    }

    @Test
    public void membersReadWithoutAdPages() {
        // Set before open, so the first split already leaves out the ad page.
        Constant.isMember = true;
        ReadActivity r = open("101");
        for (int i = 0; i < 3; i++) {
            tap(r, 0.9f);
        }
        assertTrue(showing("顾长青吓得"));
    }

    /**
     * Taps the reader's settings button and builds the settings screen from the intent the reader
     * started.
     */
    private static ReadSettingActivity settings(ReadActivity r) {
        click(r.findViewById(R.id.tv_setting));
        return Robolectric.buildActivity(ReadSettingActivity.class, shadowOf(r).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks the child at the given index of a settings row, counted in the row's layout order.
     */
    private static void option(ReadSettingActivity s, int row, int index) {
        ((LinearLayout) s.findViewById(row)).getChildAt(index).performClick();
    }

    /**
     * Reads the page view's background colour; this cast needs the background to be a
     * ColorDrawable.
     */
    private static int background(ReadActivity r) {
        return ((ColorDrawable) r.findViewById(R.id.page_view).getBackground()).getColor();
    }

    /**
     * Joins the current page's lines with no separator, so a phrase split across two lines still
     * matches.
     */
    private static boolean showing(String text) {
        return String.join("", PageFactory.currentPage.getLines()).contains(text);
    }

    /**
     * Sends a down and an up at the same point: x is the given fraction of the page view's width
     * (0.1 left, 0.5 middle, 0.9 right) and y is 20 px. The main looper is then idled for 400 ms
     * so the turn can settle.
     */
    private static void tap(ReadActivity r, float where) {
        PageView pv = r.findViewById(R.id.page_view);
        float x = pv.getWidth() * where;
        pv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0));
        pv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Deletes the files directly under the book's cache folder; listFiles gives null for a missing
     * folder, and then the loop does nothing.
     */
    private static void deleteCache(String book) {
        File[] files = new File(FileUtil.CACHES_PATH, book).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * Waits for both the book name and the catalogue, because start reading launches nothing while
     * the detail is still loading.
     */
    private static NovelDetailActivity detail(String bookId) {
        NovelDetailActivity d = Robolectric.buildActivity(NovelDetailActivity.class,
                new Intent().putExtra("book_id", bookId)).setup().get();
        TestApp.waitUntil(() -> text(d, R.id.tv_novel_name).length() > 0 && !ChapterUtils.getChapterList().isEmpty());
        return d;
    }

    /**
     * Returns the intent that the start-reading button started.
     */
    private static Intent startReading(NovelDetailActivity d) {
        click(d.findViewById(R.id.btn_start_reader));
        return shadowOf(d).getNextStartedActivity();
    }

    /** Detail → 开始阅读 → the loading page → the reader. */
    private static ReadActivity open(String bookId) {
        // Each open() repeats the full chain, so the loading screen sees the same intent a user's
        // tap would send.
        ActivityController<ReadPreActivity> pre = Robolectric.buildActivity(ReadPreActivity.class, startReading(detail(bookId))).setup();
        TestApp.waitUntil(() -> text(pre.get(), R.id.tv_load).equals("资源加载成功"));
        // After loading succeeds, the loading screen starts the reader only after a delay, so the
        // looper is idled for 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent read = shadowOf(pre.get()).getNextStartedActivity();
        // The loading screen is destroyed once its reader intent is taken.
        pre.destroy();
        // Kept in the static field so a test can later pause and destroy this reader.
        reader = Robolectric.buildActivity(ReadActivity.class, read).setup();
        return reader.get();
    }
}

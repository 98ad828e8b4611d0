/*
 * Covers the book detail screen: how it behaves while its replies are held back, the fields and
 * "others are reading" list it shows, the catalogue's order flip, and the path from a picked
 * chapter through the loading screen to the reader and the bookshelf row. setUp empties
 * ChapterUtils' shared chapter list, which the tests then poll to tell that the catalogue has
 * loaded. build() creates and sets up each activity from the intent the previous screen started.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.row;
import static com.zennomex.readapp.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.ChapterUtils;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NovelDetailActivityTest {
    /**
     * Server returned by TestApp.start() for the current test.
     */
    private BookServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
        // Without this reset, a chapter list left over from another test could satisfy the waits
        // below before this book's catalogue arrives.
        ChapterUtils.set(new ArrayList<>());
    }

    @Test
    public void detailShowsTheBookAndWhatOthersAreReading() {
        NovelDetailActivity d;
        synchronized (server) {
            // Still loading: the server answers nothing while the test holds it.
            d = build(NovelDetailActivity.class, new Intent().putExtra("book_id", "102"));
            // Before the catalogue arrives, the catalogue button only shows a toast.
            click(d.findViewById(R.id.toolbar_setting));
            assertEquals("目录加载中", ShadowToast.getTextOfLatestToast());
            click(d.findViewById(R.id.btn_start_reader));
            // Start reading likewise launches nothing while loading.
            assertNull(shadowOf(d).getNextStartedActivity());
            // a detail left before its replies come takes no harm from them
            Robolectric.buildActivity(NovelDetailActivity.class, new Intent().putExtra("book_id", "101")).setup().pause().stop().destroy();
        }
        RecyclerView others = d.findViewById(R.id.recycler_like);
        // Waits for both the related-books list and the chapter list, which come from separate
        // replies.
        TestApp.waitUntil(() -> others.getAdapter() != null && !ChapterUtils.getChapterList().isEmpty());
        // These values are book 102's data from the test server.
        assertEquals("霓虹夜班", text(d, R.id.tv_novel_name));
        assertEquals("作者：周默", text(d, R.id.tv_novel_author));
        assertEquals("评分：8.2", text(d, R.id.tv_pingfen));
        assertEquals("人气：4180", text(d, R.id.tv_renqi));
        assertEquals(3, ChapterUtils.getChapterList().size());
        // The destroyed detail for book 101 got its replies after release, and none of them may
        // crash.
        TestApp.assertNoCrash();

        assertEquals(4, others.getAdapter().getItemCount());
        // The name is read before the click so the new detail can be matched against it.
        String name = text(row(others, 3), R.id.tv_novel_name);
        row(others, 3).performClick();
        // The intent the row started is built as a second detail, which must load the tapped book.
        NovelDetailActivity other = build(NovelDetailActivity.class, shadowOf(d).getNextStartedActivity());
        TestApp.waitUntil(() -> text(other, R.id.tv_novel_name).equals(name));
    }

    @Test
    public void catalogueFlipsOrderAndOpensTheReaderAtTheTappedChapter() {
        NovelDetailActivity d = build(NovelDetailActivity.class, new Intent().putExtra("book_id", "101"));
        TestApp.waitUntil(() -> !ChapterUtils.getChapterList().isEmpty());
        click(d.findViewById(R.id.toolbar_setting));
        ChapterActivity c = build(ChapterActivity.class, shadowOf(d).getNextStartedActivity());
        assertEquals("青云剑录", text(c, R.id.tv_novel_name));
        // Book 101 has three chapters.
        assertEquals("共3章", text(c, R.id.tv_novel_chapters));
        assertEquals("未完结", text(c, R.id.tv_novel_status));
        RecyclerView list = c.findViewById(R.id.recycler);
        assertEquals("第一章断剑", text(row(list, 0), R.id.tv_chapter_name));

        click(c.findViewById(R.id.ll_novel_order));
        // After one flip the label shows the text for ascending order and the last chapter moves
        // to the top.
        assertEquals("正序", text(c, R.id.tv_novel_order));
        assertEquals("第三章外门试炼", text(row(list, 0), R.id.tv_chapter_name));
        row(list, 0).performClick();
        ReadPreActivity pre = build(ReadPreActivity.class, shadowOf(c).getNextStartedActivity());
        TestApp.waitUntil(() -> text(pre, R.id.tv_load).equals("资源加载成功"));
        // The loading screen moves on to the reader only after a delay, so the main looper is
        // idled for 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent read = shadowOf(pre).getNextStartedActivity();
        // The tapped row was row 0 of the flipped list, yet pos is 2, the zero-based index of
        // chapter three in the stored order.
        assertEquals(2, read.getIntExtra("pos", -1));
        assertEquals("第三章 外门试炼", read.getStringExtra("name"));

        // another pick moves the same row
        row(list, 2).performClick();
        DbController db = DbController.getInstance(c);
        // After a second pick, row 2 of the flipped list (the first chapter), the shelf still has
        // one row: the same book's row is updated, not added again.
        assertEquals(1, db.searAll().size());
        BookShelf book = db.searchById("101");
        // That row now records chapter index 0, the book's author and that it is being read.
        assertEquals(0, book.getCurChapterPos());
        assertEquals("第一章 断剑", book.getChapterName());
        assertEquals("林照川", book.getBookAuthor());
        assertTrue(book.getIsReader());
    }

    @Test
    public void notLoggedInGoesToLogin() {
        SharedPreUtils.getInstance().putString(Constant.USER_ID, "");
        NovelDetailActivity detail = Robolectric.buildActivity(NovelDetailActivity.class,
                new Intent().putExtra("book_id", "101")).setup().get();
        // With the stored user id set to an empty string, the VIP button starts the login screen.
        click(detail.findViewById(R.id.iv_vip));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Creates the activity from the intent, runs setup and returns it.
     */
    static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

package com.zennomex.readapp.fragment;

import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.row;
import static com.zennomex.readapp.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.activity.ChapterActivity;
import com.zennomex.readapp.activity.MainActivity;
import com.zennomex.readapp.activity.NovelDetailActivity;
import com.zennomex.readapp.activity.RecordActivity;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.util.ChapterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Exercises MainActivity's bookshelf tab alongside NovelDetailActivity, ChapterActivity and
 * RecordActivity, against the server from TestApp.start. The tests cover the empty shelf with its
 * recommendations and the link to the next tab, adding, opening and removing a book, and the
 * reading place and history that choosing a chapter records. setUp clears the chapter list shared
 * through ChapterUtils, builds MainActivity and keeps the shelf fragment's view. Robolectric only
 * records activity starts, so each test takes the recorded intent and builds the next activity
 * itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {
    private MainActivity main;
    private View shelf;

    @Before
    public void setUp() {
        TestApp.start();
        // Tests wait for ChapterUtils' list to become non-empty, so it must start empty or that
        // wait would pass on a previous book's chapters.
        ChapterUtils.set(new ArrayList<>());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shelf = fragment(BookShelfFragment.class).getView();
    }

    @Test
    public void emptyShelfShowsRecommendationsAndLeadsToTheMall() {
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Selecting the first navigation item puts the pager on page 0, the shelf.
        nav.setSelectedItemId(nav.getMenu().getItem(0).getItemId());
        ViewPager pager = main.findViewById(R.id.mViewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.ll_shelf_empty).getVisibility());
        RecyclerView recommend = shelf.findViewById(R.id.rv_shelf_recommend);
        // Recommendations arrive from the server after the view is shown, so the test waits for
        // all three rows before reading the first one.
        TestApp.waitUntil(() -> recommend.getAdapter().getItemCount() == 3);
        assertEquals("晚风与你", text(row(recommend, 0), R.id.tv_book_name));

        // The empty shelf's mall link moves the pager from page 0 to page 1.
        click(shelf.findViewById(R.id.tv_go_mall));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void bookAddedFromTheDetailIsListedUntilRemoved() {
        NovelDetailActivity d = Robolectric.buildActivity(NovelDetailActivity.class,
                new Intent().putExtra("book_id", "101")).setup().get();
        // The detail page fills in after its request returns, so the add button is tapped only
        // once the title is shown.
        TestApp.waitUntil(() -> text(d, R.id.tv_novel_name).length() > 0);
        click(d.findViewById(R.id.btn_add_shelf));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否将该书加入书架？", text(ask.getWindow().getDecorView(), R.id.dlg_message));
        click(ask.findViewById(R.id.dlg_sure));
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已加入", text(d, R.id.btn_add_shelf));
        // Once the book is added, another tap opens no new dialog: the latest dialog is still the
        // first one.
        click(d.findViewById(R.id.btn_add_shelf));
        assertSame(ask, ShadowDialog.getLatestDialog());

        // The shelf view taken in setUp already lists the book without being rebuilt; no chapter
        // has been chosen, so the row shows the not-yet-read text.
        RecyclerView list = shelf.findViewById(R.id.rv_shelf);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, shelf.findViewById(R.id.ll_shelf_empty).getVisibility());
        View row = row(list, 0);
        assertEquals("青云剑录", text(row, R.id.tv_book_name));
        assertEquals("还未开始阅读", text(row, R.id.tv_renqi));
        // The read button starts an activity carrying the book's id as the book_id extra.
        row.findViewById(R.id.tv_reade).performClick();
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("book_id"));

        // Deleting asks for confirmation; after it, the list empties, the empty layout comes back
        // and the database row for 101 is gone.
        row.findViewById(R.id.tv_delete).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.ll_shelf_empty).getVisibility());
        assertNull(DbController.getInstance(main).searchById("101"));

        // a book read before it is added keeps its place, shown by the chapter's number
        NovelDetailActivity read = Robolectric.buildActivity(NovelDetailActivity.class,
                new Intent().putExtra("book_id", "102")).setup().get();
        // The toolbar action needs the chapter list, which only fills after book 102's chapters
        // load.
        TestApp.waitUntil(() -> !ChapterUtils.getChapterList().isEmpty());
        click(read.findViewById(R.id.toolbar_setting));
        ChapterActivity c = Robolectric.buildActivity(ChapterActivity.class, shadowOf(read).getNextStartedActivity()).setup().get();
        // Choosing the first chapter records the reading place before the book is added, and the
        // added shelf row then shows it with the chapter's number, 1.
        row(c.findViewById(R.id.recycler), 0).performClick();
        click(read.findViewById(R.id.btn_add_shelf));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure));
        assertEquals("阅读至：1章 第一章 零点的乘客", text(row(list, 0), R.id.tv_renqi));
    }

    @Test
    public void historyListsTheBooksReadAndDeletesThem() {
        NovelDetailActivity d = Robolectric.buildActivity(NovelDetailActivity.class,
                new Intent().putExtra("book_id", "103")).setup().get();
        TestApp.waitUntil(() -> !ChapterUtils.getChapterList().isEmpty());
        click(d.findViewById(R.id.toolbar_setting));
        ChapterActivity c = Robolectric.buildActivity(ChapterActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // Row 1 is the second chapter, which the history row later shows as the place read to.
        row(c.findViewById(R.id.recycler), 1).performClick();

        // The mine tab's record link starts RecordActivity, which is built from the recorded
        // intent.
        click(fragment(BookMineFragment.class).getView().findViewById(R.id.tv_mine_record));
        RecordActivity r = Robolectric.buildActivity(RecordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = r.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("长安烽烟", text(row(list, 0), R.id.tv_book_name));
        assertEquals("读到：第二章 夜出长安", text(row(list, 0), R.id.tv_renqi));

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        // Cancel keeps the row; confirm removes it, and searAll is then empty as well, so the
        // record list and searAll read the same book rows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_cancel));
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure));
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(DbController.getInstance(r).searAll().iterator().hasNext());
    }

    /**
     * Returns the first attached fragment of the given type and fails with an AssertionError
     * naming the type when there is none.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }
}

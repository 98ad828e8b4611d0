/*
 * Robolectric tests that drive the mall's list activities against the BookServer from
 * TestApp.start, polling the main looper until each asynchronous reply fills a RecyclerView. Each
 * test starts the server, builds one screen with its intent extras, reads rows through titles and
 * count, and checks where a tap leads with opened, which takes the next started activity from the
 * shadow application. The titles, book ids and row counts asserted here are whatever the server
 * returns for each query, so they change with the server's data.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The mall's list screens: search, category, rankings, finished, guess-you-like, look-more. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The text of view id in every row. */
    static List<String> titles(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Walks adapter positions 0 to getItemCount()-1 through TestApp.row rather than the
        // attached children, so rows outside the current layout are read too; the cast fails with
        // ClassCastException if id is not a TextView in the row.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The activity just started, checked to be of the given screen. */
    static Intent opened(Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // exactly one start; when nothing was started it returns null and getComponent throws,
        // which fails the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends android.app.Activity> T start(Class<T> screen, String key, int value) {
        // setup runs the activity through create, start and resume, so its first request is
        // already sent when this returns; the single int extra is what the list screens read, e.g.
        // sex_category 0 or 15.
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
    }

    private static int count(RecyclerView rv) {
        // A screen that has not yet set an adapter counts as empty, so waitUntil conditions can
        // poll before the first reply arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void searchKeepsHistoryOncePerBook() {
        TestApp.start();
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = a.findViewById(R.id.et_input_name);
        RecyclerView results = a.findViewById(R.id.recycler);
        RecyclerView history = a.findViewById(R.id.recycler_history);
        TextView hint = a.findViewById(R.id.tv_hint);

        // Whitespace-only input: after a second of idle time no result list appears and the
        // history list stays shown, so blank text is not searched.
        input.setText("   ");
        TestApp.idleFor(1000);
        assertEquals(0, count(results));
        assertEquals(View.VISIBLE, history.getVisibility());

        // An unmatched query must end with the no-match hint visible; waiting on both text and
        // visibility avoids passing on a hint left over from another state.
        input.setText("不存在的书");
        TestApp.waitUntil(() -> "暂未匹配到书籍".equals(hint.getText().toString()) && hint.getVisibility() == View.VISIBLE);
        input.setText("青云");
        TestApp.waitUntil(() -> count(results) == 1);
        assertEquals("青云剑录", ((TextView) row(results, 0).findViewById(R.id.tv_book_name)).getText().toString());
        // Opening the same result twice must still leave a single history entry; the second opened
        // call also drains that second start so later checks see the right intent.
        click(row(results, 0));
        assertEquals("101", opened(NovelDetailActivity.class).getStringExtra("book_id"));
        click(row(results, 0));
        opened(NovelDetailActivity.class);
        assertEquals(1, DbController.getInstance(a).searAllHistory().size());

        // Emptying the input switches back to the history list, which now holds the one opened
        // book.
        input.setText("");
        assertEquals(Collections.singletonList("青云剑录"), titles(history, R.id.tv_history_name));
        click(row(history, 0));
        assertEquals("101", opened(NovelDetailActivity.class).getStringExtra("book_id"));
        // The delete icon clears both the shown history and the stored rows in DbController.
        click(a.findViewById(R.id.iv_delete_history));
        assertEquals(0, count(history));
        assertEquals(0, DbController.getInstance(a).searAllHistory().size());
    }

    /** Filters replace the list; load-more adds pages up to the count the server gives. */
    @Test
    public void categoryFiltersAndPages() {
        TestApp.start();
        // sex_category 0 selects the first channel; the first reply fills five rows.
        CategoryActivity a = start(CategoryActivity.class, "sex_category", 0);
        RecyclerView rv = a.findViewById(R.id.recycler);
        TextView hint = a.findViewById(R.id.tv_data_hint);
        TestApp.waitUntil(() -> count(rv) == 5);
        // onLoadMore is called directly with the layout instead of a swipe; the next page adds one
        // row, for six in all.
        a.onLoadMore(a.findViewById(R.id.refreshLayout));
        TestApp.waitUntil(() -> count(rv) == 6);
        assertEquals("雾港迷案", ((TextView) row(rv, 5).findViewById(R.id.tv_book_name)).getText().toString());
        // A further load-more past the total the server gives adds nothing, and the no-data hint
        // must stay hidden over the existing rows.
        a.onLoadMore(a.findViewById(R.id.refreshLayout));
        TestApp.idleFor(500);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_data_hint).getVisibility());

        // after paging, a new filter starts again at its first page
        a.findViewById(R.id.ll_category_boy).performClick();
        // While the new filter's request is in flight the finished-status tab is disabled; it is
        // enabled again once the reply has replaced the list.
        assertFalse(a.findViewById(R.id.tv_status_finish).isEnabled());
        // Waiting for the count to leave six rather than reach three shows the old rows were
        // replaced, not appended to.
        TestApp.waitUntil(() -> count(rv) != 6);
        assertEquals(Arrays.asList("青云剑录", "霓虹夜班", "长安烽烟"), titles(rv, R.id.tv_book_name));
        assertTrue(a.findViewById(R.id.tv_status_finish).isEnabled());
        click(a.findViewById(R.id.tv_status_finish));
        // The finished filter narrows the same three books to two, and row 1 opens book 103.
        TestApp.waitUntil(() -> count(rv) == 2);
        assertEquals(Arrays.asList("霓虹夜班", "长安烽烟"), titles(rv, R.id.tv_book_name));
        click(row(rv, 1));
        assertEquals("103", opened(NovelDetailActivity.class).getStringExtra("book_id"));

        // a category with no finished boys' book
        click(a.findViewById(R.id.tv_novel_change));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_novel_category_three).getVisibility());
        click(a.findViewById(R.id.tv_novel_xuanhuan));
        // An empty reply empties the list and shows the no-data hint with its text.
        TestApp.waitUntil(() -> count(rv) == 0);
        assertEquals("暂无数据", hint.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_data_hint).getVisibility());
    }

    @Test
    public void rankingsByHotAndPopularity() throws InterruptedException {
        BookServer server = TestApp.start();
        // sex_category 15 selects the channel the ranking is built for; the hot order is the
        // default.
        RankActivity a = start(RankActivity.class, "sex_category", 15);
        RecyclerView rv = a.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> count(rv) == 3);
        assertEquals(Arrays.asList("青云剑录", "霓虹夜班", "长安烽烟"), titles(rv, R.id.tv_book_name));
        // The popularity tab reorders the same three books, and tv_index numbers the rows from 1.
        click(a.findViewById(R.id.ll_popularity_reader));
        TestApp.waitUntil(() -> "长安烽烟".equals(titles(rv, R.id.tv_book_name).get(0)));
        assertEquals(Arrays.asList("长安烽烟", "青云剑录", "霓虹夜班"), titles(rv, R.id.tv_book_name));
        assertEquals(Arrays.asList("1", "2", "3"), titles(rv, R.id.tv_index));
        click(row(rv, 0));
        assertEquals("103", opened(NovelDetailActivity.class).getStringExtra("book_id"));

        // the hot list's reply, coming after the user went back to popularity, is not shown there
        synchronized (server) {
            click(a.findViewById(R.id.ll_hot_reader));
        }
        // until the reply waits on the main thread
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        synchronized (server) {
            click(a.findViewById(R.id.ll_popularity_reader));
            // Checked while still holding the monitor, right after returning to popularity, so the
            // waiting hot reply must not have replaced the popularity order.
            assertEquals(Arrays.asList("长安烽烟", "青云剑录", "霓虹夜班"), titles(rv, R.id.tv_book_name));
        }
    }

    @Test
    public void finishedBooksOfChannel() {
        TestApp.start();
        // The finished screen for channel 15 lists two books; the score text joins the number with
        // a suffix.
        FinishActivity a = start(FinishActivity.class, "sex_category", 15);
        RecyclerView rv = a.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> count(rv) == 2);
        assertEquals(Arrays.asList("霓虹夜班", "长安烽烟"), titles(rv, R.id.tv_book_name));
        assertEquals("8.2分", ((TextView) row(rv, 0).findViewById(R.id.tv_score)).getText().toString());
        // The tap goes to the cover image inside the row, not the row itself, and still opens book
        // 103.
        click(row(rv, 1).findViewById(R.id.iv_finish));
        assertEquals("103", opened(NovelDetailActivity.class).getStringExtra("book_id"));
    }

    /** The mine tab's chips store the liked categories that guess-you-like sends. */
    @Test
    public void likedCategoriesChosenOnMineTabFilterGuessYouLike() {
        TestApp.start();
        SharedPreUtils pre = SharedPreUtils.getInstance();
        // IS_FIRST_START is set before MainActivity is built.
        pre.putBoolean(AD.IS_FIRST_START, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab lists eleven like-chips in a fixed order; chips 1 and 2 are the ones whose
        // stored keys NOVEL_GUYAN and NOVEL_FANTASY are then checked.
        click(main.findViewById(R.id.navigation_setting));
        RecyclerView chips = main.findViewById(R.id.rv_mine_like);
        assertEquals(Arrays.asList("现言", "古言", "玄幻", "都市", "悬疑", "冒险", "穿越", "军事", "历史", "同人", "探案"),
                titles(chips, R.id.tv));
        click(row(chips, 1).findViewById(R.id.tv));
        click(row(chips, 2).findViewById(R.id.tv));
        assertTrue(pre.getBoolean(Constant.NOVEL_GUYAN, false) && pre.getBoolean(Constant.NOVEL_FANTASY, false));
        assertTrue(pre.getBoolean(Constant.IS_CHOOSE_CATEGORY, false));

        // LikeActivity is built after the chips were tapped and reads the stored choice; two
        // guesses match the two ticked categories.
        RecyclerView liked = start(LikeActivity.class, "sex_category", 0).findViewById(R.id.recycler);
        TestApp.waitUntil(() -> count(liked) == 2);
        assertEquals(Arrays.asList("青云剑录", "锦绣良缘"), titles(liked, R.id.tv_book_name));
        click(row(liked, 1));
        assertEquals("104", opened(NovelDetailActivity.class).getStringExtra("book_id"));

        // with every chip cleared again nothing filters the guesses
        click(row(chips, 1).findViewById(R.id.tv));
        click(row(chips, 2).findViewById(R.id.tv));
        assertFalse(pre.getBoolean(Constant.IS_CHOOSE_CATEGORY, true));
        RecyclerView all = start(LikeActivity.class, "sex_category", 0).findViewById(R.id.recycler);
        TestApp.waitUntil(() -> count(all) == 6);
        // nor with the choice left on but no category ticked
        pre.putBoolean(Constant.IS_CHOOSE_CATEGORY, true);
        RecyclerView none = start(LikeActivity.class, "sex_category", 0).findViewById(R.id.recycler);
        TestApp.waitUntil(() -> count(none) == 6);
    }

    @Test
    public void lookMoreHotAndSerial() {
        TestApp.start();
        // The key extra is an int constant picking which list the screen loads, and it also sets
        // the toolbar title.
        LookMoreActivity hot = start(LookMoreActivity.class, "key", Constant.HOT_KEY_WORD);
        assertEquals("热门小说", ((TextView) hot.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView hotList = hot.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> count(hotList) == 6);
        assertEquals("晚风与你", ((TextView) row(hotList, 0).findViewById(R.id.tv_book_name)).getText().toString());

        // Built inline because this screen needs two extras and start puts only one.
        LookMoreActivity serial = Robolectric.buildActivity(LookMoreActivity.class, new Intent()
                .putExtra("key", Constant.SERIALIZE_KEY_WORD).putExtra("sex_category", 1)).setup().get();
        assertEquals("连载小说", ((TextView) serial.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView serialList = serial.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> count(serialList) == 2);
        assertEquals(Arrays.asList("晚风与你", "雾港迷案"), titles(serialList, R.id.tv_book_name));
        click(row(serialList, 1));
        assertEquals("106", opened(NovelDetailActivity.class).getStringExtra("book_id"));
    }
}

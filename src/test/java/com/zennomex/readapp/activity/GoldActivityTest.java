/*
 * Robolectric tests for the gold and welfare activities, covering the sign calendar, reading
 * reward, gold records, VIP exchange and withdrawals, each run against the BookServer from
 * TestApp.start with a user registered through TestApp helpers. Tests fund accounts with earn,
 * query the server directly with request and read balances with balance, then compare what each
 * screen shows with what the server reports. Private helpers count substring matches in raw
 * replies and collect calendar cells by their text, and loadMoreFailsThenLoads checks paging
 * recovery by taking the server down for one load-more and up for the next.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.awayFromMidnight;
import static com.zennomex.readapp.TestApp.balance;
import static com.zennomex.readapp.TestApp.earn;
import static com.zennomex.readapp.TestApp.find;
import static com.zennomex.readapp.TestApp.layout;
import static com.zennomex.readapp.TestApp.newPhone;
import static com.zennomex.readapp.TestApp.registerAndLogIn;
import static com.zennomex.readapp.TestApp.request;
import static com.zennomex.readapp.TestApp.row;
import static com.zennomex.readapp.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.event.MakeupSignEvent;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.DateUtil;
import com.zennomex.readapp.util.FileUtil;
import com.zennomex.readapp.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** The welfare screens reached from the gold page and the welfare tab. */
@RunWith(RobolectricTestRunner.class)
public class GoldActivityTest {
    @Test
    public void monthCalendarMakesUpMissedDaysThroughVideos() {
        BookServer server = TestApp.start();
        awayFromMidnight();
        String uid = registerAndLogIn();
        // Missed days are days since registration, before today, in this month.
        for (int i = 0; i < 5 && count(request("userSign/selUserMonSign", "user_id", uid), "\"dayStatus\":2") < 2; i++) {
            server.moveClock(86400);
        }
        Probe probe = new Probe();
        // Registered before the activity is built so it receives every MakeupSignEvent the screen
        // posts.
        EventBus.getDefault().register(probe);
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> cells(rv, "补").size() == 2);
        // days without a mark of their own show in the text colour on the white page
        int plain = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView day = rv.getChildAt(i).findViewById(R.id.tv_sign);
            if (day.getBackground() == null) {
                plain++;
                assertEquals(a.getResources().getColor(R.color.gray3), day.getCurrentTextColor());
            }
        }
        assertTrue(plain > 0);

        // Tapping a make-up cell opens the confirm dialog; cancelling it must not make up a day,
        // so the server still reports two.
        cells(rv, "补").get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("观看视频即可补签", ((TextView) dialog.findViewById(R.id.dlg_message)).getText().toString());
        dialog.findViewById(R.id.dlg_cancel).performClick();
        TestApp.idleFor(300);
        assertEquals(2, count(request("userSign/selUserMonSign", "user_id", uid), "\"dayStatus\":2"));

        // A make-up cell recycled for a day with a number takes no make-up tap, then is bound back.
        View missed = cells(rv, "补").get(0);
        // The cell's own position is kept so its holder can be bound back after the test below.
        int own = rv.getChildAdapterPosition(missed);
        int other = 0;
        // Finds the first attached child whose day text is all digits, a normal day, to borrow its
        // position.
        while (!text(rv.getChildAt(other), R.id.tv_sign).matches("\\d+")) {
            other++;
        }
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(missed), rv.getChildAdapterPosition(rv.getChildAt(other)));
        // After rebinding to a numbered day the old make-up tap must be gone: the latest dialog is
        // still the cancelled one, not a new one.
        missed.performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Bound back to its own position so the loop below finds two make-up cells again.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(missed), own);

        // First turn plays the Pangle stand-in, the second the GDT one; each close makes up a day.
        for (int left = 1; left >= 0; left--) {
            int toasts = ShadowToast.shownToastCount();
            cells(rv, "补").get(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure).performClick();
            // Copied into an effectively final local so the lambda can read it.
            int expected = left;
            TestApp.waitUntil(() -> ShadowToast.shownToastCount() > toasts && cells(rv, "补").size() == expected);
            assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
        }
        // One event per successful make-up, two in all, and the server's gold record lists the
        // make-up reward.
        assertEquals(2, probe.events);
        assertTrue(request("goldcoin/findGoldcoinRecord", "user_id", uid).contains("补签奖励"));
    }

    @Test
    public void readingRewardCreditsReachedTiersShownOnGoldPage() {
        TestApp.start();
        registerAndLogIn();
        GoldActivity gold = Robolectric.buildActivity(GoldActivity.class).setup().get();
        // Before any reading the record list is empty, so the no-data hint shows and the balance
        // is 0.
        TestApp.waitUntil(() -> gold.findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        assertEquals("0", text(gold, R.id.tv_yue));

        // The reading time is kept in a cache file named after today's formatted date; with "0"
        // the screen shows 0 minutes and no reward rows.
        File today = new File(FileUtil.CACHES_PATH, DateUtil.getFormatedDateTime(System.currentTimeMillis()) + ".txt");
        FileUtil.writeStringToFile(today, "0");
        ReadRewardActivity none = Robolectric.buildActivity(ReadRewardActivity.class).setup().get();
        TestApp.idleFor(300);
        assertEquals("今日已阅读0分钟", text(none, R.id.tv_read_time));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // 1900 seconds shows as 31 minutes (1900 / 60 = 31.67, truncated) and the reward list has
        // four tiers.
        FileUtil.writeStringToFile(today, "1900");
        ReadRewardActivity a = Robolectric.buildActivity(ReadRewardActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("今日已阅读31分钟", text(a, R.id.tv_read_time));
        assertEquals("阅读30分钟 +30金币", text(row(rv, 1), R.id.tv_title));
        assertEquals("已完成", text(row(rv, 1), R.id.tv_status));
        // Row 2's tier is not reached, and its button opens CategoryActivity to go read.
        assertEquals("去完成", text(row(rv, 2), R.id.tv_status));
        row(rv, 2).findViewById(R.id.tv_status).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        GoldActivity g = Robolectric.buildActivity(GoldActivity.class).setup().get();
        RecyclerView records = g.findViewById(R.id.recycler);
        // A new gold page reloads from the server: two records totalling 40, the first worth 30
        // for the 30-minute tier.
        TestApp.waitUntil(() -> "40".equals(text(g, R.id.tv_yue)) && records.getAdapter().getItemCount() == 2);
        assertEquals("40", text(g, R.id.tv_toady_gold));
        View yesterday = g.findViewById(R.id.tv_yesterday_gold);
        // The label is read as the second child of the yesterday-gold view's parent.
        assertEquals("昨日金币", ((TextView) ((ViewGroup) yesterday.getParent()).getChildAt(1)).getText().toString());
        assertTrue(text(row(records, 0), R.id.tv_title).startsWith("阅读30分钟奖励"));
        assertEquals("30", text(row(records, 0), R.id.tv_gold_nums));
        g.findViewById(R.id.tv_crash_out).performClick();
        TestApp.idleFor(50); // ButterKnife takes clicks again only after the looper has run
        assertEquals(CrashOutActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goldRecordsKeepTheirRowsWhenLoadingMoreFailsAndLoadThatPageNext() {
        BookServer server = TestApp.start();
        String uid = registerAndLogIn();
        earn(uid, 600); // two days of rewards: two pages of records
        // Total rows expected after paging: the records the server gives on page 2 plus a full
        // first page of 10.
        int total = count(request("goldcoin/findGoldcoinRecord", "user_id", uid, "pageNum", "2"), "\"goldcoin_num\"") + 10;
        GoldActivity g = Robolectric.buildActivity(GoldActivity.class).setup().get();
        RecyclerView records = g.findViewById(R.id.recycler);
        // The first page holds 10 rows before load-more is tried.
        TestApp.waitUntil(() -> records.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = g.findViewById(R.id.refreshLayout);
        loadMoreFailsThenLoads(server, g, refresh, records, total);
        // After the recovered load-more the no-data hint stays hidden.
        assertEquals(View.INVISIBLE, g.findViewById(R.id.ll_data_hint).getVisibility());
    }

    @Test
    public void exchangeGoldForVipRefusesWithoutEnoughGold() {
        BookServer server = TestApp.start();
        String uid = registerAndLogIn();
        // gold holds what earn returns, compared with balance after each exchange attempt.
        int gold = earn(uid, 9900);
        ExchangeVIPActivity a = Robolectric.buildActivity(ExchangeVIPActivity.class).setup().get();
        TestApp.waitUntil(() -> a.findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        RecyclerView plans = a.findViewById(R.id.recycler);

        // The plan in row 1 is refused with the not-enough toast, and the balance is unchanged.
        row(plans, 1).findViewById(R.id.rl_layout).performClick();
        a.findViewById(R.id.btn_exchange_vip).performClick();
        TestApp.waitUntil(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold, balance(uid));

        // The plan in row 0 costs 9900 and makes the user a member, as user_member 1 in the
        // server's profile shows.
        row(plans, 0).findViewById(R.id.rl_layout).performClick();
        // Lets the looper run between selecting the plan and pressing exchange.
        TestApp.idleFor(100);
        a.findViewById(R.id.btn_exchange_vip).performClick();
        TestApp.waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold - 9900, balance(uid));
        assertTrue(request("user/findUserInfo", "user_id", uid).contains("\"user_member\":1"));

        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // onRefresh reloads the exchange records into the second list, where the one redemption
        // shows as -9900.
        a.onRefresh(refresh);
        RecyclerView records = a.findViewById(R.id.recycler_exchange);
        TestApp.waitUntil(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("1天会员", text(row(records, 0), R.id.tv_title));
        assertEquals("-9900", text(row(records, 0), R.id.tv_gold_nums));

        // A second page: a failed load-more keeps the rows shown, and the next one loads that page.
        for (int i = 0; i < 10; i++) {
            earn(uid, 9900);
            request("withdraw/redeemMember", "user_id", uid, "redeemType", "1");
        }
        a.onRefresh(refresh);
        TestApp.waitUntil(() -> records.getAdapter().getItemCount() == 10);
        loadMoreFailsThenLoads(server, a, refresh, records, 11);
    }

    @Test
    public void withdrawToWechatAndAlipayThenSeeRecords() {
        BookServer server = TestApp.start();
        // A WeChat-registered user's id is parsed from the reply and stored as USER_ID so the
        // screens treat that user as logged in.
        String uid = id(request("user/wechatRegister", "user_wechat", "wx" + newPhone(), "user_sex", "1",
                "user_name", "微信用户", "user_img", ""));
        SharedPreUtils.getInstance().putString(Constant.USER_ID, uid);
        // 10000 gold shows as 1 yuan withdrawable; the first withdrawal goes to the default method
        // and leaves 0.
        earn(uid, 10000);
        CrashOutActivity a = Robolectric.buildActivity(CrashOutActivity.class).setup().get();
        TestApp.waitUntil(() -> "可提现金额：1元".equals(text(a, R.id.tv_amount)));
        a.findViewById(R.id.btn_crash_out).performClick();
        TestApp.waitUntil(() -> "提现申请成功".equals(ShadowToast.getTextOfLatestToast()) && "可提现金额：0元".equals(text(a, R.id.tv_amount)));

        int gold = earn(uid, 10000);
        // Choosing Alipay shows the account and name fields, which are checked before any request.
        a.findViewById(R.id.rb_zhifubao).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_zhifubao).getVisibility());
        ((EditText) a.findViewById(R.id.et_account)).setText("reader@example.com");
        // With the name missing the screen refuses locally; after idling, the balance is
        // unchanged.
        a.findViewById(R.id.btn_crash_out).performClick();
        assertEquals("请输入支付宝实名姓名", ShadowToast.getTextOfLatestToast());
        TestApp.idleFor(300);
        assertEquals(gold, balance(uid));
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        // The toast count is taken first so the wait below needs a new toast, not the earlier one.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_crash_out).performClick();
        TestApp.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(gold - 10000, balance(uid));

        // The toolbar hint starts the withdrawal-record screen, which is built from that intent.
        a.findViewById(R.id.toolbar_hint).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        CrashRecordActivity r = Robolectric.buildActivity(CrashRecordActivity.class, next).setup().get();
        RecyclerView rv = r.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Records list newest first: the Alipay withdrawal of 1 before the earlier WeChat one.
        assertEquals("支付宝", text(row(rv, 0), R.id.tv_name));
        assertEquals("+1", text(row(rv, 0), R.id.tv_money));
        assertEquals("微信", text(row(rv, 1), R.id.tv_name));

        // A second page: a failed load-more keeps the rows shown, and the next one loads that page.
        for (int i = 0; i < 9; i++) {
            earn(uid, 10000);
            request("withdraw/aliWithdraw", "user_id", uid, "identity", "reader@example.com", "name", "张三");
        }
        SmartRefreshLayout refresh = r.findViewById(R.id.refreshLayout);
        r.onRefresh(refresh);
        TestApp.waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        loadMoreFailsThenLoads(server, r, refresh, rv, 11);
    }

    @Test
    public void withdrawalRecordsOfNewUserShowNoDataHint() {
        TestApp.start();
        registerAndLogIn();
        CrashRecordActivity a = Robolectric.buildActivity(CrashRecordActivity.class).setup().get();
        // A user with no withdrawals sees the no-data hint and an invisible list.
        TestApp.waitUntil(() -> a.findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(a, R.id.tv_data_hint));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.recycler).getVisibility());
    }

    public static class Probe {
        /**
         * Incremented on the thread EventBus delivers on, then read after waitUntil has run the
         * looper.
         */
        int events;

        @Subscribe
        public void on(MakeupSignEvent e) {
            events++;
        }
    }

    private static String id(String reply) {
        // Returns the digits captured from the quoted user_id value in a reply.
        return find(reply, "\"user_id\":\"(\\d+)\"");
    }

    private static int count(String s, String part) {
        // The limit -1 keeps trailing empty pieces, so pieces minus one equals matches: "a,b,"
        // split on "," gives 3 pieces, so 2; Pattern.quote makes part match literally.
        return s.split(Pattern.quote(part), -1).length - 1;
    }

    private static List<View> cells(RecyclerView rv, String text) {
        List<View> found = new ArrayList<>();
        if (rv.getAdapter() == null) {
            return found;
        }
        // Lays the list out first so newly bound cells are attached; only attached children are
        // searched.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_sign);
            if (text.equals(tv.getText().toString())) {
                found.add(rv.getChildAt(i));
            }
        }
        return found;
    }

    /** A load-more that fails keeps the rows shown; the next one asks for that page again. */
    private static void loadMoreFailsThenLoads(BookServer server, OnLoadMoreListener screen, SmartRefreshLayout refresh,
                                               RecyclerView rows, int count) {
        // With the server down the load-more fails, and the rows already shown must stay visible.
        server.down(true);
        screen.onLoadMore(refresh);
        TestApp.idleFor(500);
        assertEquals(View.VISIBLE, rows.getVisibility());
        server.down(false);
        screen.onLoadMore(refresh);
        // With the server up again the next load-more fetches that same page, reaching count.
        TestApp.waitUntil(() -> rows.getAdapter().getItemCount() == count);
    }
}

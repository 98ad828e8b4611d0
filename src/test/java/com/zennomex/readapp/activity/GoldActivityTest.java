package com.zennomex.readapp.activity;

import static org.junit.Assert.assertEquals;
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
import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.event.MakeupSignEvent;
import com.zennomex.readapp.http.Urls;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The welfare screens reached from the gold page and the welfare tab: J32, J34-J38. */
@RunWith(RobolectricTestRunner.class)
public class GoldActivityTest {
    private static final AtomicLong PHONE = new AtomicLong(13000000000L + new Random().nextInt(90000000));

    @Test
    public void monthCalendarMakesUpMissedDaysThroughVideos() {
        BookServer server = TestApp.start();
        awayFromMidnight(server);
        String uid = register(server);
        // Missed days are days since registration, before today, in this month.
        for (int i = 0; i < 5 && count(post("userSign/selUserMonSign", "user_id", uid), "\"dayStatus\":2") < 2; i++) {
            server.moveClock(86400);
        }
        Probe probe = new Probe();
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

        cells(rv, "补").get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("观看视频即可补签", ((TextView) dialog.findViewById(R.id.dlg_message)).getText().toString());
        dialog.findViewById(R.id.dlg_cancel).performClick();
        TestApp.idleFor(300);
        assertEquals(2, count(post("userSign/selUserMonSign", "user_id", uid), "\"dayStatus\":2"));

        // First turn plays the Pangle stand-in, the second the GDT one; each close makes up a day.
        for (int left = 1; left >= 0; left--) {
            int toasts = ShadowToast.shownToastCount();
            cells(rv, "补").get(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure).performClick();
            int expected = left;
            TestApp.waitUntil(() -> ShadowToast.shownToastCount() > toasts && cells(rv, "补").size() == expected);
            assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, probe.events);
        assertTrue(post("goldcoin/findGoldcoinRecord", "user_id", uid).contains("补签奖励"));
    }

    @Test
    public void readingRewardCreditsReachedTiersShownOnGoldPage() {
        BookServer server = TestApp.start();
        register(server);
        GoldActivity gold = Robolectric.buildActivity(GoldActivity.class).setup().get();
        TestApp.waitUntil(() -> gold.findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        assertEquals("0", text(gold, R.id.tv_yue));

        File today = new File(FileUtil.CACHES_PATH, DateUtil.getFormatedDateTime(System.currentTimeMillis()) + ".txt");
        FileUtil.writeStringToFile(today, "0");
        ReadRewardActivity none = Robolectric.buildActivity(ReadRewardActivity.class).setup().get();
        TestApp.idleFor(300);
        assertEquals("今日已阅读0分钟", text(none, R.id.tv_read_time));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycler)).getAdapter().getItemCount());

        FileUtil.writeStringToFile(today, "1900");
        ReadRewardActivity a = Robolectric.buildActivity(ReadRewardActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("今日已阅读31分钟", text(a, R.id.tv_read_time));
        layout(rv);
        assertEquals("阅读30分钟 +30金币", row(rv, 1, R.id.tv_title));
        assertEquals("已完成", row(rv, 1, R.id.tv_status));
        assertEquals("去完成", row(rv, 2, R.id.tv_status));
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_status).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        GoldActivity g = Robolectric.buildActivity(GoldActivity.class).setup().get();
        RecyclerView records = g.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> "40".equals(text(g, R.id.tv_yue)) && records.getAdapter().getItemCount() == 2);
        assertEquals("40", text(g, R.id.tv_toady_gold));
        View yesterday = g.findViewById(R.id.tv_yesterday_gold);
        assertEquals("昨日金币", ((TextView) ((ViewGroup) yesterday.getParent()).getChildAt(1)).getText().toString());
        layout(records);
        assertTrue(row(records, 0, R.id.tv_title).startsWith("阅读30分钟奖励"));
        assertEquals("30", row(records, 0, R.id.tv_gold_nums));
        g.findViewById(R.id.tv_crash_out).performClick();
        TestApp.idleFor(50); // ButterKnife takes clicks again only after the looper has run
        assertEquals(CrashOutActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeGoldForVipRefusesWithoutEnoughGold() {
        BookServer server = TestApp.start();
        String uid = register(server);
        int gold = earn(server, uid, 9900);
        ExchangeVIPActivity a = Robolectric.buildActivity(ExchangeVIPActivity.class).setup().get();
        TestApp.waitUntil(() -> a.findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        RecyclerView plans = a.findViewById(R.id.recycler);
        layout(plans);

        plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_layout).performClick();
        a.findViewById(R.id.btn_exchange_vip).performClick();
        TestApp.waitUntil(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold, balance(uid));

        plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_layout).performClick();
        TestApp.idleFor(100);
        a.findViewById(R.id.btn_exchange_vip).performClick();
        TestApp.waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold - 9900, balance(uid));
        assertTrue(post("user/findUserInfo", "user_id", uid).contains("\"user_member\":1"));

        a.onRefresh((SmartRefreshLayout) a.findViewById(R.id.refreshLayout));
        RecyclerView records = a.findViewById(R.id.recycler_exchange);
        TestApp.waitUntil(() -> records.getAdapter().getItemCount() == 1);
        layout(records);
        assertEquals("1天会员", row(records, 0, R.id.tv_title));
        assertEquals("-9900", row(records, 0, R.id.tv_gold_nums));
    }

    @Test
    public void withdrawToWechatAndAlipayThenSeeRecords() {
        BookServer server = TestApp.start();
        String uid = id(post("user/wechatRegister", "user_wechat", "wx" + PHONE.incrementAndGet(), "user_sex", "1",
                "user_name", "微信用户", "user_img", ""));
        SharedPreUtils.getInstance().putString(Constant.USER_ID, uid);
        earn(server, uid, 10000);
        CrashOutActivity a = Robolectric.buildActivity(CrashOutActivity.class).setup().get();
        TestApp.waitUntil(() -> "可提现金额：1元".equals(text(a, R.id.tv_amount)));
        a.findViewById(R.id.btn_crash_out).performClick();
        TestApp.waitUntil(() -> "提现申请成功".equals(ShadowToast.getTextOfLatestToast()) && "可提现金额：0元".equals(text(a, R.id.tv_amount)));

        int gold = earn(server, uid, 10000);
        a.findViewById(R.id.rb_zhifubao).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_zhifubao).getVisibility());
        ((EditText) a.findViewById(R.id.et_account)).setText("reader@example.com");
        a.findViewById(R.id.btn_crash_out).performClick();
        assertEquals("请输入支付宝实名姓名", ShadowToast.getTextOfLatestToast());
        TestApp.idleFor(300);
        assertEquals(gold, balance(uid));
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_crash_out).performClick();
        TestApp.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(gold - 10000, balance(uid));

        a.findViewById(R.id.toolbar_hint).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        CrashRecordActivity r = Robolectric.buildActivity(CrashRecordActivity.class, next).setup().get();
        RecyclerView rv = r.findViewById(R.id.recycler);
        TestApp.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        assertEquals("支付宝", row(rv, 0, R.id.tv_name));
        assertEquals("+1", row(rv, 0, R.id.tv_money));
        assertEquals("微信", row(rv, 1, R.id.tv_name));
    }

    @Test
    public void withdrawalRecordsOfNewUserShowNoDataHint() {
        BookServer server = TestApp.start();
        register(server);
        CrashRecordActivity a = Robolectric.buildActivity(CrashRecordActivity.class).setup().get();
        TestApp.waitUntil(() -> a.findViewById(R.id.ll_data_hint).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(a, R.id.tv_data_hint));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.recycler).getVisibility());
    }

    public static class Probe {
        int events;

        @Subscribe
        public void on(MakeupSignEvent e) {
            events++;
        }
    }

    // ---- setup through the stand-in server ----

    /** A new phone user, logged in the way LoginActivity stores it; answers the user id. */
    public static String register(BookServer server) {
        String phone = String.valueOf(PHONE.incrementAndGet());
        post("user/sendCode", "user_phone", phone, "type", "1");
        String uid = id(post("user/phoneRegister", "user_phone", phone, "user_password", "123456", "user_sex", "1",
                "code", server.lastCode(phone)));
        SharedPreUtils.getInstance().putString(Constant.USER_ID, uid);
        return uid;
    }

    /** Moves the server clock past midnight when it is near, so a test's steps fall on one server day. */
    public static void awayFromMidnight(BookServer server) {
        String probe = id(post("user/wechatRegister", "user_wechat", "probe" + PHONE.incrementAndGet(), "user_sex", "1",
                "user_name", "probe", "user_img", ""));
        post("userSign/userSignIn", "user_id", probe);
        if (find(post("goldcoin/findGoldcoinRecord", "user_id", probe), " (\\d\\d:\\d\\d):\\d\\d\"").compareTo("23:50") >= 0) {
            server.moveClock(900);
        }
    }

    /** Lives simulated days (sign, five videos a minute apart, two hours read) until the balance reaches gold. */
    public static int earn(BookServer server, String uid, int gold) {
        for (int day = 0; day < 60; day++) {
            int balance = balance(uid);
            if (balance >= gold) {
                return balance;
            }
            post("userSign/userSignIn", "user_id", uid);
            for (int i = 0; i < 5; i++) {
                post("videoRecord/videoGold", "user_id", uid);
                server.moveClock(61);
            }
            post("adviseBook/readingReward", "user_id", uid, "read_second", "7200");
            server.moveClock(86400);
        }
        throw new AssertionError("not enough gold");
    }

    public static int balance(String uid) {
        return Integer.parseInt(find(post("goldcoin/findGoldcoin", "user_id", uid), "\"goldcoin_balance\":(-?\\d+)"));
    }

    static String id(String reply) {
        return find(reply, "\"user_id\":\"(\\d+)\"");
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        assertTrue(s, m.find());
        return m.group(1);
    }

    private static int count(String s, String part) {
        return s.split(Pattern.quote(part), -1).length - 1;
    }

    /** A plain HTTP/1.0 request to the stand-in server, the form in the query; answers the reply body. */
    public static String post(String path, String... kv) {
        URI server = URI.create(Urls.API_NOVEL_URL);
        try (Socket socket = new Socket(server.getHost(), server.getPort())) {
            StringBuilder request = new StringBuilder("GET /" + path + "?");
            for (int i = 0; i < kv.length; i += 2) {
                request.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
            }
            socket.getOutputStream().write((request + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = socket.getInputStream().read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            String reply = buf.toString("UTF-8");
            return reply.substring(reply.indexOf("\r\n\r\n") + 4);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- views ----

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    static String row(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static List<View> cells(RecyclerView rv, String text) {
        List<View> found = new ArrayList<>();
        if (rv.getAdapter() == null) {
            return found;
        }
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_sign);
            if (text.equals(tv.getText().toString())) {
                found.add(rv.getChildAt(i));
            }
        }
        return found;
    }
}

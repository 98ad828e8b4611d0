/*
 * Tests MainActivity's welfare tab against the BookServer from TestApp.start. It covers the daily
 * sign-in and its streak, gold from reward videos with the wait between videos and the daily
 * count, the partner web page, and what a logged-out user sees. The server's state is prepared
 * through request and moveClock before the screen opens, and gold is read back through balance.
 * openTab switches to the tab and waits for the greeting; after that, tab holds the fragment's
 * view for the assertions. After server-side changes, a UserInfoEvent makes the tab read the user
 * again.
 */
package com.zennomex.readapp.fragment;

import static com.zennomex.readapp.TestApp.awayFromMidnight;
import static com.zennomex.readapp.TestApp.balance;
import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.registerAndLogIn;
import static com.zennomex.readapp.TestApp.request;
import static com.zennomex.readapp.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.activity.LoginActivity;
import com.zennomex.readapp.activity.MainActivity;
import com.zennomex.readapp.activity.SignActivity;
import com.zennomex.readapp.activity.VideoActivity;
import com.zennomex.readapp.activity.WebAdActivity;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The welfare tab: sign-in, video gold, the partner page, and the login link after logout. */
@RunWith(RobolectricTestRunner.class)
public class BookWareFragmentTest {
    /**
     * Set by openTab; lambdas passed to waitUntil read through these fields.
     */
    private MainActivity main;
    private View tab;

    @Test
    public void signInOnceADayShowsTheStreak() {
        BookServer server = TestApp.start();
        awayFromMidnight();
        String uid = registerAndLogIn();
        // Signing in straight at the server and then moving its clock by 86400 seconds, one day,
        // leaves a streak of 1 for the screen, so today's tap makes it 2.
        request("userSign/userSignIn", "user_id", uid);
        server.moveClock(86400);
        openTab();
        assertEquals("1天", text(tab, R.id.tv_sign_day));

        click(tab.findViewById(R.id.btn_sign));
        TestApp.waitUntil(() -> "签到成功2".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已连续签到 2 天", ((TextView) dialog.findViewById(R.id.dlg_sign_days)).getText().toString());

        // A second sign-in on the same day is refused with a toast and opens no new dialog.
        click(tab.findViewById(R.id.btn_sign));
        TestApp.toast("签到失败");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(30, balance(uid));
        // The tab reads the user again only on this event; afterwards the button is disabled,
        // reads as signed in, and the streak shows 2 days.
        EventBus.getDefault().post(new UserInfoEvent(""));
        TestApp.waitUntil(() -> !tab.findViewById(R.id.btn_sign).isEnabled());
        assertEquals("已签到", text(tab, R.id.btn_sign));
        assertEquals("2天", text(tab, R.id.tv_sign_day));

        click(tab.findViewById(R.id.tv_look));
        assertEquals(SignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardVideoGivesGoldThenMustWait() {
        BookServer server = TestApp.start();
        awayFromMidnight();
        String uid = registerAndLogIn();
        openTab();
        assertEquals("剩余次数：5", text(tab, R.id.tv_look_video_nums));

        click(tab.findViewById(R.id.ll_video_layout));
        // A one-element array lets the waitUntil lambda store the intent it finds, since a local
        // captured by a lambda can't be reassigned.
        Intent[] next = new Intent[1];
        TestApp.waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(VideoActivity.class.getName(), next[0].getComponent().getClassName());
        // Building VideoActivity completes the watch: the count goes from 5 to 4 and 50 gold is
        // credited.
        Robolectric.buildActivity(VideoActivity.class, next[0]).setup();
        TestApp.waitUntil(() -> "剩余次数：4".equals(text(tab, R.id.tv_look_video_nums)));
        assertEquals("恭喜获得50金币", ShadowToast.getTextOfLatestToast());
        assertEquals(50, balance(uid));

        click(tab.findViewById(R.id.ll_video_layout));
        TestApp.waitUntil(() -> ShadowToast.getTextOfLatestToast().endsWith("秒后可再次领取"));
        // The toast starts with the seconds left; the number is cut out of it and must lie between
        // 1 and 60, and no video is started.
        int wait = Integer.parseInt(ShadowToast.getTextOfLatestToast().replace("秒后可再次领取", ""));
        assertTrue("wait " + wait, wait > 0 && wait <= 60);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Four more claims, each 61 seconds after the last so the wait has passed, use up the rest
        // of the daily count: 1 + 4 = 5, leaving 0.
        for (int i = 0; i < 4; i++) {
            server.moveClock(61);
            request("videoRecord/videoGold", "user_id", uid);
        }
        EventBus.getDefault().post(new UserInfoEvent(""));
        TestApp.waitUntil(() -> "剩余次数：0".equals(text(tab, R.id.tv_look_video_nums)));
        // With no views left, the tap shows the used-up toast.
        click(tab.findViewById(R.id.ll_video_layout));
        assertEquals("今日次数已用尽", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partnerPageAndMoreWelfareThenLoginLinkAfterLogout() {
        TestApp.start();
        registerAndLogIn();
        openTab();
        assertEquals(View.GONE, tab.findViewById(R.id.tv_no_login).getVisibility());

        // The partner entry opens WebAdActivity, and its WebView loads exactly the url passed in
        // the intent.
        click(tab.findViewById(R.id.ll_tuia_layout));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebAdActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://engine.tuicoco.com/index/activity?"));
        WebAdActivity page = Robolectric.buildActivity(WebAdActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(tab.findViewById(R.id.ll_more_layout));
        assertEquals("更多福利，敬请期待", ShadowToast.getTextOfLatestToast());

        // Log out as AccountActivity does.
        SharedPreUtils.getInstance().putString(Constant.USER_ID, "");
        EventBus.getDefault().post(new UserInfoEvent(""));
        TestApp.idleFor(100);
        assertEquals("未登录", text(tab, R.id.tv_title));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_no_login).getVisibility());
        // While logged out, the partner entry only shows a please-log-in toast and starts nothing.
        click(tab.findViewById(R.id.ll_tuia_layout));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(tab.findViewById(R.id.tv_no_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the app on the welfare tab and waits for the logged-in user's header. */
    private void openTab() {
        // Tapping the third navigation item must put the pager on page 2.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_zuopin).performClick();
        // The fragment and its view may not exist yet right after the tap, so the test waits for
        // both before reading them.
        TestApp.waitUntil(() -> ware() != null && ware().getView() != null);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        tab = ware().getView();
        // The header is ready once it greets the user with a masked number: 1, two digits, four
        // asterisks, then four digits.
        TestApp.waitUntil(() -> text(tab, R.id.tv_title).matches("Hi，用户1\\d\\d\\*{4}\\d{4}"));
    }

    /**
     * Returns null, rather than failing, while the fragment isn't attached, so openTab can keep
     * polling it.
     */
    private BookWareFragment ware() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookWareFragment) {
                return (BookWareFragment) f;
            }
        }
        return null;
    }
}

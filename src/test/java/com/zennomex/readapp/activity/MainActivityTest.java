/*
 * Drives the main screen in Robolectric through its first-start policy dialog, the bottom
 * navigation and pager, the two-step back-key exit, the update prompt, the ad switch and the book
 * mall's three channel pages. Each test first calls TestApp.start(), which returns the BookServer
 * that the test can script with answerNext, hold through its monitor, or ask for its url. The test
 * then builds the activity with start(). Tests that must not see the policy dialog call agreed()
 * before start(), because the flag is read while the activity is set up. Dialogs are read from
 * ShadowDialog's latest dialog, launched screens from a shadow's next started activity, and page()
 * picks fragments by type.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.row;
import static com.zennomex.readapp.activity.BrowseTest.opened;
import static com.zennomex.readapp.activity.BrowseTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.fragment.BookMallFragment;
import com.zennomex.readapp.fragment.BoyFragment;
import com.zennomex.readapp.fragment.ChoicenessFragment;
import com.zennomex.readapp.fragment.GirlFragment;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.view.dialog.ExitDialog;
import com.zennomex.readapp.view.dialog.UpdateDialog;
import com.zennomex.readapp.view.dialog.UserPolicyDialog;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a new MainActivity, runs it through setup and returns it. Calling it again acts like
     * a fresh launch that reads the same stored preferences, as policyAskedUntilAgreed relies on.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Stores the same flag that agreeing to the policy dialog sets, so start() skips the dialog;
     * it only works when called before start().
     */
    private static void agreed() {
        SharedPreUtils.getInstance().putBoolean(AD.IS_FIRST_START, true);
    }

    /**
     * The asserts fix the mapping: navigation_luping is page 0, navigation_faxian page 1,
     * navigation_zuopin page 2 and navigation_setting page 3; clicks and pager moves must keep the
     * two in step in both directions.
     */
    @Test
    public void tabsOpenOnMallAndStayInStep() {
        TestApp.start();
        agreed();
        MainActivity a = start();
        ViewPager pager = a.findViewById(R.id.mViewPager);
        BottomNavigationView nav = a.findViewById(R.id.navigation);
        assertEquals(4, nav.getMenu().size());
        // The pager opens on item 1, the mall, not on item 0.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.navigation_faxian).isChecked());

        click(a.findViewById(R.id.navigation_setting));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.navigation_setting).isChecked());
        // Moving the pager directly, not through the menu, must still check the matching
        // navigation item.
        pager.setCurrentItem(2);
        assertTrue(nav.getMenu().findItem(R.id.navigation_zuopin).isChecked());
        click(a.findViewById(R.id.navigation_luping));
        assertEquals(0, pager.getCurrentItem());
        // the empty shelf's link leads back to the mall
        click(a.findViewById(R.id.tv_go_mall));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(nav.getMenu().findItem(R.id.navigation_faxian).isChecked());
    }

    /** Refusing closes the app and asks again next time; agreeing is remembered. */
    @Test
    public void policyAskedUntilAgreed() {
        TestApp.start();
        MainActivity first = start();
        // With no stored flag, the first dialog after start is the policy dialog.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused instanceof UserPolicyDialog && refused.isShowing());
        click(refused.findViewById(R.id.dlg_cancel));
        // Refusing finishes the activity and leaves the flag false, which is why the next start
        // asks again.
        assertTrue(first.isFinishing());
        assertFalse(SharedPreUtils.getInstance().getBoolean(AD.IS_FIRST_START, false));

        start();
        Dialog policy = ShadowDialog.getLatestDialog();
        // A new dialog object proves the second start built its own policy dialog rather than
        // reusing the refused one.
        assertTrue(policy != refused && policy instanceof UserPolicyDialog);
        click(policy.findViewById(R.id.dlg_sure));
        assertFalse(policy.isShowing());
        assertTrue(SharedPreUtils.getInstance().getBoolean(AD.IS_FIRST_START, false));

        // a later start asks nothing, and the current version gets no update prompt
        start();
        // The 1.5 s wait gives the startup checks time to run; had either the policy or the update
        // dialog appeared, the latest dialog would no longer be the one agreed to.
        TestApp.idleFor(1500);
        assertSame(policy, ShadowDialog.getLatestDialog());
    }

    /** An older installed build is offered the server's download once the policy is agreed. */
    @Test
    public void olderVersionIsOfferedTheUpdate() {
        BookServer server = TestApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Writes version code 82 into the shadow package info before the activity reads it, so the
        // server's newer build is offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 82;
        MainActivity a = start();
        // The policy must be agreed first; the update check is awaited only after that.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure));
        // The check goes through the server off the main thread, so the test polls until the
        // update dialog is the latest one.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否立即更新？", ((TextView) update.findViewById(R.id.dlg_message)).getText().toString());
        click(update.findViewById(R.id.dlg_sure));
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "download/readapp.apk", browser.getDataString());
        // The view intent names the browser package explicitly rather than leaving the choice to
        // the system.
        assertEquals("com.android.browser", browser.getComponent().getPackageName());
    }

    /**
     * A full key press, down then up, is sent twice: the first only shows the toast, and the
     * second opens ExitDialog, whose cancel button keeps the activity alive.
     */
    @Test
    public void secondBackAsksBeforeLeaving() {
        TestApp.start();
        agreed();
        MainActivity a = start();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());

        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        assertEquals("确定要退出吗？", ((TextView) exit.findViewById(R.id.dlg_message)).getText().toString());
        click(exit.findViewById(R.id.dlg_cancel));
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
    }

    /** The server's switch (1) turns the Pangle videos on. */
    @Test
    public void adSwitchFollowsServer() {
        TestApp.start();
        agreed();
        // Cleared first, so the wait below can only succeed once the new activity sets the flag
        // from the server's reply.
        AD.AD_JRTT_OFF = false;
        start();
        TestApp.waitUntil(() -> AD.AD_JRTT_OFF);
    }

    /**
     * The mall's channel pages are the ChoicenessFragment, BoyFragment and GirlFragment children
     * of BookMallFragment; their lists and banners come from the server, and each is checked
     * against its fixed replies.
     */
    @Test
    public void mallShowsBannerAndListsOfEachChannel() {
        BookServer server = TestApp.start();
        agreed();
        MainActivity a = start();
        BookMallFragment mall = page(a.getSupportFragmentManager().getFragments(), BookMallFragment.class);
        // Tab 0, the all-books channel, is selected on a first start.
        assertEquals(0, ((TabLayout) mall.getView().findViewById(R.id.tabLayout)).getSelectedTabPosition());
        View all = page(mall.getChildFragmentManager().getFragments(), ChoicenessFragment.class).getView();
        View boy = page(mall.getChildFragmentManager().getFragments(), BoyFragment.class).getView();
        View girl = page(mall.getChildFragmentManager().getFragments(), GirlFragment.class).getView();
        // Each channel loads on its own, so the test waits until its hot list has an adapter and
        // its indicator row holds dots.
        for (View v : new View[]{all, boy, girl}) {
            TestApp.waitUntil(() -> ((RecyclerView) v.findViewById(R.id.recycler_hot)).getAdapter() != null
                    && ((ViewGroup) ((ViewGroup) v.findViewById(R.id.banners)).getChildAt(1)).getChildCount() > 0);
        }
        assertEquals(Arrays.asList("锦绣良缘", "长安烽烟", "晚风与你", "青云剑录"), titles(all.findViewById(R.id.recycler_choiceness), R.id.tv_novel_name));
        assertEquals(Arrays.asList("晚风与你", "青云剑录", "锦绣良缘", "雾港迷案", "霓虹夜班"), titles(all.findViewById(R.id.recycler_hot), R.id.tv_book_name));
        assertEquals(Arrays.asList("青云剑录", "晚风与你", "雾港迷案"), titles(all.findViewById(R.id.recycler_serialize), R.id.tv_book_name));
        assertEquals(Arrays.asList("青云剑录", "长安烽烟", "霓虹夜班"), titles(boy.findViewById(R.id.recycler_choiceness), R.id.tv_novel_name));
        assertEquals(Arrays.asList("青云剑录"), titles(boy.findViewById(R.id.recycler_serialize), R.id.tv_book_name));
        assertEquals(Arrays.asList("晚风与你", "锦绣良缘", "雾港迷案"), titles(girl.findViewById(R.id.recycler_hot), R.id.tv_book_name));
        // Dot counts equal banner counts: 4 for the all-books channel and 2 for the girls'
        // channel.
        assertEquals(4, banner(all).getChildCount());
        assertEquals(2, banner(girl).getChildCount());

        // the girls' banner opens its first book, a hot row its book, the entries carry the channel
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) girl.findViewById(R.id.banners)).getChildAt(0);
        ((View) bannerPages.getParent()).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The pages' parent is measured at exactly 1080 by 400 px just above, before the click on
        // its first page, which opens book 104's detail.
        click(bannerPages.getChildAt(0));
        assertEquals("104", opened(NovelDetailActivity.class).getStringExtra("book_id"));
        // Row 1 of the boys' hot list opens book 102.
        click(row(boy.findViewById(R.id.recycler_hot), 1));
        assertEquals("102", opened(NovelDetailActivity.class).getStringExtra("book_id"));
        click(boy.findViewById(R.id.ll_novel_category));
        // The boys' category entry passes sex_category 15.
        assertEquals(15, opened(CategoryActivity.class).getIntExtra("sex_category", -1));
        click(girl.findViewById(R.id.tv_more_serialize));
        Intent more = opened(LookMoreActivity.class);
        assertEquals(Constant.SERIALIZE_KEY_WORD, more.getIntExtra("key", 0));
        // The girls' more-serialize link passes the serialize key and sex_category 1.
        assertEquals(1, more.getIntExtra("sex_category", -1));

        // a refresh that brings no banners leaves the banners shown opening their books
        for (Fragment f : mall.getChildFragmentManager().getFragments()) {
            // Repeated for every child page; child 0 of the banners view holds the banner pages.
            ViewGroup pages = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.banners)).getChildAt(0);
            ((View) pages.getParent()).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            click(pages.getChildAt(0));
            // Remembers which book the first banner opens before the refresh.
            String book = opened(NovelDetailActivity.class).getStringExtra("book_id");
            // Only the next banner request gets an empty list, so the refresh sees no banners
            // while its other requests are answered as before.
            server.answerNext("/adviseBook/getBanner", "{\"status\":200,\"magess\":\"ok\",\"msg\":[]}");
            ((OnRefreshListener) f).onRefresh(f.getView().findViewById(R.id.refreshLayout));
            // The 1 s wait lets the refresh replies arrive before the banner is clicked again.
            TestApp.idleFor(1000);
            click(pages.getChildAt(0));
            // The same book opens after the refresh.
            assertEquals(book, opened(NovelDetailActivity.class).getStringExtra("book_id"));
        }

        // replies that come after the mall's pages are gone change nothing
        synchronized (server) {
            // A second main activity is built and destroyed while the server is held, so its
            // replies can only arrive after its fragments are gone.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        TestApp.idleFor(1000);
        // Releasing the monitor lets those late replies through; the 1 s wait above gives them
        // time, and none of them may crash the app.
        TestApp.assertNoCrash();

        // the picked channel opens the mall at the next start
        ((TabLayout) mall.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab 2 was selected on the first mall just above, so a fresh start must restore it.
        BookMallFragment again = page(start().getSupportFragmentManager().getFragments(), BookMallFragment.class);
        assertEquals(2, ((TabLayout) again.getView().findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    /** The banner's indicator row: one dot a banner. */
    private static ViewGroup banner(View page) {
        // Child 1 of the banners view is the indicator row, and child 0 holds the pages.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.banners)).getChildAt(1);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

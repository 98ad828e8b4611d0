/*
 * Drives the membership purchase screen under Robolectric against the BookServer that
 * TestApp.start returns. It checks the plan texts, checks that an unpaid Alipay or WeChat attempt
 * leaves Constant.isMember false, and checks that a server-marked paid order followed by WeChat's
 * success answer turns membership on. Each test logs in first and then opens the screen through
 * openVip. wechatAnswers plays back the SDK's return trip into WXPayEntryActivity.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.registerAndLogIn;
import static com.zennomex.readapp.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.WechatPay;
import com.zennomex.readapp.http.listener.OnWechatPayListener;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    /**
     * Kept so a test can mark an order paid on the server side, as if the payment had gone
     * through.
     */
    private BookServer server;
    /**
     * Set by openVip; the lambdas given to waitUntil read the screen through this field.
     */
    private VipActivity vip;

    @Before
    public void setUp() {
        server = TestApp.start();
        // Constant.isMember is static and outlives a test, so it is cleared before each test and
        // again after it; otherwise one test's grant would pass another test's membership asserts.
        Constant.isMember = false;
    }

    @After
    public void tearDown() {
        Constant.isMember = false;
    }

    /**
     * Depth-first search for any TextView whose text contains part; an empty group or a leaf that
     * is not a TextView gives false, so the assertion doesn't depend on which child of a dialog
     * holds the text.
     */
    static boolean shows(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a group, so only groups are walked.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blocks until the pay button is enabled and the user name is non-empty, so later clicks act
     * on a filled-in screen and not on one still loading.
     */
    private VipActivity openVip() {
        vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestApp.waitUntil(() -> vip.findViewById(R.id.btn_pay).isEnabled() && text(vip, R.id.tv_user_name).length() > 0);
        return vip;
    }

    /** WeChat's side of the callback: the SDK's own channel builds the intent for WXPayEntryActivity. */
    private void wechatAnswers(int errCode) {
        // Only errCode is set; toBundle writes the response into the bundle that MMessageActV2
        // carries, next to the token entry.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targets this app's own package and WXPayEntryActivity, so send produces an intent for
        // the entry activity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the start instead of running it, so the recorded intent's target is
        // checked and the activity is built from it by hand.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), sent.getComponent().getClassName());
        // The entry activity handles the response and finishes during setup; isFinishing shows it
        // did not stay on screen.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get().isFinishing());
    }

    @Test
    public void plansAndAlipayStaysUnpaid() {
        registerAndLogIn();
        openVip();
        assertEquals("7天会员", text(vip, R.id.tv_pay_title_day));
        assertEquals("￥18.00", text(vip, R.id.tv_month_pay));
        assertEquals("￥360.00", text(vip, R.id.tv_year_pay_line));
        assertEquals("点亮会员图标可获取免广告特权", text(vip, R.id.tv_expiration_date));

        // After a plan is picked and pay is tapped, the button goes disabled right away and is
        // enabled again only once the payment answer has been handled.
        click(vip.findViewById(R.id.ll_pay_month));
        vip.findViewById(R.id.btn_pay).performClick();
        assertFalse(vip.findViewById(R.id.btn_pay).isEnabled());
        // The real Alipay SDK answers 5000 (not paid); the screen re-reads the user and allows another try.
        TestApp.waitUntil(() -> vip.findViewById(R.id.btn_pay).isEnabled());
        // Extra idle time lets any late refresh of the user run before the unpaid text and the
        // flag are checked, so a wrong grant would show up here.
        TestApp.idleFor(500);
        assertEquals("点亮会员图标可获取免广告特权", text(vip, R.id.tv_expiration_date));
        assertFalse(Constant.isMember);

        // The toolbar hint opens a dialog that explains the membership; its confirm button must
        // close it.
        click(vip.findViewById(R.id.toolbar_hint));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "免除阅读时的全部广告"));
        click(dialog.findViewById(R.id.dlg_sure));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wechatPayUnpaidThenGrantedByServer() {
        String userId = registerAndLogIn();
        openVip();
        // WeChat is chosen as the method and the yearly plan as the item before paying.
        click(vip.findViewById(R.id.ll_pay_wx));
        click(vip.findViewById(R.id.ll_pay_year));
        click(vip.findViewById(R.id.btn_pay));
        // Lets the pay request finish before the cancelled answer arrives.
        TestApp.idleFor(500);
        // WeChat (not installed: sendReq answers false) comes back cancelled: still no membership.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        TestApp.idleFor(500);
        assertEquals("点亮会员图标可获取免广告特权", text(vip, R.id.tv_expiration_date));
        assertFalse(Constant.isMember);

        // The server grants a paid order; WeChat's success answer makes the screen re-read the user.
        AtomicReference<String> order = new AtomicReference<>();
        // The test orders on its own through HttpManager to learn a prepay id; the callback comes
        // asynchronously, so the id is handed over in an AtomicReference and waited for.
        HttpManager.createInstance().weChatCharge(userId, "00000000000000000000000000000000", "1", new OnWechatPayListener() {
            public void onWechatPaySuccess(WechatPay.MsgBean msg) {
                order.set(msg.getPrepayid());
            }

            public void onWechatPayfail(String msg, int status) {
            }
        });
        TestApp.waitUntil(() -> order.get() != null);
        // markPaid returning true shows that the server knew the order and now counts it as paid.
        assertTrue(server.markPaid(order.get()));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // Membership shows as an expiry date, so the wait ends once the text starts with the
        // expiry prefix in place of the unpaid hint.
        TestApp.waitUntil(() -> text(vip, R.id.tv_expiration_date).startsWith("到期时间"));
        assertTrue(Constant.isMember);
    }
}

/*
 * Drives the account screens end to end against the BookServer. Users are made through the app's
 * own HttpManager calls. Being logged in is only the USER_ID preference, and the mine tab
 * refreshes when a UserInfoEvent is posted on EventBus. Each test builds the next activity from
 * the intent the previous screen started, taps through the dialogs, and waits for toasts or texts
 * that follow server replies. It then checks the result on the server through userInfo or login.
 * Verification codes are read straight from the server with lastCode after the send toast confirms
 * the request arrived.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.login;
import static com.zennomex.readapp.TestApp.newPhone;
import static com.zennomex.readapp.TestApp.register;
import static com.zennomex.readapp.TestApp.text;
import static com.zennomex.readapp.TestApp.toast;
import static com.zennomex.readapp.TestApp.type;
import static com.zennomex.readapp.TestApp.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.entity.WxRegister;
import com.zennomex.readapp.http.listener.OnWxRegisterListener;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The account centre: edit the profile, bind a phone, change the password, log out, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private BookServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
    }

    @Test
    public void mineTabOpensAccountCentreAndLogsOut() {
        String phone = newPhone();
        String id = register(phone, "abc123");
        SharedPreUtils.getInstance().putBoolean(AD.IS_FIRST_START, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.navigation_setting);
        TextView name = main.findViewById(R.id.tv_mine_name);
        // The user is registered but USER_ID is still empty after TestApp.start, so the tab shows
        // the login prompt.
        TestApp.waitUntil(() -> "点击登录".equals(name.getText().toString()));
        click(main, R.id.ll_mine_user);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Stands for a login: store USER_ID, then post the event that makes the mine tab re-query
        // the profile.
        SharedPreUtils.getInstance().putString(Constant.USER_ID, id);      // as LoginActivity does
        EventBus.getDefault().post(new UserInfoEvent(""));
        // The shown name masks the phone, keeping the first three and last four digits; for
        // example, 13012345678 becomes 130****5678.
        String shown = phone.substring(0, 3) + "****" + phone.substring(7);
        TestApp.waitUntil(() -> shown.equals(name.getText().toString()));
        assertEquals("普通用户，开通会员免广告", ((TextView) main.findViewById(R.id.tv_mine_member)).getText().toString());
        click(main, R.id.ll_mine_user);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The mine tab passes the name on as an extra, and AccountActivity shows it from there.
        assertEquals(shown, intent.getStringExtra("name"));
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        assertEquals(shown, text(a, R.id.tv_user_name));
        assertEquals("女", text(a, R.id.tv_sex));
        // The bound-phone text arrives after a reply; once bound, the row is disabled so it cannot
        // be bound again.
        TestApp.waitUntil(() -> ("已绑定：" + phone).equals(text(a, R.id.tv_bind_phone)));
        assertFalse(a.findViewById(R.id.ll_bind_phone).isEnabled());
        click(a, R.id.ll_alert_password);
        Intent change = shadowOf(a).getNextStartedActivity();
        // This flg-2 intent is kept and reused below to open ForgetActivity for the password
        // change.
        assertEquals(2, change.getIntExtra("flg", 0));

        click(a, R.id.btn_exit_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出此次登录?", ((TextView) dialog.findViewById(R.id.dlg_message)).getText().toString());
        // Cancel must leave USER_ID and the activity untouched.
        dialog.findViewById(R.id.dlg_cancel).performClick();
        assertEquals(id, userId());
        assertFalse(a.isFinishing());
        click(a, R.id.btn_exit_account);
        // Confirm clears USER_ID to an empty string and the membership flag, then finishes the
        // account centre.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure).performClick();
        assertEquals("", userId());
        assertFalse(Constant.isMember);
        assertTrue(a.isFinishing());
        TestApp.waitUntil(() -> "点击登录".equals(name.getText().toString()));

        // a changed password logs a member out, and the mine tab drops the membership
        SharedPreUtils.getInstance().putString(Constant.USER_ID, id);
        EventBus.getDefault().post(new UserInfoEvent(""));
        TestApp.waitUntil(() -> shown.equals(name.getText().toString()));
        // Membership is set by hand here, so the last assertion shows that changing the password
        // clears it.
        Constant.isMember = true;
        Activity f = Robolectric.buildActivity(ForgetActivity.class, change).setup().get();
        type(f, R.id.et_phone, phone);
        click(f, R.id.tv_send_code);
        toast("验证码已发送");
        type(f, R.id.et_password, "newpw1");
        type(f, R.id.et_again_password, "newpw1");
        // The code is read only after the send toast, which confirms the server has issued it.
        type(f, R.id.et_code, server.lastCode(phone));
        click(f, R.id.btn_sure);
        toast("密码修改成功");
        // A successful change logs the user out, and the mine tab goes back to the login prompt.
        TestApp.waitUntil(() -> "点击登录".equals(name.getText().toString()));
        assertFalse(Constant.isMember);
    }

    @Test
    public void editProfile() throws Exception {
        String id = register(newPhone(), "abc123");
        AccountActivity account = openAccount(id);
        click(account, R.id.tv_edit_userInfo);
        Activity a = Robolectric.buildActivity(EditUserInfoActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("女", text(a, R.id.tv_user_sex));
        click(a, R.id.rl_user_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty nickname shows a toast and leaves the dialog open for another try.
        dialog.findViewById(R.id.dlg_sure).performClick();
        toast("昵称不能为空");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dlg_input)).setText("书虫");
        dialog.findViewById(R.id.dlg_sure).performClick();
        assertEquals("书虫", text(a, R.id.tv_user_name));
        click(a, R.id.rl_user_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sex_male).performClick();
        assertEquals("男", text(a, R.id.tv_user_sex));

        // The album option starts ACTION_GET_CONTENT for a result. The test writes a 40 by 30 red
        // PNG to the cache directory and hands its file Uri back as that result.
        click(a, R.id.rl_user_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_photo_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(a.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotNull(((ImageView) a.findViewById(R.id.iv_user_icon)).getDrawable());

        click(a, R.id.btn_sure);
        toast("用户信息修改成功");
        // The account centre finishes as soon as the event arrives, while the edit screen finishes
        // later, hence the 1.1 s of looper time.
        assertTrue(account.isFinishing());        // the UserInfoEvent closes the account centre
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(a.isFinishing());
        UserInfo.MsgBean user = TestApp.userInfo(id);
        assertEquals("书虫", user.getUser_name());
        // Picking 男 earlier is stored on the server as sex 2.
        assertEquals(2, user.getUser_sex());
        // The server keeps the icon as a file path ending in user_icon.jpg, which the test opens
        // directly as a local file.
        assertTrue(user.getUser_img().endsWith("user_icon.jpg"));
        assertTrue(new File(user.getUser_img()).length() > 0);
    }

    @Test
    public void bindPhoneToWeChatAccount() {
        String[] id = new String[1];
        // A WeChat-registered user has no phone, so the account centre should offer binding.
        HttpManager.createInstance().wxRegister("wx-" + newPhone(), 1, "微信读者", "", new OnWxRegisterListener() {
            @Override
            public void onRegisterSuccess(WxRegister.MsgBean msg) {
                id[0] = msg.getUser_id();
            }

            @Override
            public void onRegisterFail(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestApp.waitUntil(() -> id[0] != null);
        AccountActivity account = openAccount(id[0]);
        TestApp.waitUntil(() -> "未绑定".equals(text(account, R.id.tv_bind_phone)));
        click(account, R.id.ll_bind_phone);
        Activity a = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        String phone = newPhone();
        type(a, R.id.et_input_phone, phone);
        click(a, R.id.tv_send_code);
        toast("验证码已发送");
        // An extra digit makes the code wrong; the bind is refused and the screen stays open for a
        // retry.
        type(a, R.id.et_input_code, server.lastCode(phone) + "9");
        type(a, R.id.et_input_password, "abc123");
        click(a, R.id.btn_bind);
        toast("验证码错误");
        type(a, R.id.et_input_code, server.lastCode(phone));
        click(a, R.id.btn_bind);
        toast("绑定成功");
        assertTrue(a.isFinishing());
        TestApp.waitUntil(() -> ("已绑定：" + phone).equals(text(account, R.id.tv_bind_phone)));
        assertFalse(account.findViewById(R.id.ll_bind_phone).isEnabled());
        // The bound phone and password now log into the same user id as the WeChat account.
        assertEquals(id[0], login(phone, "abc123"));
    }

    @Test
    public void cancelAccount() {
        String phone = newPhone();
        String id = register(phone, "abc123");
        AccountActivity account = openAccount(id);
        click(account, R.id.btn_zhuxiao);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_cancel).performClick();
        // Lets any late reply arrive, to show that cancelling the dialog sent no request; the
        // login below proves the account still exists.
        TestApp.idleFor(300);
        assertEquals(id, userId());
        assertEquals(id, login(phone, "abc123"));
        click(account, R.id.btn_zhuxiao);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure).performClick();
        toast("注销成功");
        assertEquals("", userId());
        assertTrue(account.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_input_phone, phone);
        type(login, R.id.et_input_password, "abc123");
        ((RadioButton) login.findViewById(R.id.rb_check)).setChecked(true);
        click(login, R.id.btn_user_login);
        // After cancellation the server treats the phone as unregistered, and USER_ID stays empty.
        toast("登录失败 该手机号未注册");
        assertEquals("", userId());
    }

    /** Logs the user in and opens the account centre with the extras the mine tab passes. */
    private static AccountActivity openAccount(String id) {
        // USER_ID is stored first; the extras mirror those the mine tab passes: name, icon and
        // sex.
        SharedPreUtils.getInstance().putString(Constant.USER_ID, id);
        UserInfo.MsgBean user = TestApp.userInfo(id);
        Intent intent = new Intent().putExtra("name", user.getUser_name()).putExtra("icon", user.getUser_img())
                .putExtra("sex", user.getUser_sex());
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }
}

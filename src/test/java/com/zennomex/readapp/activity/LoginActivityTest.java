/*
 * Robolectric tests for the account screens, covering registration, password and code login,
 * WeChat login and password reset, each against a BookServer started fresh in setUp. Tests type
 * into fields with TestApp.type, press with click, and check each step's toast with toast before
 * the next step; server.lastCode reads the code the server issued for a phone, while register,
 * login and userId check the server's and the stored result. A phone number with its last digit
 * deleted is used repeatedly to show a too-short number is refused before any request is sent.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.click;
import static com.zennomex.readapp.TestApp.login;
import static com.zennomex.readapp.TestApp.newPhone;
import static com.zennomex.readapp.TestApp.register;
import static com.zennomex.readapp.TestApp.toast;
import static com.zennomex.readapp.TestApp.type;
import static com.zennomex.readapp.TestApp.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.http.entity.WxUser;
import com.zennomex.readapp.http.listener.OnWxUserListener;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Register, log in, WeChat login and a forgotten password; a shortened phone number is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BookServer server;

    @Before
    public void setUp() {
        server = TestApp.start();
    }

    @Test
    public void registerWithPhoneAndCode() {
        String phone = newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_register).performClick();
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        RegisterActivity a = c.get();
        EditText phoneField = a.findViewById(R.id.et_input_phone);
        // A five-character password is refused even once the phone is valid, before any code is
        // sent.
        type(a, R.id.et_input_password, "abc12");
        phoneField.setText(phone);
        click(a, R.id.tv_send_code);
        toast("密码长度不得小于6位数");
        type(a, R.id.et_input_password, "abc123");
        phoneField.getText().delete(10, 11);          // a valid number, then one digit deleted
        click(a, R.id.tv_send_code);
        toast("请输入手机号码");
        TestApp.idleFor(300);
        // Both sends were refused locally, so the server issued no code for this phone.
        assertNull(server.lastCode(phone));
        phoneField.setText(phone);
        click(a, R.id.tv_send_code);
        toast("验证码已发送");
        // After a code is sent the send button stays disabled.
        assertFalse(a.findViewById(R.id.tv_send_code).isEnabled());
        // A wrong code is made by appending a digit to the issued one.
        type(a, R.id.et_input_code, server.lastCode(phone) + "9");
        click(a, R.id.btn_user_register);
        toast("验证码错误");
        type(a, R.id.et_input_code, server.lastCode(phone));
        click(a, R.id.btn_user_register);
        toast("注册成功");
        assertFalse(userId().isEmpty());
        // Advancing 1100 ms lets the delayed finish run; both the register and login screens end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(a.isFinishing());
        assertTrue(login.isFinishing());              // RegisterEvent closes the login screen too
        // Logging in with the new password returns the stored user id.
        assertEquals(userId(), login(phone, "abc123"));
        c.destroy();
    }

    @Test
    public void loginByPasswordAndByCode() {
        String phone = newPhone();
        String id = register(phone, "abc123");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phoneField = a.findViewById(R.id.et_input_phone);
        phoneField.setText(phone);
        phoneField.getText().delete(10, 11);
        type(a, R.id.et_input_password, "abc123");
        ((RadioButton) a.findViewById(R.id.rb_check)).setChecked(true);
        click(a, R.id.btn_user_login);
        toast("请输入正确的手机号码");
        phoneField.setText(phone);
        type(a, R.id.et_input_password, "abc12");
        click(a, R.id.btn_user_login);
        toast("密码长度不得小于6位数");
        TestApp.idleFor(300);
        // Neither refused attempt stored a user id.
        assertEquals("", userId());
        type(a, R.id.et_input_password, "abc123");
        click(a, R.id.btn_user_login);
        toast("登录成功");
        assertEquals(id, userId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(a.isFinishing());

        // Clearing the stored id logs the user out before the code-login round.
        SharedPreUtils.getInstance().putString(Constant.USER_ID, "");
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        a = c.get();
        // Switches the screen to code login; pressing login with no code is refused.
        click(a, R.id.ll_login_code);
        type(a, R.id.et_input_phone, phone);
        ((RadioButton) a.findViewById(R.id.rb_check)).setChecked(true);
        click(a, R.id.tv_send_code);
        toast("验证码已发送");
        click(a, R.id.btn_user_login);
        toast("请输入验证码");
        type(a, R.id.et_input_code, server.lastCode(phone));
        click(a, R.id.btn_user_login);
        toast("登录成功");
        assertEquals(id, userId());

        // the screen is left while a login is on its way: the reply still logs the user in
        SharedPreUtils.getInstance().putString(Constant.USER_ID, "");
        click(a, R.id.ll_login_psw);
        type(a, R.id.et_input_password, "abc123");
        a.findViewById(R.id.btn_user_login).performClick();
        // The screen is destroyed before the reply is handled, yet the toast still appears and the
        // id is stored.
        c.pause().stop().destroy();
        toast("登录成功");
        assertEquals(id, userId());
    }

    @Test
    public void loginWithWeChat() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without the agreement box ticked the WeChat button only shows a toast.
        click(a, R.id.ll_wx_login);
        toast("请勾选用户协议与隐私政策");
        ((RadioButton) a.findViewById(R.id.rb_check)).setChecked(true);
        click(a, R.id.ll_wx_login);
        // With no WeChat package installed the login screen stays open; installing it through the
        // shadow package manager lets the request go out.
        toast("未安装微信");
        assertFalse(a.isFinishing());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = Constant.WX_PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        click(a, R.id.ll_wx_login);
        // The login screen finishes once the auth request is sent to WeChat's package with the
        // userinfo scope.
        assertTrue(a.isFinishing());
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Constant.WX_PACKAGE_NAME, sent.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat answers the SendAuth.Req the way its SDK delivers it: Resp.toBundle extras, signed by MMessageActV2
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code";
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The token key is added to the bundle the way the SDK's own reply carries it.
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = extras;
        args.content = "weixin://sendresp?appid=" + Constant.APPID;
        // A context reporting WeChat's package name, so MMessageActV2.send signs the reply as
        // coming from WeChat.
        ContextWrapper weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return Constant.WX_PACKAGE_NAME;
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        // The signed reply is the next started intent and drives WXEntryActivity.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // the token exchange goes to api.weixin.qq.com, which a test cannot reach: the failure path
        toast("微信登录失败");
        assertTrue(entry.isFinishing());
        assertEquals("", userId());

        // WeChat's profile says 1 (male): the user is registered as the app's 男 (2)
        Field profile = WXEntryActivity.class.getDeclaredField("userListener");
        // userListener is private, so reflection reaches it to feed a profile straight into the
        // registration path.
        profile.setAccessible(true);
        WxUser male = new Gson().fromJson("{\"sex\":1,\"nickname\":\"微信读者\",\"headimgurl\":\"\"}", WxUser.class);
        ((OnWxUserListener) profile.get(entry)).onWxUserSuccess(male, "wx-" + newPhone());
        toast("登录成功");
        assertEquals(2, TestApp.userInfo(userId()).getUser_sex());
    }

    @Test
    public void forgottenPassword() {
        String phone = newPhone();
        String id = register(phone, "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_forget).performClick();
        ActivityController<ForgetActivity> c = Robolectric.buildActivity(ForgetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        ForgetActivity a = c.get();
        EditText phoneField = a.findViewById(R.id.et_phone);
        // Ten digits of the number are refused before a code is sent.
        phoneField.setText(phone.substring(0, 10));
        click(a, R.id.tv_send_code);
        toast("请输入正确的手机号码");
        phoneField.setText(phone);
        click(a, R.id.tv_send_code);
        toast("验证码已发送");
        type(a, R.id.et_password, "newpw1");
        // The mismatched repeat password is refused first, with the code already entered.
        type(a, R.id.et_again_password, "newpw2");
        type(a, R.id.et_code, server.lastCode(phone));
        click(a, R.id.btn_sure);
        toast("两次密码输入不一致");
        type(a, R.id.et_again_password, "newpw1");
        // The number is shortened after the other fields are fixed, so the phone check alone
        // refuses this submit.
        phoneField.getText().delete(10, 11);
        click(a, R.id.btn_sure);
        toast("请输入正确的手机号码");
        TestApp.idleFor(300);
        // Nothing changed yet: the old password still logs in.
        assertEquals(id, login(phone, "abc123"));
        phoneField.setText(phone);
        click(a, R.id.btn_sure);
        toast("密码修改成功");
        assertTrue(a.isFinishing());
        // After the reset the old password gets the wrong-password reply and the new one logs in.
        assertEquals("密码错误", login(phone, "abc123"));
        assertEquals(id, login(phone, "newpw1"));
        c.destroy();
    }
}

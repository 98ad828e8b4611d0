package com.zennomex.readapp.http;

import static org.junit.Assert.assertEquals;

import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.http.entity.WxRegister;
import com.zennomex.readapp.http.listener.*;
import com.zennomex.readapp.server.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.function.Consumer;

/** HttpManager's handling of server replies that no screen's test brings about. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class HttpManagerTest {
    private final HttpManager http = HttpManager.createInstance();
    private String got;
    private Object[] args;

    /** Sends a request with a listener that records which callback came, and waits for it. */
    private <T> Object[] call(Class<T> type, Consumer<T> request) {
        got = null;
        // One proxy stands in for any listener interface. It records the name and arguments of the
        // callback that came.
        request.accept((T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                // Object's own methods are answered here so equals, hashCode or toString never
                // count as the callback.
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "listener";
            }
            args = a;
            got = m.getName();
            return null;
        }));
        TestApp.waitUntil(() -> got != null);
        return args;
    }

    /** The callback that came, with the value given. */
    private String said(Object value) {
        // A null or whole-array value gives just the name. A value of 1 for onFail gives "onFail
        // 1".
        return value == null || value instanceof Object[] ? got : got + " " + value;
    }

    private String wechatUser() {
        return ((WxRegister.MsgBean) call(OnWxRegisterListener.class,
                l -> http.wxRegister("wx-t1-openid", 1, "微信用户", "", l))[0]).getUser_id();
    }

    @Test
    public void refusalsAndRepeatsReachTheirCallbacks() {
        BookServer server = TestApp.start();
        assertEquals("onFail 书籍不存在", said(call(OnNovelListener.class, l -> http.requestNovelDetail("999", l))[0]));
        // a reply that is no book, and a refusal that carries no list, come as failures
        server.answerNext("/adviseBook/findDetails", "[]");
        assertEquals("onFail request novel detail data is error", said(call(OnNovelListener.class, l -> http.requestNovelDetail("101", l))[0]));
        server.answerNext("/adviseBook/areWatching", "{\"status\":500,\"magess\":\"稍后再试\"}");
        assertEquals("onOurWatchFail 稍后再试", said(call(OnOurWatchListener.class, l -> http.ourWatch("1", "imei", l))[0]));
        // a WeChat user coming again is answered 302, a success with the same user
        String id = wechatUser();
        // The second registration with the same openid must give back the same user id.
        assertEquals(id, wechatUser());
        // Index 1 is the callback's second argument.
        assertEquals("onFail 1", said(call(OnMakeupSignListener.class, l -> http.makeupSign(id, l))[1]));
        assertEquals("onFail 1", said(call(OnZhiFuBaoListener.class, l -> http.zhifubao(id, "张三", "a@b.cn", l))[1]));
        assertEquals("OnUserLogoutSuccess", said(call(OnUserLogoutListener.class, l -> http.requestUserLogout(id, l))));
        assertEquals("onUserInfoFail", said(call(OnUserInfoListener.class, l -> http.queryUserInfo(id, l))));
    }
}

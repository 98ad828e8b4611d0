package com.zennomex.readapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennomex.readapp.ad.helper.RewardVideoHelper;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.Urls;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.listener.OnUserInfoListener;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.view.PageFactory;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test support: starts the stand-in book server once for the run and points the app's Urls at it
 * before the first request; gives each test the app's singletons fresh, as a new process would;
 * and lets a test wait for the app's network replies on the main looper.
 */
public final class TestApp {
    private static BookServer server;

    private TestApp() {
    }

    /** Call first in each test (or its @Before). */
    public static synchronized BookServer start() {
        if (server == null) {
            try {
                server = new BookServer();
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Urls.API_NOVEL_URL = server.url();
            Urls.API_AD_OFF_URL = server.url();
        }
        // Robolectric keeps static state between tests; a new process would start these afresh.
        clear(DbController.class, "dbController");
        clear(SharedPreUtils.class, "sInstance");
        clear(RewardVideoHelper.class, "instance");
        clear(EventBus.class, "defaultInstance");
        clear(PageFactory.class, "pageFactory");
        PageFactory.createPageFactory(RuntimeEnvironment.getApplication());
        Constant.isMember = false;
        try {
            // ButterKnife's click debounce is one static flag, set back by a posted task
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time, for replies a test expects not to change anything. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The user's profile as the server keeps it. */
    public static UserInfo.MsgBean userInfo(String id) {
        UserInfo.MsgBean[] out = new UserInfo.MsgBean[1];
        HttpManager.createInstance().queryUserInfo(id, new OnUserInfoListener() {
            @Override
            public void onUserInfoSuccess(UserInfo.MsgBean msg) {
                out[0] = msg;
            }

            @Override
            public void onUserInfoFail(String msg, int status) {
                throw new AssertionError(msg);
            }
        });
        waitUntil(() -> out[0] != null);
        return out[0];
    }
}

package com.zennomex.readapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.readapp.ad.helper.RewardVideoHelper;
import com.zennomex.readapp.db.DbController;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.Urls;
import com.zennomex.readapp.http.entity.Login;
import com.zennomex.readapp.http.entity.Register;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.listener.OnCodeListener;
import com.zennomex.readapp.http.listener.OnLoginListener;
import com.zennomex.readapp.http.listener.OnRegisterListener;
import com.zennomex.readapp.http.listener.OnUserInfoListener;
import com.zennomex.readapp.server.BookServer;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.view.PageFactory;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support: starts the stand-in book server once for the run and points the app's Urls at it
 * before the first request; gives each test the app's singletons fresh, as a new process would;
 * lets a test wait for the app's network replies on the main looper; and holds the helpers the
 * test classes share: users, gold, and taps and texts on the screens.
 */
public final class TestApp {
    /**
     * Started once per JVM and shared by every test. Its users and clock carry over from test to
     * test, hence newPhone().
     */
    private static BookServer server;
    private static Throwable crash;

    private TestApp() {
    }

    /** Call first in each test (or its @Before). */
    public static synchronized BookServer start() {
        // Only the first call starts the server. synchronized keeps two callers from starting two.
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
        // Reset on every call, not only the first, because the server outlives each test.
        server.down(false);
        // Robolectric keeps static state between tests; a new process would start these afresh.
        clear(DbController.class, "dbController");
        clear(SharedPreUtils.class, "sInstance");
        clear(RewardVideoHelper.class, "instance");
        clear(EventBus.class, "defaultInstance");
        clear(PageFactory.class, "pageFactory");
        // Created again right after clearing, so the static is not left null.
        PageFactory.createPageFactory(RuntimeEnvironment.getApplication());
        Constant.isMember = false;
        // an error thrown in a reply's callback, which ends the app on a device, is kept for assertNoCrash
        crash = null;
        // Replaced on every start. Only the last error is kept for assertNoCrash; earlier ones are
        // only printed.
        RxJavaPlugins.setErrorHandler(e -> {
            crash = e;
            e.printStackTrace();
        });
        try {
            // ButterKnife's click debounce is one static flag, set back by a posted task
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // If a previous test's posted reset never ran, the flag would stay off and swallow
            // this test's first tap.
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * A renamed field throws here, so a singleton that changed name fails loudly instead of
     * keeping old state.
     */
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
        // The deadline is wall-clock time. A condition that already holds returns at once, without
        // running the looper.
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

    /** Fails if a reply's callback threw since start(). */
    public static void assertNoCrash() {
        if (crash != null) {
            throw new AssertionError("the app crashed", crash);
        }
    }

    /** Runs the main looper for the given time, for replies a test expects not to change anything. */
    public static void idleFor(long millis) {
        // Unlike waitUntil, this always runs the whole time. With millis of zero or less it does
        // nothing.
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

    // ---- users, through the app's own requests ----

    private static final AtomicLong PHONE = new AtomicLong(13000000000L + new Random().nextInt(90000000));

    /** A phone number not used before in this run. */
    public static String newPhone() {
        // Numbers start at 13000000000 plus a random amount below 90000000, so each run begins
        // somewhere in a different block. Every number stays 11 digits starting with 130; for
        // example 13012345678 is followed by 13012345679.
        return String.valueOf(PHONE.incrementAndGet());
    }

    /** A new user as RegisterActivity makes one; returns its id. */
    public static String register(String phone, String password) {
        String[] out = new String[1];
        HttpManager.createInstance().reigsterCode(phone, new OnCodeListener() {
            @Override
            public void onCodeSuccess(String msg) {
                out[0] = msg;
            }

            @Override
            public void onCodeFail(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitUntil(() -> out[0] != null);
        // Cleared so the second wait does not return at once on the code message.
        out[0] = null;
        // The code is whatever the server recorded for this phone after the first request.
        HttpManager.createInstance().register(phone, password, 0, server.lastCode(phone), new OnRegisterListener() {
            @Override
            public void onRegisterSuccess(String message, Register.MsgBean msg, String phone, String password) {
                out[0] = msg.getUser_id();
            }

            @Override
            public void onRegisterFail(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitUntil(() -> out[0] != null);
        return out[0];
    }

    /** A new user, logged in the way LoginActivity stores it; returns its id. */
    public static String registerAndLogIn() {
        String id = register(newPhone(), "123456");
        // Only USER_ID is stored. Nothing else of a login is set.
        SharedPreUtils.getInstance().putString(Constant.USER_ID, id);
        return id;
    }

    /** Logs in by password through HttpManager; the user id, or the server's refusal. */
    public static String login(String phone, String password) {
        String[] out = new String[1];
        HttpManager.createInstance().login(1, phone, password, new OnLoginListener() {
            @Override
            public void onLoginSuccess(String message, Login.MsgBean msg, String phone, String credential) {
                out[0] = msg.getUser_id();
            }

            @Override
            public void onLoginFail(String msg) {
                // A refusal lands in the same slot as an id. Callers tell them apart by comparing
                // with the id they expect.
                out[0] = msg;
            }
        });
        waitUntil(() -> out[0] != null);
        return out[0];
    }

    public static String userId() {
        // Empty after logout or account cancellation, as the account tests check.
        return SharedPreUtils.getInstance().getString(Constant.USER_ID);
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

    // ---- gold, straight on the stand-in server ----

    /** Moves the server clock past midnight when it is near, so a test's steps fall on one server day. */
    public static void awayFromMidnight() {
        // A throwaway WeChat user, so the probe leaves the test's own users' gold alone. Its
        // sign-in writes a gold record whose timestamp gives the server's time of day.
        String probe = find(request("user/wechatRegister", "user_wechat", "probe" + newPhone(), "user_sex", "1",
                "user_name", "probe", "user_img", ""), "\"user_id\":\"(\\d+)\"");
        request("userSign/userSignIn", "user_id", probe);
        // The regex takes HH:mm from a timestamp. Both strings are zero-padded, so string order is
        // time order. From 23:50 on, 900 s moves past midnight; for example 23:52 becomes 00:07.
        if (find(request("goldcoin/findGoldcoinRecord", "user_id", probe), " (\\d\\d:\\d\\d):\\d\\d\"").compareTo("23:50") >= 0) {
            server.moveClock(900);
        }
    }

    /** Lives simulated days (sign, five videos a minute apart, two hours read) until the balance reaches gold. */
    public static int earn(String uid, int gold) {
        // The balance is checked before each day, so the result can be above gold. After 60 days
        // without reaching it, the call fails.
        for (int day = 0; day < 60; day++) {
            int balance = balance(uid);
            if (balance >= gold) {
                return balance;
            }
            request("userSign/userSignIn", "user_id", uid);
            for (int i = 0; i < 5; i++) {
                request("videoRecord/videoGold", "user_id", uid);
                // 61 s keeps each video more than a minute after the one before.
                server.moveClock(61);
            }
            // 7200 s is two hours of reading.
            request("adviseBook/readingReward", "user_id", uid, "read_second", "7200");
            // With the five 61 s steps, each day starts 305 s later on the clock than the one
            // before.
            server.moveClock(86400);
        }
        throw new AssertionError("not enough gold");
    }

    public static int balance(String uid) {
        // The regex accepts a negative balance too.
        return Integer.parseInt(find(request("goldcoin/findGoldcoin", "user_id", uid), "\"goldcoin_balance\":(-?\\d+)"));
    }

    public static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        // The AssertionError carries the whole reply body, to show what did not match.
        if (!m.find()) {
            throw new AssertionError(s);
        }
        return m.group(1);
    }

    /** A plain HTTP/1.0 request to the stand-in server, the form in the query; answers the reply body. */
    public static String request(String path, String... kv) {
        // This only works after start() has set the Urls, and only if the URL names an explicit
        // port; otherwise getPort() is -1.
        URI uri = URI.create(Urls.API_NOVEL_URL);
        try (Socket socket = new Socket(uri.getHost(), uri.getPort())) {
            // Values are URL-encoded, keys are not. Every pair ends with '&', and with no pairs
            // the query is a bare '?'.
            StringBuilder request = new StringBuilder("GET /" + path + "?");
            for (int i = 0; i < kv.length; i += 2) {
                request.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
            }
            // HTTP/1.0 without keep-alive: the server closes after the reply, which is what ends
            // the read loop below. No Host header is sent.
            socket.getOutputStream().write((request + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = socket.getInputStream().read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            String reply = buf.toString("UTF-8");
            // Headers are cut at the first blank line. With none, indexOf gives -1 and only the
            // first three characters are cut.
            return reply.substring(reply.indexOf("\r\n\r\n") + 4);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- views ----

    /** A tap, then the main looper runs (ButterKnife takes one click per main-loop turn). */
    public static void click(View v) {
        v.performClick();
        // Running the looper lets the debounce reset, so the next click is taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the toast, then forgets the toasts shown so far. */
    public static void toast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
        // After the reset, a later toast() for the same text waits for a new toast rather than
        // matching this one.
        ShadowToast.reset();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough for all its rows. */
    public static void layout(RecyclerView rv) {
        // A fixed 1080 by 20000 px. Rows that lie beyond 20000 px are not created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    /** The row at position i, after a layout pass creates it. */
    public static View row(RecyclerView rv, int i) {
        layout(rv);
        // The holder is null for a position the layout did not create, and this line then throws.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}

/*
 * Checks that the about and login screens open WebActivity with the right title and flg, and that
 * both screens show the same page for the same flg. Also checks that feedback refuses an empty
 * form and delivers its text to the server. The open helper taps a row, takes the intent the tap
 * started and builds WebActivity from it. It then returns the HTML that WebActivity loaded, so the
 * pages can be compared by content.
 */
package com.zennomex.readapp.activity;

import static com.zennomex.readapp.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.readapp.BuildConfig;
import com.zennomex.readapp.R;
import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.server.BookServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Kept so the feedback test can read what the server received.
     */
    private BookServer server;

    @Before
    public void setUp() {
        // Must run before any activity is built, since it resets the app's singletons and points
        // Urls at the server.
        server = TestApp.start();
    }

    /** Taps a row and opens the WebActivity it starts; checks the title and flg it passes. */
    private String open(Activity from, int row, String title, int flg) {
        click(from.findViewById(row));
        // getNextStartedActivity takes the intent off the queue, so each open call sees only the
        // intent from its own tap.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 matches none of the flg values 1, 2 or 3, so a missing extra fails here.
        assertEquals(flg, next.getIntExtra("flg", 0));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        // The page is whatever WebActivity passed to loadDataWithBaseURL, not a fetched URL.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutAndLoginOpenLegalPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String privacy = open(about, R.id.tv_yinsi, "隐私声明", 1);
        String agreement = open(about, R.id.tv_user, "用户协议", 2);
        String version = open(about, R.id.tv_version, "版本信息", 3);
        assertTrue(privacy.length() > 0 && !privacy.equals(agreement));
        // The version page must have its {version} placeholder replaced by the build's version
        // name.
        assertTrue(version.contains(BuildConfig.VERSION_NAME) && !version.contains("{version}"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen must show the very same pages as the about screen for flg 2 and 1.
        assertEquals(agreement, open(login, R.id.tv_user_xieyi, "用户协议", 2));
        assertEquals(privacy, open(login, R.id.tv_yinsi, "隐私声明", 1));
    }

    @Test
    public void feedbackRefusesEmptyAndSendsText() throws Exception {
        IssueHelpActivity help = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        EditText suggestion = help.findViewById(R.id.et_input_suggestion);
        EditText contact = help.findViewById(R.id.et_input_contact);
        click(help.findViewById(R.id.btn_commit));
        // The empty form is refused at once with a toast, before any request.
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        suggestion.setText("目录加载太慢");
        contact.setText("13900001111");
        // The counter counts only the suggestion: 目录加载太慢 is 6 characters of a 150 limit, and the
        // 11-digit contact is not counted.
        assertEquals("6/150", ((TextView) help.findViewById(R.id.tv_count)).getText().toString());
        click(help.findViewById(R.id.btn_commit));
        // The thanks toast comes after the server's reply, hence the wait rather than a direct
        // check.
        TestApp.waitUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());

        // Reads the server's private feedback list by reflection; its last entry is the latest
        // submission.
        Field field = BookServer.class.getDeclaredField("feedback");
        field.setAccessible(true);
        List<Map<String, Object>> sent = (List<Map<String, Object>>) field.get(server);
        Map<String, Object> last = sent.get(sent.size() - 1);
        assertEquals("目录加载太慢", last.get("info"));
        assertEquals("13900001111", last.get("phone"));
    }
}

package com.zennomex.readapp.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.zennomex.readapp.BuildConfig;
import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;

import java.io.IOException;
import java.util.Scanner;

/**
 * Shows one of the documents shipped in assets: extra "flg" 1 privacy statement, 2 user
 * agreement, 3 version information; extra "title" is the toolbar text.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getIntent().getStringExtra("title"));
        // Any flg other than 2 or 3, and a missing extra, fall back to the privacy statement.
        int flg = getIntent().getIntExtra("flg", 1);
        String name = flg == 2 ? "agreement.html" : flg == 3 ? "version.html" : "privacy.html";
        String html;
        try (Scanner scanner = new Scanner(getAssets().open(name), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            html = scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            // An asset that cannot be opened leaves the page blank instead of failing.
            html = "";
        }
        // Only the version page has the placeholder.
        html = html.replace("{version}", BuildConfig.VERSION_NAME);
        ((WebView) findViewById(R.id.web_view)).loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}

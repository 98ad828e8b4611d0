package com.zennomex.readapp.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;

/**
 * Partner activity page: loads the "url" extra in a WebView.
 */
public class WebAdActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_web_ad;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Settings are applied before loadUrl so that the first page already runs with them.
        WebView webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // The activity page is a script-driven H5 page.
        settings.setJavaScriptEnabled(true);
        // Turns on localStorage and sessionStorage for the page.
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The page's own title fills the bar.
        TextView title = initToolbar(null);
        // Each page loaded in this view resets the bar, because links stay inside it.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        // The page is loaded last, after the clients are set, so its first title reaches the bar.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

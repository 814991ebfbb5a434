/*
 * Opens a web page in a WebView, taking the address from the "url" extra that launch sets, and
 * shows the loaded page's title in the title bar. The title bar's left area closes the screen. The
 * back key steps back through the WebView's history before it leaves. JavaScript and DOM storage
 * are turned on so the page's scripts can run and keep local data.
 */
package com.pelravex.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.view.EaseTitleBar;

/**
 * Shows a web page.
 */
public class MyWebActivity extends BaseActivity {
    protected WebView webView;
    protected EaseTitleBar titleBar;

    /**
     * onCreate reads only the "url" key, so callers must start this screen through launch or set
     * that extra themselves; RegisteActivity uses the same key.
     */
    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, MyWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The title bar is updated each time a page reports its title, so it follows navigation
        // within the WebView.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while history remains; only on the first page does the
        // default run, which finishes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Opens a web page the same way as MyWebActivity. Before that, it stores a cookie "token=<saved
 * token>" for the page's address, so the page gets the login token.
 */
package com.pelravex.stroke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.pelravex.stroke.utils.MyPreferenceManager;

/**
 * Shows an H5 page (registration, data charts) and passes it the login token.
 */
public class RegisteActivity extends MyWebActivity {

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, RegisteActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cookie is set before super.onCreate because the parent loads the URL there, and that
        // first request must already carry it.
        CookieManager.getInstance().setCookie(getIntent().getStringExtra("url"),
                "token=" + MyPreferenceManager.getInstance().getStringCache(MyPreferenceManager.KEY_TOKEN));
        super.onCreate(savedInstanceState);
    }
}

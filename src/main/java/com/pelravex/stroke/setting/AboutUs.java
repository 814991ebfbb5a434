/*
 * Shows the about screen, whose title bar closes it and whose version line is filled from the
 * installed package's version name.
 */
package com.pelravex.stroke.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.view.EaseTitleBar;

/**
 * The about-us screen.
 */
public class AboutUs extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("关于我们");
        // Tapping the left part of the title bar ends the activity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txVersion = findViewById(R.id.tx_version);
        try {
            txVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

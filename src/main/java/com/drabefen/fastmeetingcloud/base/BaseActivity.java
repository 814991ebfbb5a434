package com.drabefen.fastmeetingcloud.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.drabefen.manager.application.ActivityManager;

import butterknife.ButterKnife;

/**
 * The base of the meeting module's screens: binds the views once the layout is set; subclasses call
 * initViews, initValues and initListeners in turn in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    protected abstract void initViews();

    protected abstract void initValues();

    protected abstract void initListeners();

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

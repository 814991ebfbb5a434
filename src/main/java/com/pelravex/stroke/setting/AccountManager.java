/*
 * Shows the logged-in user's name and account, both read from preference caches: the name from the
 * stored login answer as JSON, and the account from a separate cached value.
 */
package com.pelravex.stroke.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.response.LoginRes;
import com.pelravex.stroke.utils.MyPreferenceManager;
import com.pelravex.stroke.view.EaseTitleBar;

/**
 * Account management: shows the account that is logged in.
 */
public class AccountManager extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("账户管理");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txName = findViewById(R.id.tx_name);
        TextView txAccount = findViewById(R.id.tx_account);
        String info = MyPreferenceManager.getInstance().getStringCache(MyPreferenceManager.KEY_MYINFO_CACHE);
        // With no cached login, the name line says not logged in and the account line keeps its
        // layout text.
        if (TextUtils.isEmpty(info)) {
            txName.setText("未登录");
        } else {
            // The cached text is read as a LoginRes, and the name comes from its data part.
            LoginRes loginRes = new Gson().fromJson(info, LoginRes.class);
            txName.setText("姓名：" + loginRes.getData().name);
            // The account is a separate cache entry, not part of the login JSON.
            txAccount.setText("账号：" + MyPreferenceManager.getInstance().getStringCache(MyPreferenceManager.KEY_NAME));
        }
    }
}

/*
 * Shows a measuring fragment for the user whose userid and name arrive as intent extras. onCreate
 * inflates the layout, binds the annotated views, reads both extras and then adds a
 * CeLiangFragment built from them, unless one is already in the container. The title bar's left
 * area finishes the activity, and tapping tv_jilu only shows a fixed toast.
 */
package com.pelravex.stroke.modulepinggu;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.view.EaseTitleBar;

public class HealthZhinengNewActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tv_celiang)
    TextView tvCeliang;
    @BindView(R.id.tv_jilu)
    TextView tvJilu;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null when the
     * intent lacks the extra.
     */
    String userid = "";
    String name = "";

    /**
     * One handler serves both ids and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_celiang, R.id.tv_jilu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_celiang: {
                break;
            }
            case R.id.tv_jilu: {
                // Passes a fixed message to the inherited Toast helper instead of opening another
                // screen.
                Toast("正在升级中");
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_zhineng_new);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        userid = getIntent().getStringExtra("userid");
        name = getIntent().getStringExtra("name");
        // Runs after the extras are read because they go into the fragment, and after
        // super.onCreate, which restores saved fragments so the container check can find them.
        initFragment();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Adds the fragment only when the container does not already hold a restored one.
        transaction.add(R.id.fragment_container, CeLiangFragment.newInstatnce(userid, name));
        transaction.commit();
    }
}

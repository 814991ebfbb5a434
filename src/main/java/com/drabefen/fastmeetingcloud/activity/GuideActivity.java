/*
 * Runs a first-launch guide of three swipeable pages, or skips straight to the meeting-join screen
 * when the guide was already shown for the current app version name. onCreate checks a static
 * started flag, restores dot state, then runs initData, initView and initPoint in that order.
 * initData decides whether to skip the guide. initView builds the pager and places the red
 * indicator dot. initPoint adds the grey dots and measures their spacing. The page listener moves
 * the red dot from pointWidth and the scroll offset, and enterOnClick stores the version so later
 * launches skip the guide.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.GuideViewPagerAdapter;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {

    private static final String TAG = "Guide2Activity";

    /**
     * Preference key holding the version name for which the guide was last completed; its absence
     * reads as "0".
     */
    private static final String SHOW_GUIDE_VERSION = "show_guide_version";

    private ArrayList<View> guideViews = new ArrayList<>();

    private View redPointView;

    private LinearLayout llGroup;

    private int pointWidth;

    /**
     * Index of the page the red dot last sat on; saved in onSaveInstanceState and read back in
     * onCreate so the dot keeps its place after recreation.
     */
    private int pagePosition;

    private SharedPreferences sharedPreferences;

    /**
     * Static, so it outlives a single activity instance within the process; a second launch
     * finishes at once while another tracked activity is still active.
     */
    private static boolean isStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate()");
        if (isStarted && ActivityManager.getInstance().hasActiveActivity()) {
            Logger.info(TAG, "app have started, finish and return now");
            finish();
            return;
        }
        isStarted = true;

        // Restoring pointWidth and pagePosition here lets initView place the red dot before the
        // layout listener measures the spacing again.
        if (savedInstanceState != null) {
            pointWidth = savedInstanceState.getInt("pointWidth");
            pagePosition = savedInstanceState.getInt("position");
        }

        ActivityManager.getInstance().addActivity(this);
        // The no-title feature must be requested before the content view is set, because Android
        // rejects window features once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_guide);

        // A false return means the jump to the join screen failed, so this activity closes instead
        // of showing the guide.
        if (!initData()) {
            finish();
            return;
        }
        initView();
        initPoint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pointWidth", pointWidth);
        outState.putInt("position", pagePosition);
    }

    private boolean initData() {
        UmsAgent.onEvent(this, "app_launch");

        sharedPreferences = getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // The stored value is compared case-insensitively with the running version name; a match
        // means the guide was finished for this version and is skipped.
        String lastShowGuideVersion = sharedPreferences.getString(SHOW_GUIDE_VERSION, "0");
        if (lastShowGuideVersion.equalsIgnoreCase(AppUtils.getAppVersionName())) {
            try {
                startJoinActivity();
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "startJoinActivity fail");
                return false;
            }
        } else {
            // Reached on first launch or after the version name changes; the guide is shown and
            // ServerConfig is set up from this context.
            ServerConfig.initSharePreference(this);
        }
        return true;
    }

    private void initView() {
        guideViews.add(LayoutInflater.from(this).inflate(R.layout.guide_page_1, null));
        guideViews.add(LayoutInflater.from(this).inflate(R.layout.guide_page_2, null));
        guideViews.add(LayoutInflater.from(this).inflate(R.layout.guide_page_3, null));
        llGroup = findViewById(R.id.rl_point_group);
        redPointView = findViewById(R.id.point_red);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redPointView.getLayoutParams();
        // Before any layout pass, pointWidth is 0 unless restored, so the dot starts at margin 0.
        layoutParams.leftMargin = pagePosition * pointWidth;
        redPointView.setLayoutParams(layoutParams);
        GuideViewPagerAdapter pagerAdapter = new GuideViewPagerAdapter(guideViews);
        ViewPager vpGuide = findViewById(R.id.vp_guide);
        vpGuide.setAdapter(pagerAdapter);
        vpGuide.addOnPageChangeListener(new GuideViewPagerChangeListener());
    }

    private void initPoint() {
        // 绘制一系列小圆点
        for (int i = 0; i < guideViews.size(); i++) {
            // 初始化小圆点
            View point = new View(this);
            point.setBackgroundResource(R.drawable.launcher_point);
            // 获取屏幕密度
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // 设置小圆点的长宽 ，注意要求是整型，所有小圆点直接设置宽度等于高度
            int width = (int) (8 * metrics.density);
            int height = (int) (8 * metrics.density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

            // Only dots after the first get a left margin equal to their width, so neighbouring
            // dots sit one dot-width apart.
            if (i > 0) {
                // 设置两个小圆点之间的间距
                params.leftMargin = width;
            }
            // 设置小圆点参数
            point.setLayoutParams(params);
            // 将小圆点加入布局容器
            llGroup.addView(point);

        }

        // 获取视图树, 对layout结束事件进行监听
        llGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Measured once after the first layout, then the listener removes itself. It is
                // the step between two dot positions, dot width plus gap; at density 2.0 that is
                // 16 + 16 = 32 px. It needs at least two dots, and the three guide pages give
                // three.
                pointWidth = llGroup.getChildAt(1).getLeft() - llGroup.getChildAt(0).getLeft();
            }
        });
    }

    private void startJoinActivity() {
        Intent intent = new Intent(this, JoinMeetingActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Recording the current version name makes initData skip the guide on later launches until the
     * version name changes.
     */
    public void enterOnClick(View view) {
        sharedPreferences.edit().putString(SHOW_GUIDE_VERSION, AppUtils.getAppVersionName()).apply();
        startJoinActivity();
    }

    private class GuideViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 当滑动或当前页面时，此方法将被调用
            // position:当前页面, 及你点击滑动的页面
            // positionOffset:0-1的偏移值，当前页面偏移的百分比
            // positionOffsetPixels:当前页面偏移的像素个数

            float redPointLeftPadding = pointWidth * positionOffset + pointWidth * position;
            // The margin is pointWidth × (position + offset); with pointWidth 32, position 1 and
            // offset 0.5 it is 48 px, halfway between the second and third dots.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redPointView.getLayoutParams();
            layoutParams.leftMargin = (int) redPointLeftPadding;
            redPointView.setLayoutParams(layoutParams);
            // Stored so a recreated activity can place the red dot again through
            // onSaveInstanceState.
            pagePosition = position;

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 当页面开始滑动的时，有三种状态:正在滑动，滑动成功，以及还原。这个方法会在这三种状态发生变化时被调用。
        }
    }

}

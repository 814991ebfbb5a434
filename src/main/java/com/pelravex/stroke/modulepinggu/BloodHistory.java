/*
 * Shows one user's measurement history in three tabs, swapping in the fragment for the selected
 * tab. onCreate sets up the title bar, tabs and date range, then requests dictionary data into
 * nationBean. Each tab selection stores its index in page and later calls initPage, which reuses a
 * cached fragment or creates one. The third tab also needs a loaded nationBean. showchart and
 * suifang decide whether the fragment is replaced and whether the chart toggle shows; in suifang
 * mode the tabs are locked to the one chosen at launch.
 */
package com.pelravex.stroke.modulepinggu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.module_stroke.bean.NationBean;
import com.pelravex.stroke.modulepinggu.shenghua.ShenghuaHistory;
import com.pelravex.stroke.modulepinggu.xuetang.XuetangHis;
import com.pelravex.stroke.modulepinggu.xueya.XueyaHistory;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class BloodHistory extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    /**
     * Tab titles in the same order as the tabs; read only to estimate the scroll offset.
     */
    List<String> titles;
    String username;
    String name;
    /**
     * Index of the selected tab, 0 to 2, or -1 when no tab should be shown.
     */
    int page = 0;
    /**
     * Held statically, so the latest value is shared across instances and outlives this activity.
     */
    public static String today;
    public static String start;
    com.bigkoo.pickerview.TimePickerView pvTime1;
    /**
     * Shared by onCreate and the date picker callback, which both move it before formatting.
     */
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * When true, tab switching is disabled and the chart toggle stays hidden.
     */
    boolean suifang = false;

    XueyaHistory xueyafragment;
    XuetangHis xuetangfragment;
    ShenghuaHistory shenghuafrag;
    @BindView(R.id.img_toggle_chart)
    ImageView img_toggle_chart;
    /**
     * When true, initPage leaves the current fragment in place for the first two tabs.
     */
    boolean showchart = false;

    public static void Launch(Activity context, String username, int page,String name) {
        Intent intent = new Intent(context, BloodHistory.class);
        intent.putExtra("username", username);
        intent.putExtra("page", page);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
    /**
     * Without a page extra, onCreate falls back to tab 0.
     */
    public static void Launch(Activity context, String username) {
        Intent intent = new Intent(context, BloodHistory.class);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }
    public static void Launch(Activity context, String username, int page) {
        Intent intent = new Intent(context, BloodHistory.class);
        intent.putExtra("username", username);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }
    @BindView(R.id.segmented2)
    SegmentedGroup group;
    public NationBean nationBean = new NationBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurehis);
        ButterKnife.bind(this);
        suifang = getIntent().getBooleanExtra("suifang", false);
        today = myFmt1.format(calendar.getTime());

        // Steps back 30 days to build the start date, then the next lines add 30 back so calendar
        // points to now again.
        calendar.add(Calendar.DAY_OF_MONTH, -30);

        start = myFmt1.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 30);

        titleBar.setSubText(start + " 到  今天");

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutVisibility(View.GONE);
        titleBar.setSubText("");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on first use and reused on later clicks.
                if (pvTime1 == null)
                    pvTime1 = new TimePickerView.Builder(BloodHistory.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // Future dates are rejected and start keeps its previous value.
                            if (date.after(new Date())) {
                                Toast("请选择今天之前的日期！");
                                return;
                            }
                            calendar.setTime(date);
                            start = myFmt1.format(calendar.getTime());
                            titleBar.setSubText(start + " 到  今天");
                            // Only fragments already created are refreshed; the others read the
                            // range when they are first built.
                            if (xueyafragment != null)
                                xueyafragment.refresh();
                            if (xuetangfragment != null)
                                xuetangfragment.refresh();

                            if (shenghuafrag != null)
                                shenghuafrag.refresh();
                        }
                    })
                            .setType(com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY)
                            .build();
                pvTime1.show();
            }
        });
        username = getIntent().getStringExtra("username");
        name = getIntent().getStringExtra("name");
        // username must be non-null here, and every Launch overload sets it.
        if (username.equals("suiji"))
            titleBar.setTitle("随机测量记录");
        else
            titleBar.setTitle(name+"的数据测量");

        // Tabs are added unselected, so the select call below is what fires onTabSelected for the
        // first time.
        tabLayout.addTab(tabLayout.newTab().setText("血压"), false);
        tabLayout.addTab(tabLayout.newTab().setText("血糖"), false);
        tabLayout.addTab(tabLayout.newTab().setText("生化"), false);


        titles = new ArrayList<>();
        titles.add("血压");
        titles.add("血糖");
        titles.add("生化");
        getFamilyNameInfo();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00acff"));
        tabLayout.setTabTextColors(Color.parseColor("#333333"), Color.parseColor("#00acff"));
        tabLayout.setSelectedTabIndicatorHeight(4);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                page = tab.getPosition();
                Log.e(TAG, "onTabSelected: ");
                // The page swap runs 300 ms after selection instead of straight away.
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPage();
                    }
                },300);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        page = getIntent().getIntExtra("page", 0);
        // With -1 no tab is selected, so no fragment is loaded.
        if (page != -1) {
            // Any other page must be 0, 1 or 2, or getTabAt returns null.
            tabLayout.getTabAt(page).select();
            recomputeTlOffset1(page);
        }
        if (suifang) {
            // The first child of the TabLayout is the strip that holds the tab views; making each
            // one non-clickable stops the user leaving the launch tab.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View v = linearLayout.getChildAt(i);
                if (null != v) {
                    v.setClickable(false);
                }
            }
        }
    }

    /**
     * Swaps the content area to the fragment for page. Each fragment is created once and kept, so
     * switching back reuses it along with its state.
     */
    private void initPage() {
        if (page != -1)
            switch (page) {
                case 0:
                    // In chart mode the current content is kept and only the toggle visibility is
                    // updated.
                    if (!showchart) {
                        if (xueyafragment == null)
                            xueyafragment = XueyaHistory.newInstatnce(username, suifang,name);
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, xueyafragment).commit();
                    }
                  if (!suifang)
                    img_toggle_chart.setVisibility(View.VISIBLE);
                  else
                    img_toggle_chart.setVisibility(View.GONE);
                    break;
                case 1:
                    if (!showchart) {
                        if (xuetangfragment == null)
                            xuetangfragment = XuetangHis.newInstatnce(username, suifang,name);
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, xuetangfragment).commit();
                    }
                        if (!suifang)
                            img_toggle_chart.setVisibility(View.VISIBLE);
                        else
                            img_toggle_chart.setVisibility(View.GONE);
                    break;
                case 2:
                    // Tab 2 needs the dictionary data; on a missing or failed result it shows a
                    // message and leaves the content unchanged.
                    if (nationBean == null) {
                        Toast("筛查数据类型未加载");
                        break;
                    }
                    if (nationBean.result == 0) {
                        Toast(nationBean.message);
                        break;
                    }
                    if (shenghuafrag == null)
                        shenghuafrag = ShenghuaHistory.newInstatnce(username, nationBean,name);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, shenghuafrag).commit();
                        img_toggle_chart.setVisibility(View.GONE);
                    break;
            }
    }

    /**
     * Flips chart mode, swaps the icon to match and reapplies the current page.
     */
    @OnClick(R.id.img_toggle_chart)
    void toggleChart() {
        showchart = !showchart;
        if (showchart) {
            img_toggle_chart.setImageResource(R.mipmap.icon_funct6);
        } else {
            img_toggle_chart.setImageResource(R.mipmap.icon_funct5);
        }
        initPage();
    }


    /**
     * Selects the tab and scrolls the strip so the tab is roughly in view.
     */
    private void recomputeTlOffset1(final int position) {
        if (tabLayout.getTabAt(position) != null) tabLayout.getTabAt(position).select();
        // The estimate is in dp and is multiplied by screen density; for position 2 at density 2.0
        // it gives 80 * 2 = 160 px.
        final int width = (int) (getTablayoutOffsetWidth(position) * getResources().getDisplayMetrics().density);
        // Posted so the scroll runs after the pending layout pass.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.smoothScrollTo(width, 0);
            }
        });
    }

    /**
     * Estimates the width of the tabs before position as 14 per title character plus 12 per tab.
     * For position 2 the two preceding titles have 4 characters, giving 4*14 + 2*12 = 80; position
     * 0 gives 0.
     */
    private int getTablayoutOffsetWidth(int position) {
        String s = "";
        for (int i = 0; i < position; i++) {
            Log.e("ActFragment", "getTablayoutOffsetWidth: " + titles.get(i));
            s += titles.get(i);
        }
        return s.length() * 14 + position * 12;
    }


    /**
     * Posts the code det_type to the dictionary endpoint and stores the parsed reply in nationBean
     * for tab 2. A progress dialog is shown until either callback closes it.
     */
    private void getFamilyNameInfo() {
        showProgressDialog("请稍后...");
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/api/sys/dict/list-by-code")

                .addParams("code", "det_type")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        Toast("筛查数据类型请求失败,服务器异常！");
                        Log.e("addFamily", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("addFamily_onResponse", response);
                        disProgressDialog();
                        // Replaces the default instance; the null check in initPage covers a parse
                        // that returns null.
                        nationBean = new Gson().fromJson(response, NationBean.class);
                        if (nationBean != null && nationBean.result == 1) {

                        }

                    }

                });
    }

}

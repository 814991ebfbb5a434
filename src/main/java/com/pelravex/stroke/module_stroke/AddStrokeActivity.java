/*
 * Shows a paged, searchable list of patients from the server and lets the user either pick one or
 * act on one. All loading goes through getData, which posts the page, page size and search text as
 * JSON and hands the parsed records to AddStrokeAdapter. Pull-to-refresh, typing, onResume and
 * reaching the list footer all call it. The last parsed response stays in highRiskBean so the
 * scroll listener can tell whether another page exists. A tap either returns the patient in a
 * ContactChoseEvent or posts a StrokeEvent, which this same activity receives to call
 * HealthJiance.Launch.
 */
package com.pelravex.stroke.module_stroke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.event.ContactChoseEvent;
import com.pelravex.stroke.event.StrokeEvent;
import com.pelravex.stroke.module_stroke.adapter.AddStrokeAdapter;
import com.pelravex.stroke.module_stroke.bean.HighRiskBean;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.HealthZhinengNewActivity;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.DialogRegForPa;
import com.pelravex.stroke.view.MyTab;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddStrokeActivity extends BaseActivity {
    @BindView(R.id.myTab)
    MyTab myTab;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.lin_find)
    LinearLayout linFind;
    @BindView(R.id.lin_create)
    LinearLayout linCreate;
    @BindView(R.id.lin_huanzhe)
    LinearLayout linHuanzhe;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.search_bar_view)
    RelativeLayout linSearch;
    AddStrokeAdapter adapter;
    /**
     * Holds only the records of the most recent successful response; each response replaces the
     * whole reference.
     */
    List<HighRiskBean.DataBean.RecordsBean> datas = new ArrayList<>();


    /**
     * Starts the screen; select true turns it into a picker, which hides the chart button and
     * makes a tap close the screen and post a ContactChoseEvent.
     */
    public static void Launch(Activity from, boolean select) {
        Intent intent = new Intent(from, AddStrokeActivity.class);
        intent.putExtra("select", select);
        from.startActivity(intent);
    }

    /**
     * 1-based page used by refresh, search, resume and onStrokeEvent; reset to 1 on each refresh
     * and keystroke, while load-more requests use highRiskBean.data.current+1 and leave this field
     * unchanged.
     */
    private int pageNum=1;
    private int pageSize=10;
    private String flag="1";
    private String keywords="";
    boolean select = false;
    /**
     * Last parsed response; the scroll listener reads its current and pages to decide whether to
     * load more.
     */
    HighRiskBean highRiskBean;
    /**
     * List position of the last visible row, footer included, kept up to date by onScroll.
     */
    int lastItemIndex;
    ProgressBar loadpb;
    TextView loadtx;
    View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_add);
        // Binding must come before any view field is touched, such as imgToggleChart just below.
        ButterKnife.bind(this);
        // Registration lets onStrokeEvent receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        select = getIntent().getBooleanExtra("select", false);
        if (select) {
            imgToggleChart.setVisibility(View.GONE);
        }
        myTab.setOnClickLeftTab(new MyTab.LeftClickListener() {
            @Override
            public void leftClick() {
                AddStrokeActivity.this.finish();
            }
        });

        // The refresh handler must be set before autoRefresh fires onRefreshBegin, and the footer
        // is added before any adapter, which older Android versions require.
        initRefresh();
        initFooter();

        if (adapter == null) {
            // Shows the refresh header and runs onRefreshBegin, which loads page 1.
            ptrFrame.autoRefresh();
        } else {
            listview.setAdapter(adapter);
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits at position adapter.getCount() (10 records put it at 10), so
                // this check keeps a footer tap from being cast to a record.
                if (position < adapter.getCount()) {
                    String name = ((HighRiskBean.DataBean.RecordsBean) listview.getItemAtPosition(position)).name;
                    String userid = ((HighRiskBean.DataBean.RecordsBean) listview.getItemAtPosition(position)).patientId;
                    if (select) {
                        // Picker mode: closes the screen, then passes the patient id as both id
                        // arguments.
                        finish();
                        EventBus.getDefault().post(new ContactChoseEvent(name, userid, userid));
                    } else {
                        // This activity subscribes to StrokeEvent itself, so the tap is handled in
                        // onStrokeEvent.
                        EventBus.getDefault().post(new StrokeEvent(name, userid));
                    }
                }
            }
        });

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends a new page-1 request with the trimmed text, with no delay
                // between requests.
                keywords=s.toString().trim();
                pageNum =1;
                Log.e(TAG, "onTextChanged: "+keywords);
                getData(pageNum,pageSize,keywords,flag,false);
                if (!TextUtils.isEmpty(s.toString())) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Sends the current keyword, so the list stays filtered by the text in the search box.
        getData(pageNum,pageSize,keywords,flag,false);
    }

    /**
     * One handler serves five views; the search_clear and lin_huanzhe cases do nothing.
     */
    @OnClick({R.id.search_clear, R.id.lin_find, R.id.lin_create, R.id.lin_huanzhe, R.id.img_toggle_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toggle_chart:
                startActivity(new Intent(mContext, HealthZhinengNewActivity.class));
                break;
            case R.id.search_clear:
                break;
            case R.id.lin_find:
                // Toggles the search bar between visible and gone.
                if (linSearch.getVisibility() == View.VISIBLE) {
                    linSearch.setVisibility(View.GONE);
                } else {
                    linSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lin_create:
                (new DialogRegForPa()).getDialog(mContext, new DialogRegForPa.DialogListener() {
                    @Override
                    public void onClick(boolean isneed) {
                        // The resident creation screen opens only when the dialog reports true.
                        if (isneed) {
                            startActivity(new Intent(mContext, CreateResidentActivity.class));
                        }
                    }
                });
                break;
            case R.id.lin_huanzhe:
                break;
        }
    }

    /**
     * Builds the request body from the arguments (the pageNum and keywords parameters shadow the
     * fields), posts it, and on success fills or refreshes the adapter and updates the footer;
     * loadmore tells the callbacks not to end the pull-to-refresh header.
     */
    public void getData(int pageNum, int pageSize, String keywords, String flag, boolean loadmore) {
        SubmitHighRisk submitHighRisk = new SubmitHighRisk();
        submitHighRisk.size = String.valueOf(pageSize);
        submitHighRisk.current = String.valueOf(pageNum);
        submitHighRisk.params = new SubmitHighRisk.ParamsBean();
        submitHighRisk.params.likeTextField = keywords;

        // Posts the JSON to BaseUrl plus the patient list path; the callbacks update views
        // directly.
        OkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/api/mpi-patient/list")
                .content(new Gson().toJson(submitHighRisk))
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        // Load-more requests are not started by the pull header, so only plain
                        // loads end it.
                        if(!loadmore) {
                            ptrFrame.refreshComplete();
                        }
                        Toast("获取家庭成员失败！服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        Log.e("-------0003", "onResponse: "+Thread.currentThread().getName() );
                        Log.e(TAG, "getTeamInfo:" + response);
                        try {
                             highRiskBean = new Gson().fromJson(response, HighRiskBean.class);
                            // Only a result of "1" counts as success; any other value leaves the
                            // list, footer and header as they were and shows no message.
                            if (TextUtils.equals(highRiskBean.result, "1")) {

                                datas=highRiskBean.data.records;
                                  // The first successful response creates and sets the adapter;
                                  // later ones pass the new records and the loadmore flag to
                                  // adapter.refresh.
                                  if(adapter==null){
                                      adapter = new AddStrokeAdapter(mContext, datas);
                                      listview.setAdapter(adapter);
                                  }else {
                                      adapter.refresh(datas, loadmore);
                                  }

                                // No page follows the current one: with current 3 and pages 3, 4 >
                                // 3 marks the footer as all loaded.
                                if (highRiskBean.data.current+1> highRiskBean.data.pages){
                                    Log.e(TAG, "onResponse:==== ");
                                    overFooter();
                                }
                                if(!loadmore) {
                                    ptrFrame.refreshComplete();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or reading the response, such as a
                            // missing data object, shows the same message as a network failure.
                            e.printStackTrace();
                            if(!loadmore) {
                                ptrFrame.refreshComplete();
                            }
                            Toast("获取家庭成员失败！服务器异常！");
                        }
                    }
                });
    }
    /*
    患者列表请求参数
     */
    public static class SubmitHighRisk {
        /**
         * Gson turns these field names into the JSON keys, so renaming one changes the request;
         * for example {"size":"10","current":"1","params":{"likeTextField":"abc"}}, with every
         * value sent as a string.
         */
        public String size;
        public String current;
        public ParamsBean params;

        public static class ParamsBean {
            public String likeTextField;
        }
    }
    @BindView(R.id.img_toggle_chart)
    ImageView imgToggleChart;

    private void initRefresh() {
        //下拉刷新的监听
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Log.e(TAG, "refresh。。。begin");
                pageNum=1;
                getData(pageNum,pageSize,keywords,flag,false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
        // Ties the header's last-update time to this activity.
        ptrFrame.setLastUpdateTimeRelateObject(this);
    }


    private void initFooter() {
        // The footer is a list row of its own, so list positions include it after the records.
        footer = LayoutInflater.from(mContext).inflate(R.layout.item_loadmore, null);
        loadpb = (ProgressBar) footer.findViewById(R.id.customProgressBar);
        loadtx = (TextView) footer.findViewById(R.id.tx_loading);
        loadpb.setVisibility(View.VISIBLE);
        listview.addFooterView(footer);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads only once scrolling stops with the footer in view: the first visible row 5
                // with 6 rows visible gives 10, equal to a count of 10 records.
                if (adapter != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex == adapter.getCount()) {


                    // Requests the next page while one remains. For example, current 1 with 3
                    // pages loads page 2. The current search keyword is sent, as in the search path.
                    if (highRiskBean.data.current+1<= highRiskBean.data.pages) {
                        Log.e(TAG, "per get page=" + adapter.getPage());
                        getData(highRiskBean.data.current+1,pageSize,keywords,flag,true);
                        loadFooter(); //加载更多

                    } else {
                        Log.e(TAG, "onResponse:=== ");
                        overFooter();//没有数据
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The row count includes the footer, so this index reaches adapter.getCount() when
                // the footer is visible.
                lastItemIndex = firstVisibleItem + visibleItemCount - 1;
           }
        });
    }

    private void loadFooter() {

        // Shows the spinner while the next page is being fetched.
        loadpb.setVisibility(View.VISIBLE);
        loadtx.setText("正在加载中...");
    }

    private void overFooter() {
        // Hides the spinner and states that every page has been loaded.
        loadpb.setVisibility(View.GONE);
        loadtx.setText("所有数据加载完毕");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStrokeEvent(StrokeEvent event) {
        // Runs on the main thread and reloads the current page with the current keyword.
        getData(pageNum, pageSize, keywords, flag, false);
        // Then opens the tapped resident's own dashboard.
        HealthJiance.Launch(this, event.userid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep the destroyed activity and keep delivering events to
        // it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.img_toggle_chart)
    public void onViewClicked() {
    }
}

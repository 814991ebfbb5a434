/*
 * Shows the ethnicity dictionary, fetched from the server with code sys_nation, as a list. Tapping
 * a row posts a NationEvent carrying that row's name and code, then closes the screen.
 * CreateResidentActivity's subscriber picks up the event and fills its nation field. The list and
 * the adapter are both replaced when the fetch succeeds.
 */
package com.pelravex.stroke.module_stroke;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.event.NationEvent;
import com.pelravex.stroke.module_stroke.adapter.NationAdapter;
import com.pelravex.stroke.module_stroke.bean.NationBean;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.MyTab;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectNationActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.myTab)
    MyTab myTab;
    /**
     * Starts empty and is swapped for the server's list on success. The click handler indexes into
     * it, so it must be the same list the adapter displays.
     */
    List<NationBean.DataBean> mList = new ArrayList<>();
    NationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_nation);
        ButterKnife.bind(this);
        // Registered for the activity's whole lifetime, which means it also receives the
        // NationEvent this screen posts.
        EventBus.getDefault().register(this);
        myTab.setOnClickLeftTab(new MyTab.LeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mList; itemName becomes the event's name and
                // itemValue its code. The event is posted before finish so that the creating
                // screen is already updated.
                NationEvent nationEvent=new NationEvent();
                nationEvent.name=mList.get(position).itemName;
                nationEvent.code=mList.get(position).itemValue;
                EventBus.getDefault().post(nationEvent);
                finish();
            }
        });
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNationEvent(NationEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the dictionary for code sys_nation. Here result is compared as the number 1. On any
     * other result, or on a parse exception, the list stays empty and the error is only logged.
     */
    private void getData() {
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/api/sys/dict/list-by-code")
                .addParams("code", "sys_nation")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        Toast("获取家庭成员失败！服务器异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        Log.e(TAG, "getTeamInfo:" + response);
                        try {
                            NationBean nationBean = new Gson().fromJson(response, NationBean.class);
                            if (nationBean.result == 1) {
                               mList=nationBean.data;
                               adapter=new NationAdapter(mContext,mList,R.layout.item_city);
                               listview.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

    }
}

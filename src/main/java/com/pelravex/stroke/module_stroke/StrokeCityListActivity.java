/*
 * Lists the cities under one parent area and records the user's pick. initData reads the parent
 * area id and an AddressBean from the launching Intent, then getCity posts that id to the area
 * endpoint and fills the list from the parsed reply. Tapping a row writes that city's id and name
 * into the bean and opens the county screen with the city's id as its parent. Any AddressBean
 * posted on the default EventBus closes this screen.
 */
package com.pelravex.stroke.module_stroke;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.module_stroke.adapter.AddressAdapter;
import com.pelravex.stroke.module_stroke.bean.res_user_address;
import com.pelravex.stroke.module_stroke.view.AddressBean;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户地址选择
 */
public class StrokeCityListActivity extends BaseActivity {

    @BindView(R.id.lv_address)
    ListView lvAddress;
    /**
     * Holds the last parsed reply. Rows exist only after onResponse sets it, so it is non-null by
     * the time a row can be tapped.
     */
    res_user_address ress;
    private AddressAdapter adapter;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    String userid = "";
    String username = "";
    String parentID = "";
    private AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_address);
        // Views must be bound before initView, which sets listeners on titleBar and lvAddress.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        initView();
        initData();

    }

    private void initView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("选择市");
        titleBar.setRightLayoutVisibility(View.GONE);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes ress.getInfo(), the same list handed to the adapter, so
                // tapping row 2 picks the third area in the reply.
                addressBean.setCityId(ress.getInfo().get(position).getId());
                addressBean.setCityName(ress.getInfo().get(position).getName());
                // The chosen city's id becomes the parent id for the county query, and the updated
                // bean goes along so the next screen can add to it.
                startActivity(new Intent(mContext, StrokeCountyListActivity.class).
                        putExtra("parentID", ress.getInfo().get(position).getId()).putExtra("addressBean", addressBean));

            }
        });
    }

    private void initData() {
        userid = getIntent().getStringExtra("userid");
        username = getIntent().getStringExtra("username");
        parentID = getIntent().getStringExtra("parentID");
        // Must be present in the Intent, because the row click calls its setters without a null
        // check.
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        getCity(parentID, "");
    }


    private void getCity(String parentID, String cityId) {
        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/api/t-areas/get-by-pid").addParams("parentId", parentID).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        Toast("请求失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        ress = new Gson().fromJson(response, res_user_address.class);
                        // Only a reply of type "1" fills the list; any other type leaves the list
                        // as it was and shows no message.
                        if ("1".equals(ress.getType())) {
                            adapter = new AddressAdapter(mContext, ress.getInfo(), R.layout.item_city);
                            lvAddress.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread for any AddressBean posted on the default bus while registered, and
     * closes this screen whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressBean event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

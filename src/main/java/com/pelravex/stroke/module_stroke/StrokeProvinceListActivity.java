/*
 * Lists the top-level areas returned by /api/t-areas/get-by-pid for parent id "0" and lets the
 * user pick one. A tap writes that area's id and name into the AddressBean received from the
 * caller and opens StrokeCityListActivity with the area id as parentID and the bean as extras. The
 * activity stays registered on the default EventBus from onCreate to onDestroy, and onEvent
 * finishes it once an AddressBean is posted.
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
 * Picks the user's address at the first level (province), then goes on to city, county, town and
 * village in turn.
 */
public class StrokeProvinceListActivity extends BaseActivity {

    @BindView(R.id.lv_address)
    ListView lvAddress;
    /**
     * Last area list received; list row positions index into ress.getInfo(), the same list handed
     * to the adapter.
     */
    res_user_address ress;
    private AddressAdapter adapter;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Address that is filled in across the picker screens; read from the starting intent and
     * forwarded with the chosen province.
     */
    private AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_address);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy, so onEvent can close this screen while it is alive.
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
        titleBar.setTitle("选择省");
        titleBar.setRightLayoutVisibility(View.GONE);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list the adapter shows, so row and area match.
                addressBean.setProvinceId(ress.getInfo().get(position).getId());
                addressBean.setProvinceName(ress.getInfo().get(position).getName());
                // The chosen province id becomes parentID, the parent id for the next level's
                // request.
                startActivity(new Intent(mContext, StrokeCityListActivity.class).
                        putExtra("parentID", ress.getInfo().get(position).getId()).putExtra("addressBean", addressBean));

            }
        });
    }

    private void initData() {
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        // Province-level areas have "0" as their parent id.
        getCity("0", "");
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
                        // Only type "1" fills the list; any other type leaves it empty and shows
                        // no message.
                        if ("1".equals(ress.getType())) {
                            adapter = new AddressAdapter(mContext, ress.getInfo(), R.layout.item_city);
                            lvAddress.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * Any AddressBean posted to the default bus closes this screen, delivered on the main thread.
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

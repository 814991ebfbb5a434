/*
 * Last level of the address picker: it loads the child areas of the town id passed in as parentID
 * and lists them as communities or villages. Choosing one writes the village id and name into the
 * AddressBean that already holds the earlier choices. It then posts the bean on EventBus and
 * finishes. Every registered subscriber that takes an AddressBean receives it, including
 * StrokeTownListActivity, which closes itself in response.
 */
package com.pelravex.stroke.module_stroke;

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

public class StrokeVillageListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    String userid = ""; //用户id
    String username = "";
    String parentID="";
    res_user_address ress;  //获取地址列表的
    private AddressAdapter adapter;
    private AddressBean addressBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_address);
        ButterKnife.bind(this);
        // This screen is still registered when it posts the selection, so its own onEvent also
        // receives the bean; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        initView();
        initData();

    }

    private void initView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setTitle("选择社区/行政村");
        titleBar.setRightLayoutVisibility(View.GONE);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the same ress.getInfo() list the adapter shows; ress is set before the
                // adapter, so a tap always finds it.
                addressBean.setVillageId(ress.getInfo().get(i).getId());
                addressBean.setVillageName(ress.getInfo().get(i).getName());
                // The bean now holds the town and village ids and names, and this post passes it
                // to the screens that started the picker.
                EventBus.getDefault().post(addressBean);
                // Finishing after the post lets the subscribers receive the bean while this screen
                // is still registered.
                finish();

            }
        });
    }

    private void initData() {
        userid = getIntent().getStringExtra("userid");
        username = getIntent().getStringExtra("username");
        parentID=getIntent().getStringExtra("parentID");
        addressBean= (AddressBean) getIntent().getSerializableExtra("addressBean");
        // Here parentID is the town id passed in by StrokeTownListActivity.
        getCity(parentID, "");
    }

    private void getCity(String parentID, String cityid) {
        OkHttpUtils.post()//
                .url(SystemConfig.BaseUrl + "/api/t-areas/get-by-pid")//
                .addParams("parentId", parentID)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        Toast("请求失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        // The whole response is parsed; only type "1" fills the list, and any
                        // other type leaves it empty without a message.
                        ress = new Gson().fromJson(response, res_user_address.class);
                        if ("1".equals(ress.getType())) {
                            adapter = new AddressAdapter(mContext, ress.getInfo(), R.layout.item_city);
                            lvAddress.setAdapter(adapter);
                        }
                    }
                });
    }
    // Registered subscriber; this screen already finishes itself after posting the selection
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressBean addressBean) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

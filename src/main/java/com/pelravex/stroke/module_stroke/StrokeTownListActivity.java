/*
 * Third level of an address picker: it loads the child areas of the parentID passed in, which is
 * expected to be a district, and lists them as towns. Choosing a town writes its id and name into
 * the AddressBean received from the previous screen. It then opens StrokeVillageListActivity with
 * that town as the new parent. The screen stays registered on EventBus, and when any AddressBean
 * is posted (the village screen posts one after a choice) it finishes itself, so the picker
 * screens close back to where they started.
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

public class StrokeTownListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    String userid = "";
    String username = "";
    String parentID="";
    res_user_address ress;
    private AddressAdapter adapter;
    private AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_address);
        ButterKnife.bind(this);
        // Registration comes before the request, and onDestroy removes it, so the screen can
        // receive the posted selection while a village screen is on top.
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
        titleBar.setTitle("选择街道/乡镇");
        titleBar.setRightLayoutVisibility(View.GONE);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes ress.getInfo() directly because the adapter was built from that same
                // list; rows can only be tapped after a successful response has set ress.
                addressBean.setTownId(ress.getInfo().get(i).getId());
                addressBean.setTownName(ress.getInfo().get(i).getName());
                // The town id is passed both as the next parentID, so the village screen loads its
                // child areas, and inside the bean that carries the choices made so far.
                startActivity(new Intent(mContext,StrokeVillageListActivity.class).putExtra("parentID",ress.getInfo().get(i).getId()).putExtra("addressBean",addressBean));

            }
        });
    }

    private void initData() {
        userid = getIntent().getStringExtra("userid");
        username = getIntent().getStringExtra("username");
        parentID=getIntent().getStringExtra("parentID");
        addressBean= (AddressBean) getIntent().getSerializableExtra("addressBean");
        // Requests the child areas of the parentID from the intent; the cityid argument is not
        // sent.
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
                        // The whole body is parsed into ress; only a type of "1" fills the list,
                        // and any other type leaves it empty without a message.
                        ress = new Gson().fromJson(response, res_user_address.class);
                        if ("1".equals(ress.getType())) {
                            adapter = new AddressAdapter(mContext, ress.getInfo(), R.layout.item_city);
                            lvAddress.setAdapter(adapter);
                        }
                    }
                });
    }
    /**
     * Runs on the main thread for any AddressBean posted while registered; the event's content is
     * ignored and only closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressBean addressBean) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

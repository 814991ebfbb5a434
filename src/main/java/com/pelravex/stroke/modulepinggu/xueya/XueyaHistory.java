/*
 * Lists a patient's stored blood-pressure records (type 0) in a swipe-to-delete list. For the
 * random-measurement user only the local database is read. For others, load() first asks the
 * server for records between BloodHistory.start and BloodHistory.today, replaces the local
 * uploaded copies with the reply, and then shows the database contents through loadCache. Deleting
 * removes local-only rows from the database directly and asks the server to delete uploaded rows
 * before removing them locally. Tapping a row opens XueyaResultActivity with its values unless the
 * fragment was created in follow-up mode.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseFragment;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.modulepinggu.BloodHistory;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.bean.BloodHistoryList;
import com.pelravex.stroke.modulepinggu.xueya.bean.res_xueya;
import com.pelravex.stroke.utils.DensityUtil;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class XueyaHistory extends BaseFragment {
    @BindView(R.id.listView)
    SwipeMenuListView listView;

    String username;
    String start;
    String today;
    /**
     * Backs the adapter; loadCache replaces this list with a fresh query result and builds a new
     * adapter over it.
     */
    List<Measurerecord> datas = new ArrayList<>();
    private BloodPressureAdapter adapter;
    boolean suifang = false;
    String name;
    /**
     * Packs the patient id, follow-up flag and display name as arguments, which onCreateView reads
     * back.
     */
    public static XueyaHistory newInstatnce(String user,boolean suifang,String nick) {
        Bundle bundle = new Bundle();
        bundle.putString("username", user);
        bundle.putBoolean("suifang", suifang);
        bundle.putString("name", nick);
        XueyaHistory fragment = new XueyaHistory();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Clears the rows and notifies the adapter first so old entries vanish before the reload,
     * which may wait on the network, completes.
     */
    public void refresh(){
        datas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        load();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_xueya_his, null);
        ButterKnife.bind(this, view);
        username = getArguments().getString("username");
        name = getArguments().getString("name");
        suifang = getArguments().getBoolean("suifang");
        // For the random-measurement user, onlyDb makes both load and delete use only the local
        // database.
        if (username.equals(HealthJiance.suijiUser))
            onlyDb=true;

        datas.clear();
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // The 110 dp width is converted to pixels for the device's density.
                openItem.setWidth(DensityUtil.dip2px(getActivity(), 110));
                openItem.setTitle("删除记录");
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete entry; returning false lets the swipe
                // menu close after the click.
                switch (index) {
                    case 0:
                        Measurerecord record = (Measurerecord) adapter.getItem(position);
                        deleteRecord(record.uuid, position);
                        break;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Follow-up mode disables the detail view; rows are read from datas by position,
                // which is the same list the adapter was built on.
                if (!suifang)
                    XueyaResultActivity.LaunchForshow(getActivity(), datas.get(position).highhanded, datas.get(position).lowpressure, datas.get(position).heartrate, datas.get(position).date);
            }
        });


        load();


        return view;
    }

    /**
     * Reads the date range from BloodHistory's static fields on every call, so a changed range
     * takes effect on the next refresh.
     */
    private void load() {
        start = BloodHistory.start;
        today = BloodHistory.today;
        if (onlyDb)
            loadCache();
        else
            loadFromNet();
    }

    /**
     * uuid is the server id stored by loadFromNet; it is only used for the remote delete request.
     */
    private void deleteRecord(String uuid, final int position) {
        Log.e(TAG, "uuid=" + uuid);
        // Random-mode rows live only in the database, so they are removed there and from the list
        // at once; if the delete throws, the row stays in the list.
        if (onlyDb) {
            Measurerecord record = (Measurerecord) adapter.getItem(position);
            try {
                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(record);
                datas.remove(position);
                showTip("删除成功！");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        } else {
            final Measurerecord record = (Measurerecord) adapter.getItem(position);
            // upNet 0 marks a row never sent to the server, so it is deleted locally without a
            // request.
            if (record.upNet == 0) {//只存本地
                try {
                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(record);
                    datas.remove(position);
                    showTip("删除成功！");
                } catch (Exception e) {
                    showTip("删除失败！");
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            } else {
                // Uploaded rows are deleted on the server first; the local row is removed only
                // when the reply's result is "1".
                OkHttpUtils
                        .post()
                        .url(SystemConfig.BaseUrl + "/api/det/bp/delete")
                        .addParams("id", uuid)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                showTip("删除失败！");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "del res=" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String success = jsonObject.getString("result");
                                    String message = jsonObject.getString("message");
                                    if (TextUtils.equals(success, "1")) {//删除成功
                                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(record);
                                        // Removes by object, not by the position captured when the
                                        // menu was tapped.
                                        datas.remove(record);
                                        showTip("删除成功！");
                                    }
                                    // The server's message is shown for every parsed reply, after
                                    // the success tip when the delete worked.
                                    showTip(message);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
            }

        }

    }

    /**
     * Queries type-0 rows for this username, newest date first. getActivity is checked before and
     * after the query because this also runs from network callbacks that may arrive after the
     * fragment is detached.
     */
    private void loadCache() {
        if (getActivity() == null)
            return;
        try {
            datas = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().orderBy("date", false).where()
                    .eq("type", 0).and().eq("username", username).query();
            String str = new Gson().toJson(datas);
            Log.e(TAG, "gson=" + str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() == null)
            return;
        // A new adapter is set only when rows exist; with none, the empty-view tip is added once,
        // guarded by getEmptyView.
        if (datas.size() > 0) {
            adapter = new BloodPressureAdapter(getActivity(), datas);
            listView.setAdapter(adapter);
        } else if (listView.getEmptyView() == null) {
            addEmptyView();
        }
    }
    boolean onlyDb=false;
    /**
     * The sync deletes every uploaded (upNet 1) type-0 row for this patient, then inserts the
     * server's list. Rows that were never uploaded (upNet 0) are kept.
     */
    private void loadFromNet() {
        BloodHistoryList bhl = new BloodHistoryList();
        bhl.patientId = username;
        bhl.limit = "";
        bhl.startDate = start;
        bhl.currentDate = today;
        bhl.type = "";

        // Empty strings replace null dates so every parameter has a value.
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/api/det/bp/list")
                .addParams("patientId", username)
                .addParams("startDate", start == null ? "" : start)
                .addParams("currentDate", today == null ? "" : today)
                .addParams("limit", "")
                .addParams("type", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A network failure falls back to the rows already in the database.
                        loadCache();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "res=" + response);
                        try {
                            res_xueya xyres = new Gson().fromJson(response, res_xueya.class);
                            //更新数据库
                            List<Measurerecord> res = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder().where()
                                    .eq("type", 0).and().eq("upNet", 1).and().eq("username", username).query();//删除数据库远程数据
                            // Old uploaded rows are deleted only when the reply has a data list,
                            // so a reply without data keeps the cached copies.
                            if (xyres.getData() != null)
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(res);

                            for (int i = 0; i < xyres.getData().size(); i++) {
                                Measurerecord measurerecord = new Measurerecord();
                                measurerecord.date = xyres.getData().get(i).meaTime;
                                measurerecord.type = 0;
                                measurerecord.highhanded = xyres.getData().get(i).high;
                                measurerecord.lowpressure = xyres.getData().get(i).low;
                                measurerecord.heartrate = xyres.getData().get(i).heartRate;
                                measurerecord.username = xyres.getData().get(i).patientId;
                                measurerecord.uuid = xyres.getData().get(i).id;
                                // upNet 1 means the next sync will replace this row and a delete
                                // will go through the server.
                                measurerecord.upNet = 1;//标记为已上传
                                // A failing insert skips only that record; the rest are still
                                // stored.
                                try {
                                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(measurerecord);
                                } catch (SQLException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // The list is rebuilt from the database, so local-only rows appear
                            // next to the server's.
                            loadCache();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            loadCache();
                        }
                    }
                });
    }

    /**
     * Adds a centered "no history yet" text to the list's parent and registers it as the empty
     * view, which ListView shows while its adapter is missing or empty.
     */
    private void addEmptyView() {
        TextView tip = new TextView(getActivity());
        tip.setText("尚无历史记录");
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tip.setTextColor(getResources().getColor(R.color.shadow1));
        tip.setShadowLayer(1, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        tip.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tip.setGravity(Gravity.CENTER);
        ((ViewGroup) listView.getParent()).addView(tip);
        listView.setEmptyView(tip);
    }

}

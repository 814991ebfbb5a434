/*
 * Shows one patient's biochemical measurement history in a swipe-to-delete list. Records come from
 * the server, are copied into the local Measurerecord table, and the list then shows what a local
 * query returns. onCreateView reads the arguments, wires the delete menu and item clicks, and
 * starts loadFromNet; refresh goes through load, which takes the local-only path when onlyDb is
 * set. Every network outcome ends in loadCache, which reads the date window copied from
 * BloodHistory's static start and today fields and rebuilds the adapter. Rows never received from
 * the server are deleted locally, while synced rows are deleted on the server first.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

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
import com.pelravex.stroke.module_stroke.bean.NationBean;
import com.pelravex.stroke.modulepinggu.BloodHistory;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.beneCheck.UAresult;
import com.pelravex.stroke.modulepinggu.shenghua.adapter.ShenghuaAdapter;
import com.pelravex.stroke.modulepinggu.shenghua.bean.res_shenghua;
import com.pelravex.stroke.utils.DensityUtil;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ShenghuaHistory extends BaseFragment {

    @BindView(R.id.listView)
    SwipeMenuListView listView;
    /**
     * Patient id sent to the server as patientId and used to filter every local query.
     */
    String username;
    String name;
    NationBean nationBean;
    /**
     * Copied from BloodHistory.start and BloodHistory.today on each load, and used by loadCache as
     * the lower and upper bounds of the date filter.
     */
    String start;
    String today;

    ShenghuaAdapter adapter;

    /**
     * List behind the adapter; loadCache replaces it with the query result and hands that same
     * list to a new adapter, so removing from datas and notifying updates the visible rows.
     */
    List<Measurerecord> datas = new ArrayList<>();

    /**
     * Set for HealthJiance.suijiUser, whose records are only read from and deleted in the local
     * database.
     */
    boolean onlyDb = false;

    /**
     * The bundle keys written here are the ones onCreateView reads back.
     */
    public static ShenghuaHistory newInstatnce(String username, NationBean nationBean, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putSerializable("nationBean", nationBean);
        bundle.putString("name", name);
        ShenghuaHistory fragment = new ShenghuaHistory();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clearing first empties the adapter's shared list so old rows disappear before load fills it
     * again.
     */
    public void refresh() {
        datas.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        load();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_his_shenghua, null);
        ButterKnife.bind(this, view);
        username = getArguments().getString("username");
        name = getArguments().getString("name");
        nationBean = (NationBean) getArguments().getSerializable("nationBean");

        // Decides which path load and deleteRecord take for the rest of this fragment's life.
        if (username.equals(HealthJiance.suijiUser)) {
            onlyDb = true;
        }

        if (username.equals("")) {
            datas.clear();
        }
        // Builds a single red "delete record" item, which the menu listener receives as index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(DensityUtil.dip2px(getActivity(),110));
                // set item title
                openItem.setTitle("删除记录");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The record is taken from the adapter at the swiped position, and its
                        // uuid is the server id filled in by loadFromNet.
                        final Measurerecord record = (Measurerecord) adapter.getItem(position);
                        deleteRecord(record.uuid, position);
                        break;
                }

                return false;
            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record type picks the detail screen: 23 opens UAresult, 26 opens
                // ShenghuaTongxing, and every other type opens ShenghuaResult. For example, a type
                // 12 row passes its value, type, result and unit to ShenghuaResult.
                int type=datas.get(position).type;
                if(type==23){
                    UAresult.LaunchForShow(getActivity(),datas.get(position).value,datas.get(position).result);
                }else if(type==26){
                    ShenghuaTongxing.LaunchForShow(getActivity(),datas.get(position).value,datas.get(position).type,datas.get(position).result,datas.get(position).unit);
                }else{
                    ShenghuaResult.LaunchForShow(getActivity(),datas.get(position).value,datas.get(position).type,datas.get(position).result,datas.get(position).unit);
                }
            }
        });

        // The first load always asks the server, whatever onlyDb is.
        loadFromNet();
        return view;
    }

    /**
     * Refreshes the date window before either path, because loadCache filters on start and today.
     */
    private void load() {
        start = BloodHistory.start;
        today = BloodHistory.today;

        if (onlyDb) {
            loadCache();
        } else {
            loadFromNet();
        }
    }

    /**
     * 删除记录
     */
    private void deleteRecord(String uuid, final int position) {

        // On a SQLException the row stays in datas, but the adapter is still notified.
        if (onlyDb) {
            final Measurerecord record = (Measurerecord) adapter.getItem(position);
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
            // Rows built from a server response get upNet 1, so a row with upNet 0 exists only
            // locally and is deleted without a request.
            if (record.upNet == 0) {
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
                // Asks the server to delete the record by its server id; local removal waits for a
                // successful reply.
                OkHttpUtils.post().url(SystemConfig.BaseUrl + "/api/det/bio/delete")
                        .addParams("id", uuid)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request leaves both the database and the list unchanged.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG, "del res=" + response);
                        // Deletes the record captured when the swipe happened, so rows removed
                        // while the request is pending do not change which record is deleted.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("result");
                            String message = jsonObject.getString("message");
                            // Only a result of "1" removes the row locally. Otherwise the server's
                            // message is shown and the row is kept. Removal is by object, not
                            // index.
                            if (TextUtils.equals(success, "1")) {
                                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(record);
                                datas.remove(record);
                                showTip("删除成功！");
                            } else {
                                showTip(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing fails, so the list always redraws after a reply.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Posts the patient id with empty filters. A successful reply replaces the synced rows cached
     * for this user, and any failure falls back to the cache.
     */
    private void loadFromNet() {
        start = BloodHistory.start;
        today = BloodHistory.today;
        Log.e(TAG, "username=" + username);

        OkHttpUtils.post().url(SystemConfig.BaseUrl + "/api/det/bio/list")
                .addParams("patientId", username)
                .addParams("startDate", "")
                .addParams("currentDate", "")
                .addParams("limit", "")
                .addParams("type", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // A network failure still shows whatever is stored locally.
                loadCache();
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e(TAG, "res=" + response);

                // Stays null if Gson throws, which sends the callback to the cache-only branch.
                res_shenghua xyres = null;

                try {
                    Gson gson = new Gson();
                    xyres = gson.fromJson(response, res_shenghua.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (xyres != null && xyres.getSuccess().equals("1")) {
                    try {
                        try {
                            // Selects the previously synced rows (upNet 1) of the biochemical
                            // types for this user and deletes them, so the loop below replaces
                            // them rather than duplicating them.
                            List<Measurerecord> temp = DataBaseHelper.getHelper(ShenghuaHistory.this.getActivity()).getMeasureDao().queryBuilder().orderBy("date", false).where().between("type", 4, 20).or().eq("type", 23).or().eq("type", 24).or().eq("type", 25).or().eq("type", 26).and().eq("username", username).and().eq("upNet", 1).query();

                            String str = new Gson().toJson(temp);
                            Log.e(TAG, "gson=" + str);

                            DataBaseHelper.getHelper(ShenghuaHistory.this.getActivity()).getMeasureDao().delete(temp);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        // Each server item becomes a new row with the server id as uuid and upNet
                        // 1, which deleteRecord later uses to choose a server delete.
                        for (int i1 = 0; i1 < xyres.getData().size(); i1++) {
                            Measurerecord measurerecord = new Measurerecord();
                            measurerecord.date = xyres.getData().get(i1).getMeaTime();
                            // A non-numeric type makes parseInt throw. The outer catch then shows
                            // the cache with only the items inserted so far.
                            measurerecord.type = Integer.parseInt(xyres.getData().get(i1).type);
                            measurerecord.result = xyres.getData().get(i1).result;
                            measurerecord.unit = xyres.getData().get(i1).unit;
                            measurerecord.value = xyres.getData().get(i1).value;
                            measurerecord.username = xyres.getData().get(i1).patientId;
                            measurerecord.uuid = xyres.getData().get(i1).id;
                            measurerecord.upNet = 1;
                            measurerecord.isUpload=xyres.getData().get(i1).uploaded;
                            // A failed insert skips only that item, and the loop continues.
                            try {
                                DataBaseHelper.getHelper(ShenghuaHistory.this.getActivity()).getMeasureDao().create(measurerecord);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                Log.e(TAG, "onResponse: " + e);
                            }
                        }
                        // The list is always rebuilt from the database, never directly from the
                        // response.
                        loadCache();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse2222: " + e);
                        loadCache();
                    }
                } else {
                    loadCache();
                }
            }
        });
    }

    /**
     * Queries the biochemical types (4 to 20 and 23 to 26) for this user, newest first, between
     * start and today. The upper bound is today with " 23:59" appended, so rows stamped up to that
     * minute of the last day fall inside the range.
     */
    private void loadCache() {
        try {
            datas = DataBaseHelper.getHelper(ShenghuaHistory.this.getActivity()).getMeasureDao().queryBuilder()
                    .orderBy("date", false)
                    .where()
                    .between("type", 4, 20)
                    .or().eq("type", 23)
                    .or().eq("type", 24)
                    .or().eq("type", 25)
                    .or().eq("type", 26)
                    .and().eq("username", username).and().between("date", start, today + " 23:59")
                    .query();

            Gson gson = new Gson();
            String str = gson.toJson(datas);
            Log.e(TAG, "gson=" + str);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Network callbacks can arrive after the fragment is detached, when views and resources
        // must not be touched.
        if (getActivity() == null) return;
        if (datas.size() > 0) {
            // A new adapter is built over the newly queried list on every load, which keeps datas
            // and the adapter's items the same list.
            adapter = new ShenghuaAdapter(getActivity(), datas, nationBean);
            listView.setAdapter(adapter);
        } else {

            // No matching rows: show the placeholder instead of an adapter.
            addEmptyView();

        }
    }

    private void addEmptyView() {
        if (getActivity() == null) return;
        // Repeated empty loads would otherwise add another placeholder each time.
        if (listView.getEmptyView() != null) return;
        // Builds a centred, shadowed "no history yet" text that fills its parent.
        TextView tvEmpty = new TextView(getActivity());
        tvEmpty.setText("尚无历史记录");
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvEmpty.setTextColor(getResources().getColor(R.color.shadow1));
        tvEmpty.setShadowLayer(1.0f, 0.2f, 0.2f, getResources().getColor(R.color.shadow2));
        tvEmpty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvEmpty.setGravity(Gravity.CENTER);
        ((ViewGroup) (listView.getParent())).addView(tvEmpty);
        // The placeholder is added to the list's parent first, because setEmptyView only toggles
        // visibility and needs the view already in the hierarchy.
        listView.setEmptyView(tvEmpty);
    }
}

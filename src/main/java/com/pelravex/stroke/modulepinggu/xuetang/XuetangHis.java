/*
 * Shows one patient's blood-sugar history as a list with one row per day. The rows are built from
 * local Measurerecord rows of type 1, which can first be refreshed from the server. load picks the
 * source: getFromNet downloads the list, merges it into the local table by uuid and then calls
 * getCache, and getCache alone is used when onlyDb is set. getCache passes its query result to
 * build, which groups records by day and hands the rows to XuetangAdapter. Taps and delete
 * requests arrive as XuetangEvent on the main thread, and a confirmed delete reloads from the
 * local table through getCache.
 */
package com.pelravex.stroke.modulepinggu.xuetang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseFragment;
import com.pelravex.stroke.event.XuetangEvent;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.modulepinggu.BloodHistory;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.bean.BloodHistoryList;
import com.pelravex.stroke.modulepinggu.xuetang.adapter.XuetangAdapter;
import com.pelravex.stroke.modulepinggu.xuetang.adapter.xuetangbean;
import com.pelravex.stroke.modulepinggu.xuetang.bean.res_xuetang;
import com.pelravex.stroke.utils.DateCompare;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.BottomDialog;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * onCreateView reads username, name and suifang from the arguments without a null check, so the
 * fragment must be created through newInstatnce.
 */
public class XuetangHis extends BaseFragment  {
    Calendar calendar = Calendar.getInstance();
    /**
     * Parses and formats the ten-character day keys taken from the front of each record's date, so
     * build and insert depend on stored dates starting in this pattern.
     */
    SimpleDateFormat forma1 = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.listView)
    ListView listView;
    String username;
    String name;
    XuetangAdapter adapter;
    /**
     * Rows given to the adapter. build only appends, so refresh and each delete path clear this
     * list before reloading.
     */
    List<xuetangbean> data = new ArrayList<>();
    /**
     * Latest query result from getCache, ordered by xuetang_mill descending; insert reads it for
     * every day row.
     */
    List<Measurerecord> records = new ArrayList<>();
    String start, today;
    int fixyear = 0, fixmouth = 0;

    /**
     * When true, taps on a row do not open the result screen; a tap only shows a toast when its kf
     * value is 1.
     */
    boolean suifang = false;
    BottomDialog bottomDialog;
    /**
     * Packs the three values into a Bundle, so they are read back from the arguments in
     * onCreateView.
     */
    public static XuetangHis newInstatnce(String username,boolean suifang,String name){
        Bundle args = new Bundle();
        args.putString("username",username);
        args.putBoolean("suifang",suifang);
        args.putString("name",name);
        XuetangHis fragment = new XuetangHis();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties the list on screen at once through notifyDataSetChanged, then load appends fresh
     * rows to the same data list.
     */
    public void refresh(){
        data.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        load();
    }

    /**
     * Set when username equals HealthJiance.suijiUser, so load reads only the local table and
     * skips the network.
     */
    boolean onlyDb = false;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_xuetang_his, null);
        ButterKnife.bind(this, view);
        // greenrobot EventBus throws if a subscriber registers twice, so the check guards against
        // a repeated onCreateView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        username = getArguments().getString("username");
        name = getArguments().getString("name");
        suifang = getArguments().getBoolean("suifang");
        if (username.equals(HealthJiance.suijiUser)){
            onlyDb = true;
        }
        data.clear();
        // onCreateView runs on the main thread, so runOnUiThread runs load at once, after
        // ButterKnife has already bound listView.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });

        return view;
    }

    /**
     * Delete events with a non-empty local id go to delet1. Any other event shows a toast in
     * follow-up mode when kf is 1, or otherwise opens XuetangRes with the time, value and kf.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XuetangEvent event) {
        if (event.delete){
            if (!TextUtils.isEmpty(event.id)){
                delet1(event.id);
            }else {
                showTip("ID 为空");
            }
        }else {
            if (suifang){
                if (event.kf==1){
                    Toast.makeText(getActivity(),"请选择一条空腹血糖记录！",Toast.LENGTH_LONG).show();
                }
            }else{
                XuetangRes.LaunchForshow(getActivity(),event.testtime,event.va,event.kf,"");
            }

        }
    }

    /**
     * Record picked for deletion by delet1 and read later by deleInNet; it keeps its value after
     * the dialog closes.
     */
    Measurerecord cache;
    @Subscribe
    private void delet1(final String id){
        // Looks up the record by type 1, this username and the local id from the event. If nothing
        // matches, or the query throws and cache stays null, only a failure tip is shown.
        bottomDialog = new BottomDialog(getActivity(),0);
        try {
            Log.e(TAG, "delet1: "+id );
            Log.e(TAG, "delet2: "+username );
            cache = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                        .where().eq("type",1).and().eq("username",username).and().eq("id",id).queryForFirst();
        }catch (SQLException e) {
            e.printStackTrace();
        }
        if (cache==null){
            showTip("删除失败，请重试！");
        }else{
            String nick;
            // The username "suiji" is shown under a fixed label instead of the patient name passed
            // in.
            if (username.equals("suiji")){
                nick = "随机用户";
            }else {
                nick = name;
            }
            // The message is HTML with the name in red; substring(0,10) takes the day part of the
            // date, and the time-slot label is picked from SystemConfig.xuetangtime by the
            // record's xuetangtime index.
            String str = "是否确定删除<font color='#FF0000'>“" +nick +"”</font>于"+cache.date.substring(0,10)+ SystemConfig.xuetangtime[cache.xuetangtime] +"的血糖检测信息？";
            bottomDialog.setMessage(str);
            bottomDialog.setYesOnclickListener("确定", new BottomDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    deleInNet(id);
                }
            });
            bottomDialog.setNoOnclickListener("取消", new BottomDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    bottomDialog.dismiss();
                    showTip("取消");
                }
            });
            bottomDialog.show();
        }


    }


    /**
     * Has three outcomes. A "suiji" user deletes locally only. A record never sent to the server
     * is also deleted only locally. Any other record is deleted on the server by xuetang_id, and
     * locally only after the server replies with success.
     */
    private void deleInNet(final String id) {
        if (username.equals("suiji")){
            try {
                DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(cache);
                showTip("删除成功！");
                bottomDialog.dismiss();
                data.clear();
                getCache();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            return;
        }else {
            try {   //无网络状态下删除
                // A record with no server id, or with upNet 0, has nothing to remove remotely, so
                // the local delete finishes the job.
                if (TextUtils.isEmpty(cache.xuetang_id) || cache.upNet == 0) {
                    try {
                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(cache);
                        showTip("删除成功！");
                        bottomDialog.dismiss();
                        data.clear();
                        getCache();
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    }
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
                showTip("删除失败！");
                return;
            }
        }

        // The record is captured when the request is sent, and the callback deletes that same
        // record when the response arrives.
        final Measurerecord target = cache;
        OkHttpUtils.post()//
                .url(SystemConfig.BaseUrl + "/api/det/bs/delete")//
                .addParams("id", target.xuetang_id)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showTip("删除失败，请重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "del res=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("result");
                            String message = jsonObject.getString("message");

                            // Only result "1" counts as success; any other value shows the
                            // server's message and keeps the record.
                            if (TextUtils.equals(success,"1")){
                                try {
                                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(target);
                                    showTip("删除成功！");
                                    bottomDialog.dismiss();
                                    data.clear();
                                    getCache();
                                } catch (SQLException e1) {
                                    e1.printStackTrace();
                                }

                            }else {
                                showTip(message);
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, "onResponse1111111111111111111111: ");
                            ex.printStackTrace();
                        }
                    }
                });
    }



    int turn = 0;

    /**
     * Unregistering stops EventBus from delivering events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * start and today are copied from BloodHistory's static fields on every load.
     */
    private void load() {

        start = BloodHistory.start;
        today = BloodHistory.today;

        if (onlyDb){
            getCache();
        }else {
            getFromNet();
        }
    }

    /**
     * Converts each server row into a Measurerecord with type 1 and upNet 1. Its uuid comes from
     * getxuetangUUID over the date, slot and patient id, and a local row with the same uuid may be
     * removed before the new one is inserted.
     */
    void getFromNet() {
        Log.e(TAG, "user username=" + username);
        BloodHistoryList list = new BloodHistoryList();
        list.patientId = username;
        list.limit = "";
        list.startDate = start;
        list.currentDate = today;
        list.type = "";
        OkHttpUtils.post()//
                .url(SystemConfig.BaseUrl + "/api/det/bs/list")//
                .addParams("patientId", username)
                .addParams("startDate", "")
                .addParams("currentDate", "")
                .addParams("limit", "")
                .addParams("type", "")
                .build()//
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // If the request fails, the screen falls back to whatever is already
                        // stored locally.
                        getCache();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "xuetang res=" + response);
                        try {
                            res_xuetang xyres = new Gson().fromJson(response, res_xuetang.class);
                            for (int i = 0; i < xyres.getData().size(); i++) {
                                Measurerecord measurerecord = new Measurerecord();
                                measurerecord.date = xyres.getData().get(i).meaTime;
                                measurerecord.type = 1;
                                measurerecord.xuetangtime = xyres.getData().get(i).xuetangtime;
                                measurerecord.bloodsugar = xyres.getData().get(i).sugar;
                                measurerecord.username = xyres.getData().get(i).patientId;
                                measurerecord.getxuetangUUID(measurerecord.date, measurerecord.xuetangtime, xyres.getData().get(i).patientId);
                                measurerecord.xuetang_id = xyres.getData().get(i).id;
                                measurerecord.upNet = 1;
                                // This local variable hides the cache field. The lookup uses the
                                // fragment's username, while the new row takes its username from
                                // the server's patientId.
                                Measurerecord cache = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                                        .where().eq("type", 1).and().eq("username", username).and().eq("uuid", measurerecord.uuid)
                                        .queryForFirst();
                                Log.e(TAG, "onResponse1: "+new Gson().toJson(cache));
                                if (cache!=null) {
                                    // The old row is removed only when compare_date gives -1 or 0
                                    // for the server date against the local date. Any other result
                                    // keeps it, and the server row is still created.
                                    if (DateCompare.compare_date(measurerecord.date,cache.date)==-1 ){
                                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(cache);
                                    }else  if (DateCompare.compare_date(measurerecord.date,cache.date)==0 ){
                                        DataBaseHelper.getHelper(getActivity()).getMeasureDao().delete(cache);
                                    }
                                }
                                // A failed insert skips only that row; the loop goes on with the
                                // rest.
                                try {
                                    DataBaseHelper.getHelper(getActivity()).getMeasureDao().create(measurerecord);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Rendering always goes through getCache, so the list shows the merged
                            // local table and not the raw response.
                            getCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure or a missing data list also falls back to the local
                            // table.
                            getCache();
                        }
                    }
                });
    }

    /**
     * Queries this user's type 1 rows, newest xuetang_mill first, and times build for the log. On
     * an exception, records keeps its earlier value and nothing is rendered.
     */
    void getCache(){
        try {
            records = DataBaseHelper.getHelper(getActivity()).getMeasureDao().queryBuilder()
                    .orderBy("xuetang_mill", false)
                    .where().eq("type", 1).and().eq("username", username)
                    .query();
            Log.e(TAG, "getCache: "+new Gson().toJson(records));
            long startTime = System.currentTimeMillis();
            build();
            long endTime = System.currentTimeMillis();
            float excTime = (float)(endTime - startTime) / 1000;
            Log.e(TAG, "getCache: 执行时间："+excTime+"s");
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "getCache: " +e );
        }
    }


    List<String> dates = new ArrayList<>();


    /**
     * Collects each distinct day prefix, sorts the days newest first, and builds one bean per day.
     * String order matches date order here because the pattern is fixed-width and zero-padded. The
     * adapter is replaced only while the fragment is attached to an activity.
     */
    private void build() {
        for (int i = 0; i < records.size(); i++) {
            if (!dates.contains(records.get(i).date.substring(0, 10))) {
                dates.add(records.get(i).date.substring(0, 10));
            }
        }
        Collections.sort(dates, Collections.<String>reverseOrder());
        for (int i = 0; i < dates.size(); i++) {
            xuetangbean bean = new xuetangbean();
            try {
                // If a day fails to parse, calendar keeps its previous value, so the bean gets the
                // prior day's year, month and day but still this day's date key.
                calendar.setTime(forma1.parse(dates.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bean.year = calendar.get(Calendar.YEAR) + "";
            // Calendar.MONTH is zero-based, so January gives 0 and is stored as "1".
            bean.mouth = (calendar.get(Calendar.MONTH) + 1) + "";
            bean.day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            Log.e(TAG, "build data.day=" + bean.day);
            bean.date = dates.get(i);
            Log.e(TAG, "build data.date=" + bean.date);
            insert(bean);
            // Days for which hasdata returns false are left out of the list.
            if (bean.hasdata()) {
                data.add(bean);
            }
        }
        if (getActivity()!=null){
            adapter = new XuetangAdapter(getActivity(), data,username);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Fills the bean's slot fields from every record whose date contains bean.date, chosen by
     * xuetangtime. A later record in the same slot overwrites an earlier one, so with records
     * sorted by descending xuetang_mill the smallest xuetang_mill wins. Slot values not listed in
     * the switch are ignored.
     */
    void insert(xuetangbean bean) {
        if (records == null || records.size() == 0) {
            return;
        }
        for (int i=0;i<records.size();i++) {
            if (records.get(i).date.contains(bean.date)) {
                Log.e("date", records.get(i).date + "---" + bean.date + "---" + records.get(i).uuid+"---id="+records.get(i).id);
                switch (records.get(i).xuetangtime) {
                    case Measurerecord.T_MOR://早
                        bean.va_mor = records.get(i).bloodsugar;
                        bean.va_mor_up = records.get(i).isUpload;
                        bean.va_mor_id = records.get(i).id + "";
                        break;
                    case Measurerecord.T_B_breakfast://三餐
                        bean.va_b_bre = records.get(i).bloodsugar;
                        bean.va_b_bre_up = records.get(i).isUpload;
                        bean.va_b_bre_id = records.get(i).id + "";
                        break;
                    case Measurerecord.T_A_breakfast://三餐
                        bean.va_a_bre = records.get(i).bloodsugar;
                        bean.va_a_bre_up = records.get(i).isUpload;
                        bean.va_a_bre_id = records.get(i).id + "";
                        break;
                    case Measurerecord.T_B_lunch://三餐
                        bean.va_b_lau = records.get(i).bloodsugar;
                        bean.va_b_lau_up = records.get(i).isUpload;
                        bean.va_b_lau_id = records.get(i).id + "";
                        break;
                    case Measurerecord.T_A_lunch://三餐
                        bean.va_a_lau = records.get(i).bloodsugar;
                        bean.va_a_lau_up = records.get(i).isUpload;
                        bean.va_a_lau_id = records.get(i).id + "";
                        break;
                    case Measurerecord.T_B_dinner://三餐
                        bean.va_b_din = records.get(i).bloodsugar;
                        bean.va_b_din_up = records.get(i).isUpload;
                        bean.va_b_din_id = records.get(i).id + "";
                        break;
                    case Measurerecord.T_A_dinner://三餐
                        bean.va_a_din = records.get(i).bloodsugar;
                        bean.va_a_din_up = records.get(i).isUpload;
                        bean.va_a_din_id = records.get(i).id + "";
                        break;
                    case Measurerecord.T_NIG://睡前
                        bean.va_sleep = records.get(i).bloodsugar;
                        bean.va_sleep_up = records.get(i).isUpload;
                        bean.va_sleep_id = records.get(i).id + "";
                        break;
                }
            }
        }
    }


    /**
     * Walks back one day at a time from td. turn is the whole number of days from start to td,
     * plus one. For example, td two days after start gives turn 3, with rows for td, the day
     * before and start. If parsing fails, turn keeps its earlier value.
     */
    void build(String td) {
        Calendar startc = Calendar.getInstance();
        Calendar endc = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        try {
            startc.setTime(forma1.parse(td));
            endc.setTime(forma1.parse(start));
            long temp = (startc.getTimeInMillis() - endc.getTimeInMillis()) / (1000 * 60 * 60 * 24);
            turn = (int) temp + 1;
            calendar.setTime(forma1.parse(td));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int fixyear = calendar.get(Calendar.YEAR);
        int fixmouth = calendar.get(Calendar.MONTH) + 1;
        int fixday = calendar.get(Calendar.DAY_OF_MONTH);
        int max = calendar.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < turn; i++) {
            xuetangbean bean = new xuetangbean();
            bean.year = calendar.get(Calendar.YEAR) + "";
            bean.mouth = (calendar.get(Calendar.MONTH) + 1) + "";
            bean.day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            Log.e(TAG, "build data.day=" + bean.day);
            bean.date = forma1.format(calendar.getTime());
            Log.e(TAG, "build data.date=" + bean.date);
            // The step back comes after the date is formatted, so the first row is td itself.
            calendar.add(Calendar.DATE, -1);
            insert(bean);
            if (bean.hasdata()) {
                data.add(bean);
            }
        }
        if (getActivity()!=null){
            adapter = new XuetangAdapter(getActivity(), data,username);
            listView.setAdapter(adapter);
        }
    }

}

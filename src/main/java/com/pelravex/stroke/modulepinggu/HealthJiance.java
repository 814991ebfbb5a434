/*
 * Shows the newest stored blood pressure, blood oxygen, blood sugar and biochemistry reading for
 * one username, each with a progress circle and a colored status label. Each card links to an
 * entry screen or to a history screen. All display goes through the local measurement table: each
 * get...Data method queries the newest row of one kind into a shared field, and only when a row
 * exists does the matching fill method render it. With no username the screen reads local rows
 * only; with a username it posts to three list endpoints, rewrites the local rows from the replies
 * and then re-reads them.
 */
package com.pelravex.stroke.modulepinggu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.modulepinggu.CardioChek.CardioChekActivity;
import com.pelravex.stroke.modulepinggu.bean.BloodHistoryList;
import com.pelravex.stroke.modulepinggu.beneCheck.BeneCheckActivity;
import com.pelravex.stroke.modulepinggu.ebelter.EbelterActivity;
import com.pelravex.stroke.modulepinggu.shenghua.EntryShenghua;
import com.pelravex.stroke.modulepinggu.shenghua.bean.res_shenghua;
import com.pelravex.stroke.modulepinggu.xuetang.EntryXuetang;
import com.pelravex.stroke.modulepinggu.xuetang.bean.res_xuetang;
import com.pelravex.stroke.modulepinggu.xueya.EntryXueya;
import com.pelravex.stroke.modulepinggu.xueya.bean.res_xueya;
import com.pelravex.stroke.utils.DateCompare;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;

import java.sql.SQLException;
import java.util.List;

import okhttp3.Call;

public class HealthJiance extends BaseActivity {
    /**
     * Used as the username when the launching intent carries none or an empty one, so every local
     * query and every launched screen then keys on this value.
     */
    public static  String suijiUser="suiji";
    public static  String readonlyUser="readonly";
    /**
     * Starts this screen for the given username; a null or empty username puts onCreate into
     * local-only mode.
     */
    public static void Launch(Activity from,String username){
        Intent intent=new Intent(from,HealthJiance.class);
        intent.putExtra("username",username);
        from.startActivity(intent);
    }
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.mpc_baijie)
    MagicProgressCircle baijieMpc;
    @BindView(R.id.mpc_kadike)
    MagicProgressCircle kadikeMpc;
    @BindView(R.id.mpc_xueya)
    MagicProgressCircle demoMpc;
    /**
     * The second blood pressure card opens the Ebelter screen; fillXueya writes the same latest
     * record into its labels, but only the first circle's percent is set there.
     */
    @BindView(R.id.mpc_xueya_bt)
    MagicProgressCircle demoMpcbt;
    @BindView(R.id.mpc_xuetang)
    MagicProgressCircle xuetangMpc;
    @BindView(R.id.mpc_shenghua)
    MagicProgressCircle shenghuaMpc;
    @BindView(R.id.mpc_xueyang)
    MagicProgressCircle xueyangMpc;

    @BindView(R.id.tx_xueya_hub)
    TextView txxueyahub;
    @BindView(R.id.tx_xueya_time)
    TextView txxueyatime;
    @BindView(R.id.tx_xueya_value)
    TextView txxueyavalue;
    @BindView(R.id.tx_xueya_hub_bt)
    TextView txxueyahubbt;
    @BindView(R.id.tx_xueya_time_bt)
    TextView txxueyatimebt;
    @BindView(R.id.tx_xueya_value_bt)
    TextView txxueyavaluebt;
    @BindView(R.id.tx_xuetang_hub)
    TextView txxuetanghub;
    @BindView(R.id.tx_xuetang_time)
    TextView txxuetangtime;
    @BindView(R.id.tx_xuetang_value)
    TextView txxuetangvalue;
    @BindView(R.id.tx_xueyang_hub)
    TextView txxueyanghub;
    @BindView(R.id.tx_xueyang_time)
    TextView txxueyangtime;
    @BindView(R.id.tx_xueyang_value)
    TextView txxueyangvalue;
    @BindView(R.id.tx_baijie_hub)
    TextView txbaijiehub;
    @BindView(R.id.tx_baijie_time)
    TextView txbaijietime;
    @BindView(R.id.tx_baijie_value)
    TextView txbaijievalue;
    @BindView(R.id.tx_kadike_hub)
    TextView txkadikehub;
    @BindView(R.id.tx_kadike_time)
    TextView txkadiketime;
    @BindView(R.id.tx_kadike_value)
    TextView txkadikevalue;
    @BindView(R.id.tx_shenghua_hub)
    TextView txshenghuahub;
    @BindView(R.id.tx_shenghua_time)
    TextView txshenghuatime;
    @BindView(R.id.tx_shenghua_value)
    TextView txshenghuavalue;

    @BindView(R.id.ll_beitai)
    LinearLayout llBeitai;
    /**
     * Set in onCreate and passed to every launched screen and every database query; it is never
     * null once onCreate has run.
     */
    String username = "";

    /**
     * Newest row of each kind as last read from the database; each fill method dereferences its
     * field, so it may run only after the matching get method found a non-null row.
     */
    Measurerecord xueya;
    Measurerecord xueyang;
    Measurerecord xuetang;
    Measurerecord shenghua;

    @OnClick(R.id.mpc_xuetang)
    void goXuetang() {
        startActivity(new Intent(this, EntryXuetang.class).putExtra("username", username));
    }
    @OnClick(R.id.lin_xuetang)
    void goXuetangHis() {
        // History tab indices used in these handlers: 0 for both blood pressure cards, 1 for blood
        // sugar and blood oxygen, 2 for the biochemistry cards.
        BloodHistory.Launch(this, username, 1);
    }
    @OnClick(R.id.mpc_xueya)
    void goXueya() {
        startActivity(new Intent(this, EntryXueya.class).putExtra("username", username));
    }
   @OnClick(R.id.lin_xueya)
    void goXueyaHis() {
        BloodHistory.Launch(this, username, 0);
    }

    @OnClick(R.id.mpc_xueya_bt)
    void goXueyaBt(){
        startActivity(new Intent(this, EbelterActivity.class).putExtra("username", username));
    }
    @OnClick(R.id.lin_xueya_bt)
    void goXueyaHisBt() {
        BloodHistory.Launch(this, username, 0);
    }

    @OnClick(R.id.lin_xueyang)
    void goXueyangHis() {
        // Blood oxygen history opens the same tab (1) as blood sugar history.
        BloodHistory.Launch(this, username, 1);
    }

    @OnClick(R.id.mpc_shenghua)
    void goShenghua() {
        startActivity(new Intent(this, EntryShenghua.class).putExtra("username", username));
    }

    @OnClick(R.id.lin_shenghua)
    void goShenghuaHis() {
        BloodHistory.Launch(this, username, 2);
    }

    /**
     * goShenghuaHis, goBaijieHis and gokadikeHis all open the biochemistry tab (2).
     */
    @OnClick(R.id.lin_baijie)
    void goBaijieHis(){
        BloodHistory.Launch(this, username, 2);
    }
    @OnClick(R.id.mpc_baijie)
    void gobaijie(){
        startActivity(new Intent(this, BeneCheckActivity.class).putExtra("username", username));
    }

    @OnClick(R.id.lin_kadike)
    void gokadikeHis(){
        BloodHistory.Launch(this, username, 2);
    }

    @OnClick(R.id.mpc_kadike)
    void gokadike(){
        startActivity(new Intent(this, CardioChekActivity.class).putExtra("username", username));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiance);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's left button closes this screen.
                finish();
            }
        });
        // getStringExtra yields null when the extra is absent, and isEmpty treats null and an
        // empty string alike.
        username=getIntent().getStringExtra("username");
        if(TextUtils.isEmpty(username)){
            username=suijiUser;
            // Only this mode sets a title; with a real username the layout's title stays.
            titleBar.setTitle("随机测量");
            // onResume runs right after onCreate and reads the same four kinds again, so in this
            // mode each card is filled twice.
            loadFromDb();
        }else {
            // Cached rows are shown first by onResume; each reply later rewrites its own kind in
            // the database and refreshes only that card.
            loadFromNet();
        }
    }

    private void loadFromDb() {
        getXuetangData();
        getXueyangData();
        getShenghuaData();
        getXueyaData();
    }

    private void loadFromNet(){
        // One request body serves all three endpoints: the patient id plus a limit of one, with
        // the date range and the type left empty.
        BloodHistoryList bloodHistoryList=new BloodHistoryList();
        bloodHistoryList.patientId=username;
        bloodHistoryList.limit="1";
        bloodHistoryList.startDate="";
        bloodHistoryList.currentDate="";
        bloodHistoryList.type="";
        // Every path out of this callback (error, parse failure or success) ends in getXueyaData,
        // so the card reflects whatever the table holds afterwards.
        OkHttpUtils.getInstance().postString().url(SystemConfig.BaseUrl+"/api/det/bp/list").content(new Gson().toJson(bloodHistoryList)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
               e.printStackTrace();
                getXueyaData();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG,"res="+response);
                try {
                    res_xueya xyres= new Gson().fromJson(response, res_xueya.class);
                    // Every type-0 row with upNet 1 is removed for this username before the
                    // downloaded rows are written. Locally entered rows that do not have upNet 1
                    // are left alone.
                    List<Measurerecord> res = DataBaseHelper.getHelper(mContext).getMeasureDao().queryBuilder().where().eq("type", 0).and().eq("username", username).and().eq("upNet", 1).query();
                    DataBaseHelper.getHelper(mContext).getMeasureDao().delete(res);
                    // If the reply carries no data list, the loop throws after the delete has
                    // already run, and the outer catch refreshes from a table that no longer holds
                    // the downloaded rows.
                    for (int i=0;i<xyres.getData().size();i++){
                        Measurerecord measurerecord=new Measurerecord();
                        measurerecord.date=xyres.getData().get(i).meaTime;
                        measurerecord.type=0;
                        measurerecord.highhanded=xyres.getData().get(i).high;
                        measurerecord.lowpressure=xyres.getData().get(i).low;
                        measurerecord.heartrate=xyres.getData().get(i).heartRate;
                        measurerecord.username=xyres.getData().get(i).patientId;
                        // The server record id is stored as the row's uuid.
                        measurerecord.uuid= xyres.getData().get(i).id;
                        // upNet 1 marks a downloaded row; the bulk delete above selects on exactly
                        // this flag on the next load.
                        measurerecord.upNet=1;
                        try {
                            DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().create(measurerecord);
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }
                    getXueyaData();
                } catch (Exception e) {
                    e.printStackTrace();
                    getXueyaData();
                }
            }
        });
        // Same pattern for blood sugar: every exit path ends in getXuetangData.
        OkHttpUtils.getInstance().postString().url(SystemConfig.BaseUrl+"/api/det/bs/list").content(new Gson().toJson(bloodHistoryList)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
               e.printStackTrace();
                getXuetangData();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG,"xuetang res="+response);
                try {
                    res_xuetang xyres= new Gson().fromJson(response, res_xuetang.class);
                    for (int i=0;i<xyres.getData().size();i++){
                        Measurerecord measurerecord=new Measurerecord();
                        measurerecord.date=xyres.getData().get(i).meaTime;
                        measurerecord.type=1;
                        measurerecord.xuetangtime=xyres.getData().get(i).xuetangtime;
                        measurerecord.bloodsugar=xyres.getData().get(i).sugar;
                        measurerecord.username=xyres.getData().get(i).patientId;
                        // The uuid used in the cache lookup below is read from the record after
                        // this call, which receives the date, the time-slot index and the patient
                        // id.
                        measurerecord.getxuetangUUID(measurerecord.date,measurerecord.xuetangtime,xyres.getData().get(i).patientId);
                        measurerecord.xuetang_id= xyres.getData().get(i).id;
                        measurerecord.upNet=1;
                        measurerecord.isUpload= xyres.getData().get(i).uploaded;
                        // Blood sugar rows are not bulk-cleared like the other two kinds. An
                        // existing row with the same uuid is replaced only when compare_date
                        // returns -1 or the dates are equal. In every other case it stays, and
                        // the insert fails on the unique uuid.
                        Measurerecord cache=DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().queryBuilder().where().eq("type", 1).and().eq("username", username).and().eq("uuid", measurerecord.uuid).queryForFirst();
                        if(cache!=null){
                            // Only a result of -1 is tested; equal dates are caught by the string
                            // comparison instead.
                            int com=DateCompare.compare_date(measurerecord.date,cache.date);
                            if(com==-1||TextUtils.equals(measurerecord.date,cache.date)){//不需要这个缓存数据
                                DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().delete(cache);
                            }
                        }
                        try {
                            DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().create(measurerecord);
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }
                    getXuetangData();
                } catch (Exception e) {
                    e.printStackTrace();
                    getXuetangData();
                }
            }
        });
        // Same pattern for biochemistry: every exit path ends in getShenghuaData.
        OkHttpUtils.postString().url(SystemConfig.BaseUrl+"/api/det/bio/list").content(new Gson().toJson(bloodHistoryList)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                getShenghuaData();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG,"xuetang res="+response);
                try {
                    res_shenghua xyres= new Gson().fromJson(response, res_shenghua.class);
                    // A failed query or delete is only logged, and the downloaded rows are still
                    // inserted.
                    try {
                        // The delete also covers types 23 to 26, which getShenghuaData never
                        // reads, so those downloaded rows are cleared and rewritten here without
                        // ever being shown on this screen.
                        List<Measurerecord> temp =  DataBaseHelper.getHelper(mContext).getMeasureDao().queryBuilder().orderBy("date",false).where().between("type",4,20).or().eq("type",23).or().eq("type",24).or().eq("type",25).or().eq("type",26).and().eq("username",username).and().eq("upNet",1).query();
                        // The rows are serialized only for the log, before they are deleted.
                        String str=new Gson().toJson(temp);
                        Log.e(TAG,"gson="+str);
                        DataBaseHelper.getHelper(mContext).getMeasureDao().delete(temp);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    for (int i=0;i<xyres.getData().size();i++){
                        Measurerecord measurerecord=new Measurerecord();
                        measurerecord.date=xyres.getData().get(i).getMeaTime();
                        // The server's type string becomes the numeric kind. A non-numeric value
                        // throws, the outer catch ends the loop, and rows inserted before it stay.
                        measurerecord.type=Integer.parseInt(xyres.getData().get(i).type);
                        measurerecord.result=xyres.getData().get(i).result;
                        measurerecord.unit=xyres.getData().get(i).unit;
                        measurerecord.value=xyres.getData().get(i).value;
                        measurerecord.username=xyres.getData().get(i).patientId;
                        measurerecord.uuid= xyres.getData().get(i).id;
                        measurerecord.upNet=1;
                        measurerecord.isUpload= xyres.getData().get(i).uploaded;
                        try {
                            DataBaseHelper.getHelper(HealthJiance.this).getMeasureDao().create(measurerecord);
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }
                    getShenghuaData();
                } catch (Exception e) {
                    e.printStackTrace();
                    getShenghuaData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads all four kinds whenever the screen comes back to the front, for example after
        // an entry screen saved a new reading.
        getXueyaData();
        getXueyangData();
        getXuetangData();
        getShenghuaData();
    }

    void fillXueya(){
        txxueyatime.setText(xueya.date);
        txxueyavalue.setText(xueya.highhanded+"/"+xueya.lowpressure+" mmHg  "+xueya.heartrate+" bmp");
        // Both pressures must be integer strings; otherwise parseInt throws, and nothing on this
        // path catches a NumberFormatException.
        int h=Integer.parseInt(xueya.highhanded);
        int l=Integer.parseInt(xueya.lowpressure);
        // The fill is systolic over 300, so 150 mmHg draws half a circle.
        demoMpc.setSmoothPercent(h/300f);
        // The returned category indexes both the label table and the color table, so the two
        // tables must line up entry for entry.
        int re=SystemConfig.jisuanXueya(h,l);
        txxueyahub.setText(SystemConfig.hubs[re]);
        int strokeColor= Color.parseColor(SystemConfig.colors_xueya[re]);
        txxueyahub.setTextColor(strokeColor);
        // The second card repeats the same record and category.
        txxueyahubbt.setText(SystemConfig.hubs[re]);
        txxueyahubbt.setTextColor(strokeColor);
        txxueyatimebt.setText(xueya.date);
        txxueyavaluebt.setText(xueya.highhanded+"/"+xueya.lowpressure+" mmHg  "+xueya.heartrate+" bmp");
    }

    void fillXueyang(){
        txxueyangtime.setText(xueyang.date);
        txxueyangvalue.setText(xueyang.oxygen+" %  "+xueyang.heartrate+" bmp");
        int oxy=Integer.parseInt(xueyang.oxygen);
        // The oxygen value must be an integer string; 98 % fills 0.98 of the circle.
        xueyangMpc.setSmoothPercent(oxy/100f);
        // As with blood pressure, one category index selects both the label and the color.
        int re=SystemConfig.jisuanxueyang(oxy);
        txxueyanghub.setText(SystemConfig.xueyanghub[re]);
        int strokeColor= Color.parseColor(SystemConfig.colors_xueyang[re]);
        txxueyanghub.setTextColor(strokeColor);
    }

    void fillBreath(){

    }

    void fillXuetang(){
        txxuetangtime.setText(xuetang.date);
        // xuetangtime is an index into the time-slot names, so it must lie within that table's
        // range.
        txxuetangvalue.setText(SystemConfig.xuetangtime[xuetang.xuetangtime]+" "+xuetang.bloodsugar+" mmol/L  ");
        float sugar=Float.parseFloat(xuetang.bloodsugar);
        // Scaled against 100, so 6.5 mmol/L fills only 0.065 of the circle.
        xuetangMpc.setSmoothPercent(sugar/100f);
        // bsbefore is passed in its string form, concatenated with an empty string.
        int re= SystemConfig.jisuanxuetang(xuetang.bloodsugar,xuetang.bsbefore+"");
        txxuetanghub.setText(SystemConfig.xuetanghub[re]);
        int strokeColor= Color.parseColor(SystemConfig.colors_xuetang[re]);
        txxuetanghub.setTextColor(strokeColor);
    }

    void fillShenghua(){
        txshenghuatime.setText(shenghua.date);
        txshenghuavalue.setText(shenghua.value+" "+shenghua.unit);
        // Types 4 to 8 each have their own label table; any other type that reaches here, 9 to 20
        // from getShenghuaData's range, uses the urine table.
        if(shenghua.type==4){
            txshenghuahub.setText(SystemConfig.shenghua_xuetang[shenghua.result]);
        }else if(shenghua.type==5){
            txshenghuahub.setText(SystemConfig.shenghua_xuedanguchun[shenghua.result]);
        }else if(shenghua.type==6){
            txshenghuahub.setText(SystemConfig.shenghua_xuesanzhi[shenghua.result]);
        }else if(shenghua.type==7){
            txshenghuahub.setText(SystemConfig.shenghua_xuegaomizhi[shenghua.result]);
        }else if(shenghua.type==8){
            txshenghuahub.setText(SystemConfig.shenghua_xuetongti[shenghua.result]);
        }else {
            txshenghuahub.setText(SystemConfig.shenghua_niao[shenghua.result]);
        }
        // result indexes both the chosen label table and the color table, so it must be in range
        // for both.
        txshenghuahub.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[shenghua.result]));
    }

    void getXuetangData(){
        try {
            // Unlike the other kinds, blood sugar picks its newest row by xuetang_mill rather than
            // by date.
            xuetang = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("xuetang_mill", false).where().eq("type", 1).and().eq("username", username).queryForFirst();
            if(xuetang!=null){
                fillXuetang();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void getXueyangData(){
        try {
            // Descending order plus queryForFirst yields the newest row. With no row the field
            // becomes null, the fill is skipped, and the card keeps its previous text.
            xueyang = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 2).and().eq("username", username).queryForFirst();
            if(xueyang!=null){
                fillXueyang();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void getXueyaData(){
        try {
            // Blood pressure is type 0; both blood pressure cards are filled from this one row.
            xueya = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 0).and().eq("username", username).queryForFirst();
            if(xueya!=null){
                fillXueya();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    void getShenghuaData(){
        try {
            // BETWEEN is inclusive, so types 4 through 20 all count as biochemistry, and the
            // newest of any of them is shown.
            shenghua = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where().between("type", 4, 20).and().eq("username", username).queryForFirst();
            if(shenghua!=null){
                fillShenghua();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

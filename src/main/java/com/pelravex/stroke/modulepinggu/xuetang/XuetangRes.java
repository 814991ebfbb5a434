/*
 * Builds one blood-sugar reading from intent extras, rates it through SystemConfig.jisuanxuetang,
 * and fills the bound text views with the value, the time slot and the rating. LaunchForshow sets
 * the show extra. Launch passes username, deviceType and name instead. onCreate copies the extras
 * into fields, then calls cau() before save(), so a value that Float cannot parse throws before
 * any row is written. Outside show mode, save() inserts a row with upNet 0. Unless onlyDb is set,
 * upLoadXueTangCache() then posts every pending row for that user as one JSON array and marks
 * those rows upNet 1 when the server answers "1".
 */
package com.pelravex.stroke.modulepinggu.xuetang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.modulepinggu.BloodHistory;
import com.pelravex.stroke.modulepinggu.xuetang.bean.XuetangSave;
import com.pelravex.stroke.utils.MyPreferenceManager;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Shows one blood-sugar reading with its rating. Unless opened in show mode, it also stores the
 * reading locally and uploads every record still pending.
 */
public class XuetangRes extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_xuetang_tip)
    TextView xuetangtip;
    @BindView(R.id.tx_xuetang_value)
    TextView xuetangvalue;
    @BindView(R.id.tx_xuetang_time)
    TextView xuetangtime;
    /**
     * A value of 0 selects the first bracketed label in cau(); any other value selects the second.
     * It is also passed to jisuanxuetang as a string.
     */
    int xtbefore;
    String str_xtva, str_xttime;
    String date;
    String username = "";
    String name = "";
    String deviceType = "";
    /**
     * Set only by LaunchForshow. When true, there is no history button and nothing is stored or
     * sent.
     */
    boolean show = false;
    /**
     * True when username equals "suiji". The row is then stored locally but upLoadXueTangCache()
     * is not called.
     */
    boolean onlyDb = false;

    /**
     * Passes no username or name, so both read back as null in onCreate. Show mode never uses
     * them.
     */
    public static void LaunchForshow(Activity from, int xttime, String xtva, int xtbefore, String date) {
        Intent intent = new Intent(from, XuetangRes.class);
        intent.putExtra("xttime", xttime);
        intent.putExtra("xtva", xtva);
        intent.putExtra("xtbefore", xtbefore);
        intent.putExtra("date", date);
        intent.putExtra("show", true);
        from.startActivity(intent);
    }

    /**
     * xttime is used as an index into SystemConfig.xuetangtime in onCreate, so it must be a valid
     * index there. deviceType travels as an int and is stored as its string form.
     */
    public static void Launch(Activity from, int xttime, String xtva, int xtbefore, String date, String username, int deviceType, String name) {
        Intent intent = new Intent(from, XuetangRes.class);
        intent.putExtra("xttime", xttime);
        intent.putExtra("xtva", xtva);
        intent.putExtra("xtbefore", xtbefore);
        intent.putExtra("date", date);
        intent.putExtra("username", username);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("name", name);
        from.startActivity(intent);
    }

    /**
     * Holds the rows of the last pending query. The upload callback marks the rows in this list
     * when the response arrives.
     */
    List<Measurerecord> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuetang_res);
        ButterKnife.bind(this);
        username = getIntent().getStringExtra("username");
        name = getIntent().getStringExtra("name");
        // The null check is needed because LaunchForshow sets no username extra.
        if (username != null && username.equals("suiji"))
            onlyDb = true;
        xtbefore = getIntent().getIntExtra("xtbefore", 0);
        str_xtva = getIntent().getStringExtra("xtva");
        // A missing xttime extra defaults to index 0.
        str_xttime = SystemConfig.xuetangtime[getIntent().getIntExtra("xttime", 0)];
        date = getIntent().getStringExtra("date");
        show = getIntent().getBooleanExtra("show", false);
        try {
            deviceType = String.valueOf(getIntent().getIntExtra("deviceType", 0));
        }catch (Exception e){
            e.printStackTrace();
            deviceType = "14";
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The history button opens BloodHistory with type 1, the same type value that save()
        // writes.
        if (!show) {
            titleBar.setRightText("查看历史");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodHistory.Launch(XuetangRes.this, username, 1,name);
                }
            });
        }
        // cau() runs first, so the value is parsed and shown before save() writes a row.
        cau();
        save();
    }

    void save() {
        if (!show) {
            Measurerecord measurerecord = new Measurerecord();
            measurerecord.date = date;
            // Type 1 marks a blood-sugar row, and upLoadXueTangCache() filters on the same value.
            measurerecord.type = 1;
            measurerecord.bloodsugar = str_xtva;
            measurerecord.bsbefore = xtbefore;
            measurerecord.xuetangtime = getIntent().getIntExtra("xttime", 0);
            measurerecord.username = username;
            measurerecord.getxuetangUUID(date, getIntent().getIntExtra("xttime", 0), username);
            measurerecord.getxuetangmill();
            // upNet 0 marks the row as pending upload.
            measurerecord.upNet = 0;
            measurerecord.deviceType = deviceType;
            try {
                // If create() throws, the upload is skipped as well, because it sits inside the
                // same try.
                DataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
                if (!onlyDb)
                upLoadXueTangCache();
            } catch (SQLException e) {
                e.printStackTrace();
            }


        }
    }

    void upLoadXueTangCache() {
        try {
            // The query sorts descending on the date column, so the rows are sent newest first.
            // If the query fails, datas keeps its previous contents.
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where()
                    .eq("type", 1).and().eq("username", username).and().eq("upNet", 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // No request is sent when nothing is pending.
        if (datas.size() != 0) {
            String token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
            // Token and hub are set on every pending row in memory.
            for (int j = 0; j < datas.size(); j++) {
                datas.get(j).token = token;
                try {
                    // A rating failure leaves hub unset for that row only. Token and hub are not
                    // copied into XuetangSave, so they reach the database only through
                    // createOrUpdate after a successful upload.
                    int re = SystemConfig.jisuanxuetang(datas.get(j).bloodsugar, datas.get(j).bsbefore + "");
                    datas.get(j).hub = re + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each pending row becomes one XuetangSave, and the whole list goes in a single
            // request; for example, three pending readings give a body of three objects.
            List<XuetangSave> list = new ArrayList<>();
            for (Measurerecord record : datas) {
                XuetangSave xuetangSave = new XuetangSave();
                xuetangSave.patientId = record.username;
                xuetangSave.sugar = record.bloodsugar;
                xuetangSave.xuetangtime = record.xuetangtime;
                xuetangSave.deviceType = record.deviceType;
                xuetangSave.terminal = record.terminal;
                xuetangSave.result = record.result;
                xuetangSave.meaTime = record.date;
                list.add(xuetangSave);
            }
            Log.e(TAG, "upLoadXueTangCache data=" + new Gson().toJson(list));
            // Posts the JSON body to BaseUrl plus /api/det/bs/save. The callbacks run after
            // onCreate has returned.
            OkHttpUtils
                    .postString()
                    .url(SystemConfig.BaseUrl + "/api/det/bs/save")
                    .content(new Gson().toJson(list))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // On failure the rows stay at upNet 0, so the next save() sends them
                            // again.
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            Log.e(TAG, "upLoadXueTangCache res=" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String re = jsonObject.getString("result");
                                // A response without a "message" key throws here. The rows are then
                                // left pending even when result is "1".
                                jsonObject.getString("message");
                                // Any result other than "1" leaves the rows pending.
                                if (TextUtils.equals(re, "1")) {
                                    // Setting upNet to 1 keeps the posted rows out of later
                                    // pending queries.
                                    try {
                                        for (Measurerecord record : datas) {
                                            record.upNet = 1;
                                            // createOrUpdate writes the whole record, so the token
                                            // and hub set in memory earlier are stored too.
                                            DataBaseHelper.getHelper(XuetangRes.this).getMeasureDao().createOrUpdate(record);
                                        }
                                        // The toast shows only after every row is written. If a
                                        // write throws partway through, the later rows stay
                                        // pending and no toast appears.
                                        Toast("保存成功！");
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * The rating index returned by jisuanxuetang is used for both xuetanghub (tip text) and
     * colors_xuetang (tip colour), so both arrays must cover every index it can return.
     */
    void cau() {
        // fails early when the value is not a number
        Float.valueOf(str_xtva);
        xuetangvalue.setText(str_xtva);
        // Appends to the slot name, in brackets, one of two labels chosen by whether xtbefore is
        // 0.
        xuetangtime.setText(str_xttime + "(" + (xtbefore == 0 ? "空腹" : "非空腹") + ")");
        int re = SystemConfig.jisuanxuetang(str_xtva, xtbefore + "");
        xuetangtip.setText(SystemConfig.xuetanghub[re]);
        xuetangtip.setTextColor(Color.parseColor(SystemConfig.colors_xuetang[re]));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

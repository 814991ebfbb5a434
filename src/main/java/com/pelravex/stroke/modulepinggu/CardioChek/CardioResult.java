/*
 * Shows the four lipid readings of one CardioChek test, stores them locally and uploads them.
 * Launch packs the readings into an intent in the order cholesterol, HDL, triglycerides, LDL,
 * together with the unit's name. onCreate unpacks them and calls show once per item; show converts
 * the value to mmol/L, rates it, fills that item's views and adds a Measurerecord to records.
 * saveInDb then writes records to the database, and unless the user is HealthJiance.suijiUser,
 * upload posts them and marks them uploaded on success. The toggle methods open or close each
 * item's reference list.
 */
package com.pelravex.stroke.modulepinggu.CardioChek;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.shenghua.ShenghuaFilter;
import com.pelravex.stroke.modulepinggu.shenghua.adapter.TipAdapter;
import com.pelravex.stroke.modulepinggu.shenghua.bean.ShenghuaSaveBean;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.MyListView;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The CardioChek four-item lipid results: total cholesterol, HDL, triglycerides and calculated LDL.
 * They are converted to mmol/L and rated (with the same bands as the biochemistry results), stored
 * in the local database (types 5, 7, 6, 24) and uploaded together. Tapping a value or its arrow
 * expands that item's reference ranges.
 */
public class CardioResult extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.lin_chol)
    LinearLayout linchol;
    @BindView(R.id.list_chol)
    MyListView listViewchol;
    @BindView(R.id.tx_chol_tip)
    TextView txcholtip;
    @BindView(R.id.tx_chol_value)
    TextView txcholvalue;
    @BindView(R.id.img_arrow_chol)
    ImageView imgchol;
    @BindView(R.id.tx_dev_chol)
    TextView tx_chol_dev;
    @BindView(R.id.lin_hdl)
    LinearLayout linhdl;
    @BindView(R.id.list_hdl)
    MyListView listViewhdl;
    @BindView(R.id.tx_hdl_tip)
    TextView txhdltip;
    @BindView(R.id.tx_hdl_value)
    TextView txhdlvalue;
    @BindView(R.id.img_arrow_hdl)
    ImageView imghdl;
    @BindView(R.id.tx_dev_hdl)
    TextView tx_hdl_dev;
    @BindView(R.id.lin_cal)
    LinearLayout lincal;
    @BindView(R.id.list_cal)
    MyListView listViewcal;
    @BindView(R.id.tx_cal_tip)
    TextView txcaltip;
    @BindView(R.id.tx_cal_value)
    TextView txcalvalue;
    @BindView(R.id.img_arrow_cal)
    ImageView imgcal;
    @BindView(R.id.tx_dev_cal)
    TextView tx_cal_dev;
    @BindView(R.id.lin_trig)
    LinearLayout lintrig;
    @BindView(R.id.list_trig)
    MyListView listViewtrig;
    @BindView(R.id.tx_trig_tip)
    TextView txtrigtip;
    @BindView(R.id.tx_trig_value)
    TextView txtrigvalue;
    @BindView(R.id.img_arrow_trig)
    ImageView imgtrig;
    @BindView(R.id.tx_dev_trig)
    TextView tx_trig_dev;
    @BindView(R.id.lin_dev_chol)
    LinearLayout linDevChol;
    @BindView(R.id.lin_dev_trig)
    LinearLayout linDevTrig;
    @BindView(R.id.lin_dev_hdl)
    LinearLayout linDevHdl;
    @BindView(R.id.lin_dev_cal)
    LinearLayout linDevCal;

    /**
     * username identifies the person and is sent as patientId. date is fixed once in onCreate, so
     * all four rows share one timestamp.
     */
    String username;
    String date;
    /**
     * show fills this list in item order, and saveInDb and upload both work on it.
     */
    List<Measurerecord> records = new ArrayList<>();

    public static void Launch(Activity from, String username, float chol, float hdl, float trig, float ldl, CardioEvent.UnitType unit) {
        Intent intent = new Intent(from, CardioResult.class);
        intent.putExtra("username", username);
        intent.putExtra("values", new float[]{chol, hdl, trig, ldl});
        // A null unit is sent as mmol, so onCreate's valueOf always gets a valid name.
        intent.putExtra("unit", unit == null ? CardioEvent.UnitType.type_mmol.name() : unit.name());
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardio_result);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        username = getIntent().getStringExtra("username");
        titleBar.setRightText("查看历史");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodHistory.Launch(CardioResult.this, username, 2);
            }
        });
        float[] values = getIntent().getFloatArrayExtra("values");
        CardioEvent.UnitType unit = CardioEvent.UnitType.valueOf(getIntent().getStringExtra("unit"));
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Types 5, 7, 6 and 24 are stored for cholesterol, HDL, triglycerides and LDL. show must
        // run for all four items before saveInDb, so that records is complete.
        show(5, values[0], unit, txcholvalue, txcholtip, tx_chol_dev, linDevChol, listViewchol);
        show(7, values[1], unit, txhdlvalue, txhdltip, tx_hdl_dev, linDevHdl, listViewhdl);
        show(6, values[2], unit, txtrigvalue, txtrigtip, tx_trig_dev, linDevTrig, listViewtrig);
        show(24, values[3], unit, txcalvalue, txcaltip, tx_cal_dev, linDevCal, listViewcal);
        // A recreated screen does not store the readings again.
        if (savedInstanceState == null) saveInDb();
    }

    /**
     * Converts, rates and shows one item, and notes the row to be stored.
     */
    private void show(int type, float value, CardioEvent.UnitType unit, TextView tv, TextView tip, TextView dev, View devRow, MyListView list) {
        // result runs from 0 to 3 and indexes both the colour table and the tip text.
        float mmol = toMmol(type, value, unit);
        int result = rate(type, mmol);
        // The value is rounded to two decimals with Locale.US, so the stored text always uses a
        // dot.
        String save = String.format(Locale.US, "%.2f", mmol);
        tv.setText(save + " mmol/L");
        tip.setText(tipText(type, result));
        int color = Color.parseColor(SystemConfig.colors_shenghua[result]);
        tv.setTextColor(color);
        tip.setTextColor(color);
        // A mmol/L reading needs no raw line. For other units, the instrument's original reading
        // and unit stay beside the converted value.
        if (unit == CardioEvent.UnitType.type_mmol) {
            devRow.setVisibility(View.GONE);
        } else {
            dev.setText("仪器读数：" + value + (unit == CardioEvent.UnitType.type_mg ? " mg/dL" : " g/L"));
        }
        list.setAdapter(new TipAdapter(this, ShenghuaFilter.getFilter(type)));
        // The reference ranges start hidden until toggle opens them.
        list.setVisibility(View.GONE);

        Measurerecord record = new Measurerecord();
        record.date = date;
        record.type = type;
        record.result = result;
        record.value = save;
        record.unit = "mmol/L";
        record.username = username;
        // Passes the row's position in records.
        record.getuuId(records.size());
        // upNet 0 marks the row as not yet uploaded; upload sets it to 1 once the server accepts
        // the rows.
        record.upNet = 0;
        record.deviceType = "0"; // CardioChek has no device type, like biochemistry results without one.
        records.add(record);
    }

    static float toMmol(int type, float value, CardioEvent.UnitType unit) {
        if (unit == CardioEvent.UnitType.type_mmol) return value;
        // g/L becomes mg/dL by multiplying by 100. Triglycerides are divided by 88.57 and the
        // cholesterol items by 38.67, so 150 mg/dL of triglycerides gives about 1.69 and 200 mg/dL
        // of cholesterol gives about 5.17.
        float mgdl = unit == CardioEvent.UnitType.type_g ? value * 100 : value;
        return type == 6 ? mgdl / 88.57f : mgdl / 38.67f;
    }

    /**
     * The same bands as ShenghuaResult: 0 normal, 1 borderline, 2 low, 3 high.
     */
    static int rate(int type, float v) {
        switch (type) {
            case 5:
                // The low and high limits are checked first, then the borderline margins inside
                // them. Cholesterol at 5.17 passes all four tests and rates 0, while 5.68 is above
                // 5.65 and rates 1.
                return v < 2.82f ? 2 : v > 5.7f ? 3 : (v < 3.04f || v > 5.65f) ? 1 : 0;
            case 6:
                return v < 0.56f ? 2 : v > 1.7f ? 3 : (v < 0.61f || v > 1.57f) ? 1 : 0;
            case 7:
                return v < 1.16f ? 2 : v > 1.42f ? 3 : (v < 1.19f || v > 1.37f) ? 1 : 0;
            default: // 24
                // LDL is never rated low: 3.0 rates 0, 3.5 rates 1, and 4.14 or more rates 3.
                return v < 3.37f ? 0 : v < 4.14f ? 1 : 3;
        }
    }

    private static String tipText(int type, int result) {
        switch (type) {
            case 5:
                return SystemConfig.shenghua_xuedanguchun[result];
            case 6:
                return SystemConfig.shenghua_xuesanzhi[result];
            case 7:
                return SystemConfig.shenghua_xuegaomizhi[result];
            default:
                return SystemConfig.shenghua_xuedimizhi[result];
        }
    }

    void saveInDb() {
        try {
            // Rows are created one at a time, so an SQLException leaves the earlier rows stored
            // and skips both the success message and the upload.
            for (Measurerecord record : records) {
                DataBaseHelper.getHelper(this).getMeasureDao().create(record);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        Toast("存储成功！");
        // Readings for the suijiUser username are only stored locally and never uploaded.
        if (!TextUtils.equals(username, HealthJiance.suijiUser)) {
            upload();
        }
    }

    private void upload() {
        // Each stored row becomes one bean with the same values; reference and remarks are sent
        // empty.
        List<ShenghuaSaveBean> beans = new ArrayList<>();
        for (Measurerecord record : records) {
            ShenghuaSaveBean bean = new ShenghuaSaveBean();
            bean.patientId = record.username;
            bean.type = record.type;
            bean.value = record.value;
            bean.unit = record.unit;
            bean.terminal = record.terminal;
            bean.result = record.result;
            bean.meaTime = record.date;
            bean.reference = "";
            bean.remarks = "";
            bean.deviceType = record.deviceType;
            beans.add(bean);
        }
        OkHttpUtils.postString().url(SystemConfig.BaseUrl + "/api/det/bio/save")
                .content(new Gson().toJson(beans))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "res=" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Any result other than "1" shows the server's message and leaves the rows
                    // marked as not uploaded.
                    if (!TextUtils.equals(object.getString("result"), "1")) {
                        Toast(object.getString("message"));
                        return;
                    }
                    // createOrUpdate rewrites the rows that saveInDb already created, now with
                    // upNet set to 1. Any error here is only printed.
                    for (Measurerecord record : records) {
                        record.upNet = 1;
                        DataBaseHelper.getHelper(CardioResult.this).getMeasureDao().createOrUpdate(record);
                    }
                    Toast("保存成功！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void togglechol() {
        toggle(listViewchol, imgchol);
    }

    void togglehdl() {
        toggle(listViewhdl, imghdl);
    }

    void togglecal() {
        toggle(listViewcal, imgcal);
    }

    void toggletrig() {
        toggle(listViewtrig, imgtrig);
    }

    private void toggle(View list, ImageView arrow) {
        // A hidden list opens and turns its arrow 180 degrees; an open list closes and the arrow
        // turns back.
        boolean open = list.getVisibility() != View.VISIBLE;
        list.setVisibility(open ? View.VISIBLE : View.GONE);
        arrow.setRotation(open ? 180 : 0);
    }
}

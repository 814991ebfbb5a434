/*
 * Shows one test reading on a result screen: it grades the reading into a level, colours the value
 * and tip text by that level, and lists advice for the test's child type. LaunchForShow opens a
 * display-only view of a value that is already formatted. The two Launch overloads pass a raw
 * reading instead. In that case onCreate runs jisuan to fill result, save and unit, then tips,
 * then saveInDb, which writes a Measurerecord marked upNet 0 and, unless the user is "suiji",
 * calls upLoadShenghua. That method posts every pending row for the user and flags them as
 * uploaded once the server replies with result "1". The instance fields carry state between these
 * steps, and datas links the query to the response callback.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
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
import com.pelravex.stroke.modulepinggu.shenghua.adapter.TipAdapter;
import com.pelravex.stroke.modulepinggu.shenghua.bean.ShenghuaSaveBean;
import com.pelravex.stroke.utils.MyPreferenceManager;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The fields from testid to name are filled from intent extras or by jisuan inside onCreate,
 * before saveInDb or upLoadShenghua reads them.
 */
public class ShenghuaResult extends BaseActivity {

    String testid;
    String username;
    /**
     * Raw reading. When testtype is 0 it is a measured amount; otherwise it is a small
     * whole-number code that jisuan maps to a label and unit per child type.
     */
    float value;
    /**
     * In jisuan, 0 selects the threshold branch, and any other value selects the coded branch.
     */
    int testtype;
    int testchildtype;
    /**
     * Level index used for SystemConfig.colors_shenghua and the tip arrays, so it must stay within
     * their length. In the threshold branch, 2 means below the low limit, 3 above the high limit,
     * 1 the margin just inside them and 0 the inner band.
     */
    int result;
    /**
     * Text shown as the value and stored as the record's value. For threshold types it is the
     * float's string form; for coded types it is a label or a number picked from the code.
     */
    String save;
    String unit;
    /**
     * Measurement time stored with the record. If no date extra arrives, it is taken from the
     * current time in the format below.
     */
    String date;
    String name;
    /**
     * Each bound view is assigned in ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.tx_shenghua_value)
    TextView tx_value;
    @BindView(R.id.tx_shenghua_danwei)
    TextView tx_danwei;
    @BindView(R.id.tx_shenghua_tip)
    TextView tx_tip;
    @BindView(R.id.tx_shenghua_type)
    TextView tx_leixing;

    @BindView(R.id.tip_list)
    ListView tiplist;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;


    /**
     * Year-month-day hour:minute:second on a 24-hour clock. It is only used to stamp readings that
     * arrive without a date.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * String form of the int deviceType extra. It is stored on the record and sent in the upload.
     */
    String deviceType = "";


    /**
     * Rows returned by the last pending-upload query. The response callback marks these same
     * objects, so replacing the list before a response arrives changes which rows get flagged.
     */
    List<Measurerecord> datas = new ArrayList<>();
    /**
     * True only for LaunchForShow, where nothing is graded, stored or uploaded.
     */
    boolean show = false;
    /**
     * Set for the username "suiji". The reading is still written locally but never posted.
     */
    boolean onlyDb = false;

    /**
     * Records a reading with a given measurement time. No name extra is sent, so name is null when
     * the history button is pressed.
     */
    public static void Launch(Activity activity, float value, int type, int childtype, String username, String testid, String date, int deviceType) {
        Intent intent = new Intent(activity, ShenghuaResult.class);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        intent.putExtra("child_type", childtype);
        intent.putExtra("username", username);
        intent.putExtra("testid", testid);
        intent.putExtra("date", date);
        intent.putExtra("deviceType", deviceType);
        activity.startActivity(intent);
    }

    /**
     * Records a reading without a date, so onCreate stamps it with the current time. It also
     * passes the name that the history screen receives.
     */
    public static void Launch(Activity activity, float value, int type, int childtype, String username, String testid, int deviceType, String name) {
        Intent intent = new Intent(activity, ShenghuaResult.class);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        intent.putExtra("child_type", childtype);
        intent.putExtra("username", username);
        intent.putExtra("testid", testid);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    /**
     * Display only. va and unit arrive already formatted and res is the level index, so jisuan is
     * skipped. No testid or username is sent, and no history button is added.
     */
    public static void LaunchForShow(Activity activity, String va, int type, int res, String unit) {
        Intent intent = new Intent(activity, ShenghuaResult.class);
        intent.putExtra("showva", va);
        intent.putExtra("showtype", type);
        intent.putExtra("showres", res);
        intent.putExtra("showunit", unit);
        intent.putExtra("forshow", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_shenghua);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Decides the branch below. A missing flag reads as false, so the normal Launch calls take
        // the recording path.
        show = getIntent().getBooleanExtra("forshow", false);
        date = getIntent().getStringExtra("date");
        name = getIntent().getStringExtra("name");
        // TextUtils.isEmpty is true for both null and "", so either case gets the current time.
        if (TextUtils.isEmpty(date))
            date = format.format(new Date());
        if (show) {

            testchildtype = getIntent().getIntExtra("showtype", 0);
            // An out-of-range showtype only loses the type label, because the catch lets the rest
            // of the screen load.
            try {
                tx_leixing.setText(SystemConfig.shenghuaName[getIntent().getIntExtra("showtype", 0)]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tx_value.setText(getIntent().getStringExtra("showva"));
            tx_danwei.setText(getIntent().getStringExtra("showunit"));
            int result = getIntent().getIntExtra("showres", 0);
            // The passed level picks the colour for both the value and the tip. Unlike the
            // recording path, no grading happens here.
            tx_value.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
            tx_tip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
            // tips reads testchildtype, which is why that field is set from showtype before this
            // call.
            tips();
            // Child types not matched here, such as the coded types 9 to 19, fall to
            // shenghua_niao. That is the same tip array the coded branch of jisuan uses.
            if (testchildtype == 4)
                tx_tip.setText(SystemConfig.shenghua_xuetang[result]);
            else if (testchildtype == 5)
                tx_tip.setText(SystemConfig.shenghua_xuedanguchun[result]);
            else if (testchildtype == 6)
                tx_tip.setText(SystemConfig.shenghua_xuesanzhi[result]);
            else if (testchildtype == 7)
                tx_tip.setText(SystemConfig.shenghua_xuegaomizhi[result]);
            else if (testchildtype == 8)
                tx_tip.setText(SystemConfig.shenghua_xuetongti[result]);
            else if (testchildtype == 23) {
                tx_tip.setText(SystemConfig.shenghua_niao[result]);
            }
            else if (testchildtype == 24)
                tx_tip.setText(SystemConfig.shenghua_xuedimizhi[result]);

            else if (testchildtype == 25) {
                tx_tip.setText(SystemConfig.shenghua_tanghuadanbai[result]);
            } else {
                tx_tip.setText(SystemConfig.shenghua_niao[result]);
            }
        } else {
            testid = getIntent().getStringExtra("testid");
            username = getIntent().getStringExtra("username");

            // Comparing the constant via username.equals after the null check means a missing
            // username simply keeps onlyDb false.
            if (username != null && username.equals("suiji")) {
                onlyDb = true;
            }

            // The history button exists only on the recording path. It passes username, the
            // constant 2 and name to BloodHistory.
            titleBar.setRightText("查看历史");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BloodHistory.Launch(ShenghuaResult.this, username, 2,name);
                }
            });
            value = getIntent().getFloatExtra("value", 0);
            testtype = getIntent().getIntExtra("type", 0);
            testchildtype = getIntent().getIntExtra("child_type", 0);

            try {
                // A missing extra yields 0, giving "0". The "14" fallback applies only if reading
                // the extra throws.
                deviceType = String.valueOf(getIntent().getIntExtra("deviceType", 0));
            } catch (Exception e) {
                e.printStackTrace();
                deviceType = "14";
            }
            // A child type of 0, which is also what a missing extra gives, closes the screen
            // before anything is graded or stored.
            if (testchildtype == 0) {
                finish();
                return;
            }

            // shenghuaName is indexed by child type. An index past its end leaves the label blank
            // instead of stopping the screen.
            try {
                tx_leixing.setText(SystemConfig.shenghuaName[testchildtype]);
            } catch (Exception e) {
                e.printStackTrace();
                tx_leixing.setText("");
            }


            // Order matters: jisuan sets result, save and unit, and saveInDb writes those fields.
            // A recreated screen does not store the reading again.
            jisuan();
            tips();
            if (savedInstanceState == null)
                saveInDb();
        }
    }

    /**
     * 计算生化结果
     */
    private void jisuan() {
        //如果是定量
        if (testtype == 0) {
            // Float to string, for example 5.2f becomes "5.2". All threshold types share the unit
            // set on the next line.
            save = value + "";
            unit = "mmol/L";
            // A child type not listed leaves result at its earlier value, which is 0 on a fresh
            // screen, and leaves the tip text unchanged.
            switch (testchildtype) {
                case 4:

                    // Worked example: 3.5 gives 2, 7.0 gives 3, 4.0 is under 4.1 so it gives 1,
                    // and 5.0 gives 0.
                    if (value < 3.9f)
                        result = 2;
                    else if (value > 6.1f)
                        result = 3;
                    else if (value < 4.1f || value > 5.88f)
                        result = 1;
                    else result = 0;
                    tx_tip.setText(SystemConfig.shenghua_xuetang[result]);
                    break;
                case 5:

                    // The margins are 2.82 up to but not including 3.04, and 5.65 exclusive up to
                    // 5.7 inclusive. So 3.0 gives 1, 5.68 gives 1 and 4.0 gives 0.
                    if (value < 2.82f)
                        result = 2;
                    else if (value > 5.7f)
                        result = 3;
                    else if ((value >= 2.82f && value < 3.04f) || (value > 5.65f && value <= 5.7f))
                        result = 1;
                    else result = 0;

                    tx_tip.setText(SystemConfig.shenghua_xuedanguchun[result]);
                    break;

                // Same four-level pattern. 0.50 gives 2, 0.58 gives 1, 1.0 gives 0 and 1.8 gives
                // 3.
                case 6:
                    if (value < 0.56f)
                        result = 2;
                    else if (value > 1.7f)
                        result = 3;
                    else if ((value < 0.61f || value > 1.57f))
                        result = 1;
                    else result = 0;
                    tx_tip.setText(SystemConfig.shenghua_xuesanzhi[result]);
                    break;

                // 1.17 lies between 1.16 and 1.19, so it gives 1. 1.40 is above 1.37 but not above
                // 1.42, so it also gives 1.
                case 7:
                    if (value < 1.16f)
                        result = 2;
                    else if (value > 1.42f)
                        result = 3;
                    else if (value < 1.19f || value > 1.37f)
                        result = 1;
                    else result = 0;
                    tx_tip.setText(SystemConfig.shenghua_xuegaomizhi[result]);
                    break;


                // 0.04 is under 0.05, so it gives 1. 0.48 is above 0.47, so it gives 1. 0.6 gives
                // 3.
                case 8:
                    if (value < 0.03f)
                        result = 2;
                    else if (value > 0.5f)
                        result = 3;
                    else if (value < 0.05f || value > 0.47f)
                        result = 1;
                    else result = 0;
                    tx_tip.setText(SystemConfig.shenghua_xuetongti[result]);
                    break;

                case 24:
                    if (value < 4.14f)
                        ;
                    // This type only reaches levels 0, 1 and 3. For example, 3.0 gives 0, 4.0
                    // gives 1 and 4.5 gives 3.
                    if (value < 3.37f)
                        result = 0;
                    else if (value < 4.14f)
                        result = 1;
                    else result = 3;
                    tx_tip.setText(SystemConfig.shenghua_xuedimizhi[result]);
                    break;
            }
        } else {//如果是定性
            // Codes are compared to the float with ==. A code outside a case's list changes
            // nothing, so result, save and unit keep their earlier values, and unit stays null on
            // a fresh screen.
            switch (testchildtype) {
                // Only codes 0 and 1 are handled here, and the unit is a single space rather than
                // empty.
                case 9:
                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = " ";
                    }

                    if (value == 1) {
                        result = 2;
                        save = "阳性";
                        unit = " ";
                    }
                    break;
                // Code 0 is graded 0 with an empty unit. Every higher code is graded 2, and its
                // unit text carries the measured level.
                case 10:

                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = "";
                    } else if (value == 1) {
                        result = 2;
                        save = "阳性";
                        unit = "15cells/μL";
                    } else if (value == 2) {
                        result = 2;
                        save = "阳性";
                        unit = "70cells/μL";
                    } else if (value == 3) {
                        result = 2;
                        save = "阳性";
                        unit = "125cells/μL";
                    } else if (value == 4) {
                        result = 2;
                        save = "阳性";
                        unit = "500cells/μL";
                    }
                    break;
                // The unit is fixed for every code, and save holds a numeric string. Codes 0 and 1
                // count as level 0, codes 2 to 4 as level 2, so code 2 shows "33" with level 2.
                case 11:
                    unit = "umol/L";
                    if (value == 0) {
                        result = 0;
                        save = "3.2";
                    } else if (value == 1) {
                        result = 0;
                        save = "16";
                    } else if (value == 2) {
                        result = 2;
                        save = "33";
                    } else if (value == 3) {
                        result = 2;
                        save = "66";
                    } else if (value == 4) {
                        result = 2;
                        save = "131";
                    }
                    Log.e(TAG, "unit0=" + unit);
                    break;
                case 12:

                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = "";
                    } else if (value == 1) {
                        result = 2;
                        save = "阳性";
                        unit = "0.15g/L";
                    } else if (value == 2) {
                        result = 2;
                        save = "阳性";
                        unit = "0.3g/L";
                    } else if (value == 3) {
                        result = 2;
                        save = "阳性";
                        unit = "1.0g/L";
                    } else if (value == 4) {
                        result = 2;
                        save = "阳性";
                        unit = "3.0g/L";
                    } else if (value == 5) {
                        result = 2;
                        save = "阳性";
                        unit = ">20.0g/L";
                    }
                    break;
                case 13:

                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = "";
                    } else if (value == 1) {
                        result = 2;
                        save = "阳性";
                        unit = "10cells/μL";
                    } else if (value == 2) {
                        result = 2;
                        save = "阳性";
                        unit = "25cells/μL";
                    } else if (value == 3) {
                        result = 2;
                        save = "阳性";
                        unit = "80cells/μL";
                    } else if (value == 4) {
                        result = 2;
                        save = "阳性";
                        unit = "200cells/μL";
                    }
                    break;
                case 14:
                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = "";
                    } else if (value == 1) {
                        result = 2;
                        save = "阳性";
                        unit = "0.5mmol/L";
                    } else if (value == 2) {
                        result = 2;
                        save = "阳性";
                        unit = "1.5mmol/L";
                    } else if (value == 3) {
                        result = 2;
                        save = "阳性";
                        unit = "3.9mmol/L";
                    } else if (value == 4) {
                        result = 2;
                        save = "阳性";
                        unit = "7.8mmol/L";
                    } else if (value == 5) {
                        result = 2;
                        save = "阳性";
                        unit = ">16.0mmol/L";
                    }
                    break;
                case 15:
                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = "";
                    } else if (value == 1) {
                        result = 2;
                        // The save label adds one, two or three plus signs as the code rises from
                        // 1 to 3.
                        save = "阳性+";
                        unit = "17umol/L";
                    } else if (value == 2) {
                        result = 2;
                        save = "阳性++";
                        unit = "50umol/L";
                    } else if (value == 3) {
                        result = 2;
                        save = "阳性+++";
                        unit = "100umol/L";
                    }
                    break;
                case 16:
                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = "";
                    } else if (value == 1) {
                        result = 2;
                        save = "阳性±";
                        unit = "5.5mmol/L";
                    } else if (value == 2) {
                        result = 2;
                        save = "阳性+";
                        unit = "14mmol/L";
                    } else if (value == 3) {
                        result = 2;
                        save = "阳性++";
                        unit = "28mmol/L";
                    } else if (value == 4) {
                        result = 2;
                        save = "阳性+++";
                        unit = "55mmol/L";
                    } else if (value == 5) {
                        result = 2;
                        save = "阳性++++";
                        unit = ">110mmol/L";
                    }
                    break;
                case 17:
                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = "";
                    } else if (value == 1) {
                        result = 2;
                        save = "阳性";
                        unit = "0.6mmol/L";
                    } else if (value == 2) {
                        result = 2;
                        save = "阳性";
                        unit = "1.4mmol/L";
                    } else if (value == 3) {
                        result = 2;
                        save = "阳性";
                        unit = "2.8mmol/L";
                    } else if (value == 4) {
                        result = 2;
                        save = "阳性";
                        unit = "5.0mmol/L";
                    }
                    break;
                // Every code sets a pH text as its unit. Only code 8 is graded 2; codes 0 to 7 are
                // all level 0.
                case 18:
                    if (value == 0) {
                        result = 0;
                        save = "阴性";
                        unit = "PH5.0";
                    } else if (value == 1) {
                        result = 0;
                        save = "阴性";
                        unit = "PH5.5";
                    } else if (value == 2) {
                        result = 0;
                        save = "阴性";
                        unit = "PH6.0";
                    } else if (value == 3) {
                        result = 0;
                        save = "阴性";
                        unit = "PH6.5";
                    } else if (value == 4) {
                        result = 0;
                        save = "阴性";
                        unit = "PH7.0";
                    } else if (value == 5) {
                        result = 0;
                        save = "阴性";
                        unit = "PH7.5";
                    } else if (value == 6) {
                        result = 0;
                        save = "阴性";
                        unit = "PH8.0";
                    } else if (value == 7) {
                        result = 0;
                        save = "阴性";
                        unit = "PH8.5";
                    } else if (value == 8) {
                        result = 2;
                        save = "阳性";
                        unit = "PH9.0";
                    }
                    break;
                // Both ends of this scale are graded 2: code 0 and code 6. Codes 1 to 5 are level
                // 0.
                case 19:
                    if (value == 0) {
                        result = 2;
                        save = "阳性";
                        unit = "1.000";
                    } else if (value == 1) {
                        result = 0;
                        save = "阴性";
                        unit = "1.005";
                    } else if (value == 2) {
                        result = 0;
                        save = "阴性";
                        unit = "1.010";
                    } else if (value == 3) {
                        result = 0;
                        save = "阴性";
                        unit = "1.015";
                    } else if (value == 4) {
                        result = 0;
                        save = "阴性";
                        unit = "1.020";
                    } else if (value == 5) {
                        result = 0;
                        save = "阴性";
                        unit = "1.025";
                    } else if (value == 6) {
                        result = 2;
                        save = "阳性";
                        unit = "1.030";
                    }
                    break;
            }
            // A single tip array serves every coded child type, indexed by the level just set.
            tx_tip.setText(SystemConfig.shenghua_niao[result]);
        }
        Log.e(TAG, "value=" + save);
        Log.e(TAG, "unit1=" + unit);

        // Runs after both branches. An unmatched child type shows whatever save and unit already
        // hold.
        tx_value.setText(save);
        tx_danwei.setText(unit);
        tx_value.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
        tx_tip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
    }

    /**
     * 保存到本地
     */
    void saveInDb() {
        // The record is built from the fields jisuan just set. upNet 0 marks it pending, which is
        // what the upload query selects on.
        Measurerecord shenghua = new Measurerecord();
        shenghua.shegnhuaID = testid;
        shenghua.date = date;
        shenghua.type = testchildtype;
        shenghua.result = result;
        shenghua.value = save;
        shenghua.unit = unit;
        shenghua.username = username;
        shenghua.getuuId();
        shenghua.upNet = 0;
        shenghua.deviceType = deviceType;

        try {
            // On SQLException nothing after the insert runs: no toast and no upload. Uploading
            // after the insert makes the new row one of the pending rows sent.
            DataBaseHelper.getHelper(this).getMeasureDao().create(shenghua);
            sentToDoc();
            Toast("存储成功！");
            //上传到网络
            if (!onlyDb)
                upLoadShenghua();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传到网络
     */
    private void upLoadShenghua() {

        try {
            // Filters on type from 4 to 20 inclusive or 23, 24, 25, 26, together with this
            // username and upNet 0. If the query throws, datas keeps its previous list, which is
            // empty on a fresh screen.
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where()
                    .between("type", 4, 20)
                    .or().eq("type", 23)
                    .or().eq("type", 24)
                    .or().eq("type", 25)
                    .or().eq("type",26)
                    .and().eq("username", username).and().eq("upNet", 0).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // With nothing pending, no request is made.
        if (datas.size() == 0)
            return;
        // The token is set on each record and appears in the first logged JSON only.
        // ShenghuaSaveBean has no token field, so it is not in the posted body.
        String token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).token = token;
        }
        Log.e(TAG, "upload json=" + new Gson().toJson(datas));
        List<ShenghuaSaveBean> shenghuaSaveBeans = new ArrayList<>();
        // Every pending row is sent, newest first.
        for (Measurerecord record : datas) {
            ShenghuaSaveBean shenghuaSaveBean = new ShenghuaSaveBean();
            // Mapping: username becomes patientId and date becomes meaTime. reference and remarks
            // are always sent empty.
            shenghuaSaveBean.patientId = record.username;
            shenghuaSaveBean.type = record.type;
            shenghuaSaveBean.value = record.value;
            shenghuaSaveBean.unit = record.unit;
            shenghuaSaveBean.terminal = record.terminal;
            shenghuaSaveBean.result = record.result;
            shenghuaSaveBean.meaTime = record.date;
            shenghuaSaveBean.reference = "";
            shenghuaSaveBean.remarks = "";
            shenghuaSaveBean.deviceType = record.deviceType;

            shenghuaSaveBeans.add(shenghuaSaveBean);
        }
        Log.e(TAG,"upload json2="+new Gson().toJson(shenghuaSaveBeans));
        // The whole list goes as one JSON array in a single POST. The callbacks run later, after
        // saveInDb has already shown its toast.
        OkHttpUtils.postString().url(SystemConfig.BaseUrl + "/api/det/bio/save")
                .content(new Gson().toJson(shenghuaSaveBeans))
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
                    // getString throws if either key is missing. The outer catch then drops the
                    // response, and the rows stay pending.
                    String success = object.getString("result");
                    String message = object.getString("message");
                    // Only the exact text "1" counts as success. Any other value shows the
                    // server's message and leaves every row pending.
                    if (TextUtils.equals(success, "1")) {
                        // Marks the rows that were posted. createOrUpdate writes each back by its
                        // existing key.
                        try {
                            for (Measurerecord record : datas) {
                                record.upNet = 1;
                                DataBaseHelper.getHelper(ShenghuaResult.this).getMeasureDao().createOrUpdate(record);
                            }
                            Toast("保存成功！");
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void sentToDoc() {
    }

    private void tips() {
        // The advice list is rebuilt on each call from testchildtype, so the type has to be set
        // first.
        TipAdapter adapter = new TipAdapter(this, ShenghuaFilter.getFilter(testchildtype));
        tiplist.setAdapter(adapter);
    }
}

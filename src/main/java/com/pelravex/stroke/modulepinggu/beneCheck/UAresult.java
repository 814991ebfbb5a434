/*
 * Shows one reading with a color and a 正常/异常 label. When a username is given, it also classifies
 * the value by sex, stores it locally as a type 23 Measurerecord, and posts all of that user's
 * not-yet-uploaded type 23 records to the server. Launch carries the full set of extras for a new
 * reading. LaunchForShow passes only a value and a ready result, and because it has no username
 * nothing is stored. onCreate reads the extras, sets show and onlyDb, recomputes result through
 * jisuan, fills the views and then calls savedata, which calls upLoadNiaosuan unless onlyDb is
 * set. upLoadNiaosuan keeps the queried records in datas so the response callback can mark those
 * same rows as uploaded.
 */
package com.pelravex.stroke.modulepinggu.beneCheck;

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

public class UAresult extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.tx_ua_value)
    TextView tx_value;
    @BindView(R.id.tx_ua_tip)
    TextView tx_tip;

    String value;
    String date;
    String testid;
    String username;
    String sex;
    String deviceType;

    /**
     * Index into SystemConfig.colors_shenghua and the switch for the label: 0 shows 正常, any other
     * value shows 异常. It comes from the showres extra, or from jisuan (0 or 2) when a username is
     * given.
     */
    int result;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True means display only, and savedata then stores nothing. It stays true only when username
     * is empty, because a non-empty username sets it back to false.
     */
    boolean show = false;
    /**
     * Set for the username "suiji": the reading is stored locally but no upload runs.
     */
    boolean onlyDb=false;
    /**
     * Records from the last upload query. The response callback marks exactly these rows as
     * uploaded, so they must not be replaced between posting and the response.
     */
    List<Measurerecord> datas = new ArrayList<>();

    public static void Launch(Activity from, String value, String username, String testid, String date, String sex, int deviceType) {
        Intent intent = new Intent(from, UAresult.class);
        intent.putExtra("value", value);
        intent.putExtra("username", username);
        intent.putExtra("testid", testid);
        intent.putExtra("date", date);
        intent.putExtra("sex", sex);
        intent.putExtra("deviceType", deviceType);
        from.startActivity(intent);

    }

    /**
     * Display-only entry with no username, testid or date, so onCreate sets show and nothing is
     * saved or uploaded. The given result picks the color and label directly.
     */
    public static void LaunchForShow(Activity from, String value, int result) {
        Intent intent = new Intent(from, UAresult.class);
        intent.putExtra("value", value);
        intent.putExtra("showres", result);
        intent.putExtra("forshow", true);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ua_result);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BloodHistory.Launch(UAresult.this, username, 2);
            }
        });

        username = getIntent().getStringExtra("username");
        sex = getIntent().getStringExtra("sex");
        value = getIntent().getStringExtra("value");
        testid = getIntent().getStringExtra("testid");
        date = getIntent().getStringExtra("date");
        try {
            // deviceType is kept as the decimal string of the int extra, or "0" when the extra is
            // absent, since savedata assigns it to Measurerecord.deviceType as a string.
            deviceType = String.valueOf(getIntent().getIntExtra("deviceType", 0));
        }catch (Exception e){
            e.printStackTrace();
        }
        result = getIntent().getIntExtra("showres", 0);

        // A missing date is replaced by the current time in yyyy-MM-dd HH:mm:ss. The show flag set
        // here only lasts when username is also empty. For example, an empty date with username
        // "abc" ends with show false, so the reading is saved with the current time.
        if (TextUtils.isEmpty(date)) {
            show=true;
            date = format.format(new Date());
        }
        // Without a username there is no history to open, so the right title action and its
        // listener are removed.
        if (TextUtils.isEmpty(username)) {
            show = true;
            titleBar.setRightText("");
            titleBar.setRightLayoutClickListener(null);
        } else {

            if (username.equals("suiji")) {
               show=false;
               onlyDb=true;
            }else {
                show =false;
            }
            // jisuan overrides any showres value, so a launch with a username gets a result of 0
            // or 2 from value and sex.
            jisuan();
        }

        tx_value.setText(value);
        // result is used as an array index, so it must lie within the bounds of colors_shenghua.
        tx_value.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
        tx_tip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
        tx_tip.setText(result==0?"正常":"异常");

        // Runs after display, so the screen is filled even if the insert fails. A recreated
        // screen does not store the reading again.
        if (savedInstanceState == null)
            savedata();

    }


    private void savedata() {
        if (!show) {
            Measurerecord measurerecord = new Measurerecord();
            measurerecord.shegnhuaID = testid;
            measurerecord.date = date;
            measurerecord.type = 23;
            measurerecord.result = result;
            measurerecord.value = value;
            measurerecord.unit = "mmol/L";
            measurerecord.username = username;
            measurerecord.getuuId();
            // upNet 0 marks the row as not yet uploaded, which is what the upload query selects
            // on.
            measurerecord.upNet = 0;
            measurerecord.deviceType=deviceType;

            try {
                // Only a successful insert leads to the upload. On SQLException nothing is
                // uploaded and the reading is not in the table.
                DataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
                Toast("存储成功！");
                if (!onlyDb)
                    upLoadNiaosuan();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends every unuploaded type 23 record for this user, newest first.
     */
    private void upLoadNiaosuan() {
        try {
            // If the query throws, datas keeps its previous contents, which start as the empty
            // list.
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 23).and().eq("username", username).and().eq("upNet", 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (datas.size() == 0) {
        } else {
            Log.e(TAG, "3333333333333333");
            String token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
            // The token is set on every pending record.
            for (int i = 0; i < datas.size(); i++) {
                // The token is kept on the records rather than copied into the beans sent below.
                // createOrUpdate writes it back to the table when the upload succeeds.
                datas.get(i).token = token;
            }
            Log.e(TAG, "upload count=" + datas.size());

            List<ShenghuaSaveBean> shenghuaSaveList = new ArrayList<>();
            for (Measurerecord record : datas) {
                ShenghuaSaveBean shenghuaSaveBean = new ShenghuaSaveBean();

                // Each record maps one-to-one onto a bean, with patientId taken from the record's
                // username; reference and remarks are sent as empty strings.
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
                shenghuaSaveList.add(shenghuaSaveBean);
            }
            // The whole list is posted as one JSON array, so a single response decides the upload
            // state of every record in it.
            OkHttpUtils.postString()
                    .url(SystemConfig.BaseUrl + "/api/det/bio/save")
                    .content(new Gson().toJson(shenghuaSaveList))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "res=" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = jsonObject.getString("result");
                                String message = jsonObject.getString("message");
                                // Only result "1" marks the records uploaded. Any other value, or
                                // a missing key (JSONException), leaves upNet 0 so the records are
                                // picked up again next time.
                                if (TextUtils.equals(success, "1")) {
                                    try {
                                        for (Measurerecord record : datas) {
                                            record.upNet = 1;
                                            // Writes back the row with upNet 1 and the token set
                                            // before posting.
                                            DataBaseHelper.getHelper(UAresult.this).getMeasureDao().createOrUpdate(record);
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
    }

    /**
     * Classifies value against a range that depends on sex: for "1" the normal range is 0.14 to
     * 0.36, otherwise 0.20 to 0.42, with both ends inclusive. Outside the range gives 2, inside
     * gives 0. For example, 0.40 gives 2 when sex is "1" and 0 otherwise.
     */
    private void jisuan() {
        float fvalue=Float.parseFloat(value);
        Log.e(TAG, "value=" + fvalue);
        // sex must be non-null here, since equals is called on it; Launch passes it through from
        // its caller.
        if (sex.equals("1")) {
            if (fvalue > 0.36f || fvalue < 0.14f) {
                result = 2;
            } else {
                result = 0;
            }
        } else {
            if (fvalue > 0.42f || fvalue < 0.20f) {
                result = 2;
            } else {
                result = 0;
            }
        }

    }

}

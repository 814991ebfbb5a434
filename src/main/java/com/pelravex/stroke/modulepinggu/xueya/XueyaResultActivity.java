/*
 * Shows one blood-pressure reading (high, low and heart rate) passed in through the Intent, stores
 * it locally and, unless told otherwise, posts every pending reading for the user. onCreate reads
 * the extras and calls cau(). cau() fills the text views, classifies the reading with
 * SystemConfig.jisuanXueya and picks the matching entries from the advice arrays, then calls
 * setBg(). setBg() colors the screen and calls save(), which writes a Measurerecord with upNet 0
 * and then calls upLoadXueYaCache(). That method queries all rows still at upNet 0 for the user,
 * posts them as JSON and sets them to 1 when the server answers with result "1"; the show flag
 * turns off this whole save and upload path.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pelravex.stroke.modulepinggu.xueya.bean.XueyaSave;
import com.pelravex.stroke.utils.DensityUtil;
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

public class XueyaResultActivity extends BaseActivity {

    @BindView(R.id.view_cur0)
    View cur0;

    @BindView(R.id.view_cur1)
    View cur1;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.tx_measure_time)
    TextView txtime;

    @BindView(R.id.tx_measure_hub)
    TextView txhub;

    @BindView(R.id.tx_measure_h)
    TextView txh;

    @BindView(R.id.tx_measure_l)
    TextView txl;

    @BindView(R.id.tx_measure_heart)
    TextView txheart;

    @BindView(R.id.tx_measure_re1)
    TextView txre1;

    @BindView(R.id.tx_measure_re2)
    TextView txre2;

    @BindView(R.id.tx_measure_re3)
    TextView txre3;
    @BindView(R.id.tx_measure_re4)
    TextView txre4;

    @BindView(R.id.lin_measure_bg)
    LinearLayout linbgl;


    @BindView(R.id.lin_hub)
    LinearLayout linhub;


    /**
     * Formats the time used when no "date" extra arrives; the pattern is fixed width, so string
     * order matches time order in the date-sorted upload query.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Captured once when the activity object is built, so the shown and stored time is when the
     * screen opened, not when save() runs.
     */
    String           date   = format.format(new Date());

    int h;
    int l;
    int heart;

    String username = "";
    String name     = "";
    /**
     * Holds the "date" extra, which is null when the launcher passed none; the date field is then
     * used on screen and in the record.
     */
    String fromedate = "";
    /**
     * Filled from the int extra, so a launch without "deviceType" stores "0".
     */
    String deviceType = "";

    /**
     * Advice lines indexed by the category from SystemConfig.jisuanXueya; each of these arrays has
     * six entries, so a category of 6 or more would throw ArrayIndexOutOfBoundsException.
     */
    String[] res    = {"1.您本次测量血压偏低，可能是低血压，请多补充营养，注意身体恢复~",
                       "1.您本次测量血压正常，非常棒哦！请继续保持~", "1.您本次测量血压正常偏高，请多多注意哦",
                       "1.您本次测量血压偏高，可能是轻度高血压，一定要注意了！请多多关注自己的血压~", "1.您本次测量血压偏高，可能是中度高血压，请一定注意！必要时，请咨询您的医生吧~",
                       "1.您本次测量血压偏高，可能是重度高血压，建议您在医生的指导下合理降压，祝您健康~", };
    String[] eatres = {"3. 请询问医生是否需要用药。同时，多吃绿色蔬菜，戒烟、戒酒，坚持经常运动及慢跑，应尽量避免紧张的情绪及焦虑，并每天坚持测量血压",
                       "3. 请坚持经常运动及慢跑，并继续保持良好生活习惯",
                       "3. 坚持经常运动及慢跑，多吃绿色蔬菜，戒烟、戒酒，并控制体重",
                       "3. 请询问医生是否需要用药，并每天坚持测量血压", "3. 尽快就医，建议用药干预。每天坚持测量血压", "3. 请尽快就医，听取医生的建议。 每天坚持测量血压",
    };

    /**
     * The first three entries are empty, so categories 0 to 2 leave the fourth advice line blank.
     */
    String[] spotres = {"", "", "", "4. 控制体重多吃绿色蔬菜，戒烟、戒酒，坚持经常运动及慢跑，并避免紧张的情绪及焦虑",
                        "4.  改变生活方式，消除不利于身体和心理健康的行为，同时控制体重，合理膳食、有氧运动、避免紧张的情绪及焦虑",
                        "4.  改变生活方式，消除不利于身体和心理健康的行为，同时控制体重，合理膳食、有氧运动、避免紧张的情绪及焦虑", };

    /**
     * Opens the screen for display only: show is true, so nothing is saved or uploaded and no
     * history button appears. Values are parsed here, so a non-numeric argument throws
     * NumberFormatException before the activity starts.
     */
    public static void LaunchForshow(Activity context, String h, String l, String heart,String date) {
        Intent intent = new Intent(context, XueyaResultActivity.class);
        intent.putExtra("h", Integer.parseInt(h));
        intent.putExtra("l", Integer.parseInt(l));
        intent.putExtra("date",date);
        intent.putExtra("heart", Integer.parseInt(heart));
        intent.putExtra("show", true);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a new reading with an explicit measurement time; name is not passed, so
     * the history button receives null for it.
     */
    public static void Launch(Activity context, int h, int l, int heart,String date, String username, int deviceType) {
        Intent intent = new Intent(context, XueyaResultActivity.class);
        intent.putExtra("h", h);
        intent.putExtra("l", l);
        intent.putExtra("date",date);
        intent.putExtra("heart", heart);
        intent.putExtra("username", username);
        intent.putExtra("deviceType", deviceType);
        context.startActivity(intent);
    }
    /**
     * Like the other Launch but without a date, so the reading is stamped with the time the
     * activity object was built.
     */
    public static void Launch(Activity context, int h, int l, int heart,String username, int deviceType,String name) {
        Intent intent = new Intent(context, XueyaResultActivity.class);
        intent.putExtra("h", h);
        intent.putExtra("l", l);
        intent.putExtra("heart", heart);
        intent.putExtra("username", username);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    boolean show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xueya_result);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Missing numeric extras default to 0.
        h = getIntent().getIntExtra("h", 0);
        l = getIntent().getIntExtra("l", 0);
        heart = getIntent().getIntExtra("heart", 0);
        fromedate=getIntent().getStringExtra("date");
        username = getIntent().getStringExtra("username");
        name = getIntent().getStringExtra("name");
        show = getIntent().getBooleanExtra("show", false);
        try {
            deviceType = String.valueOf(getIntent().getIntExtra("deviceType", 0));
        } catch (Exception e) {
            e.printStackTrace();
            deviceType = "14";
        }
        // For this username the reading is stored only locally, because save() skips the upload
        // when onlyDb is set.
        if (username != null && username.equals("suiji")) {
            onlyDb = true;
        }
        if (!show) {
            titleBar.setRightText("查看历史");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BloodHistory.Launch(XueyaResultActivity.this, username, 0, name);
                }
            });
        }

        // A non-null bundle means the activity is being recreated, for example after rotation;
        // forcing show keeps save() from inserting the same reading a second time.
        if (savedInstanceState != null) {
            show = true;
        }
        cau();

    }

    /**
     * Applies the category color to the box border, the label and both marker views, and moves the
     * label along a scale. Top margin in dp is 300 - (index+1)*50: index 0 gives 250, index 5
     * gives 0.
     */
    void setBg(int index) {
        // A one-dip border converted to pixels for this screen's density.
        int my_border_width = DensityUtil.dip2px(this, 1);
        int my_color_int = Color.parseColor(SystemConfig.colors_xueya[index]);
        int my_bg_color = Color.parseColor("#ffffff");
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(my_bg_color);
        myGrad.setStroke(my_border_width, my_color_int);
        txhub.setTextColor(my_color_int);
        linbgl.setBackgroundDrawable(myGrad);

        cur0.setBackgroundColor(my_color_int);
        cur1.setBackgroundColor(my_color_int);

        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) linhub.getLayoutParams();
        para.setMargins(0, DensityUtil.dip2px(this, 300 - (index + 1) * 50), 0, 0);
        linhub.setLayoutParams(para);
        // Saving happens here, after the view is styled, so the chain cau() -> setBg() -> save()
        // stores the reading once, when the screen is first created.
        save();
    }

    private void cau() {

        // A passed measurement time wins over the creation time; save() uses the same rule, so
        // screen and record agree.
        if (!TextUtils.isEmpty(fromedate))
        {
            txtime.setText(fromedate);
        }
        else
        {
            txtime.setText(date);
        }

        txheart.setText(heart + "");
        txh.setText(h + "");
        txl.setText(l + "");

        // Bands are 60 or less slow, 61 to 100 normal, above 100 fast; for example 60 reads slow,
        // 100 normal, 101 fast.
        if (heart <= 60) {
            txre2.setText("2.您的心率过缓");
        } else if (heart <= 100) {
            txre2.setText("2.您的心率正常");
        } else if (heart > 100) {
            txre2.setText("2.您的心率过块");
        }

        // The same category indexes the label, the advice arrays and, in setBg, the color list.
        int re = SystemConfig.jisuanXueya(h, l);
        txhub.setText(SystemConfig.hubs[re]);
        txre1.setText(res[re]);
        txre3.setText(eatres[re]);
        txre4.setText(spotres[re]);
        setBg(re);
    }

    /**
     * Inserts the reading as a new row and then posts pending rows unless onlyDb is set. A failed
     * insert is only printed, and the upload is skipped with it.
     */
    void save() {

        if (!show) {
            Measurerecord measurerecord = new Measurerecord();

            if (!TextUtils.isEmpty(fromedate))
            {
                measurerecord.date = fromedate;
            }
            else
            {
                measurerecord.date = date;
            }
            // Type 0 marks a blood-pressure row; the upload query selects only this type.
            measurerecord.type = 0;
            measurerecord.highhanded = h + "";
            measurerecord.lowpressure = l + "";
            measurerecord.heartrate = heart + "";
            measurerecord.username = username;

            measurerecord.getuuId();
            // 0 marks the row as pending; only a successful upload sets it to 1.
            measurerecord.upNet = 0;
            measurerecord.deviceType = deviceType;
            try {
                DataBaseHelper.getHelper(this).getMeasureDao().create(measurerecord);
                if (!onlyDb)
                    upLoadXueYaCache();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be set before cau() runs, since save() reads it during onCreate.
     */
    boolean             onlyDb = false;
    /**
     * Shared by the query and the response callback: the rows marked uploaded are whatever this
     * field holds when the response arrives.
     */
    List<Measurerecord> datas  = new ArrayList<>();

    /**
     * Sends every pending reading for this user, newest first.
     */
    private void upLoadXueYaCache() {
        // If the query throws, datas keeps its previous contents, an empty list the first time.
        try {
            datas = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().orderBy("date", false).where().eq("type", 0)
                    .and().eq("username", username).and().eq("upNet", 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Nothing is posted when no reading is pending.
        if (datas.size() == 0) {

            return;
        }
        // Each pending record gets the cached token and its category string in hub; a record whose
        // pressures do not parse keeps its old hub.
        String token = MyPreferenceManager.getInstance().getStringCache("KEY_TOKEN");
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).token = token;
            try {
                int re = SystemConfig.jisuanXueya(Integer.parseInt(datas.get(i).highhanded), Integer.parseInt(datas.get(i).lowpressure));
                datas.get(i).hub = re + "";
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // the records carry the token, so only their number is logged
        Log.e(TAG, "upload count=" + datas.size());

        // Only these fields go into the request body, one XueyaSave per pending row, serialized by
        // Gson as a JSON array.
        List<XueyaSave> xueyaSavesList = new ArrayList<>();
        for (Measurerecord record : datas) {
            XueyaSave xueyaSave = new XueyaSave();
            xueyaSave.patientId = record.username;
            xueyaSave.high = record.highhanded;
            xueyaSave.low = record.lowpressure;
            xueyaSave.heartRate = record.heartrate;
            xueyaSave.deviceType = record.deviceType;
            xueyaSave.terminal = record.terminal;
            xueyaSave.result = record.result;
            xueyaSave.meaTime = record.date;
            xueyaSavesList.add(xueyaSave);
        }



        // The call is asynchronous; on error nothing changes, so the rows stay at upNet 0 and the
        // next save() sends them again along with the new reading.
        OkHttpUtils.postString().url(SystemConfig.BaseUrl + "/api/det/bp/save").content(new Gson().toJson(xueyaSavesList)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "res=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "result" key throws into the outer catch, leaving the rows
                    // pending.
                    String isSuccess = jsonObject.getString("result");
                    // Called only for its side effect: a missing "message" key throws, and the
                    // records stay pending.
                    jsonObject.getString("message");
                    // Any value other than "1" leaves the rows pending and shows no message.
                    if (TextUtils.equals(isSuccess, "1")) {

                        try {
                            // createOrUpdate writes over each posted row, turning on the
                            // uploaded flag.
                            for (Measurerecord record : datas) {
                                record.upNet = 1;
                                DataBaseHelper.getHelper(XueyaResultActivity.this).getMeasureDao().createOrUpdate(record);
                            }
                            // If one createOrUpdate throws, rows before it stay marked, the rest
                            // stay pending, and no toast appears.
                            Toast("保存成功！");
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

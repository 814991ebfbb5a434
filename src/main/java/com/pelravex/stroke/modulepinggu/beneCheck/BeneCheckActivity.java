/*
 * Runs a Bluetooth blood-test screen for a multi-function meter and sends each reading to a result
 * screen. onCreate binds the views and asks the server whether the doctor may enter values by
 * hand. It then reads the target user from the intent and starts a BLE scan. Progress and readings
 * arrive as BeneEvent posts on the EventBus: onEventMainThread maps each state to a step that
 * updateStep draws, and judgeResult sends each reading, by type, to a result screen. A glucose
 * reading first opens a dialog to pick the time slot, then trysave checks the database for the
 * same record before the glucose result screen opens. The newdata flag lets only one successful
 * reading through per connection.
 */
package com.pelravex.stroke.modulepinggu.beneCheck;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelravex.stroke.MyApplication;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.event.ContactChoseEvent;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.module_stroke.AddStrokeActivity;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.MyPageAdapter;
import com.pelravex.stroke.modulepinggu.shenghua.ShenghuaResult;
import com.pelravex.stroke.modulepinggu.shenghua.bean.res_doctor_auth;
import com.pelravex.stroke.modulepinggu.xuetang.XuetangRes;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.MyRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeneCheckActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance; set from the "suifang" extra, and when true
     * shoudong() and the no-duplicate path of trysave finish this screen after starting the next
     * one.
     */
    public static boolean suifang = false;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.btn_shoudong)
    Button shoudong;
    @BindView(R.id.slider)
    ViewPager viewPager;
    @BindView(R.id.text_step1)
    TextView textstep1;
    @BindView(R.id.text_step2)
    TextView textstep2;
    @BindView(R.id.text_step3)
    TextView textstep3;
    @BindView(R.id.text_step4)
    TextView textstep4;
    @BindView(R.id.img_step1)
    ImageView imgstep1;
    @BindView(R.id.img_step2)
    ImageView imgstep2;
    @BindView(R.id.img_step3)
    ImageView imgstep3;
    @BindView(R.id.img_step4)
    ImageView imgstep4;
    @BindView(R.id.img_arr_step1)
    ImageView imgarrstep1;
    @BindView(R.id.img_arr_step2)
    ImageView imgarrstep2;
    @BindView(R.id.img_arr_step3)
    ImageView imgarrstep3;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;
    /**
     * Starts as the intent's "username" extra and is replaced by onEvent when a patient is chosen;
     * it is the key for the duplicate lookup in trysave and is passed to every result screen.
     */
    String username = "";
    String name = "";
    private MyPageAdapter adapter;
    private BluetoothController mBluetoothController;
    /**
     * Progress index 0 to 2 that updateStep turns into icons, colours and the pager page; other
     * values leave the UI unchanged.
     */
    int step = 0;
    /**
     * True only when the target is HealthJiance.suijiUser; forwarded to BeneHandInput as "random".
     */
    boolean israndom = false;
    /**
     * -1 means no time slot chosen yet; the dialog's save button refuses to continue until a radio
     * choice replaces it with a Measurerecord time constant.
     */
    int xuetang_time = -1;
    /**
     * 1 for the after-meal slots and 0 for all the others; stored as bsbefore and passed to
     * XuetangRes.
     */
    int xuetang_kongfu = 0;
    String xuetang_value = "";
    /**
     * Captured once when the glucose dialog opens; shown in the dialog, used to build the record
     * uuid and passed to the result screen, so one reading keeps one timestamp.
     */
    String date;
    /**
     * Reset to true on each connection and cleared by the first successful reading in judgeResult,
     * so repeated values sent over the same connection are dropped.
     */
    boolean newdata = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bene_check);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs asynchronously; the manual-entry button appears only if the reply grants
        // permission.
        verPower();
        username = getIntent().getStringExtra("username");
        name = getIntent().getStringExtra("name");
        if (name == null) name = "";
        suifang = getIntent().getBooleanExtra("suifang", false);
        // Random/batch user: the right title-bar button opens AddStrokeActivity to pick a patient,
        // and the patient panel is made visible only in the else branch or later in onEvent.
        if (username.equals(HealthJiance.suijiUser)) {
            israndom = true;
            titleBar.setTitle("随机/批量测量-生化");
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddStrokeActivity.Launch(mContext, true);
                }
            });
        } else {
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
            nick.setText(name);
        }
        // Three pages, one image and one tip each, matching steps 0 to 2 that updateStep selects
        // with setCurrentItem.
        List<Integer> icon = new ArrayList<>();
        List<String> tips = new ArrayList<>();
        icon.add(R.mipmap.bj_img1);
        icon.add(R.mipmap.bj_img2);
        icon.add(R.mipmap.bj_img3);
        tips.add("第一步：打开百捷多功能仪，插入蓝牙模块");
        tips.add("第二步：蓝牙连接中，请稍后");
        tips.add("第三步：开始采血，进行测量");
        adapter = new MyPageAdapter(icon, tips, this);
        viewPager.setAdapter(adapter);
        // Scanning starts at once; from here on, BeneEvent posts drive the step display.
        startSearchBle();
    }

    /**
     * Posts a DoctorAuth whose id is never assigned, serialized by Gson, and shows the
     * manual-entry button only when success is "0" and data.auth is "1". A network error, parse
     * failure or null data is caught and printed, and the button keeps its layout visibility.
     */
    public void verPower() {
        DoctorAuth auth = new DoctorAuth();
        OkHttpUtils.postString().url(SystemConfig.BaseUrl + "/phms/acc/doctor/auth/edit")
                .content(new Gson().toJson(auth))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    res_doctor_auth res = new Gson().fromJson(response, res_doctor_auth.class);
                    if (TextUtils.equals(res.getSuccess(), "0")) {
                        if (TextUtils.equals(res.getData().getAuth(), "1")) {
                            shoudong.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the patient picked for a random/batch measurement. It swaps in that username and
     * nick, so later readings and manual entry go to the chosen patient, and it hides the picker
     * icon by making it transparent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChoseEvent event) {
        username = event.user;
        titleBar.setRightImageResource(R.color.transparent);
        piliang.setVisibility(View.VISIBLE);
        name = event.nick;
        nick.setText(name);
    }

    /**
     * Opens manual entry for the current username with the random flag; in follow-up mode this
     * screen closes so going back skips it.
     */
    @OnClick(R.id.btn_shoudong)
    void shoudong() {
        Intent intent = new Intent(this, BeneHandInput.class);
        intent.putExtra("username", username);
        intent.putExtra("random", israndom);
        startActivity(intent);
        if (suifang) finish();
    }

    /**
     * Request body for verPower; only its id field is serialized.
     */
    class DoctorAuth {
        String id;
    }

    /**
     * Lights the steps cumulatively. For example, step 1 colours the first two step icons and the
     * first arrow, colours the first two labels, and shows pager page 1. Step 2 adds the third
     * icon, arrow two and label three. The fourth icon stays grey, and the third arrow and fourth
     * label are set in no case.
     */
    private void updateStep() {
        switch (step) {
            case 0:
                imgstep1.setImageResource(R.mipmap.icon_bj_blood1);
                imgstep2.setImageResource(R.mipmap.icon_bloodg2);
                imgstep3.setImageResource(R.mipmap.icon_bj_bloodg2);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);
                imgarrstep1.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep2.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);
                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_tip));
                textstep3.setTextColor(getResources().getColor(R.color.tx_tip));
                viewPager.setCurrentItem(0);
                break;
            case 1:
                imgstep1.setImageResource(R.mipmap.icon_bj_blood1);
                imgstep2.setImageResource(R.mipmap.icon_blood2);
                imgstep3.setImageResource(R.mipmap.icon_bj_bloodg2);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);
                imgarrstep1.setImageResource(R.mipmap.icon_blood5);
                imgarrstep2.setImageResource(R.mipmap.icon_bloodg5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);
                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep3.setTextColor(getResources().getColor(R.color.tx_tip));
                viewPager.setCurrentItem(1);
                break;
            case 2:
                imgstep1.setImageResource(R.mipmap.icon_bj_blood1);
                imgstep2.setImageResource(R.mipmap.icon_blood2);
                imgstep3.setImageResource(R.mipmap.icon_bj_blood2);
                imgstep4.setImageResource(R.mipmap.icon_bloodg4);
                imgarrstep1.setImageResource(R.mipmap.icon_blood5);
                imgarrstep2.setImageResource(R.mipmap.icon_blood5);
                imgarrstep3.setImageResource(R.mipmap.icon_bloodg5);
                textstep1.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep2.setTextColor(getResources().getColor(R.color.tx_sub1));
                textstep3.setTextColor(getResources().getColor(R.color.tx_sub1));
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * va is the glucose value already formatted to one decimal. The time slot and fasting flag are
     * reset on every call so a choice from an earlier reading cannot carry over; the user must
     * pick a slot before saving.
     */
    void initDialog(String va) {
        xuetang_value = va;
        xuetang_time = -1;
        xuetang_kongfu = 0;
        // Same "yyyy-MM-dd HH:mm:ss" text is displayed, used in the uuid and sent to XuetangRes.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = df.format(new Date());
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xuetang, null);
        TextView sugar = (TextView) view.findViewById(R.id.ed_bsugar);
        TextView time = (TextView) view.findViewById(R.id.tx_time);
        Button ok = (Button) view.findViewById(R.id.btn_save);
        MyRadioGroup myRadioGroup = (MyRadioGroup) view
                .findViewById(R.id.radio1);
        sugar.setText(xuetang_value);
        time.setText(date);
        // Maps each radio to a Measurerecord time constant and a fasting flag; morning fasting,
        // before-meal and bedtime slots give 0, after-meal slots give 1.
        myRadioGroup
                .setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(MyRadioGroup group,
                                                 int checkedId) {
                        switch (checkedId) {
                            case R.id.radio_mor: // 早空腹
                                xuetang_kongfu = 0;
                                xuetang_time = Measurerecord.T_MOR;
                                break;
                            case R.id.radio_a_brek: // 早餐后
                                xuetang_kongfu = 1;
                                xuetang_time = Measurerecord.T_A_breakfast;
                                break;
                            case R.id.radio_b_brek: // 早餐前
                                xuetang_kongfu = 0;
                                xuetang_time = Measurerecord.T_B_breakfast;
                                break;
                            case R.id.radio_a_lan: // 午餐后
                                xuetang_kongfu = 1;
                                xuetang_time = Measurerecord.T_A_lunch;
                                break;
                            case R.id.radio_b_lan: // 午餐前
                                xuetang_kongfu = 0;
                                xuetang_time = Measurerecord.T_B_lunch;
                                break;
                            case R.id.radio_a_din: // 晚餐后
                                xuetang_kongfu = 1;
                                xuetang_time = Measurerecord.T_A_dinner;
                                break;
                            case R.id.radio_b_din: // 晚餐前
                                xuetang_kongfu = 0;
                                xuetang_time = Measurerecord.T_B_dinner;
                                break;
                            case R.id.radio_b_sleep: // 睡前
                                xuetang_kongfu = 0;
                                xuetang_time = Measurerecord.T_NIG;
                                break;
                            default:
                                break;
                        }
                    }
                });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        // The listener is attached after show(), which is fine because clicks are handled on the
        // main thread after this method returns.
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no slot chosen, the dialog stays open and nothing is looked up or launched.
                if (xuetang_time == -1) {
                    Toast("请选择血糖测量时间！");
                    return;
                }
                trysave();
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a type-1 glucose record (device type "7", upNet 0) only to compute its uuid from
     * date, slot and username, then looks for a stored record with the same type, username and
     * uuid. The record itself is not inserted here; its values are handed to XuetangRes.
     */
    void trysave() {
        Measurerecord measurerecord = new Measurerecord();
        measurerecord.date = date;
        measurerecord.type = 1;
        measurerecord.bloodsugar = xuetang_value;
        measurerecord.bsbefore = xuetang_kongfu;
        measurerecord.xuetangtime = xuetang_time;
        measurerecord.username = username;
        measurerecord.getxuetangUUID(date, xuetang_time, username);
        measurerecord.getxuetangmill();
        measurerecord.upNet = 0;
        measurerecord.deviceType = "7";
        try {
            final Measurerecord existing = DataBaseHelper.getHelper(this)
                    .getMeasureDao()
                    .queryBuilder()
                    .where()
                    .eq("type", 1)
                    .and()
                    .eq("username", username)
                    .and()
                    .eq("uuid", measurerecord.uuid).queryForFirst();
            // A match means this user already has a reading for this slot key. The prompt names
            // the slot by using xuetang_time as an index into SystemConfig.xuetangtime.
            if (existing != null) {
                new AlertDialog.Builder(this)
                        .setMessage(
                                "您已经录入[" + SystemConfig.xuetangtime[xuetang_time]
                                        + "]是否覆盖该数据？")
                        .setNegativeButton("覆盖",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        try {
                                            DataBaseHelper.getHelper(BeneCheckActivity.this)
                                                    .getMeasureDao()
                                                    .delete(existing);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        dialog.dismiss();
                                        XuetangRes.Launch(BeneCheckActivity.this,
                                                xuetang_time, xuetang_value, xuetang_kongfu, date, username, 7, name);
                                    }
                                })
                        .setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
            } else {
                XuetangRes.Launch(this, xuetang_time, xuetang_value, xuetang_kongfu, date, username, 7, name);
                if (suifang) finish();
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Scanning starts only if all three checks pass: initBLE, then BLE support, then opening
     * Bluetooth and confirming it is on. Each failure shows its own tip or toast and leaves the
     * step display untouched.
     */
    private void startSearchBle() {
        mBluetoothController = BluetoothController
                .getInstance(MyApplication.getInstance());
        if (!mBluetoothController.initBLE()) {
            showTip(R.string.ble_judgement_notsupport);
        } else {
            if (!mBluetoothController.isSupportBLE()) {
                Toast("您的手机暂不支持蓝牙4.0");
            } else {
                BluetoothController.getInstance().openBle();
                if (!BluetoothController.getInstance().isBleOpen()) {
                    showTip(R.string.ble_state_ble_open);
                } else {
                    mBluetoothController.startScanBLE();
                }
            }
        }
    }

    /**
     * Runs on the main thread because every branch updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BeneEvent event) {
        switch (event.state) {
            // After a disconnect it tries to reopen Bluetooth, then rescans and returns to step 0;
            // if Bluetooth stays off, only a tip is shown.
            case BeneEvent.STATE_DIS_CONNECTTED:
                Log.e(TAG, "连接已经断开");
                BluetoothController.getInstance().openBle();
                if (!BluetoothController.getInstance().isBleOpen()) {
                    showTip(R.string.ble_state_ble_open);
                } else {
                    mBluetoothController.startScanBLE();
                    step = 0;
                    updateStep();
                }
                break;
            case BeneEvent.STATE_SEARCHING:
                Log.e(TAG, "正在搜索设备");
                step = 0;
                updateStep();
                break;
            case BeneEvent.STATE_FINNED:
                Log.e(TAG, "成功搜索到设备");
                step = 1;
                updateStep();
                break;
            case BeneEvent.STATE_CONNECTTED:
                Log.e(TAG, "成功建立链接");
                // judgeResult runs before newdata is set back to true, so a successful result
                // carried by the connect event is handled under the previous connection's flag.
                // The reset then lets the first later reading through.
                judgeResult(event);
                step = 2;
                updateStep();
                newdata = true;
                break;
            case BeneEvent.STATE_VALUE:
                Log.e(TAG, "收到测量数据！");
                judgeResult(event);
                break;
            default:
                break;
        }
    }

    /**
     * A failed event only shows its message and leaves newdata untouched. A successful one clears
     * newdata before dispatch, so even types that open no screen, such as HB, use up this
     * connection's one reading.
     */
    private void judgeResult(BeneEvent event) {
        if (!event.ok) {
            Toast(event.msg);
        } else {
            if (!newdata){
                Log.e(TAG, "连续发送的出重复数据，不再处理");
                return;
            }
            newdata = false;
            switch (event.type) {
                case BeneEvent.TYPE_GLU:
                    Log.e(TAG, "TYPE_GLU 血糖=" + event.value + "mg/dl"
                            + "  " + event.mmolvalue + "mmol/L");
                    // One decimal with a '.' separator; for example, 6.27 mmol/L becomes "6.3" in
                    // the dialog.
                    initDialog("" + df1.format(event.mmolvalue));
                    break;
                case BeneEvent.TYPE_UA:
                    // sex is empty at this point, so SexChose is launched with the two-decimal
                    // value, the username, the current time in milliseconds as a string and device
                    // type 7.
                    String sex="";

                    if (TextUtils.isEmpty(sex)) {
                        SexChose.Launch(this, df2.format(event.mmolvalue), username, System.currentTimeMillis() + "", "", 7);
                    }else {
                        UAresult.Launch(this,df2.format(event.mmolvalue), username, System.currentTimeMillis() + "", "", sex, 7);
                    }
                    Log.e(TAG, "TYPE_UA 尿酸=" + event.value + "mg/dl"
                            + "  " + event.mmolvalue + "mmol/L");
                    break;
                // Haemoglobin is only logged; no screen opens.
                case BeneEvent.TYPE_HB:
                    Log.e(TAG, "TYPE_HB 血红素=" + event.value + "g/dl"
                            + "  " + event.mmolvalue + "mmol/L");
                    break;
                case BeneEvent.TYPE_CHOL:
                    Log.e(TAG, "TYPE_CHOL 胆固醇=" + event.value + "mg/dl"
                            + "  " + event.mmolvalue + "mmol/L");
                    // Rounds through df2 and parses back, so 5.236 becomes "5.24" and then 5.24f;
                    // the Locale.US symbols keep the '.' separator that Float.parseFloat needs.
                    ShenghuaResult.Launch(this, Float.parseFloat(df2.format(event.mmolvalue)), 0, 5, username, System.currentTimeMillis() + "", 7, name);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The controller comes from a shared getInstance, so scanning and the connection are stopped
     * here explicitly. Unregistering also stops events from reaching this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        mBluetoothController.stopScanBLE();
        mBluetoothController.stopConnectBLe();
    }

    /**
     * Locale.US symbols fix the decimal separator as '.', whatever the device locale, so formatted
     * values display the same way everywhere and parse back correctly.
     */
    DecimalFormat df2 = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
    DecimalFormat df1 = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
}

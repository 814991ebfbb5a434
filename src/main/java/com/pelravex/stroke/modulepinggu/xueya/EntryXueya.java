/*
 * Runs a blood-pressure measurement screen that connects to a Bluetooth meter and shows its
 * readings. On creation it registers with EventBus and binds views. It then asks the server
 * whether the doctor is authorized, which decides whether the manual-entry button is shown.
 * Finally it starts a connection through the BleApplication singleton, with this activity as
 * status, data and exception listener. Status callbacks update the button until
 * STATUS_MEASURE_PREPARED sets canMesure; live pressure values fill the dashed gauge, and the
 * final systolic, diastolic and heart-rate result opens XueyaResultActivity. When username equals
 * HealthJiance.suijiUser the screen runs in random/batch mode, where a ContactChoseEvent replaces
 * username and name.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.event.ContactChoseEvent;
import com.pelravex.stroke.module_stroke.AddStrokeActivity;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.shenghua.bean.res_doctor_auth;
import com.pelravex.stroke.modulepinggu.xueya.Ble.BleApplication;
import com.pelravex.stroke.modulepinggu.xueya.Ble.BluetoothConnector;
import com.pelravex.stroke.modulepinggu.xueya.Ble.ConnectStatus;
import com.pelravex.stroke.modulepinggu.xueya.Ble.MeasureException;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.dashedcircularprogress.DashedCircularProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EntryXueya extends BaseActivity implements BluetoothConnector.ConnectStatusListener, BluetoothConnector.MeasureDataListener, BluetoothConnector.ExceptionListener{
    /**
     * Static, so it is shared by all instances and overwritten by every onCreate from the
     * "suifang" extra; shoudong() reads it to decide whether this screen closes after opening
     * manual entry.
     */
    public static boolean suifang=false;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.simple)
    DashedCircularProgress circularProgress;
    @BindView(R.id.tx_num)
    TextView txnum;
    @BindView(R.id.btn_measure)
    Button btn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_shoudong)
    Button shoudong;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;

    private BleApplication mhealthApp;
    /**
     * Set true only by STATUS_MEASURE_PREPARED and cleared only by a disrupted connection; it
     * gates the "measuring" label, the reset in onResume and the leave-confirmation dialog.
     */
    boolean canMesure=false;
    /**
     * Passes no "name" extra, so onCreate falls back to an empty name for screens started here.
     */
    public static void Launch(Activity from,String username,boolean issuifang){
        Intent it=new Intent(from,EntryXueya.class);
        it.putExtra("username",username);
        it.putExtra("suifang",issuifang);
        from.startActivity(it);
    }
    String username="";
    String name="";
    /**
     * True in random/batch mode; forwarded to the manual-entry screen as the "random" extra.
     */
    boolean israndom=false;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_entry_xueya);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The reply arrives asynchronously and only changes the manual-entry button's visibility,
        // so the request can run before the intent is read.
        verPower();
        username=getIntent().getStringExtra("username");
        name=getIntent().getStringExtra("name");
        if (name==null)
            name="";
        suifang=getIntent().getBooleanExtra("suifang",false);
        // In random mode the right title button opens AddStrokeActivity, and a ContactChoseEvent
        // received in onEvent supplies the patient; otherwise the right image is cleared and the
        // patient panel shows the given name at once.
        if (username.equals(HealthJiance.suijiUser)) {
            israndom=true;
            titleBar.setTitle("随机/批量测量-血压");
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddStrokeActivity.Launch(mContext,true);
                }
            });
        }else{
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
            nick.setText(name);
        }

        // Connecting starts last, after the views are bound, because status callbacks write to btn
        // and progressBar.
        initSheBei();
    }
    /**
     * Posts a DoctorAuth object as JSON and shows the manual-entry button only when the reply's
     * success is "0" and its data auth is "1"; a failed request or any other value leaves the
     * button as it was.
     */
    public void verPower(){
        DoctorAuth doctorAuth=new DoctorAuth();
        OkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl+"/phms/acc/doctor/auth/edit")
                .content(new Gson().toJson(doctorAuth))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: "+response );
                        // Parse errors and missing data are caught here, so a malformed reply only
                        // leaves the button unchanged.
                        try {
                            res_doctor_auth resDoctorAuth= new Gson().fromJson(response,res_doctor_auth.class);
                            if (TextUtils.equals(resDoctorAuth.getSuccess(),"0")){
                                if (TextUtils.equals(resDoctorAuth.getData().getAuth(),"1")){
                                    shoudong.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    class DoctorAuth{
        String id;
    }

    /**
     * Delivered on the main thread; from then on results and manual entries use event.user and
     * event.nick, and the patient panel replaces the selection button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChoseEvent event) {
        username=event.user;
        titleBar.setRightImageResource(R.color.transparent);
        piliang.setVisibility(View.VISIBLE);
        name=event.nick;
        nick.setText(event.nick);
    }
    @Override
    protected void onDestroy() {
        // Stops the Bluetooth session and unregisters from EventBus, undoing the registrations
        // made in onCreate.
        super.onDestroy();
        mhealthApp.pause();
        mhealthApp.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gets the shared BleApplication, registers this activity for all three callback kinds and
     * starts connecting; the button text asks the user to switch the meter on.
     */
    void initSheBei() {
        //与测量流程相关的回调
        mhealthApp = BleApplication.getInstance(this);
        mhealthApp.registerListeners(this, this, this);
        mhealthApp.beginConnect();
        btn.setText("请打开血压计，设备将自动连接...");
    }

    @OnClick(R.id.btn_shoudong)
    void shoudong(){
        Intent it=new Intent(this, Bloodpressure.class);
        it.putExtra("username",username);
        it.putExtra("random",israndom);
        startActivity(it);
        if (suifang) {
            finish();
        }
    }

    @OnClick(R.id.btn_measure)
    void measure(){
        // beginMeasure is called even when canMesure is false; only the label change waits for the
        // prepared state.
        mhealthApp.beginMeasure();
        if (canMesure)
            btn.setText("正在测量");
    }

    @Override
    public void onExceptionOcurred(final MeasureException exception) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a disrupted connection clears canMesure; exceptions of every type are shown
                // as a long toast with their message.
                switch (exception.getType()){
                    case TYPE_CONNECT_DISRUPTED://连接断开
                        canMesure=false;
                        break;
                }
                Toast.makeText(EntryXueya.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onProcessDataChanged(final int bloodpress, int heartbeat) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                circularProgress.setValue(1.0f*bloodpress);
                Log.e(TAG, "press="+bloodpress );
                txnum.setText(bloodpress+"");
            }
        });
    }

    @Override
    public void onResultDataChanged(final int high_bp, final int low_bp, final int heartrate) {
        //测量结果
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XueyaResultActivity.Launch(EntryXueya.this,high_bp,low_bp,heartrate,username,1,name);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canMesure){
            btn.setText("点击开始测量");
            circularProgress.setValue(0);
            txnum.setText("0");
        }
    }

    @Override
    public void onConnectStatusChanged( final ConnectStatus status, final String deviceId) {
        //连接状态
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every status except STATUS_MEASURE_PREPARED shows the spinner and the status
                // name; the prepared state hides the spinner and enables measuring.
                switch (status){
                    default:
                        progressBar.setVisibility(View.VISIBLE);
                        btn.setText(status.toString());
                        break;
                    case STATUS_CONNECTED:
                        progressBar.setVisibility(View.VISIBLE);
                        btn.setText(status.toString());
                        break;
                    case STATUS_PAIRING:
                        progressBar.setVisibility(View.VISIBLE);
                        btn.setText(status.toString());
                        break;
                    case STATUS_PAIRED:
                        progressBar.setVisibility(View.VISIBLE);
                        btn.setText(status.toString());
                        break;
                    case STATUS_MEASURE_PREPARED://测量已经准备,点击开始测量
                        canMesure=true;
                        progressBar.setVisibility(View.GONE);
                        btn.setText("点击开始测量");
                        break;
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        if (israndom&&canMesure){
            new AlertDialog.Builder(this).setMessage("与血压计蓝牙已连接。您确定要离开该页面么？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton("否",null).show();
        }else
            finish();
    }
}

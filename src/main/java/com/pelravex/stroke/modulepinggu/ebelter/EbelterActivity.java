/*
 * Runs a Bluetooth blood pressure measurement for one patient. onResume starts a
 * BlueToothMessageListener whose callbacks in btMsgCallBack update the button text, the circular
 * progress and the connection state on the UI thread. The first valid reading after each onResume
 * opens XueyaResultActivity with the sbp, dbp and pulse values, unless isTheSameData finds the
 * same reading for the same user within 30 seconds. When username equals HealthJiance.suijiUser, a
 * patient is picked through AddStrokeActivity and arrives as a ContactChoseEvent over EventBus,
 * which replaces username and name. verPower asks the server whether the manual entry button may
 * be shown.
 */
package com.pelravex.stroke.modulepinggu.ebelter;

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
import com.pelravex.stroke.modulepinggu.ebelter.bean.BloodPressureBean;
import com.pelravex.stroke.modulepinggu.ebelter.bluetooth.BlueToothMessageListener;
import com.pelravex.stroke.modulepinggu.ebelter.bluetooth.IBlueToothMessageCallBack;
import com.pelravex.stroke.modulepinggu.ebelter.utils.ULog;
import com.pelravex.stroke.modulepinggu.shenghua.bean.res_doctor_auth;
import com.pelravex.stroke.modulepinggu.xueya.Bloodpressure;
import com.pelravex.stroke.modulepinggu.xueya.XueyaResultActivity;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.dashedcircularprogress.DashedCircularProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EbelterActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.simple)
    DashedCircularProgress circularProgress;
    @BindView(R.id.btn_measure)
    Button btn;
    @BindView(R.id.tx_num)
    TextView txnum;

    //批量
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_nick)
    TextView nick;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.btn_shoudong)
    Button shoudong;

    /**
     * True from onConnected until the next disconnect or error. In random mode it decides whether
     * leaving asks for confirmation.
     */
    boolean canMesure = false;
    String username = "";
    String name = "";
    boolean israndom = false;
    /**
     * Lets only the first valid reading after each onResume open the result screen; onResume sets
     * it back to true.
     */
    boolean isFirst = true;
    /**
     * Static, so the value from the latest onCreate is shared by all instances. shoudong closes
     * this screen when it is set.
     */
    public static boolean suifang = false;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    public static void Launch(Activity from, String username, boolean suifang) {
        Intent intent = new Intent(from, EbelterActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("suifang", suifang);
        from.startActivity(intent);
    }

    private BlueToothMessageListener btMsgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_entry_xueya);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Sent before the extras are read; the response only affects the visibility of the manual
        // entry button.
        verPower();
        username = getIntent().getStringExtra("username");
        // Launch puts no name extra, so on that path name falls back to an empty string until a
        // ContactChoseEvent sets it.
        name = getIntent().getStringExtra("name");
        if (name == null) name = "";
        suifang = getIntent().getBooleanExtra("suifang", false);
        // username must be non-null, since equals is called on it. In random mode the right button
        // opens patient selection; otherwise the chosen-patient panel is shown at once.
        if (username.equals(HealthJiance.suijiUser)) {// 会有随机 批量的标志  如果存在了 则必须显示抬头
            israndom = true;
            titleBar.setTitle("随机/批量测量-血压");
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddStrokeActivity.Launch(mContext, true);
                }
            });
        } else {
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
            nick.setText(name);
        }
    }

    /**
     * Posts a DoctorAuth to the auth edit endpoint. The manual entry button becomes visible only
     * when the response has success "0" and data auth "1". Errors, parse failures and any other
     * response leave it as the layout defines it.
     */
    public void verPower() {
        final DoctorAuth doctorAuth = new DoctorAuth();
        OkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/phms/acc/doctor/auth/edit")
                .content(new Gson().toJson(doctorAuth))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            res_doctor_auth resDoctorAuth = new Gson().fromJson(response, res_doctor_auth.class);
                            if (TextUtils.equals(resDoctorAuth.getSuccess(), "0") && TextUtils.equals(resDoctorAuth.getData().getAuth(), "1")) {
                                shoudong.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    class DoctorAuth {
        String id;
    }

    //注册事件，接收联系人被点击的消息

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChoseEvent event) {
        username = event.user;
        titleBar.setRightImageResource(R.color.transparent);
        piliang.setVisibility(View.VISIBLE);
        name = event.nick;
        nick.setText(event.nick);
    }

    @Override
    protected void onStop() {
        // Listening stops whenever the screen is hidden. onResume creates a new listener, so
        // readings are only received while the screen is in front.
        super.onStop();
        btMsgListener.stopListenerMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        btMsgListener.stopListenerMessage();
        // Balances the register call in onCreate, so events no longer reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops any previous listener before creating a new one, so only one listener feeds
     * btMsgCallBack. canMesure starts false until onConnected.
     */
    void initSheBei() {
        if (btMsgListener != null) btMsgListener.stopListenerMessage();
        canMesure = false;
        btMsgListener = new BlueToothMessageListener(this, btMsgCallBack);
        btMsgListener.startListenerMessage();
        btn.setText("请打开血压计，设备将自动连接...");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: ");
            }
        });

    }

    @OnClick(R.id.btn_shoudong)
    void shoudong() {
        Intent intent = new Intent(this, Bloodpressure.class);
        intent.putExtra("username", username);
        intent.putExtra("random", israndom);
        startActivity(intent);
        if (suifang) finish();
    }

    @OnClick(R.id.btn_measure)
    void measure() {
        if (canMesure) {
            btn.setText("正在测量");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the display and isFirst so each return to the screen accepts one new reading,
        // then restarts the listener.
        btn.setText("请打开血压计，设备将自动连接...");
        circularProgress.setValue(0);
        txnum.setText("0");
        isFirst = true;
        initSheBei();
    }
    @Override
    public void onBackPressed() {
        // 如果是随机   蓝牙连接上了  则弹出对话框
        if (israndom && canMesure) {
            new AlertDialog.Builder(EbelterActivity.this)
                    .setMessage("与血压计蓝牙已连接。您确定要离开该页面么？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EbelterActivity.this.finish();
                        }
                    })
                    .setNegativeButton("否", null)
                    .show();
        } else {
            this.finish();
        }

    }

    IBlueToothMessageCallBack btMsgCallBack = new IBlueToothMessageCallBack() {

        @Override
        public void onReceiveMessage(final Object data) {
            if (data instanceof BloodPressureBean) {
                ULog.i(TAG, "receive data type is bloodPressure.");
                ULog.i(TAG, "receive data type is weight.");
                // Readings whose sbp, dbp or pulse prints as "0" are dropped. A message that is
                // not a BloodPressureBean is only logged.
                if (TextUtils.equals("" + ((BloodPressureBean) data).getSbpData(), "0")
                        || TextUtils.equals("" + ((BloodPressureBean) data).getDbpData(), "0")
                        || TextUtils.equals("" + ((BloodPressureBean) data).getPulseData(), "0")
                        ) {
                    //不做任何处理
                } else {
                    Log.e(TAG, "onReceiveMessage: " + data.toString());
                    // The result launch and duplicate check run on the UI thread, so isFirst and
                    // the last-reading fields are only changed there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirst) {
                                // isFirst is cleared before the duplicate check, so a reading
                                // judged a duplicate also uses up the one launch allowed until the
                                // next onResume.
                                isFirst = false;
                                if (isTheSameData(data.toString(), username)) {
                                    Toast("该数据已存在无法重复上传");
                                } else {
                                    XueyaResultActivity.Launch(EbelterActivity.this, ((BloodPressureBean) data).getSbpData(), ((BloodPressureBean) data).getDbpData(), ((BloodPressureBean) data).getPulseData(), username, 1, name);
                                }
                            }
                        }
                    });
                }
            } else {
                ULog.e(TAG, "receive undefined type.");
            }
        }

        @Override
        public void onProgressMessage(final String progress) {
            Log.e(TAG, "onProgressMessage: " + progress);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn.setText("正在测量");
                    // progress must be a numeric string: it is parsed with Float.valueOf for the
                    // circle and shown as-is in txnum.
                    circularProgress.setValue(Float.valueOf(progress) * 1.0f);
                    txnum.setText(progress);
                }
            });
        }

        @Override
        public void onErrorMessage(final String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "onErrorMessage: " + error + "------" + Thread.currentThread().getName());
                    // An error containing 设备关机 gets no toast. An error of exactly "6" shows
                    // 血压计电量低, and any other error shows the strap-check message. In every case the
                    // display resets and the listener is stopped and started again, so the device
                    // can reconnect.
                    if (!error.contains("设备关机")) {
                        if (TextUtils.equals(error, "6")) {
                            Toast("血压计电量低");
                        } else {
                            Toast("测量失败，请检测绑带，并重新测量");
                        }
                    }
                    btn.setText("请打开血压计，设备将自动连接...");
                    circularProgress.setValue(0);
                    txnum.setText("0");

                    canMesure = false;
                    btMsgListener.stopListenerMessage();
                    btMsgListener.startListenerMessage();
                }
            });
        }

        @Override
        public int onDisConnected() {
            // Same reset as an error but without a toast. The 0 is returned right away, while the
            // reset is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    canMesure = false;
                    btMsgListener.stopListenerMessage();
                    btn.setText("请打开血压计，设备将自动连接...");

                    circularProgress.setValue(0);
                    txnum.setText("0");

                    btMsgListener.startListenerMessage();

                }
            });
            return 0;
        }

        @Override
        public void onConnected() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Enables the leave confirmation in random mode until the next disconnect or
                    // error.
                    canMesure = true;
                    btn.setText("连接成功");
                }
            });
        }

        @Override
        public void onConnecting() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn.setText("正在连接中");
                }
            });
        }

        @Override
        public void writeData(byte[] bs) {
            // Holds the caller's array itself, not a copy, so the caller must not change it during
            // the delay.
            final byte[] sendData = bs;
            Log.e(TAG, "writeData: " + sendData);
            // Writes on a new thread after a 100 ms pause, so the callback returns immediately.
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    btMsgListener.write(sendData);
                }
            }.start();
        }
    };


    /**
     * Hold the last reading seen by isTheSameData. They start at 0 and empty, so the first reading
     * is never a duplicate.
     */
    protected long lastReceiveDataMillis = 0;
    protected String lastReceiveData = "";
    protected String lastUsername = "";

    /**
     * Reports a duplicate when data equals the last reading string and username equals the last
     * user, within 30000 ms of the previous call. The timestamp is refreshed on duplicates too, so
     * repeats keep extending the window. For example, the same reading at 0 s, 20 s and 45 s is a
     * duplicate at 20 s and again at 45 s, since 45 minus 20 is under 30. On a miss, all three
     * fields take the new values.
     */
    protected boolean isTheSameData(String data, String username) {
        if ((System.currentTimeMillis() - lastReceiveDataMillis < 30000) && data.equals(lastReceiveData) && username.equals(lastUsername)) {
            lastReceiveDataMillis = System.currentTimeMillis();
            ULog.i(TAG, "接收到重复消息内容!");
            return true;
        } else {
            lastReceiveDataMillis = System.currentTimeMillis();
            lastReceiveData = data;
            lastUsername = username;
            return false;
        }
    }
}

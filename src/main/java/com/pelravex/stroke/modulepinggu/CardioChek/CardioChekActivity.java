/*
 * Runs a Bluetooth blood-lipid measurement for one patient. It starts a BLE scan through the
 * shared CardioBluetoothController, then listens on EventBus for CardioEvent state changes. Each
 * state moves a three-step indicator and an image pager forward as the device is found and
 * connected. The first successful reading opens CardioResult with the four lipid values, and
 * isFirst blocks further launches until the activity resumes. A server authorization check decides
 * whether the manual-entry button appears. When the username equals HealthJiance.suijiUser, the
 * screen runs in random/batch mode, and a ContactChoseEvent supplies the patient.
 */
package com.pelravex.stroke.modulepinggu.CardioChek;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.pelravex.stroke.module_stroke.AddStrokeActivity;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.MyPageAdapter;
import com.pelravex.stroke.modulepinggu.shenghua.bean.res_doctor_auth;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardioChekActivity extends BaseActivity {


    private MyPageAdapter adapter;
    /**
     * Assigned at the start of startSearchBle, before any check can return early, so the
     * disconnect handler and onDestroy always have a reference to it.
     */
    private CardioBluetoothController mBluetoothController;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.slider)
    ViewPager viewPager;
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

    @BindView(R.id.text_step1)
    TextView textstep1;
    @BindView(R.id.text_step2)
    TextView textstep2;
    @BindView(R.id.text_step3)
    TextView textstep3;
    @BindView(R.id.text_step4)
    TextView textstep4;

    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;

    /**
     * Patient identifier taken from the launching intent. A ContactChoseEvent can replace it, and
     * the current value goes to both CardioHandInput and CardioResult.
     */
    String username = "";
    /**
     * Static, so every instance shares it and each onCreate overwrites it. When true, opening
     * manual entry also closes this screen.
     */
    public static boolean suifang=false;
    /**
     * 0 means searching, 1 means device found, 2 means connected. updateStep uses the same number
     * both for the indicator styling and as the pager page index.
     */
    int step = 0;
    /**
     * Gate that lets only the first successful STATE_VALUE event after each onResume open the
     * result screen.
     */
    boolean isFirst = true;
    @BindView(R.id.btn_shoudong)
    Button shoudong;
    /**
     * True only in random/batch mode; it is forwarded to manual entry as the "random" extra.
     */
    boolean israndom = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardio);
        // EventBus throws if a subscriber registers twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Must run before titleBar and the other bound views are touched below.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Asynchronous; the manual button can become visible at any later point while the screen
        // is open.
        verPower();
        username = getIntent().getStringExtra("username");
        suifang=getIntent().getBooleanExtra("suifang",false);
        // Random/batch mode: the right title button opens AddStrokeActivity, and the patient strip
        // stays at its layout default until a ContactChoseEvent arrives.
        if(username.equals(HealthJiance.suijiUser)){
            israndom=true;
            titleBar.setTitle("随机/批量测量-生化");
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddStrokeActivity.Launch(mContext, true);
                }
            });
        }else{
            // A transparent resource effectively hides the right icon; the patient strip is shown
            // at once because the patient is already known.
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
        }

        // Images and captions are paired by index. Pages 0 to 2 match the step values that
        // updateStep passes to setCurrentItem.
        List<Integer> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        list.add(R.mipmap.img_kdk1);
        list.add(R.mipmap.img_kdk2);
        list.add(R.mipmap.img_kdk3);
        stringList.add("第一步：插入蓝牙模块和检测仪");
        stringList.add("第二步：打开设备，插入试纸条");
        stringList.add("第三步：开始采血，进行测量");
        adapter = new MyPageAdapter(list,stringList ,this);
        viewPager.setAdapter(adapter);

        // Scan progress comes back only through onEventMainThread.
        startSearchBle();


    }

    /**
     * Posts a DoctorAuth as JSON to the auth endpoint. Only a response with success "0" and auth
     * "1" shows the manual button. Network errors and unparsable responses are just printed, so
     * the button keeps its layout visibility.
     */
    public void verPower(){
        DoctorAuth doctorAuth = new DoctorAuth();
        OkHttpUtils
                .postString()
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
                            res_doctor_auth r = new Gson().fromJson(response, res_doctor_auth.class);
                            if (TextUtils.equals(r.getSuccess(), "0")) {
                                if(TextUtils.equals(r.getData().getAuth(),"1")){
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
     * Switches the measurement to the chosen contact. Later results and manual entries use
     * event.user, and the strip shows event.nick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChoseEvent event) {
        username = event.user;
        titleBar.setRightImageResource(R.color.transparent);
        piliang.setVisibility(View.VISIBLE);
        nick.setText(event.nick);
    }
    /**
     * Opens manual entry for the current patient. In follow-up mode (suifang) this screen
     * finishes, so returning skips it.
     */
    @OnClick(R.id.btn_shoudong)
    void shoudong(){
        Intent i=new Intent(this, CardioHandInput.class);
        i.putExtra("username",username);
        i.putExtra("random",israndom);
        startActivity(i);
        if(suifang){
            finish();
        }
    }
    /**
     * Turns each controller state into an indicator step. For example, STATE_CONNECTTED sets step
     * 2, which marks all three captions and shows the third pager page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardioEvent event) {
        switch (event.state) {
            case CardioEvent.STATE_SEARCHING:
                Log.e(TAG, "正在搜索设备");
                step = 0;
                updateStep();
                break;
            case CardioEvent.STATE_DIS_CONNECTTED:
                Log.e(TAG, "连接已经断开");

                // On a disconnect the screen tries to power Bluetooth back on and rescan,
                // returning the indicator to step 0. If Bluetooth is still off, it only shows a
                // tip and does not scan.
                CardioBluetoothController.getInstance().openBle();
                if (!CardioBluetoothController.getInstance().isBleOpen()) {
                    showTip(R.string.ble_state_ble_open);
                }else{
                    mBluetoothController.startScanBLE();
                    step = 0;
                    updateStep();
                }
                break;
            case CardioEvent.STATE_FINNED:
                Log.e(TAG, "成功搜索到设备");
                step = 1;
                updateStep();
                break;
            case CardioEvent.STATE_CONNECTTED:
                Log.e(TAG, "成功建立链接");
                step = 2;
                updateStep() ;
                break;
            case CardioEvent.STATE_VALUE:
                Log.e(TAG, "收到测量数据！");
                // Readings that arrive after a successful result, and before the next onResume,
                // are ignored.
                if(isFirst)judgeResult(event);

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    private void judgeResult(CardioEvent event) {
        if (!event.ok) {
            Toast(event.msg);
        } else{
            CardioResult.Launch(this,username,event.CHOL,event.HDLCHOL,event.TRIG,event.CALCLDL,event.unittype);
            isFirst = false;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the gate when the user comes back, for example from CardioResult, so the next
        // reading is handled.
        isFirst = true;

    }

    /**
     * Each case sets four step icons, three arrows and three caption colours, then turns the
     * pager. For example, step 1 switches only the second icon, the first arrow and the second
     * caption to the active look. Any step value outside 0 to 2 leaves the views unchanged.
     */
    private void updateStep()  {
        switch (step){
            case 0:
                imgstep1.setImageResource(R.mipmap.icon_kdk1);
                imgstep2.setImageResource(R.mipmap.icon_bloodg2);
                imgstep3.setImageResource(R.mipmap.icon_kdk2h);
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
                imgstep1.setImageResource(R.mipmap.icon_kdk1);
                imgstep2.setImageResource(R.mipmap.icon_blood2);
                imgstep3.setImageResource(R.mipmap.icon_kdk2h);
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
                imgstep1.setImageResource(R.mipmap.icon_kdk1);
                imgstep2.setImageResource(R.mipmap.icon_blood2);
                imgstep3.setImageResource(R.mipmap.icon_kdk2);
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
     * Checks run in order: controller initialisation, BLE support, then Bluetooth power. The first
     * failing check shows a message and returns before any scan starts.
     */
    private void startSearchBle() {
        mBluetoothController = CardioBluetoothController.getInstance(MyApplication.getInstance());
        if (!mBluetoothController.initBLE()) {
            showTip(R.string.ble_judgement_notsupport);
            return;
        }
        if (!mBluetoothController.isSupportBLE()) {
            Toast("您的手机暂不支持蓝牙4.0");
            return;
        }
        CardioBluetoothController.getInstance().openBle();
        if (!CardioBluetoothController.getInstance().isBleOpen()) {
            showTip(R.string.ble_state_ble_open);
            return;
        }
        mBluetoothController.startScanBLE();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Stops both scanning and any connection, so the shared controller does not keep working
        // for a closed screen.
        mBluetoothController.stopScanBLE();
        mBluetoothController.stopConnectBLe();
    }

    /**
     * Request body for verPower, serialized by Gson.
     */
    class DoctorAuth {
        String id;
    }
}

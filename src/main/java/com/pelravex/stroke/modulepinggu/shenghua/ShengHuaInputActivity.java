/*
 * Lets the user enter one blood or urine lab result by hand, then hands it to a result screen. The
 * user works through chained dialogs: a test type, then an item within that type, then either a
 * typed number (blood) or a coded choice (urine). A glucose item also needs a meal-time slot. The
 * activity fields hold the current choices, and each later dialog depends on them. Each dialog
 * resets the choices that come after it when its own choice changes. saveData checks the choices
 * in a fixed order and then takes one of two paths: a glucose path that looks for a duplicate
 * record first, or a general result screen.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.event.ContactChoseEvent;
import com.pelravex.stroke.modeldb.DataBaseHelper;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.shenghua.bean.TestData;
import com.pelravex.stroke.modulepinggu.xuetang.XuetangRes;
import com.pelravex.stroke.utils.InputUtil;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.MyRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife in onCreate, so no field below is usable before bind runs.
 */
public class ShengHuaInputActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_shenghua_time)
    TextView time;
    @BindView(R.id.tx_jiance_type)
    TextView txtype;
    @BindView(R.id.tx_jiance_name)
    TextView txname;
    @BindView(R.id.ed_input)
    EditText input;
    @BindView(R.id.tx_unit)
    TextView txunit;
    @BindView(R.id.lin_for_xuetang)
    LinearLayout linforxuetang;
    @BindView(R.id.radio1)
    MyRadioGroup radioGroup;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;
    /**
     * Holds the measurement time being built; the picker callback overwrites its date and time
     * fields in place, so it must be created in onCreate before cTime runs.
     */
    Calendar cstart;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;

    String username = "";
    String name="";

    /**
     * The meal slot chosen on the radio group; -1 means no slot yet, and the glucose save path
     * refuses to go on while it stays -1.
     */
    int xuetang_time = -1;
    /**
     * Set to 1 for the after-meal radio buttons and 0 for every other one.
     */
    int xuetang_kongfu = 0;
    int testType = -1;//0血液 1尿液
    /**
     * The item code chosen from getXueData (4 to 8) or getNiaoData (9 to 19); -1 means none is
     * chosen yet.
     */
    int childType = -1;
    /**
     * The urine result code, which is the index of the option picked from getNiaoArr; -1 means
     * unset.
     */
    int result = -1;
    /**
     * The typed blood value; -1 is the unset marker, so a parse that yields -1 is also treated as
     * no entry.
     */
    float value = -1;
    /**
     * The time string handed on at save; onCreate sets it to the current time and the picker
     * changes it, always in the format below.
     */
    String testdate;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    boolean israndom = false;
    /**
     * Read from the "isEmp" extra; when true, onCreate preselects the urine type and the type
     * dialog offers only the urine entry.
     */
    boolean isEmp = false;
    @OnClick(R.id.lin_sort)
    void choseType(){
        new DialogShenghua().getDialog(this, (ok, data) -> {
            if (ok&&data!=null){
                txtype.setText(data.getData());
                // The item is cleared only on a real change. Re-picking blood after blood keeps
                // the item, while switching from blood to urine sets childType back to -1, so an
                // item code from one type never stays under the other.
                if (testType!=data.type){
                    childType = -1;
                    txname.setText("");
                }
                testType = data.type;
                if (testType == 0){
                    input.setVisibility(View.VISIBLE);
                    value = -1;
                    input.setText("");
                    txunit.setText("mmol/L");
                }else {
                    result = -1;
                    input.setVisibility(View.INVISIBLE);
                    txunit.setText("点击选择监测结果");
                    // Urine items never use code 4, so the glucose slot row is hidden here.
                    linforxuetang.setVisibility(View.GONE);
                }
            }
        }, isEmp?getDataNiao():getData());
    }
    @OnClick(R.id.jiance_sort_lin)
    void chosechild(){
        if (testType == -1){
            Toast("请选择监测类型！");
        }else {
            new DialogShenghua().getDialog(this, (ok, data) -> {
                if (ok&&data!=null){
                    txname.setText(data.getData());
                    // Urine result codes only have meaning within one item's option list, so
                    // changing the item throws away the old result.
                    if (testType==1&&childType!=data.type){
                        result = -1;
                        txunit.setText("点击选择监测结果");
                    }
                    childType = data.type;
                    // Code 4 is the glucose entry in getXueData, and only it shows the meal-slot
                    // row that saveData needs.
                    if (childType == 4){
                        linforxuetang.setVisibility(View.VISIBLE);
                    }else {
                        linforxuetang.setVisibility(View.GONE);
                    }
                }
            }, testType==0?getXueData():getNiaoData());
        }
    }
    @OnClick(R.id.lin_input)
    void canInput(){
        if (testType==1){
            if (testType==1&&childType==-1){
                Toast("请选择监测项目！");
            }else {
                new DialogShenghua().getDialog(this, (ok, data) -> {
                    if (ok&&data!=null){
                        txunit.setText(data.getData());
                        result = data.type;
                    }
                }, getNiaoArr());
            }
        }
    }
    @OnClick(R.id.lin_time)
    void cTime(){
        // The keyboard is hidden so the picker is not covered; the picker is built once and reused
        // on later taps.
        InputUtil.hideinpput(this);
        if (pvTime1==null){
            pvTime1 = new TimePickerView.Builder(this, (date, v) -> {
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                // Each field is copied one by one into cstart, so the same Calendar object keeps
                // being updated across picks.
                cstart.set(Calendar.YEAR,ca.get(Calendar.YEAR));
                cstart.set(Calendar.MONTH,ca.get(Calendar.MONTH));
                cstart.set(Calendar.DAY_OF_MONTH,ca.get(Calendar.DAY_OF_MONTH));
                cstart.set(Calendar.HOUR_OF_DAY,ca.get(Calendar.HOUR_OF_DAY));
                cstart.set(Calendar.MINUTE,ca.get(Calendar.MINUTE));
                cstart.set(Calendar.SECOND,ca.get(Calendar.SECOND));
                time.setText(format.format(cstart.getTime()));

                // The label and testdate use the same format, so the shown time is the saved time.
                testdate=format.format(cstart.getTime());
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .build();
        }
        pvTime1.show();
    }
    TimePickerView pvTime1;
    @OnClick(R.id.btn_save)
    void saveData(){
        if (testType == -1){
            Toast("请选择监测类型！");
        }else if (childType == -1){
            Toast("请选择监测项目！");
        }else {
            if (testType == 0){
                // Blank or unparsable text becomes -1, so the check below reports a missing value
                // instead of throwing.
                if (TextUtils.isEmpty(input.getEditableText().toString().trim())){
                    value = -1;
                }else {
                    try {
                        value = Float.parseFloat(input.getEditableText().toString().trim());
                    } catch (NumberFormatException e) {
                        value = -1;
                    }
                }


            }
            // Only the input that belongs to the current type is checked: value for blood, result
            // for urine.
            if (testType==0&&value == -1){
                Toast("请填写监测结果！");
            }else if (testType==1&&result==-1){
                Toast("请选择监测结果！");
            }else {
                // Glucose goes through a duplicate check keyed on time, slot and user. All other
                // items go straight to ShenghuaResult.
                if (childType == 4){
                    if (xuetang_time == -1){
                        Toast("请选择血糖测量时间！");
                    }else {
                        Measurerecord measurerecord = new Measurerecord();
                        // The record built here is used only to get the uuid for the lookup.
                        // XuetangRes gets the raw values, not this object.
                        measurerecord.date=testdate;
                        measurerecord.type=1;
                        // The float is turned into a string by concatenation, so 5.6f becomes
                        // "5.6".
                        measurerecord.bloodsugar=value+"";
                        measurerecord.bsbefore=xuetang_kongfu;
                        measurerecord.xuetangtime=xuetang_time;
                        measurerecord.username=username;
                        // The lookup below uses measurerecord.uuid after this call, with the same
                        // testdate, slot and username, so these fields must be set first.
                        measurerecord.getxuetangUUID(testdate,xuetang_time,username);
                        measurerecord.getxuetangmill();
                        measurerecord.upNet=0;
                        try {
                            final Measurerecord existing = DataBaseHelper.getHelper(ShengHuaInputActivity.this)
                                    .getMeasureDao().queryBuilder().where()
                                    .eq("type", 1).and()
                                    .eq("username",username).and()
                                    .eq("uuid",measurerecord.uuid)
                                    .queryForFirst();
                            // With no match, the activity finishes and the glucose result screen
                            // opens.
                            if (existing==null){
                                finish();
                                XuetangRes.Launch(ShengHuaInputActivity.this,xuetang_time,value+"",xuetang_kongfu,testdate,username,14,name);
                            }else {
                                // The message indexes SystemConfig.xuetangtime by slot. That is
                                // reachable only once xuetang_time is no longer -1, so the array
                                // must cover every Measurerecord slot constant.
                                new AlertDialog.Builder(ShengHuaInputActivity.this)
                                        .setMessage("您已保存过本时间段["
                                                +SystemConfig.xuetangtime[xuetang_time]+"]的血糖值，是否覆盖之前的数据？")
                                        .setNegativeButton("覆盖", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    // The old record is deleted before the result screen
                                                    // opens. If the delete throws, the error is only
                                                    // printed and the flow still goes on.
                                                    DataBaseHelper.getHelper(ShengHuaInputActivity.this).getMeasureDao().delete(existing);
                                                } catch (SQLException e) {
                                                    e.printStackTrace();
                                                }
                                                dialog.dismiss();
                                                finish();
                                                XuetangRes.Launch(ShengHuaInputActivity.this,xuetang_time,value+"",xuetang_kongfu,testdate,username,14,name);
                                            }
                                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dismissing keeps the activity open with every entry
                                        // kept, so the user can change the slot or time.
                                        dialog.dismiss();

                                    }
                                }).create().show();
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // A single value is passed for either type: the float for blood, or the option
                    // index for urine. It comes with the type and item codes, the "handinput" tag
                    // and the shown time.
                    ShenghuaResult.Launch(this,testType==0?value:result,testType,childType,username,"handinput",testdate,14);
                    finish();
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheng_hua_input);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cstart = Calendar.getInstance();
        testdate = format.format(cstart.getTime());
        time.setText(format.format(cstart.getTime()));
        // This is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        username = getIntent().getStringExtra("username");
        israndom = getIntent().getBooleanExtra("random",false);
        isEmp = getIntent().getBooleanExtra("isEmp",false);


        // This preset puts the screen in the same state the type dialog leaves after picking
        // urine, so item choice works right away.
        if (isEmp){
            txtype.setText("尿液检查");
            testType = 1;
            result = -1;
            input.setVisibility(View.INVISIBLE);
            txunit.setText("点击选择监测结果");
            linforxuetang.setVisibility(View.GONE);
        }

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The current user is compared with HealthJiance.suijiUser. On a match, the right icon is
        // shown. Otherwise the icon area is made transparent and the piliang row is shown.
        if (username.equals(HealthJiance.suijiUser)){
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
        }else {
            //禁止选择
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
        }
        //血糖时间点
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.radio_mor:
                    xuetang_kongfu = 0;
                    xuetang_time = Measurerecord.T_MOR;
                    break;
                case R.id.radio_b_brek:
                    xuetang_kongfu = 0;
                    xuetang_time = Measurerecord.T_B_breakfast;
                    break;
                case R.id.radio_a_brek:
                    xuetang_kongfu = 1;
                    xuetang_time = Measurerecord.T_A_breakfast;
                    break;
                case R.id.radio_b_lan:
                    xuetang_kongfu = 0;
                    xuetang_time = Measurerecord.T_B_lunch;
                    break;
                case R.id.radio_a_lan:
                    xuetang_kongfu = 1;
                    xuetang_time = Measurerecord.T_A_lunch;
                    break;
                case R.id.radio_b_din:
                    xuetang_kongfu = 0;
                    xuetang_time = Measurerecord.T_B_dinner;
                    break;
                case R.id.radio_a_din:
                    xuetang_kongfu = 1;
                    xuetang_time = Measurerecord.T_A_dinner;
                    break;
                case R.id.radio_b_sleep:
                    xuetang_kongfu = 0;
                    xuetang_time = Measurerecord.T_NIG;
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Urine codes carry on from the blood codes, so one childType value names one item across both
     * types. getNiaoArr switches on these codes.
     */
    private List<TestData> getNiaoData(){
        List<TestData> list = new ArrayList<>();
        list.clear();
        list.add(new TestData("尿液亚硝酸盐",9));
        list.add(new TestData("尿液白细胞",10));
        list.add(new TestData("尿胆原",11));
        list.add(new TestData("尿蛋白",12));
        list.add(new TestData("尿潜血",13));
        list.add(new TestData("尿酮体",14));
        list.add(new TestData("尿胆红素",15));
        list.add(new TestData("尿糖",16));
        list.add(new TestData("尿维生素C",17));
        list.add(new TestData("尿PH",18));
        list.add(new TestData("尿比重",19));
        return list;
    }
    /**
     * Code 4 here is the value that turns on the glucose slot row and the duplicate-check save
     * path.
     */
    private List<TestData> getXueData(){
        List<TestData> list = new ArrayList<>();
        list.clear();
        list.add(new TestData("血糖",4));
        list.add(new TestData("血总胆固醇",5));
        list.add(new TestData("血甘油三酯",6));
        list.add(new TestData("血高密度脂蛋白",7));
        list.add(new TestData("血酮体",8));
        return list;
    }
    /**
     * Entry codes match testType values, so choseType can assign data.type directly.
     */
    private List<TestData> getData(){
        List<TestData> list = new ArrayList<>();
        list.clear();
        list.add(new TestData("血液检查",0));
        list.add(new TestData("尿液检查",1));
        return list;
    }
    private List<TestData> getDataNiao(){
        List<TestData> list = new ArrayList<>();
        list.clear();
        list.add(new TestData("尿液检查",1));
        return list;
    }
    /**
     * Builds the result options for the current urine item. Each option's code is its position,
     * starting at 0. For any code not listed, such as a blood item, the list is empty.
     */
    private List<TestData> getNiaoArr(){
        List<TestData> list = new ArrayList<>();
        switch (childType){
            case 9:
                list.add(new TestData("阴性",0));
                list.add(new TestData("阳性",1));
                break;
            case 10:
                list.add(new TestData("阴性",0));
                list.add(new TestData("阳性(微量) 15cells/μL",1));
                list.add(new TestData("阳性(+) 70cells/μL",2));
                list.add(new TestData("阳性(++) 125cells/μL",3));
                list.add(new TestData("阳性(+++) 500cells/μL",4));
                break;
            case 11:
                list.add(new TestData("阴性 3.2 umol/L",0));
                list.add(new TestData("阴性 16 umol/L",1));
                list.add(new TestData("阳性 33 umol/L",2));
                list.add(new TestData("阳性 66 umol/L",3));
                list.add(new TestData("阳性 131 umol/L",4));
                break;
            case 12:
                list.add(new TestData("阴性",0));
                list.add(new TestData("阳性(微量) 0.15g/L",1));
                list.add(new TestData("阳性(+) 0.3g/L",2));
                list.add(new TestData("阳性(++) 1.0g/L",3));
                list.add(new TestData("阳性(+++) 3.0g/L",4));
                list.add(new TestData("阳性(++++) >20.0g/L",5));
                break;
            case 13:
                list.add(new TestData("阴性",0));
                list.add(new TestData("阳性(微量) 10cells/μL",1));
                list.add(new TestData("阳性(少量) 25cells/μL",2));
                list.add(new TestData("阳性(中量) 80cells/μL",3));
                list.add(new TestData("阳性(大量) 200cells/μL",4));
                break;
            case 14:
                list.add(new TestData("阴性",0));
                list.add(new TestData("阳性(微量) 0.5mmol/L",1));
                list.add(new TestData("阳性(少量) 1.5mmol/L",2));
                list.add(new TestData("阳性(中量) 3.9mmol/L",3));
                list.add(new TestData("阳性(大量) 7.8mmol/L",4));
                list.add(new TestData("阳性(巨量) >16.0mmol/L",5));
                break;
            case 15:
                list.add(new TestData("阴性",0));
                list.add(new TestData("阳性(+) 17umol/L",1));
                list.add(new TestData("阳性(++) 50umol/L",2));
                list.add(new TestData("阳性(+++) 100umol/L",3));
                break;
            case 16:
                list.add(new TestData("阴性",0));
                list.add(new TestData("阳性(微量) 5.5mmol/L",1));
                list.add(new TestData("阳性(+) 14mmol/L",2));
                list.add(new TestData("阳性(++) 28mmol/L",3));
                list.add(new TestData("阳性(+++) 55mmol/L",4));
                list.add(new TestData("阳性(++++) >110mmol/L",5));
                break;
            case 17:
                list.add(new TestData("阴性",0));
                list.add(new TestData("阳性 0.6mmol/L",1));
                list.add(new TestData("阳性 1.4mmol/L",2));
                list.add(new TestData("阳性 2.8mmol/L",3));
                list.add(new TestData("阳性 5.0mmol/L",4));
                break;
            case 18:
                list.add(new TestData("阴性 PH5.0",0));
                list.add(new TestData("阴性 PH5.5",1));
                list.add(new TestData("阴性 PH6.0",2));
                list.add(new TestData("阴性 PH6.5",3));
                list.add(new TestData("阴性 PH7.0",4));
                list.add(new TestData("阴性 PH7.5",5));
                list.add(new TestData("阴性 PH8.0",6));
                list.add(new TestData("阴性 PH8.5",7));
                list.add(new TestData("阳性 PH9.0",8));
                break;
            case 19:
                list.add(new TestData("阳性 1.000",0));
                list.add(new TestData("阳性 1.005",1));
                list.add(new TestData("阴性 1.010",2));
                list.add(new TestData("阴性 1.015",3));
                list.add(new TestData("阴性 1.020",4));
                list.add(new TestData("阴性 1.025",5));
                list.add(new TestData("阳性 1.030",6));
                break;
        }
        return list;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChoseEvent event){
        username=event.user;
        titleBar.setRightImageResource(R.color.transparent);
        piliang.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

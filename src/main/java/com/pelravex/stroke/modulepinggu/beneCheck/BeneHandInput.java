/*
 * Screen where a user types a lab value by hand, picks the test item and measurement time, and is
 * sent on to that item's result screen. onCreate stamps the current time, reads the target
 * username and registers for ContactChoseEvent, which can switch the user later; onDestroy
 * unregisters. chosechild sets the item type (4, 5 or 23) and adjusts the input limits and the
 * blood-sugar time row. saveData validates the type, the value and, for type 4, the radio choice
 * before launching the next activity. Blood-sugar saves first look for an existing record for the
 * same user and time slot and ask before replacing it.
 */
package com.pelravex.stroke.modulepinggu.beneCheck;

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
import com.pelravex.stroke.modulepinggu.shenghua.DialogShenghua;
import com.pelravex.stroke.modulepinggu.shenghua.ShenghuaResult;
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
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Descripition:手动输入的界面
 */

public class BeneHandInput extends BaseActivity {
    /**
     * Replaced when a ContactChoseEvent arrives; it reaches the duplicate query and every result
     * screen that is launched.
     */
    String username = "";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_shenghua_time)
    TextView time;
    @BindView(R.id.tx_jiance_name)
    TextView txname;
    @BindView(R.id.ed_input)
    EditText input;
    @BindView(R.id.lin_for_xuetang)
    LinearLayout linforxuetang;
    @BindView(R.id.radio1)
    MyRadioGroup radioGroup;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;

    /**
     * Holds the chosen measurement moment; the picker overwrites its fields rather than replacing
     * the object, so the label and testdate both come from this one instance.
     */
    Calendar cstart;
    /**
     * cstart formatted with format's pattern; it is passed to every result screen and feeds the
     * record's uuid.
     */
    String testdate;
    /**
     * Built lazily on the first tap and then reused.
     */
    TimePickerView pvTime1;
    String name = "";
    /**
     * Stays -1 until a radio button is picked, and saveData refuses type 4 while it does; it also
     * indexes SystemConfig.xuetangtime in the overwrite prompt.
     */
    int xuetang_time = -1;
    /**
     * 1 for the three after-meal buttons and 0 for all the others, which is also the value before
     * any choice.
     */
    int xuetang_kongfu = 0;
    int result = -1;
    /**
     * -1 marks missing or unparsable input, so a typed -1 is rejected the same way as an empty
     * field.
     */
    float value = -1;
    /**
     * -1 until chosen in the item dialog, then one of getType's codes: 4, 5 or 23.
     */
    int type = -1;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    boolean israndom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_benehand_input);

        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts at now, so saving without ever opening the picker records the current time.
        cstart = Calendar.getInstance();
        testdate = format.format(cstart.getTime());
        time.setText(format.format(cstart.getTime()));


        // Registered here so that onEvent can later replace username and switch the header.
        EventBus.getDefault().register(this);
        username = getIntent().getStringExtra("username");
        israndom = getIntent().getBooleanExtra("random",false);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //是否显示右上角的图标
        if (username.equals(HealthJiance.suijiUser)) {
            // For the shared random-user account the header shows an icon; for a named user the
            // icon is cleared and the user strip is shown instead.
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
        } else {
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
        }


        // Maps each radio id to a Measurerecord time slot and an after-meal flag; unknown ids
        // leave both values as they were.
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_mor:
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_MOR;
                        break;
                    case R.id.radio_a_brek:
                        xuetang_kongfu = 1;
                        xuetang_time = Measurerecord.T_A_breakfast;
                        break;
                    case R.id.radio_a_lan:
                        xuetang_kongfu = 1;
                        xuetang_time = Measurerecord.T_A_lunch;
                        break;
                    case R.id.radio_a_din:
                        xuetang_kongfu = 1;
                        xuetang_time = Measurerecord.T_A_dinner;
                        break;
                    case R.id.radio_b_brek:
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_B_breakfast;
                        break;
                    case R.id.radio_b_din:
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_B_dinner;
                        break;
                    case R.id.radio_b_lan:
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_B_lunch;
                        break;
                    case R.id.radio_b_sleep:
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_NIG;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.lin_time)
    void cTime() {
        // Hides the keyboard first so it does not cover the picker.
        InputUtil.hideinpput(this);
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调

                    // Copies the picked date into cstart field by field, from year down to second,
                    // keeping the same Calendar object.
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(date);
                    cstart.set(Calendar.YEAR, ca.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, ca.get(Calendar.MONTH));
                    cstart.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH));
                    cstart.set(Calendar.HOUR_OF_DAY, ca.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, ca.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, ca.get(Calendar.SECOND));
                    // The label and testdate are refreshed from the same cstart, so what is shown
                    // is what gets saved.
                    time.setText(format.format(cstart.getTime()));
                    testdate = format.format(cstart.getTime());
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }
        pvTime1.show();
    }

    /**
     * Runs on the main thread because it touches views; after a contact is chosen, the screen
     * switches to the named-user header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChoseEvent event) {
        username = event.user;
        titleBar.setRightImageResource(R.color.transparent);
        piliang.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding on to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    @OnClick(R.id.jiance_sort_lin)
    void chosechild() {
        //跟量表一样选择项目
        new DialogShenghua().getDialog(this, new DialogShenghua.DialogListener() {
            @Override
            public void onClick(boolean ok, TestData data) {
                // A cancelled or null choice leaves the previous type and layout unchanged.
                if (ok && data != null) {
                    txname.setText(data.getData());
                    type = data.type;

                    // Only blood sugar (4) shows the time-slot row. Each branch applies its own
                    // limitEdit arguments and then writes the current text back into the field.
                    if (type == 4) {
                        InputUtil.limitEdit(BeneHandInput.this, input, 2, 1);
                        input.setText(input.getEditableText().toString());
                        linforxuetang.setVisibility(View.VISIBLE);
                    } else if (type == 5) {
                        InputUtil.limitEdit(BeneHandInput.this, input, 2, 2);
                        input.setText(input.getEditableText().toString());
                        linforxuetang.setVisibility(View.GONE);
                    } else {
                        InputUtil.limitEdit(BeneHandInput.this, input, 1, 2);
                        input.setText(input.getEditableText().toString());
                        linforxuetang.setVisibility(View.GONE);
                    }
                }


            }
        }, getType());
    }

    /**
     * Items offered by the picker; each int is stored in type and selects the branch in chosechild
     * and saveData.
     */
    private List<TestData> getType() {
        List<TestData> list = new ArrayList<>();
        list.clear();
        list.add(new TestData("血糖", 4));
        list.add(new TestData("血总胆固醇", 5));
        list.add(new TestData("尿酸", 23));
        return list;
    }

    /**
     * 保存数据，根据不同类型调到不同页面
     */
    @OnClick(R.id.btn_save)
    void saveData() {
        // Checks run in order: item, then value, then the time slot for blood sugar. Each failure
        // shows a toast and returns without navigating.
        if (type == -1) {
            Toast("请选择监测项目！");
            return;
        }
        if (TextUtils.isEmpty(input.getEditableText().toString().trim())) {
            value = -1;
        } else {
            try {
                // The text is trimmed before parsing; empty or non-numeric text ends up as -1
                // through either branch.
                value = Float.parseFloat(input.getEditableText().toString().trim());
            } catch (NumberFormatException e) {
                value = -1;
            }
        }

        if (value == -1) {
            Toast("请填写监测结果！");
            return;
        }
        if (type == 4) {
            if (xuetang_time == -1) {
                Toast("请选择血糖测量时间！");
                return;
            }
            // The record is built only to compute its uuid for the duplicate lookup; this method
            // does not save it.
            final Measurerecord measurerecord = new Measurerecord();
            measurerecord.date = testdate;
            measurerecord.type = 1;
            measurerecord.bloodsugar = value + "";
            measurerecord.bsbefore = xuetang_kongfu;
            measurerecord.xuetangtime = xuetang_time;
            measurerecord.username = username;
            measurerecord.getxuetangUUID(testdate, xuetang_time, username);
            measurerecord.getxuetangmill();
            measurerecord.upNet = 0;
            try {
                // Matches type 1, this user and the uuid; queryForFirst returns null when no such
                // record exists.
                final Measurerecord existing = DataBaseHelper.getHelper(this).getMeasureDao().queryBuilder().where().eq("type", 1).and().eq("username", username).and().eq("uuid", measurerecord.uuid).queryForFirst();
                if (existing != null) {
                    // Overwrite sits on the negative button and cancel on the positive one.
                    // Overwrite deletes the old record, closes this screen and opens XuetangRes; a
                    // failed delete is only logged and the flow goes on.
                    new AlertDialog.Builder(this).setMessage("您已保存过本时间段["+SystemConfig.xuetangtime[xuetang_time]+"]的血糖值，是否覆盖之前的数据？").setNegativeButton("覆盖", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                DataBaseHelper.getHelper(BeneHandInput.this).getMeasureDao().delete(existing);//将原本的删除
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                            finish();
                            // value + "" turns the float into text, so 6.5f is passed as "6.5".
                            XuetangRes.Launch(BeneHandInput.this, xuetang_time, value + "", xuetang_kongfu, testdate, username, 14,name);
                        }
                    }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {//不存在 可以进入
                    // finish() comes before the launch; the new screen still opens because finish
                    // only schedules this one to close.
                    finish();
                    XuetangRes.Launch(this, xuetang_time, value + "", xuetang_kongfu, testdate, username, 14,name);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else if (type == 5) {
            //血脂就直接跳页面了
            ShenghuaResult.Launch(this, value, 0, 5, username,"handinput", testdate, 14);
            finish();
        } else if (type == 23) {
            if (TextUtils.isEmpty("")) {//没有性别的话 就先选择性别
                SexChose.Launch(this, value + "", username, System.currentTimeMillis() + "", testdate, 14);
            } else {
                UAresult.Launch(this, value + "", username, System.currentTimeMillis() + "", testdate, "", 14);
            }
        }
    }



}

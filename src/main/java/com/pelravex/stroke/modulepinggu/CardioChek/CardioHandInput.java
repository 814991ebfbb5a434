/*
 * Collects one hand-typed blood test reading and its test time, passes them to ShenghuaResult,
 * then closes. The user picks a test item from a dialog of four entries, which sets type. The user
 * may change the time through a picker that is built on first use and writes both cstart and
 * testdate, then types a number. saveData checks the item and the number before launching. The
 * patient name comes from the launching intent and can be replaced by a ContactChoseEvent, which
 * the activity receives from EventBus between onCreate and onDestroy.
 */
package com.pelravex.stroke.modulepinggu.CardioChek;

import android.os.Bundle;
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
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.event.ContactChoseEvent;
import com.pelravex.stroke.modeldb.Measurerecord;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.shenghua.DialogShenghua;
import com.pelravex.stroke.modulepinggu.shenghua.ShenghuaResult;
import com.pelravex.stroke.modulepinggu.shenghua.bean.TestData;
import com.pelravex.stroke.utils.InputUtil;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.MyRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardioHandInput extends BaseActivity {
    @BindView(R.id.tx_shenghua_time)
    TextView time;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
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
     * Starts empty, is overwritten in onCreate by the "username" intent extra, and may be replaced
     * again by onEvent.
     */
    String username = "";

    /**
     * Holds the chosen test time. It starts at the moment the screen opens, and the picker
     * callback copies new fields into this same object.
     */
    Calendar cstart;
    TimePickerView pvTime1;

    /**
     * Stays -1 until a radio button is checked, then holds one of the Measurerecord time-slot
     * constants.
     */
    int xuetang_time = -1;
    int xuetang_kongfu = 0; //是否空服
    int result = -1;  //结果

    /**
     * A value of -1 here means there is no usable reading. A type of -1 means no test item is
     * picked. saveData checks both.
     */
    float value = -1;
    int type = -1;

    /**
     * Holds cstart formatted with format. onCreate and the picker callback keep it in step with
     * the label, and this string is what saveData sends.
     */
    String testdate;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    boolean israndom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benehand_input);
        ButterKnife.bind(this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The label and testdate start from the same instant, so saving without opening the picker
        // records the time the screen opened.
        cstart = Calendar.getInstance();
        testdate = format.format(cstart.getTime());
        time.setText(format.format(cstart.getTime()));
        // Registration comes after the views are bound, so onEvent can use titleBar and piliang.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        username = getIntent().getStringExtra("username");
        israndom = getIntent().getBooleanExtra("random",false);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // For the HealthJiance.suijiUser name, the title bar keeps a visible right icon. Any other
        // name gets a transparent icon and shows the piliang row at once, the same state onEvent
        // sets after a contact is chosen.
        if (username.equals(HealthJiance.suijiUser)) {
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
        }else {
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
        }


        // 为RadioButton添加选中改变的监听器
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup radioGroup, int checkedId)
            {
                // Each case sets a slot constant and the flag. The flag is 1 for the three
                // after-meal buttons and 0 for the other five. An id not listed leaves both fields
                // unchanged.
                switch (checkedId) {
                    case R.id.radio_mor:  //早 天未亮
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_MOR;
                        break;
                    case R.id.radio_b_brek:   //早早 早餐前
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_B_breakfast;
                        break;
                    case R.id.radio_a_brek: //早后 早餐后两小时
                        xuetang_kongfu = 1;
                        xuetang_time = Measurerecord.T_A_breakfast;
                        break;
                    case R.id.radio_b_lan: //午 午餐前
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_B_lunch;
                        break;
                    case R.id.radio_a_lan: //午晚 午晚餐两小时
                        xuetang_kongfu = 1;
                        xuetang_time = Measurerecord.T_A_lunch;
                        break;
                    case R.id.radio_b_din: //晚 晚餐前
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_B_dinner;
                        break;
                    case R.id.radio_a_din: //晚憩 晚餐后两小时
                        xuetang_kongfu = 1;
                        xuetang_time = Measurerecord.T_A_dinner;
                        break;
                    case R.id.radio_b_sleep: //睡 睡前
                        xuetang_kongfu = 0;
                        xuetang_time = Measurerecord.T_NIG;
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Runs on the main thread because it changes views. The new username is the one saveData later
     * sends.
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
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.lin_time)
    void cTime() {
        // The keyboard is hidden first so it does not sit over the picker.
        InputUtil.hideinpput(this);
        // The picker is built on the first tap and reused on every later tap.
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(date);
                    // Copies the picked year through second into cstart field by field rather than
                    // replacing it. Calendar's static constants are reached through the instance
                    // ca.
                    cstart.set(ca.YEAR, ca.get(ca.YEAR));
                    cstart.set(ca.MONTH, ca.get(ca.MONTH));
                    cstart.set(ca.DAY_OF_MONTH, ca.get(ca.DAY_OF_MONTH));
                    cstart.set(ca.HOUR_OF_DAY, ca.get(ca.HOUR_OF_DAY));
                    cstart.set(ca.MINUTE, ca.get(ca.MINUTE));
                    cstart.set(ca.SECOND, ca.get(ca.SECOND));
                    time.setText(format.format(cstart.getTime()));
                    testdate = format.format(cstart.getTime());
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }
        pvTime1.show();
    }

    @OnClick(R.id.jiance_sort_lin)
    void chosechild() {
        new DialogShenghua().getDialog(this, new DialogShenghua.DialogListener() {
            @Override
            public void onClick(boolean ok, TestData data) {
                if (ok) {
                    if (data != null) {
                        txname.setText(data.getData());

                        type = data.type;
                        // After limitEdit changes how input behaves, writing the current text back
                        // runs that text through the edit again.
                        InputUtil.limitEdit(CardioHandInput.this, input, 2, 2);
                        input.setText(input.getEditableText().toString());
                        // Hides the lin_for_xuetang block, which contains the radio group, once an
                        // item is chosen.
                        linforxuetang.setVisibility(View.GONE);
                    }
                }
            }
        }, getType());
    }

    /**
     * Builds a new list on every call. Each TestData pairs a label with the id that chosechild
     * copies into type and that saveData sends.
     */
    private List<TestData> getType() {
        List<TestData> list = new ArrayList<>();
        list.clear();
        list.add(new TestData("血总胆固醇", 5));
        list.add(new TestData("血甘油三脂", 6));
        list.add(new TestData("血高密度脂蛋白", 7));
        list.add(new TestData("血低密度脂蛋白", 24));
        return list;
    }

    @OnClick(R.id.btn_save)
    void saveData() {//出结果
        // The item check comes first, so with neither an item nor a number only the item prompt is
        // shown.
        if (type == -1) {
            Toast("请选择监测项目！");
            return;
        }
        // Blank input maps to the -1 marker. A typed -1 is rejected the same way, and so is text
        // that does not parse as a number.
        if (TextUtils.isEmpty(input.getEditableText().toString().trim())) {
            value = -1;
        } else {
            try {
                value = Float.parseFloat(input.getEditableText().toString().trim());
            } catch (NumberFormatException e) {
                value = -1;
            }
        }
        if (value == -1) {
            Toast("请填写监测结果！");
            return;
        }
        // Sends the parsed value, the item type, the current username and testdate. The other
        // arguments are fixed values. finish removes this form, so going back from the result
        // screen does not return to it.
        ShenghuaResult.Launch(this, value, 0, type, username, "handinput", testdate, 14);
        finish();
    }
}

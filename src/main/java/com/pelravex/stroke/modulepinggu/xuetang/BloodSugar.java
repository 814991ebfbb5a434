/*
 * Activity for entering one blood-sugar reading. The user picks a date-time, picks a time slot
 * from a radio group, and sets the value by scrolling a horizontal ruler, which writes the value
 * into txsugar. On save, gosave checks that a slot and a value are set, builds a Measurerecord to
 * get its uuid, and looks for an existing type-1 record for the same user and uuid. If one exists,
 * the user is asked whether to overwrite it, which deletes the old row; on both paths the activity
 * finishes and XuetangRes is launched with the entered data. username comes from the intent and
 * can be replaced by a ContactChoseEvent, so onCreate registers with EventBus and onDestroy
 * unregisters.
 */
package com.pelravex.stroke.modulepinggu.xuetang;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.pelravex.stroke.modulepinggu.ObservableHorizontalScrollView;
import com.pelravex.stroke.utils.DensityUtil;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.MyRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodSugar extends BaseActivity {

    @BindView(R.id.tx_time)
    TextView time;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_bsugar)
    TextView txsugar;
    @BindView(R.id.radio1)
    MyRadioGroup radioGroup;
    @BindView(R.id.img_hub)
    ImageView hub;

    /**
     * The picker callback and the initial strdate both use this format, so the displayed time and
     * the saved strdate share one pattern running from the four-digit year down to seconds.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Defaults to the time the activity object is created and changes only when the picker
     * callback fires; gosave stores this value and passes it on.
     */
    String strdate = format.format(new Date());

    TimePickerView pvTime1;
    /**
     * -1 means no slot has been chosen yet, and gosave refuses to save until the radio listener
     * sets one of the Measurerecord T_ constants; the value also indexes SystemConfig.xuetangtime
     * in the overwrite prompt.
     */
    int xuetang_time=-1;
    /**
     * Set to 1 for the three radio_a_ buttons and to 0 for every other button; it is copied into
     * bsbefore and passed to XuetangRes.
     */
    int xuetang_kongfu=0;
    String xuetang_value="";
    String username="";
    String name="";

    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;

    @OnClick(R.id.tx_time)
    void choseTime(){
        // The picker is built on the first tap and then reused, so later taps reopen the same
        // instance.
        if (pvTime1 == null) {
            //时间选择器
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Only the year-to-second fields of the chosen date are copied into cstart, so
                    // its other fields are kept; the label and strdate are then both formatted
                    // from cstart so they stay identical.
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(date);
                    cstart.set(Calendar.YEAR, ca.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, ca.get(Calendar.MONTH));
                    cstart.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH));
                    cstart.set(Calendar.HOUR_OF_DAY,ca.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE,ca.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND,ca.get(Calendar.SECOND));
                    time.setText(format.format(cstart.getTime()));
                    strdate = format.format(cstart.getTime());
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .build();
        }
        pvTime1.show();
    }

    @OnClick(R.id.btn_save)
    void gosave(){
        // The slot is checked before the value, so when neither is set only the slot message is
        // shown.
        if(xuetang_time==-1){
            Toast("请选择血糖测量时间！");
        }else {
            xuetang_value=txsugar.getText().toString();
            // Empty ruler text blocks saving; any non-empty text is stored as it is, without
            // parsing.
            if(xuetang_value.equals("")){
                Toast("请选择血糖值！");
            }else {
                // This record is not written here; it is used to compute the uuid for the
                // duplicate lookup.
                Measurerecord measurerecord=new Measurerecord();
                measurerecord.date=strdate;
                measurerecord.type=1;
                measurerecord.bloodsugar=xuetang_value;
                measurerecord.bsbefore=xuetang_kongfu;
                measurerecord.xuetangtime=xuetang_time;
                measurerecord.username=username;
                // getxuetangUUID receives the date, the slot and the username, and the uuid field
                // it leaves behind is the key compared in the query below, so two saves with the
                // same three values match the same row.
                measurerecord.getxuetangUUID(strdate,xuetang_time,username);
                measurerecord.getxuetangmill();
                measurerecord.upNet=0;
                final Measurerecord existing;
                try {
                    // Finds the first stored record with type 1, this username and this uuid;
                    // queryForFirst returns null when nothing matches, which leads to the else
                    // branch.
                    existing = DataBaseHelper
                            .getHelper(this)
                            .getMeasureDao()
                            .queryBuilder()
                            .where()
                            .eq("type", 1)
                            .and()
                            .eq("username", username)
                            .and()
                            .eq("uuid",measurerecord.uuid)
                            .queryForFirst();
                    if(existing!=null){
                        // The message names the slot through SystemConfig.xuetangtime indexed by
                        // xuetang_time; the index is a chosen slot here because -1 was rejected
                        // above.
                        new AlertDialog.Builder(this)
                                .setMessage("您已保存过本时间段["+ SystemConfig.xuetangtime[xuetang_time]+"]的血糖值，是否覆盖之前的数据？")
                                .setNegativeButton("覆盖", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            DataBaseHelper
                                                    .getHelper(BloodSugar.this)
                                                    .getMeasureDao().delete(existing);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        dialog.dismiss();
                                        finish();
                                        XuetangRes.Launch(BloodSugar.this,xuetang_time,xuetang_value,xuetang_kongfu,strdate,username,14,name);
                                    }
                                })
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }else {
                        // When there is no earlier record, the activity closes and hands the
                        // values straight to XuetangRes.
                        finish();
                        XuetangRes.Launch(BloodSugar.this,xuetang_time,xuetang_value,xuetang_kongfu,strdate,username,14,name);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Read from the intent extra "random" in onCreate, with false as the default.
     */
    boolean israndom=false;
    /**
     * Holds the picked date-time; its fields start at the moment the activity object is created.
     */
    Calendar cstart = Calendar.getInstance();
    /**
     * Sizes the ruler and sets up the scroll listeners. The ruler image is 1702dp wide, with a
     * horizontal margin on each side of half the screen width minus 16dp, so scroll position 0
     * puts the ruler's start near the centre of the screen.
     */
    void initRule(){
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int W = mDisplay.getWidth();
        int dp16 = DensityUtil.dip2px(this, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this,1702), DensityUtil.dip2px(this,60));
        params.setMargins(W / 2 - dp16, 0, W / 2 - dp16, 0);
        hub.setLayoutParams(params);
        final ObservableHorizontalScrollView scrollView = (ObservableHorizontalScrollView) findViewById(R.id.weight_scrollview);

        // A move gesture starts the scroll view's scroller task; returning false leaves the event
        // to the scroll view so it still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE: {
                        scrollView.startScrollerTask();
                        break;
                    }

                    default:
                        break;
                }
                return false;
            }
        });

        // every 5dp of scroll is one 0.1 step on the ruler, starting at 0.5
        scrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollChange(int scrollX) {
                // Position 0 shows 0.5, the same value the formula below would give.
                if(scrollX==0){
                    txsugar.setText("0.5");
                }else {
                    // Example at density 2.0: scrollX 150px becomes 75dp (75.5 truncated), 75/5
                    // gives 15 steps, adding 5 gives 20, and the text shows "2.0". Because of
                    // integer division, the value changes only after each full 5dp.
                    int dip = px2dip(BloodSugar.this, scrollX);
                    dip=dip/5;
                    dip+=5;
                    txsugar.setText((dip*1.0/10)+"");
                }
            }
        });
        // The ruler is scrolled to 75dp after a 100ms delay; by the rule above, that position
        // reads 2.0.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(DensityUtil.dip2px(BloodSugar.this,75),0);
            }
        },100);
    }

    /**
     * Converts pixels to dp by dividing by the display density, adding 0.5 and truncating, which
     * rounds non-negative values to the nearest dp; for example, 151px at density 2 gives 76.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodsugar);
        // ButterKnife.bind must come after setContentView so the views it looks up exist; the
        // handlers below rely on those bound fields.
        ButterKnife.bind(this);
        // This registration is paired with the unregister call in onDestroy; while the screen is
        // open, onEvent may change username.
        EventBus.getDefault().register(this);

        username = getIntent().getStringExtra("username");
        israndom=getIntent().getBooleanExtra("random",false);
        // When the user equals HealthJiance.suijiUser, an icon is shown on the right of the title
        // bar; for any other user the icon is cleared and the piliang panel is shown.
        if(username.equals(HealthJiance.suijiUser)){
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
        }else {
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
        }

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });

        time.setText(strdate);
        initRule();

        // Each button sets both the slot and the xuetang_kongfu flag; an id not listed here leaves
        // both unchanged.
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_a_brek:
                        xuetang_kongfu = 1;
                        xuetang_time=Measurerecord.T_A_breakfast;
                        break;
                    case R.id.radio_a_lan:
                        xuetang_kongfu = 1;
                        xuetang_time=Measurerecord.T_A_lunch;
                        break;
                    case R.id.radio_a_din:
                        xuetang_kongfu = 1;
                        xuetang_time=Measurerecord.T_A_dinner;
                        break;
                    case R.id.radio_b_brek:
                        xuetang_kongfu = 0;
                        xuetang_time=Measurerecord.T_B_breakfast;
                        break;
                    case R.id.radio_b_lan:
                        xuetang_kongfu = 0;
                        xuetang_time=Measurerecord.T_B_lunch;
                        break;
                    case R.id.radio_b_din:
                        xuetang_kongfu = 0;
                        xuetang_time=Measurerecord.T_B_dinner;
                        break;
                    case R.id.radio_mor:
                        xuetang_kongfu = 0;
                        xuetang_time=Measurerecord.T_MOR;
                        break;
                    case R.id.radio_b_sleep:
                        xuetang_kongfu = 0;
                        xuetang_time=Measurerecord.T_NIG;
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread because it changes views; it switches the screen to the chosen user
     * and shows the piliang panel, as the non-suijiUser branch of onCreate does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ContactChoseEvent event){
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

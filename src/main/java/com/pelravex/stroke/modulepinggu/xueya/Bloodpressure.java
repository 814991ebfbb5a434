/*
 * Screen for entering a blood pressure reading by hand: high and low pressure, heart rate and a
 * measurement time picked from a dialog. Saving checks the three fields in order, then hands the
 * parsed numbers, the formatted time and the current username to XueyaResultActivity. The activity
 * listens on EventBus for a ContactChoseEvent that replaces the username, registering in onCreate
 * and unregistering in onDestroy.
 */
package com.pelravex.stroke.modulepinggu.xueya;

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
import com.pelravex.stroke.modulepinggu.BloodHistory;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.utils.InputUtil;
import com.pelravex.stroke.view.EaseTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Bloodpressure extends BaseActivity {

    @BindView(R.id.tx_time)
    TextView time;
    @BindView(R.id.ed_h_bpre)
    EditText ed_hbpre;
    @BindView(R.id.ed_l_bpre)
    EditText ed_lbpre;
    @BindView(R.id.ed_heart)
    EditText ed_heart;

    /**
     * Shared by the initial time label, the picker callback and gosave, so all three show and send
     * the same text layout.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set in onCreate and updated only by the picker; gosave reads it, so the sent time is the
     * current time unless the user picked another.
     */
    Calendar cstart;
    TimePickerView pvTime1;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    String username = "";
    boolean israndom = false;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;

    @OnClick(R.id.btn_save)
    void gosave() {
        // Fields are checked high, low, then heart rate, and only the first empty one is reported
        // before returning.
        String highbpre = ed_hbpre.getEditableText().toString().trim();
        if (TextUtils.isEmpty(highbpre)) {
            Toast("请填写高压");
            return;
        }
        String lowbpre = ed_lbpre.getEditableText().toString().trim();
        if (TextUtils.isEmpty(lowbpre)) {
            Toast("请填写低压");
            return;
        }
        String heart = ed_heart.getEditableText().toString().trim();
        if (TextUtils.isEmpty(heart)) {
            Toast("请填写心率");

            return;
        }
        // Integer.parseInt throws on text that is not a whole number, since only emptiness is
        // checked above.
        XueyaResultActivity.Launch(this, Integer.parseInt(highbpre), Integer.parseInt(lowbpre), Integer.parseInt(heart),
                format.format(cstart.getTime()), username, 14);
        // When EntryXueya.suifang is set, this screen closes after launching the result screen;
        // otherwise it stays open for another entry.
        if (EntryXueya.suifang)
            finish();
    }

    @OnClick(R.id.lin_time)
    void cTime() {
        InputUtil.hideinpput(this);
        // The picker is built only on the first tap and reused afterwards, so its listener writes
        // into the same cstart each time.
        if (pvTime1 == null) {
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(date);
                    // Copies the picked fields into cstart one by one, so its milliseconds stay
                    // unchanged; the picker type has no seconds column.
                    cstart.set(Calendar.YEAR, ca.get(Calendar.YEAR));
                    cstart.set(Calendar.MONTH, ca.get(Calendar.MONTH));
                    cstart.set(Calendar.DATE, ca.get(Calendar.DATE));
                    cstart.set(Calendar.HOUR_OF_DAY, ca.get(Calendar.HOUR_OF_DAY));
                    cstart.set(Calendar.MINUTE, ca.get(Calendar.MINUTE));
                    cstart.set(Calendar.SECOND, ca.get(Calendar.SECOND));
                    time.setText(format.format(cstart.getTime()));

                }

            }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).build();
        }
        pvTime1.show();
    }

    @OnClick(R.id.btn_his)
    void gohis() {
        // Opens the history screen for the current username with mode 0.
        BloodHistory.Launch(this, username, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodpressure);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        username = getIntent().getStringExtra("username");
        israndom = getIntent().getBooleanExtra("random", false);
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
        cstart = Calendar.getInstance();

        time.setText(format.format(cstart.getTime()));
        // When the user is HealthJiance.suijiUser the title bar shows the choose-patient icon; any
        // other user hides it and shows the piliang row.
        if (username.equals(HealthJiance.suijiUser))
            titleBar.setRightImageResource(R.mipmap.icon_huanzhe);
        else {
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Delivered on the main thread, so it may touch views directly; the chosen user then drives
     * gosave and gohis.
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
}

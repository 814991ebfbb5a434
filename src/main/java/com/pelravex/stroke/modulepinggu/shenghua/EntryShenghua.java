/*
 * Shows a three-page guide for the biochemistry analyser and passes the current patient on to
 * manual entry. The patient comes from the username and name extras. When username equals
 * HealthJiance.suijiUser, the screen works in random mode: the title bar button opens
 * AddStrokeActivity, and a ContactChoseEvent delivered on the main thread replaces username and
 * name. The pager and the step row stay in step through updateStep. The manual-entry button passes
 * the current username and the random flag on. The activity stays registered with EventBus from
 * onCreate until onDestroy.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.event.ContactChoseEvent;
import com.pelravex.stroke.module_stroke.AddStrokeActivity;
import com.pelravex.stroke.modulepinggu.HealthJiance;
import com.pelravex.stroke.modulepinggu.MyPageAdapter;
import com.pelravex.stroke.view.EaseTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Biochemistry measurement: the step-by-step guide for the biochemistry analyser, with the result
 * entered by hand ("手动", ShengHuaInputActivity). For random or batch users the patient is picked
 * from the title bar.
 */
public class EntryShenghua extends BaseActivity {
    @BindView(R.id.slider)
    ViewPager viewPager;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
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
    @BindView(R.id.btn_shoudong)
    Button shoudong;
    @BindView(R.id.text_step1)
    TextView textstep1;
    @BindView(R.id.text_step2)
    TextView textstep2;
    @BindView(R.id.text_step3)
    TextView textstep3;
    @BindView(R.id.text_step4)
    TextView textstep4;
    @BindView(R.id.ll_step3)
    LinearLayout llStep3;
    @BindView(R.id.lin_piliang)
    LinearLayout piliang;
    @BindView(R.id.piliang_avatar)
    CircleImageView avatar;
    @BindView(R.id.piliang_nick)
    TextView nick;

    /**
     * These hold the current patient. onEvent may overwrite both, and shoudong reads username only
     * when tapped, so the last patient picked is the one passed on.
     */
    String username = "";
    String name = "";
    /**
     * Set once in onCreate and never cleared, so it stays true after a patient has been picked.
     */
    boolean israndom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_shenghua);
        // Events use the main thread mode, and the main thread is busy running onCreate, so the
        // views are bound before onEvent can run.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // username has no default: without the extra it stays null and is passed on as null. name
        // falls back to empty text for the nickname bar.
        username = getIntent().getStringExtra("username");
        name = getIntent().getStringExtra("name");
        if (name == null) name = "";
        // In random mode the picker icon is shown, and the patient bar is made visible only once
        // onEvent runs. Otherwise the icon is blanked and the fixed patient's name is shown at
        // once.
        if (HealthJiance.suijiUser.equals(username)) {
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
            // Setting a transparent colour as the image hides the icon.
            titleBar.setRightImageResource(R.color.transparent);
            piliang.setVisibility(View.VISIBLE);
            nick.setText(name);
        }
        // Three images and three captions give one page each, matching the three steps that
        // updateStep colours. The fourth step has no page.
        viewPager.setAdapter(new MyPageAdapter(Arrays.asList(R.mipmap.bj_img1, R.mipmap.bj_img2, R.mipmap.bj_img3),
                Arrays.asList("第一步：打开生化分析仪，插入试纸", "第二步：采血或取尿样，滴入试纸", "第三步：读取结果，点击手动录入"), this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateStep(position);
            }
        });
        // onPageSelected fires only when the page changes, so the first page's state must be set
        // here.
        updateStep(0);
    }

    /**
     * Marks every step up to the current page as reached. For example, with step 1, icons one and
     * two and the first arrow are highlighted, while the second and third arrows and icon three
     * stay grey. Arrow i lights only once the page is past it (i < step). The fourth icon is
     * always grey, and its text keeps its layout colour.
     */
    private void updateStep(int step) {
        ImageView[] steps = {imgstep1, imgstep2, imgstep3};
        ImageView[] arrows = {imgarrstep1, imgarrstep2, imgarrstep3};
        TextView[] texts = {textstep1, textstep2, textstep3};
        for (int i = 0; i < 3; i++) {
            steps[i].setImageResource(i <= step ? R.mipmap.icon_blood2 : R.mipmap.icon_bloodg2);
            arrows[i].setImageResource(i < step ? R.mipmap.icon_blood5 : R.mipmap.icon_bloodg5);
            texts[i].setTextColor(getResources().getColor(i <= step ? R.color.tx_sub1 : R.color.tx_tip));
        }
        imgstep4.setImageResource(R.mipmap.icon_bloodg4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChoseEvent event) {
        // Switches to the picked patient and shows the patient bar. israndom is left true, so
        // manual entry still gets random mode together with the picked username.
        username = event.user;
        name = event.nick;
        titleBar.setRightImageResource(R.color.transparent);
        piliang.setVisibility(View.VISIBLE);
        nick.setText(name);
    }

    @OnClick(R.id.btn_shoudong)
    void shoudong() {
        // ShengHuaInputActivity receives the patient as "username" and the mode as "random".
        Intent intent = new Intent(this, ShengHuaInputActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("random", israndom);
        startActivity(intent);
    }

    /**
     * Tapping the third step turns straight to its guide page.
     */
    @OnClick(R.id.ll_step3)
    void onViewClicked(View view) {
        // setCurrentItem triggers onPageSelected, which recolours the step row. If page 2 is
        // already showing, nothing changes.
        viewPager.setCurrentItem(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later ContactChoseEvent posts from reaching the finished activity.
        EventBus.getDefault().unregister(this);
    }
}

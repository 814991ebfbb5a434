/*
 * Hosts the ten-section stroke screening form for one patient and shows one section fragment at a
 * time in the container. Launch opens it in edit mode at a chosen section. LaunchForShow opens it
 * in view mode, where tapping the subtitle toggles a drop-down list of sections over a dimming
 * mask. tabFragment maps a section index to its fragment, passes the record id, the patient id and
 * the mode as arguments, and remembers the current section and any InnerFragment; goNext and the
 * list click both go through it. Back presses go through canBack, which in edit mode may ask the
 * current InnerFragment before leaving.
 */
package com.pelravex.stroke.module_stroke;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.module_stroke.adapter.Adapter_item_select;
import com.pelravex.stroke.module_stroke.adapter.BeanStrokeItem;
import com.pelravex.stroke.module_stroke.view.MyActionSheet;
import com.pelravex.stroke.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class StrokeContent extends BaseActivity {


    List<BeanStrokeItem> items;
    Adapter_item_select adapter;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.tx_stroke_subtitle)
    TextView txStrokeSubtitle;
    private String strokeBaseInfoId;
    private String patientId;
    private String patientname;

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * True only when the screen is launched through LaunchForShow. It turns on the drop-down
     * section list and lets back close the screen without asking.
     */
    boolean forshow = false;

    /**
     * Opens edit mode at the given section. No forshow extra is set, so onCreate reads false.
     */
    public static void Launch(Activity from, String strokeBaseInfoId, String patientId, String patientname, int index) {
        Intent intent = new Intent(from, StrokeContent.class);
        intent.putExtra("strokeBaseInfoId", strokeBaseInfoId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientname", patientname);
        intent.putExtra("index", index);
        from.startActivity(intent);
    }

    /**
     * Opens view mode. No index extra is put, so onCreate reads 0, and view mode starts at section
     * 0 in any case.
     */
    public static void LaunchForShow(Activity from, String strokeBaseInfoId, String patientId, String patientname) {
        Intent intent = new Intent(from, StrokeContent.class);
        intent.putExtra("forshow", true);
        intent.putExtra("strokeBaseInfoId", strokeBaseInfoId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientname", patientname);
        from.startActivity(intent);
    }

    /**
     * Arrow icons for the subtitle, loaded only in view mode; toggleList uses them only in that
     * mode.
     */
    Drawable drawableup;
    Drawable drawabledown;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_root);

        ButterKnife.bind(this);
        // The extras are read before anything uses them, because tabFragment copies
        // strokeBaseInfoId, patientId and forshow into each section's arguments.
        forshow = getIntent().getBooleanExtra("forshow", false);
        strokeBaseInfoId = getIntent().getStringExtra("strokeBaseInfoId");
        patientId = getIntent().getStringExtra("patientId");
        index = getIntent().getIntExtra("index", 0);
        patientname = getIntent().getStringExtra("patientname");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setTitle(patientname + "的脑卒中筛查");
        // Built before any call to tabFragment, which reads items.get(index).name for the
        // subtitle.
        items = getItem();

        if (forshow) {
            drawabledown = getResources().getDrawable(R.mipmap.icon_list_bt);
            drawableup = getResources().getDrawable(R.mipmap.icon_list_btu);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
            // first set to its minimum size; without bounds the icon would not appear.
            drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(), drawabledown.getMinimumHeight());
            txStrokeSubtitle.setCompoundDrawables(null, null, drawabledown, null);
            txStrokeSubtitle.setCompoundDrawablePadding(24);
            txStrokeSubtitle.setVisibility(View.VISIBLE);
            // The section list starts hidden in both modes; in view mode, tapping the subtitle
            // slides it in.
            list.setVisibility(View.GONE);
            adapter = new Adapter_item_select(this, items);
            // Row 0 is passed to selectItem to match the section that tabFragment(0) opens below.
            adapter.selectItem(0);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row is passed to selectItem and the list collapses. The row's
                    // position is then used directly as the section index, so the list order must
                    // match the cases in tabFragment.
                    adapter.selectItem(position);
                    toggleList();
                    tabFragment(position);
                }
            });
            tabFragment(0);
            // Tapping the mask around the open list collapses it.
            mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleList();
                }
            });
        } else {
            list.setVisibility(View.GONE);
            // Edit mode skips the drop-down and opens the section passed to Launch, which must be
            // in the range 0 to 9.
            tabFragment(index);
        }


    }


    /**
     * Moves to the section after the current one; after the last section the screen closes.
     */
    public void goNext() {
        // With ten items, currentPage 3 opens section 4, while currentPage 9 gives 10 >= 10 and
        // finishes the screen instead.
        if (currentPage + 1 >= items.size()) {
            finish();
            return;
        }
        tabFragment(currentPage + 1);
    }

    /**
     * Index of the section last opened by tabFragment; goNext steps on from it.
     */
    private int currentPage = 0;

    private void tabFragment(int index) {
        // index must fall within items, 0 to 9, or this lookup throws before any fragment is
        // chosen.
        txStrokeSubtitle.setText(items.get(index).name);
        Fragment fragment = null;
        currentPage = index;
        switch (index) {
            case 0:
                fragment = new BasicInformation1();
                break;

            case 1:
                fragment = new Stroke2_life();
                break;
            case 2:
                fragment = new Stroke3_family();
                break;
            case 3:
                fragment = new Stroke4_sickhis();
                break;
            case 4:
                fragment = new Stroke5_tige();
                break;
            case 5:
                fragment = new Stroke6_xueguan();
                break;
            case 6:
                fragment = new Stroke7_Xindian();
                break;
            case 7:
                fragment = new Stroke8_shiyanshi();
                break;
            case 8:
                fragment = new Stroke9_neck();
                break;
            case 9:
                fragment = new Stroke10_pingji();
                break;

            default:
                Toast("第" + (currentPage + 1) + "页尚未开发");
                currentPage--;
                break;
        }

        if (fragment != null) {
            // Every section gets the same arguments: the record id, the patient id, an empty docId
            // and the current mode.
            Bundle bundle = new Bundle();
            bundle.putString("strokeBaseInfoId", strokeBaseInfoId);
            bundle.putString("patientId", patientId);
            bundle.putString("docId", "");
            bundle.putBoolean("forshow", forshow);
            fragment.setArguments(bundle);
            // replace removes whichever section fragment is already in the container, so only one
            // section shows at a time; commit schedules the change rather than running it at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        if (fragment instanceof InnerFragment) {
            // Kept so that canBack can call userFinish on the section on screen.
            innerFragment = (InnerFragment) fragment;
        }

    }

    InnerFragment innerFragment;

    /**
     * Sends the system back key through canBack, the same path as the title bar's back button.
     * super is not called, so the screen stays open unless canBack finishes it.
     */
    @Override
    public void onBackPressed() {
        canBack();
    }

    MyActionSheet actionSheet;

    private void canBack() {
        // View mode finishes at once without asking the section.
        if (!forshow) {
            // No InnerFragment has been shown yet, so there is nothing to ask and the screen
            // closes.
            if (innerFragment == null) {
                finish();
            } else if (actionSheet == null || !actionSheet.isAdded()) {
                // If userFinish returns true, the abandon/continue sheet is shown; if it returns
                // false, the screen closes straight away.
                boolean canBackPress = innerFragment.userFinish();
                if (canBackPress) {
                    actionSheet = MyActionSheet.createBuilder(this,
                            getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("放弃填写", "继续编辑")
                            .setmOtherButtonTitlesColors(R.color.tx_sub2, R.color.tx_blue)
                            .setmCancelButtonTitleColor(R.color.tx_sub2)
                            .setCancelableOnTouchOutside(true)
                            .setListener(new MyActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(MyActionSheet actionSheet,
                                                      boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(MyActionSheet actionSheet,
                                                               int index) {
                                    // Index 0 is the first other button, "放弃填写", which closes the
                                    // screen. The listener does nothing for "继续编辑" or for cancel.
                                    if (index == 0) {
                                        StrokeContent.this.finish();
                                    }
                                }
                            }).show();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }


    /**
     * ButterKnife binds this to subtitle taps, and the list and mask clicks also call it. It acts
     * only in view mode and decides whether to open or close from the list's current visibility.
     */
    @OnClick(R.id.tx_stroke_subtitle)
    void toggleList() {
        if (forshow) {
            if (list.getVisibility() == View.GONE) {
                mask.setVisibility(View.VISIBLE);
                list.setVisibility(View.VISIBLE);
                drawableup.setBounds(0, 0, drawableup.getMinimumWidth(), drawableup.getMinimumHeight());
                txStrokeSubtitle.setCompoundDrawables(null, null, drawableup, null);
                txStrokeSubtitle.setCompoundDrawablePadding(24);

                // Y moves from -1 to 0 parent heights, so the list slides down from just above its
                // parent; fillAfter keeps it at the end position.
                TranslateAnimation translateAnim = new TranslateAnimation(Animation.ABSOLUTE, 0.0F,
                        Animation.ABSOLUTE, 0.0F,
                        Animation.RELATIVE_TO_PARENT, -1.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F);
                translateAnim.setDuration(300L);
                translateAnim.setInterpolator(new DecelerateInterpolator());
                translateAnim.setFillAfter(true);

                // The mask fades from 30% to full opacity alongside the slide.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation.setDuration(300L);
                mask.startAnimation(alphaAnimation);
                list.startAnimation(translateAnim);
            } else {
                drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(), drawabledown.getMinimumHeight());
                txStrokeSubtitle.setCompoundDrawables(null, null, drawabledown, null);
                txStrokeSubtitle.setCompoundDrawablePadding(24);

                // The reverse slide runs from 0 to -1 parent heights without fillAfter, so the
                // delayed runnable below hides the views instead.
                TranslateAnimation translateAnim = new TranslateAnimation(Animation.ABSOLUTE, 0.0F,
                        Animation.ABSOLUTE, 0.0F,
                        Animation.RELATIVE_TO_PARENT, 0.0F,
                        Animation.RELATIVE_TO_PARENT, -1.0F);
                translateAnim.setDuration(300L);
                translateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(300L);
                mask.startAnimation(alphaAnimation);
                list.startAnimation(translateAnim);
                // Hides the list and mask at 280 ms, just before the 300 ms animations end.
                list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                    }
                }, 280);
            }

        }
    }

    /**
     * Builds the ten section headings in order. Each entry's position, its index field and the
     * matching tabFragment case all agree; for example, position 4 is "五 体格检查" and opens
     * Stroke5_tige.
     */
    private List<BeanStrokeItem> getItem() {
        List<BeanStrokeItem> items = new ArrayList<>();
        BeanStrokeItem item = new BeanStrokeItem();
        item.index = 0;
        item.name = "一 基本信息";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 1;
        item.name = "二 生活方式";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 2;
        item.name = "三 家族史";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 3;
        item.name = "四 本次调查期间主要病史及控制情况";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 4;
        item.name = "五 体格检查";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 5;
        item.name = "六 调查期间血管病变的外科手术或介入治疗情况";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 6;
        item.name = "七 心电图";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 7;
        item.name = "八 实验室检查";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 8;
        item.name = "九 颈部血管超声";
        items.add(item);
        item = new BeanStrokeItem();
        item.index = 9;
        item.name = "十 脑卒中风险评级";
        items.add(item);
        return items;

    }
}

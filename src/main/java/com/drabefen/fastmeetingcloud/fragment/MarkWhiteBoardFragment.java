/*
 * Hosts the annotation drawing surface and its palette of one pencil, one eraser, eight colour
 * buttons and a completion button. Setup runs in a fixed order: initValues creates the drawing
 * view and selects black, then initListeners attaches the listeners and builds rbColors, which
 * every palette relayout needs. The colour and tool listeners record their choice in colorId and
 * tool, push it to the drawing view and the pen point converter, then call setPaletteForState.
 * That method lays the palette out for the current orientation and keeps only one colour checked.
 * Becoming visible or rotating also re-runs it, and the completion button only posts an event for
 * others to handle.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IMarkWhiteBoardContract;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.view.MarkFragmentGuidePopupWindow;
import com.drabefen.manager.robotPen.RobotPenWbPointConverter;
import com.drabefen.manager.share.MarkZoomWbView;
import com.drabefen.manager.util.ScreenUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于批注资料的Fragment,其中包含操作调色板
 *
 */
public class MarkWhiteBoardFragment extends BaseFragment implements IMarkWhiteBoardContract.IMarkWhiteBoardView, View.OnClickListener {
    /**
     * Created in initValues and null before that, so refreshWhiteBoardView and onHiddenChanged
     * check it before use.
     */
    private MarkZoomWbView whiteBoardView;
    IMarkWhiteBoardContract.IMarkWhiteBoardPresenter markWhiteBoardPresenter;
    /**
     * The container that receives whiteBoardView at runtime; the view is not part of the inflated
     * layout.
     */
    @BindView(R.id.mark_white_board_layout)
    LinearLayout whiteBoardLinearLayout;
    /**
     * Palette bar whose parent must be a RelativeLayout, because both layout methods cast its
     * layout params to RelativeLayout.LayoutParams.
     */
    @BindView(R.id.mark_operation_layout)
    LinearLayout operationLinearLayout;

    /**
     * 橡皮擦
     */
    @BindView(R.id.cb_eraser)
    CheckBox eraserCheckBox;
    /**
     * Holds the two colour rows; its left margin and gravity change with orientation.
     */
    @BindView(R.id.mark_color_layout)
    LinearLayout colorLinearLayout;
    /**
     * The colour buttons are moved between this row and the second row on every relayout, so they
     * have no fixed parent.
     */
    @BindView(R.id.mark_color_first_row)
    LinearLayout firstColorRowLinearLayout;
    /**
     * 画笔
     */
    @BindView(R.id.cb_pencil)
    CheckBox pencilCheckBox;
    /**
     * 完成按钮
     */
    @BindView(R.id.btn_complete)
    Button completeButton;
    /**
     * 颜色,8种
     */
    @BindView(R.id.rb_black)
    RadioButton blackRadioButton;
    @BindView(R.id.rb_gray)
    RadioButton grayRadioButton;
    @BindView(R.id.rb_blue)
    RadioButton blueRadioButton;
    @BindView(R.id.rb_blue2)
    RadioButton blue2RadioButton;
    @BindView(R.id.rb_green)
    RadioButton greenRadioButton;
    @BindView(R.id.rb_red)
    RadioButton redRadioButton;
    @BindView(R.id.rb_yellow)
    RadioButton yellowRadioButton;
    @BindView(R.id.rb_orange)
    RadioButton orangeRadioButton;
    /**
     * Visible with half the colours in portrait, GONE and emptied in landscape.
     */
    @BindView(R.id.mark_color_second_row)
    LinearLayout secondColorRowLinearLayout;
    /**
     * color & tool
     */
    int colorId;
    /**
     * Set to 7 while the pencil is checked, 4 while the eraser is checked and 0 when neither is;
     * setPaletteForState reads it to pick the pencil drawable.
     */
    int tool;

    /**
     * Order matters: portrait puts the first size()/2 entries in the first row, so with eight
     * buttons black, gray, blue and blue2 go on top and green, yellow, orange and red go below.
     */
    private ArrayList<RadioButton> rbColors;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class supplies the bound root view; the three init calls below assume the bound
        // fields are already set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        // Must run before initListeners, because the listeners and the touch listener use
        // whiteBoardView.
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initValues() {
        //初始化白板WbView
        whiteBoardView = new MarkZoomWbView(getActivity(), 3);
        whiteBoardLinearLayout.addView(whiteBoardView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) whiteBoardView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        whiteBoardView.setLayoutParams(layoutParams);
        // Checked before the colour listener is attached, so no callback fires and colorId is
        // assigned by hand to match.
        blackRadioButton.setChecked(true);
        colorId = R.color.whiteBoardBlack;
    }

    @Override
    protected void initListeners() {
        blackRadioButton.setOnCheckedChangeListener(colorCheckListener);
        grayRadioButton.setOnCheckedChangeListener(colorCheckListener);
        blueRadioButton.setOnCheckedChangeListener(colorCheckListener);
        blue2RadioButton.setOnCheckedChangeListener(colorCheckListener);
        greenRadioButton.setOnCheckedChangeListener(colorCheckListener);
        yellowRadioButton.setOnCheckedChangeListener(colorCheckListener);
        orangeRadioButton.setOnCheckedChangeListener(colorCheckListener);
        redRadioButton.setOnCheckedChangeListener(colorCheckListener);
        completeButton.setOnClickListener(this);
        pencilCheckBox.setOnCheckedChangeListener(toolsCheckedListener);
        eraserCheckBox.setOnCheckedChangeListener(toolsCheckedListener);
        // rbColors is built only here, so any call to setPaletteForState before initListeners
        // would fail on a null list.
        rbColors = new ArrayList<>();
        rbColors.add(blackRadioButton);
        rbColors.add(grayRadioButton);
        rbColors.add(blueRadioButton);
        rbColors.add(blue2RadioButton);
        rbColors.add(greenRadioButton);
        rbColors.add(yellowRadioButton);
        rbColors.add(orangeRadioButton);
        rbColors.add(redRadioButton);
        // The drawing view handles its own touch events.
        whiteBoardView.setOnTouchListener(whiteBoardView);
    }


    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with a null root, so the root element's layout_ attributes are not applied
        // against a parent here.
        return inflater.inflate(R.layout.activity_mark, null);
    }

    @Override
    public void setPresenter(IMarkWhiteBoardContract.IMarkWhiteBoardPresenter presenter) {
        // Must be called before the fragment is first shown, because onHiddenChanged calls the
        // presenter without a null check.
        markWhiteBoardPresenter = presenter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays the palette for the new orientation, then ends any stroke in progress without
        // sending it to the remote side.
        setPaletteForState();
        stopDraw(false);

        if (markFragmentGuidPopupWindow != null) {
            markFragmentGuidPopupWindow.changeGuideImage();
        }
    }

    /**
     * Kept so that a rotation can switch the guide image; it stays null until the guide has been
     * shown once.
     */
    MarkFragmentGuidePopupWindow markFragmentGuidPopupWindow;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        RobotPenWbPointConverter.getInstance().setCanDraw(hidden);

        // onHiddenChanged can arrive before initValues has created the view, so nothing else runs
        // until it exists.
        if (whiteBoardView != null) {
            // Rebinds the view to the presenter's current board on every visibility change,
            // keeping the existing board when the presenter has none.
            if (markWhiteBoardPresenter.getWhiteBoard() != null) {
                whiteBoardView.setWhiteBoard(markWhiteBoardPresenter.getWhiteBoard());
            }
            if (!hidden) {
                // The shown flag is written before the popup opens, so the guide appears on one
                // visible transition only.
                if (MeetingUtils.shouldShowMarkGuide()) {
                    MeetingUtils.setMarkGuideHaveShow();
                    markFragmentGuidPopupWindow = new MarkFragmentGuidePopupWindow(getContext());
                    markFragmentGuidPopupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
                }
                //进入此页面默认使用画笔
                eraserCheckBox.setChecked(false);
                pencilCheckBox.setChecked(true);
                tool = 7;
                whiteBoardView.isMark = true;
                whiteBoardView.setDrawModel(7);
                whiteBoardView.setColor(getResources().getColor(colorId));
                whiteBoardView.invalidate();
                setPaletteForState();
            }
        }
    }

    /**
     * 颜色RadioButton的监听
     */
    private CompoundButton.OnCheckedChangeListener colorCheckListener = new CompoundButton.OnCheckedChangeListener() {
        // Only the newly checked button acts; the calls that uncheck the others, made from
        // resetUnCheckedRadioButton, arrive with isChecked false and are ignored.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // An id that matches none of the branches leaves colorId unchanged, so the
                // previous colour is reapplied.
                int colorViewId = buttonView.getId();
                if (colorViewId == R.id.rb_black) {
                    colorId = R.color.whiteBoardBlack;
                } else if (colorViewId == R.id.rb_gray) {
                    colorId = R.color.whiteBoardGray;
                } else if (colorViewId == R.id.rb_blue) {
                    colorId = R.color.whiteBoardBlue;
                } else if (colorViewId == R.id.rb_blue2) {
                    colorId = R.color.whiteBoardBlue2;
                } else if (colorViewId == R.id.rb_green) {
                    colorId = R.color.whiteBoardGreen;
                } else if (colorViewId == R.id.rb_yellow) {
                    colorId = R.color.whiteBoardYellow;
                } else if (colorViewId == R.id.rb_orange) {
                    colorId = R.color.whiteBoardOrange;
                } else if (colorViewId == R.id.rb_red) {
                    colorId = R.color.whiteBoardRed;
                }
                // The same resolved ARGB value goes to the drawing view and to the pen converter,
                // so strokes from both sources share one colour.
                int color = getResources().getColor(colorId);
                whiteBoardView.setColor(color);
                RobotPenWbPointConverter.getInstance().setColor(color);
                // Updates the pencil drawable to the new colour and unchecks every other colour
                // button.
                setPaletteForState();
            }
        }
    };
    /**
     * 画笔与橡皮擦CheckBox监听
     */
    private CompoundButton.OnCheckedChangeListener toolsCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        // Handles both checkboxes and may re-enter itself. Checking the pencil while the eraser is
        // checked first unchecks the eraser, whose nested call re-runs the palette and draw mode
        // while tool still holds 4. The outer call then sets tool to 7 and runs them again.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int toolsViewId = buttonView.getId();
            if (toolsViewId == R.id.cb_pencil) {
                if (isChecked) {
                    //画笔按钮已点击
                    if (eraserCheckBox.isChecked()) {
                        eraserCheckBox.setChecked(false);
                    }
                    tool = 7;
                    // Colour buttons are enabled only while the pencil is checked; checking the
                    // eraser unchecks the pencil, and that disables them.
                    setColorRadioButtonStatus(true);
                } else {
                    //画笔取消点击
                    setColorRadioButtonStatus(false);
                }
            } else if (toolsViewId == R.id.cb_eraser) {
                //橡皮按钮监听
                if (isChecked) {
                    //橡皮按钮已点击
                    if (pencilCheckBox.isChecked()) {
                        pencilCheckBox.setChecked(false);
                    }
                    // Unchecking the eraser matches no branch and reaches only the check below,
                    // which sets tool to 0 if the pencil is also off.
                    tool = 4;
                }
            }
            if (!pencilCheckBox.isChecked() && !eraserCheckBox.isChecked()) {
                tool = 0;
            }
            setPaletteForState();
            // Runs after tool is final so that the palette and the draw mode agree.
            changeDrawMode();

        }
    };

    /**
     * 将除选中按钮外的颜色RadioButton重置为未选中状态
     */
    private void resetUnCheckedRadioButton(CompoundButton checkedRadioButton) {
        if (checkedRadioButton != null) {
            for (int i = 0; i < rbColors.size(); i++) {
                RadioButton rb = rbColors.get(i);
                if (!rb.equals(checkedRadioButton)) {
                    rb.setChecked(false);
                }
            }
        }
    }

    /**
     * 设置颜色按钮是否可用
     */
    private void setColorRadioButtonStatus(boolean status) {
        // Applies to all colours in rbColors; their checked state is kept.
        for (int i = 0; i < rbColors.size(); i++) {
            RadioButton rb = rbColors.get(i);
            rb.setEnabled(status);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_complete) {
            //通知界面发布批注
            EventBus.getDefault().post(new BaseDto(216));
        }
    }

    /**
     * change the draw mode.
     */

    private void changeDrawMode() {
        //改变绘制模式
        if (eraserCheckBox.isChecked() && !pencilCheckBox.isChecked()) {
            // With only the eraser checked, mark mode stays on and draw model 2 is set.
            whiteBoardView.isMark = true;
            whiteBoardView.setDrawModel(2);
        } else if (!eraserCheckBox.isChecked() && pencilCheckBox.isChecked()) {
            whiteBoardView.isMark = true;
            whiteBoardView.setDrawModel(7);
        } else if (!eraserCheckBox.isChecked() && !pencilCheckBox.isChecked()) {
            // With neither tool checked, mark mode turns off and the last draw model is kept. Both
            // tools checked has no branch, since each checkbox unchecks the other.
            whiteBoardView.isMark = false;
        }
    }

    /**
     * 更新WhiteBoardView
     */
    @Override
    public void refreshWhiteBoardView() {
        if (whiteBoardView != null) {
            whiteBoardView.invalidate();
        }
    }

    @Override
    public void stopDraw(boolean sendToRemote) {
        // Unlike refreshWhiteBoardView, this assumes the view has already been created.
        whiteBoardView.stopDraw(sendToRemote);
    }

    /**
     * 根据屏幕方向与当前工具，更新调色板样式。
     */
    private void setPaletteForState() {
        // The palette drawable methods run after the layout methods and give the pencil its colour
        // drawable; the switch then replaces it with the plain pencil for tool 0 or 4. Any other
        // tool value, such as 7, keeps the coloured pencil.
        if (ScreenUtils.isPortrait(getContext())) {
            //竖屏
            setPortraitLayoutParam();
            setPortraitPaletteDrawable();
            switch (tool) {
                case 0:
                    pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil);
                    break;
                case 4:
                    pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil);
                    break;
                default:
                    break;
            }
        } else {
            //横屏
            setLandscapeLayoutParam();
            setLandscapePaletteDrawable();
            switch (tool) {
                case 0:
                    pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil);
                    break;
                case 4:
                    pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置竖屏模式下的调色板布局参数。
     */
    private void setPortraitLayoutParam() {
        // Both checkboxes get the same left margin; their parent must be a LinearLayout for the
        // cast to hold.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) pencilCheckBox.getLayoutParams();
        linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.marginMid), 0, 0, 0);
        pencilCheckBox.setLayoutParams(linearLayoutParams);
        linearLayoutParams = (LinearLayout.LayoutParams) eraserCheckBox.getLayoutParams();
        linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.marginMid), 0, 0, 0);
        eraserCheckBox.setLayoutParams(linearLayoutParams);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) operationLinearLayout.getLayoutParams();
        relativeLayoutParams.height = (int) getResources().getDimension(R.dimen.mark_palette_height_portrait);
        relativeLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        operationLinearLayout.setLayoutParams(relativeLayoutParams);
        linearLayoutParams = (LinearLayout.LayoutParams) colorLinearLayout.getLayoutParams();
        linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.margin_min), 0, 0, 0);
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        colorLinearLayout.setLayoutParams(linearLayoutParams);
        // Both rows are emptied before any button is added, because a view that still has a parent
        // cannot be added to another layout.
        firstColorRowLinearLayout.removeAllViews();
        secondColorRowLinearLayout.removeAllViews();
        secondColorRowLinearLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < rbColors.size(); i++) {
            // Integer division splits the list; with eight buttons, i from 0 to 3 goes to the
            // first row and 4 to 7 to the second.
            if (i < rbColors.size() / 2) {
                firstColorRowLinearLayout.addView(rbColors.get(i));
            } else {
                secondColorRowLinearLayout.addView(rbColors.get(i));
            }
            // Read after addView, so the params belong to the row the button has just joined.
            linearLayoutParams = (LinearLayout.LayoutParams) rbColors.get(i).getLayoutParams();
            linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.marginMin_x), 0, 0, 0);
            rbColors.get(i).setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * 设置横屏模式下的调色板布局参数。
     */
    private void setLandscapeLayoutParam() {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) pencilCheckBox.getLayoutParams();
        linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.marginMax_ss), 0, 0, 0);
        pencilCheckBox.setLayoutParams(linearLayoutParams);
        linearLayoutParams = (LinearLayout.LayoutParams) eraserCheckBox.getLayoutParams();
        linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.marginMax_ss), 0, 0, 0);
        eraserCheckBox.setLayoutParams(linearLayoutParams);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) operationLinearLayout.getLayoutParams();
        relativeLayoutParams.height = (int) getResources().getDimension(R.dimen.mark_palette_height_landscape);
        relativeLayoutParams.width = (int) getResources().getDimension(R.dimen.mark_palette_width_landscape);
        operationLinearLayout.setLayoutParams(relativeLayoutParams);
        // Only the landscape path sets this background; the portrait path does not reset it.
        operationLinearLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        linearLayoutParams = (LinearLayout.LayoutParams) colorLinearLayout.getLayoutParams();
        linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.margin_min), 0, 0, 0);
        colorLinearLayout.setLayoutParams(linearLayoutParams);
        firstColorRowLinearLayout.removeAllViews();
        secondColorRowLinearLayout.removeAllViews();
        // GONE rather than INVISIBLE, so the empty second row takes no space when all eight
        // colours share one row.
        secondColorRowLinearLayout.setVisibility(View.GONE);
        for (int i = 0; i < rbColors.size(); i++) {
            firstColorRowLinearLayout.addView(rbColors.get(i));
            linearLayoutParams = (LinearLayout.LayoutParams) rbColors.get(i).getLayoutParams();
            linearLayoutParams.setMargins((int) getResources().getDimension(R.dimen.margin_min), 0, 0, 0);
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            rbColors.get(i).setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * 设置竖屏模式下的调色板样式。
     */
    private void setPortraitPaletteDrawable() {
        // Backgrounds are reset first so that every colour button matches the orientation before
        // the checked state is fixed below.
        setPortraitColorCheckButtonDrawable();
        eraserCheckBox.setBackgroundResource(R.drawable.mark_eraser_background);
        if (colorId == R.color.whiteBoardBlack) {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil_black);
            resetUnCheckedRadioButton(blackRadioButton);
        } else if (colorId == R.color.whiteBoardGray) {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil_gray);
            resetUnCheckedRadioButton(grayRadioButton);
        } else if (colorId == R.color.whiteBoardBlue) {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil_blue);
            resetUnCheckedRadioButton(blueRadioButton);
        } else if (colorId == R.color.whiteBoardBlue2) {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil_blue2);
            resetUnCheckedRadioButton(blue2RadioButton);
        } else if (colorId == R.color.whiteBoardGreen) {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil_green);
            resetUnCheckedRadioButton(greenRadioButton);
        } else if (colorId == R.color.whiteBoardOrange) {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil_orange);
            resetUnCheckedRadioButton(orangeRadioButton);
        } else if (colorId == R.color.whiteBoardRed) {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil_red);
            resetUnCheckedRadioButton(redRadioButton);
        } else if (colorId == R.color.whiteBoardYellow) {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil_yellow);
            resetUnCheckedRadioButton(yellowRadioButton);
        } else {
            pencilCheckBox.setBackgroundResource(R.drawable.mark_pencil);
        }
    }

    /**
     * 设置横屏模式下的调色板样式。
     */
    private void setLandscapePaletteDrawable() {
        // Mirrors the portrait method with the land_ drawables; both must list the same colour ids
        // to stay in step.
        setLandscapeColorCheckButtonDrawable();
        eraserCheckBox.setBackgroundResource(R.drawable.land_mark_eraser_background);
        if (colorId == R.color.whiteBoardBlack) {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil_black);
            resetUnCheckedRadioButton(blackRadioButton);
        } else if (colorId == R.color.whiteBoardGray) {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil_gray);
            resetUnCheckedRadioButton(grayRadioButton);
        } else if (colorId == R.color.whiteBoardBlue) {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil_blue);
            resetUnCheckedRadioButton(blueRadioButton);
        } else if (colorId == R.color.whiteBoardBlue2) {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil_blue2);
            resetUnCheckedRadioButton(blue2RadioButton);
        } else if (colorId == R.color.whiteBoardGreen) {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil_green);
            resetUnCheckedRadioButton(greenRadioButton);
        } else if (colorId == R.color.whiteBoardOrange) {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil_orange);
            resetUnCheckedRadioButton(orangeRadioButton);
        } else if (colorId == R.color.whiteBoardRed) {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil_red);
            resetUnCheckedRadioButton(redRadioButton);
        } else if (colorId == R.color.whiteBoardYellow) {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil_yellow);
            resetUnCheckedRadioButton(yellowRadioButton);
        } else {
            pencilCheckBox.setBackgroundResource(R.drawable.land_mark_pencil);
        }
    }

    /**
     * 设置竖屏模式下的颜色按钮样式。
     */
    private void setPortraitColorCheckButtonDrawable() {
        // All eight buttons are restyled each time, because rotation reuses the same view objects.
        blackRadioButton.setBackgroundResource(R.drawable.mark_color_black_background);
        grayRadioButton.setBackgroundResource(R.drawable.mark_color_gray_background);
        blueRadioButton.setBackgroundResource(R.drawable.mark_color_blue_background);
        blue2RadioButton.setBackgroundResource(R.drawable.mark_color_blue2_background);
        greenRadioButton.setBackgroundResource(R.drawable.mark_color_green_background);
        orangeRadioButton.setBackgroundResource(R.drawable.mark_color_orange_background);
        redRadioButton.setBackgroundResource(R.drawable.mark_color_red_background);
        yellowRadioButton.setBackgroundResource(R.drawable.mark_color_yellow_background);
    }

    /**
     * 设置横屏模式下的颜色按钮样式。
     */
    private void setLandscapeColorCheckButtonDrawable() {
        // Same buttons as the portrait method, with the landscape backgrounds swapped in.
        blackRadioButton.setBackgroundResource(R.drawable.land_mark_color_black_background);
        grayRadioButton.setBackgroundResource(R.drawable.land_mark_color_gray_background);
        blueRadioButton.setBackgroundResource(R.drawable.land_mark_color_blue_background);
        blue2RadioButton.setBackgroundResource(R.drawable.land_mark_color_blue2_background);
        greenRadioButton.setBackgroundResource(R.drawable.land_mark_color_green_background);
        orangeRadioButton.setBackgroundResource(R.drawable.land_mark_color_orange_background);
        redRadioButton.setBackgroundResource(R.drawable.land_mark_color_red_background);
        yellowRadioButton.setBackgroundResource(R.drawable.land_mark_color_yellow_background);
    }

}

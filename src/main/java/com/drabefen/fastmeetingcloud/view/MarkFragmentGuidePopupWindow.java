/*
 * A full-screen guide popup for marking a video frame. It places a hand hint according to screen
 * orientation and closes on the first touch release anywhere. The constructor inflates and binds
 * the fields through ButterKnife before the init steps, which rely on the bound fields.
 * changeGuideImage can be called again to move the hint after the orientation changes.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.ScreenUtils;

/**
 * 视频帧标注引导图片布局
 */
public class MarkFragmentGuidePopupWindow extends BasePopWindow implements View.OnTouchListener {

    /**
     * 引导文字
     */
    @BindView(R.id.mark_guide_tip)
    TextView guideTip;

    /**
     * 引导标注手势
     */
    @BindView(R.id.mark_guide_hand)
    ImageView guideHand;

    /**
     * 引导手势布局
     */
    @BindView(R.id.guide_mark_layout)
    RelativeLayout guideMarkLayout;

    private Context context;
    /**
     * Kept as the touch target; any touch on it can close the popup.
     */
    private View rootView;

    public MarkFragmentGuidePopupWindow(Context context) {
        this.context = context;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.guide_mark_fragment, null);

        setContentView(rootView);

        ButterKnife.bind(this, rootView);

        initViews();
        initValues();
        initListeners();
    }

    @Override
    protected void initViews(Object... v) {
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    @Override
    protected void initValues(Object... v) {

        // Needs guideMarkLayout and guideHand to be bound, so ButterKnife.bind must come before
        // initValues.
        changeGuideImage();
    }

    @Override
    protected void initListeners(Object... v) {

        rootView.setOnTouchListener(this);
    }

    public void changeGuideImage() {
        // Edits the existing params in place; guide_mark_layout must sit inside a RelativeLayout
        // or this cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) guideMarkLayout.getLayoutParams();
        if (ScreenUtils.isPortrait(context)) {
            // getDimension returns pixels as a float and the cast truncates, for example 37.5
            // becomes 37.
            lp.leftMargin = (int) context.getResources().getDimension(R.dimen.mark_portrait_margin_left);
            lp.bottomMargin = (int) context.getResources().getDimension(R.dimen.mark_portrait_margin_bottom);
            guideHand.setImageResource(R.drawable.mark_guide_port);
        } else {
            lp.leftMargin = (int) context.getResources().getDimension(R.dimen.mark_Landscape_margin_left);
            lp.bottomMargin = (int) context.getResources().getDimension(R.dimen.mark_Landscape_margin_bottom);
            guideHand.setImageResource(R.drawable.mark_guide_land);
        }
        // Setting the params again makes the view lay out with the new margins.
        guideMarkLayout.setLayoutParams(lp);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Closes on release, not on press; since every touch returns true, views beneath
                // the popup receive nothing.
                dismiss();
                break;

            default:
                break;
        }

        return true;
    }
}

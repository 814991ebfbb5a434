/*
 * Shows a full-screen guide overlay popup whose guide panel sits above the bottom edge by about
 * two thirds of a small video window's height, and which closes when a finger lifts anywhere on
 * it. The constructor inflates the layout, binds the view fields and then runs the init steps in
 * order, so the guide panel is bound before its margin is set. Showing is deferred through the
 * anchor view's message queue and is skipped when the owning activity is no longer active.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

public class MeetingGuidePopWindow extends BasePopWindow implements View.OnTouchListener {

    private Context context;
    private View rootView;

    @BindView(R.id.guide_relativelayout)
    RelativeLayout guideRelativeLayout;

    public MeetingGuidePopWindow(Context context) {
        this.context = context;
        // The layout is inflated with no parent; the popup window's own size, set to fill the
        // parent in initViews, decides how big it is.
        rootView = LayoutInflater.from(context).inflate(R.layout.video_guide, null);
        setContentView(rootView);
        // Binding must come before initViews, because setGuideViewPosition reads
        // guideRelativeLayout's layout params.
        ButterKnife.bind(this, rootView);
        initViews();
        initValues();
        initListeners();
    }

    @Override
    protected void initViews(Object... viewData) {
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        setGuideViewPosition();
    }

    @Override
    protected void initValues(Object... data) {

    }

    @Override
    protected void initListeners(Object... listeners) {
        rootView.setOnTouchListener(this);
    }

    public void showAtViewCenter(final View view) {
        // Posting waits until the anchor view has been attached and laid out before the popup is
        // placed on it.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity, so this popup needs an Activity context, or the
                // cast throws at show time.
                if (UiHelper.isActivityActive((Activity) context)) {
                    showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    private void setGuideViewPosition() {
        // height of a small video window: a third of the screen width at 4:3 (portrait) or 16:9 (landscape)
        int smallVideoHeight;
        if (ScreenUtils.isPortrait(context)) {
            // Integer division runs first: a 1080-pixel-wide portrait screen gives 1080 / 3 = 360,
            // then 360 * 0.75 = 270.
            smallVideoHeight = (int) (ScreenUtils.getScreenWidthWithCheckOrientation(context) / 3 * 0.75);
        } else {
            // In landscape a 1920-pixel width gives 1920 / 3 = 640, then 640 * 0.5625 = 360.
            smallVideoHeight = (int) (ScreenUtils.getScreenWidthWithCheckOrientation(context) / 3 * 0.5625F);
        }

        // The result is truncated by the cast: a 270-pixel video height gives a bottom margin near
        // 180, and a 360-pixel one gives one near 240.
        int bottomMargin = (int) (smallVideoHeight * 0.6666666666666666);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) guideRelativeLayout.getLayoutParams();
        // Only the bottom margin carries a value; the other three are set to 0, which overrides
        // any margins from the layout file.
        lp.setMargins(0,0, 0, bottomMargin);
        guideRelativeLayout.setLayoutParams(lp);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every event, including ACTION_DOWN, which the view must accept
        // in order to receive the later ACTION_UP that dismisses.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                dismiss();
                break;

            default:
                break;
        }
        return true;
    }
}

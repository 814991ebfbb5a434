/*
 * Shows a shared whiteboard page and acts as the view side of a presenter contract. setPresenter
 * must run before the view is created, because initValues calls whiteBoardPresenter.start() and
 * initListeners casts the presenter to a page-change callback. The presenter pushes in the title,
 * layout visibility, loading state and board content through the interface methods. The fragment
 * sends single taps and save clicks back to it. The current orientation is kept in a field and
 * decides which of two obstacle images is visible and which static WhiteBoardOperation scale mode
 * is set.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IWhiteBoardContract;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.robotPen.RobotPenWbPointConverter;
import com.drabefen.manager.share.MarkZoomWbView;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardOperation;
import com.drabefen.manager.share.WhiteBoardView;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

public class WhiteBoardFragment extends BaseFragment implements IWhiteBoardContract.IWhiteBoardView, View.OnTouchListener, View.OnClickListener {

    private final static String TAG = "WhiteBoardFragment";

    @BindView(R.id.btn_save_wb)
    ImageView btnSaveWb;

    @BindView(R.id.tv_title)
    TextView titleTextView;

    @BindView(R.id.ll_white_board)
    LinearLayout whiteBoardLinearLayout;
    @BindView(R.id.obstacle_landscape_image_view)
    ImageView obstacleLandscapeImageView;
    @BindView(R.id.obstacle_portrait_image_view)
    ImageView obstaclePortraitImageView;

    private ProgressDialog loadingDialog;
    private MarkZoomWbView whiteBoardView;
    IWhiteBoardContract.IWhiteBoardPresenter whiteBoardPresenter;

    /**
     * Position of a single-finger press that may become a tap. A value of -1 means there is no
     * candidate.
     */
    int downX = -1;
    int downY = -1;
    /**
     * The Configuration orientation last applied; setObstacleNeedShow reads it to pick which
     * obstacle to show.
     */
    int orientation;
    /**
     * Whether obstacle images may be shown at all. It is cleared for audio-only products and can
     * be changed later by the presenter.
     */
    boolean obstacleNeedShow = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_board, null);
    }

    @Override
    protected void initViews(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    protected void initValues() {
        // The board view is created here in code and fills the LinearLayout. The converter
        // singleton then keeps a reference to it, so it holds the view of the most recently
        // created fragment.
        whiteBoardView = new MarkZoomWbView(getContext(), 3);
        whiteBoardLinearLayout.addView(whiteBoardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RobotPenWbPointConverter.getInstance().setWhiteBoardView(whiteBoardView);

        // loadingDialog stays null until this line runs, which is why dismissLoadingDialog checks
        // for null.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getActivity().getString(R.string.waiting));

        // Throws if setPresenter has not been called yet.
        whiteBoardPresenter.start();

        MeetingModel.ProductType productType = MeetingModel.getInstance().getProductType();

        if (productType == MeetingModel.ProductType.PRODUCT_TYPE_AUDIO_ONLY) {
            obstacleNeedShow = false;
        }

        // In each orientation the other orientation's obstacle is always hidden. The matching one
        // appears only when obstacleNeedShow is true.
        if (ScreenUtils.isPortrait(getContext())) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            obstacleLandscapeImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
            WhiteBoardOperation.setScaleMode(0);
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            obstaclePortraitImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
            }
            WhiteBoardOperation.setScaleMode(1);
        }

        // Obstacle sizes are set once here and are not recomputed when the screen rotates. The
        // landscape image takes element 0 of one block as its width, and the portrait image takes
        // element 1 of the other as its height.
        ViewGroup.LayoutParams landscapeParams = obstacleLandscapeImageView.getLayoutParams();
        landscapeParams.width = VideoHelper.getSmallVideoBlockByOrientation(getContext(),false)[0];
        obstacleLandscapeImageView.setLayoutParams(landscapeParams);
        ViewGroup.LayoutParams portraitParams = obstaclePortraitImageView.getLayoutParams();
        portraitParams.height = VideoHelper.getSmallVideoBlockByOrientation(getContext(), true)[1];
        obstaclePortraitImageView.setLayoutParams(portraitParams);
    }

    @Override
    protected void initListeners() {
        // The presenter must also implement WhiteBoardView.ChangePageCallback, or this cast throws
        // ClassCastException.
        whiteBoardView.addChangePageCallback((WhiteBoardView.ChangePageCallback) whiteBoardPresenter);
        whiteBoardView.setOnTouchListener(whiteBoardView);
        btnSaveWb.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the presenter stops, so no dialog outlives the fragment's
        // view.
        super.onDestroyView();
        dismissLoadingDialog();
        whiteBoardPresenter.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            obstacleLandscapeImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
            orientation = Configuration.ORIENTATION_PORTRAIT;
            WhiteBoardOperation.setScaleMode(0);
            // Only a rotation to portrait resets the offset mode.
            WhiteBoardOperation.setOffsetMode(0);
        } else {
            obstaclePortraitImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
            }
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            WhiteBoardOperation.setScaleMode(2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Redraws when the fragment is shown again. Hiding it instead closes any open loading
            // dialog.
            if (whiteBoardLinearLayout != null) {
                whiteBoardView.invalidate();
            }
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void updateWhiteBoardTitle(final String title) {
        if (titleTextView == null) {
            // Calls can arrive before views are bound, or after unbind has nulled them. The call
            // then reposts itself every 200 ms until the field is set. new Handler() uses the
            // calling thread's Looper, so the caller must be on a looper thread.
            new Handler().postDelayed(() -> updateWhiteBoardTitle(title), 200);
        } else {
            titleTextView.setText(title);
            // The save button is only ever made visible here. A null or empty title leaves it as
            // it was.
            if (title != null && !title.isEmpty()) {
                btnSaveWb.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setWhiteBoardLayoutVisible(final int visible) {
        if (whiteBoardLinearLayout == null) {
            new Handler().postDelayed(() -> setWhiteBoardLayoutVisible(visible), 200);
        } else {
            whiteBoardLinearLayout.setVisibility(visible);
            // The save button follows the same visibility as the board layout.
            btnSaveWb.setVisibility(visible);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is shown only while the activity is active and the dialog is not already
        // showing. Any exception from show() is logged rather than thrown.
        if (UiHelper.isActivityActive(getActivity()) && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                Logger.error(TAG, "show dialog error");
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String content) {
        ToastUtils.shortToast(getContext(), content);
    }

    @Override
    public void changeWhiteBoard(WhiteBoard whiteBoard) {
        // whiteBoard 可能会为空
        if (whiteBoard == null) {
            whiteBoard = new WhiteBoard();
        }

        // After the null check above, setWhiteBoard never receives null.
        whiteBoardView.setWhiteBoard(whiteBoard);
    }

    @Override
    public void refreshWhiteBoardView() {
        whiteBoardView.invalidate();
    }

    @Override
    public void setObstacleNeedShow(boolean needShow) {
        obstacleNeedShow = needShow;
        // Visibility is applied immediately, using the stored orientation rather than querying the
        // screen.
        if (!needShow) {
            obstaclePortraitImageView.setVisibility(View.GONE);
            obstacleLandscapeImageView.setVisibility(View.GONE);
        } else {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
                obstaclePortraitImageView.setVisibility(View.GONE);
            } else {
                obstacleLandscapeImageView.setVisibility(View.GONE);
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(IWhiteBoardContract.IWhiteBoardPresenter presenter) {
        whiteBoardPresenter = presenter;
        // The model is initialised as soon as the presenter is attached, before start() runs in
        // initValues.
        whiteBoardPresenter.initWhiteBoardModel();
    }

    // 单指按下后在原位附近抬起视为一次点击，交给presenter处理
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer-index bits, so ACTION_POINTER_DOWN for any finger matches its
        // case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // A second finger cancels the tap candidate, so a pinch never ends in a click.
                if (event.getPointerCount() > 1) {
                    // 重置值
                    downX = -1;
                    downY = -1;
                } else {
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                }
                break;
            // Example: a press at (100,200) and a release at (104,203) gives differences of 4 and
            // 3, which counts as a click. A release at (106,200) gives a difference of 6, which is
            // not below 6, so there is no click. A press on x=0 or y=0 can never count. The
            // candidate is reset only after a click; otherwise it stays until the next press.
            case MotionEvent.ACTION_UP:
                // 6表示点击的误差范围
                if (downX > 0 && downY > 0 && Math.abs(downX - event.getX()) < 6
                        && Math.abs(downY - event.getY()) < 6) {
                    whiteBoardPresenter.onClick();
                    downX = -1;
                    downY = -1;
                }
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which Android requires before it delivers the later
        // ACTION_UP to this listener.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Sends the board currently held by the view, not a copy kept by the fragment.
        whiteBoardPresenter.clickSaveWbBtn(whiteBoardView.getWhiteBoard());
    }
}

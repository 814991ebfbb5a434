/*
 * Shows a screen-share surface that a presenter supplies, and passes lifecycle changes and taps
 * back to that presenter. The presenter must be set through setPresenter before the view is
 * created, because onCreateView runs initValues, which starts the presenter and builds the loading
 * dialog. The presenter hands in a SurfaceView, which is placed in shareScreenLayout and shown or
 * hidden along with the fragment. onResume, onPause and onDestroyView relay to the presenter, and
 * a touch that lifts close to where it went down counts as a screen click.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IShareScreenContract;
import com.pelravex.stroke.R;

public class ShareScreenFragment extends BaseFragment implements IShareScreenContract.IShareScreenView, View.OnTouchListener {

    @BindView(R.id.default_background_image_view)
    ImageView defaultBackgroundImageView;
    @BindView(R.id.share_screen_layout)
    RelativeLayout shareScreenLayout;

    private IShareScreenContract.IShareScreenPresenter shareScreenPresenter;

    private SurfaceView surfaceView;

    private ProgressDialog loadingDialog;

    private int startX;
    private int startY;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        // Inflated with a null root, so the layout params of the XML root element are not resolved
        // against any parent here.
        return layoutInflater.inflate(com.drabefen.fastmeetingcloud.R.layout.fragment_share, null);
    }

    @Override
    protected void initViews(View view) {
        // The root view itself takes touches, so a tap anywhere on the fragment reaches onTouch.
        view.setOnTouchListener(this);
    }

    @Override
    protected void initValues() {
        // The dialog is created only after start() returns, so the presenter must not call
        // showLoadingDialog from inside start().
        shareScreenPresenter.start();

        // 初始化等待加载对话框.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(com.drabefen.fastmeetingcloud.R.string.waiting));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void setPresenter(IShareScreenContract.IShareScreenPresenter presenter) {
        shareScreenPresenter = presenter;
    }

    /**
     * 随Fragment的隐藏/显示同步切换SurfaceView的可见性.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // surfaceView is null until setSurfaceView runs and again after onDestroyView, so a hide
        // or show in those windows does nothing.
        if (surfaceView != null) {
            if (hidden) {
                surfaceView.setVisibility(View.GONE);
            } else {
                surfaceView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void updateWhiteBoardTitle(String title) {
    }

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        // If the surface already sits in this layout, it is removed and then re-added below, which
        // places it last among the layout's children. If another parent owns it, it is left there
        // and not stored, because adding a view that still has a parent throws
        // IllegalStateException.
        if (shareScreenLayout == surfaceView.getParent()) {
            shareScreenLayout.removeView(surfaceView);
        } else if (surfaceView.getParent() != null) {
            return;
        }

        this.surfaceView = surfaceView;

        shareScreenLayout.addView(surfaceView);
    }

    @Override
    public void setSurfaceViewVisibility(int visibility) {
        if (null != surfaceView) {
            surfaceView.setVisibility(visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        shareScreenPresenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the base fragment pauses, the reverse of the order used in
        // onResume.
        shareScreenPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog built in initValues. Clearing surfaceView afterwards turns later
        // visibility calls into no-ops.
        dismissLoadingDialog();

        shareScreenPresenter.onStop();
        surfaceView = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK drops the pointer-index bits, so only the action type is compared.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up event within 12 pixels of the down point on both axes. A down at
                // (100,100) with an up at (108,95) gives 8 and 5, which is a click; an up at
                // (115,100) gives 15 on x, which is not.
                if (Math.abs(startX - event.getX()) < 12 && Math.abs(startY - event.getY()) < 12) {
                    shareScreenPresenter.onScreenClick();
                }

                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the later ACTION_UP coming to this
        // listener.
        return true;
    }
}

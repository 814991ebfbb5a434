/*
 * Shows a media share: the fragment builds a MediaShareView in code, adds it hidden and full-size
 * to the media layout, starts the presenter and prepares a loading dialog. The presenter then
 * drives the screen through the contract callbacks: surface visibility, audio or video background,
 * the pause overlay and the loading dialog. Taps on the root view are turned into presenter
 * clicks. setPresenter must run before onCreateView, because initValues calls start() on the
 * presenter and onDestroyView calls onStop().
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IMediaShareContract;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.MediaShareView;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.pelravex.stroke.R;

import java.util.List;

public class MediaShareFragment extends BaseFragment implements IMediaShareContract.IMediaShareView, View.OnTouchListener {

    @BindView(R.id.media_share_layout)
    RelativeLayout mediaShareLayout;

    @BindView(R.id.media_default_background_image_view)
    ImageView defaultBackgroundImageView;

    @BindView(R.id.media_pause_image_view)
    ImageView pauseImageView;

    MediaShareView surfaceView;
    IMediaShareContract.IMediaSharePresenter mediaSharePresenter;
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class supplies the root view. The three init steps then run in order, so the
        // surface exists before the presenter starts.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    public void setPresenter(IMediaShareContract.IMediaSharePresenter mediaSharePresenter) {
        this.mediaSharePresenter = mediaSharePresenter;
    }

    @Override
    protected void initViews(View view) {
        // These two drawables are the same ones setIsAudio later puts on the background image.
        surfaceView = new MediaShareView(getContext(), com.drabefen.fastmeetingcloud.R.drawable.default_audio,
                com.drabefen.fastmeetingcloud.R.drawable.default_media);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(com.drabefen.fastmeetingcloud.R.id.media_share_layout);
        relativeLayout.addView(surfaceView);
        // Layout params are read only after addView, because RelativeLayout gives the child
        // default params when it is added. Those params are then widened to fill the parent.
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(layoutParams);
        // Starts hidden; only the presenter or onHiddenChanged makes it visible.
        surfaceView.setVisibility(View.GONE);
        // The tap listener sits on the root view, not on the surface.
        view.setOnTouchListener(this);
    }

    @Override
    protected void initValues() {
        mediaSharePresenter.start();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(com.drabefen.fastmeetingcloud.R.string.waiting));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(com.drabefen.fastmeetingcloud.R.layout.fragment_media, null);
    }


    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (surfaceView != null) {
            if (isHidden) {
                surfaceView.setVisibility(View.GONE);
            } else {
                // The surface comes back only if at least one media-share entry exists. With a
                // null or empty list it stays GONE from the earlier hide.
                List<BaseShareBean> baseShareBeans = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
                if (baseShareBeans != null && baseShareBeans.size() > 0) {
                    surfaceView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setSurfaceViewVisible(int visible) {
        if (surfaceView != null) {
            surfaceView.setVisibility(visible);
        }
    }

    @Override
    public MediaShareView getSurfaceView() {
        return surfaceView;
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
    public void setIsAudio(boolean isAudio) {
        surfaceView.setIsAudio(isAudio);
        if (isAudio) {
            defaultBackgroundImageView.setImageResource(com.drabefen.fastmeetingcloud.R.drawable.default_audio);
        } else {
            defaultBackgroundImageView.setImageResource(com.drabefen.fastmeetingcloud.R.drawable.default_media);
        }
    }

    /**
     * 主讲人的当前播放状态
     */
    @Override
    public void setPauseState(boolean isPause) {
        if (pauseImageView != null) {
            if (isPause) {
                // The surface was added last in initViews, so it would draw above the pause icon.
                // Bringing the icon to the front keeps it visible over the video.
                mediaShareLayout.bringChildToFront(pauseImageView);
                pauseImageView.setVisibility(View.VISIBLE);
            } else {
                pauseImageView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is closed before the presenter stops, so it does not outlive the view.
        dismissLoadingDialog();
        mediaSharePresenter.onStop();
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(null);
        }
    }


    int startX = 0;
    int startY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer-index bits, so the switch matches only the plain action code.
        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts as a click only if the finger moved less than 12 pixels on both
                // axes. For example, down at (100,100) and up at (108,95) gives 8 and 5, so it is
                // a click. Up at (115,100) gives 15 on x, so it is ignored as a drag.
                if (Math.abs(startX - event.getX()) < 12 && Math.abs(startY - event.getY()) < 12) {
                    mediaSharePresenter.onClick();
                }
                break;
        }
        // Returning true on ACTION_DOWN is what keeps ACTION_UP coming to this listener. Without
        // it, no click would ever fire.
        return true;
    }
}

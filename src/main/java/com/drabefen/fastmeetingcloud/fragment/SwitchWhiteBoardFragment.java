/*
 * Shows every current share (whiteboards, screen shares and the media share) as a grid of
 * thumbnails and passes the user's choices to a presenter. A CustomAdapter holds the beans from
 * ShareBeanManager, and this fragment, as its LayoutView, builds each cell in setView. One touch
 * listener turns a tap on a thumbnail into the matching presenter select call, and each cell's
 * close button asks the presenter to close that share. The presenter calls back through
 * updateAdapterData, refreshWhiteBoard, setIsAudio and showSaveWbDialog. The fields
 * shareScreenView and mediaSurfaceView hold the live screen and media views; they are released
 * when the fragment is hidden or when no share of that type remains. setPresenter must run before
 * onStart.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.ISwitchWhiteBoardContract;
import com.drabefen.fastmeetingcloud.notify.RenderNotify;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.fastmeetingcloud.view.SaveWbDialog;
import com.drabefen.fastmeetingcloud.view.ShareScreenView;
import com.drabefen.fastmeetingcloud.view.StandardDialog;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.MediaShareView;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardView;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.UserManager;
import com.pelravex.stroke.R;

import org.greenrobot.eventbus.EventBus;

public class SwitchWhiteBoardFragment extends BaseFragment implements ISwitchWhiteBoardContract.ISwitchWhiteBoardView,
        View.OnClickListener, CustomAdapter.LayoutView {
    /**
     * Set only through setPresenter; onStart, the touch listener, the close buttons and the save
     * dialog all call it, so it must be set before the fragment starts.
     */
    ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter switchWhiteBoardPresenter;

    CustomAdapter<BaseShareBean> adapter;

    /**
     * Kept here so that a MediaShareView created later in setView starts with the current audio
     * flag.
     */
    boolean isAudio = false;

    @BindView(R.id.switch_toolbar)
    Toolbar switchToolBar;

    @BindView(R.id.white_board_grid_view)
    GridView whiteBoardGridView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three init steps run after super.onCreateView returns the root, because they use the
        // bound toolbar, grid and button; initValues also installs the adapter that setView reads.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected void initViews(View view) {
        // At creation the toolbar height is adjusted only on phones, but onConfigurationChanged
        // sets it on every device.
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }
        adaptVerticalAndHorizontal();
    }

    @Override
    protected void initValues() {
        // Registering this fragment as the layout view means each grid cell is built by setView
        // below.
        adapter = new CustomAdapter<>(ShareBeanManager.getBeans());
        whiteBoardGridView.setAdapter(adapter);
        adapter.setLayoutView(this);
    }

    @BindView(R.id.btn_complete)
    Button completeButton;

    @Override
    protected void initListeners() {
        completeButton.setOnClickListener(this);
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view;
        // The layout file depends on the running SDK level: below Constant.SDK_ANDROID_8_0 it uses
        // activity_switch, otherwise activity_switch8; both are inflated with no parent.
        if (Build.VERSION.SDK_INT < Constant.SDK_ANDROID_8_0) {
            view = inflater.inflate(com.drabefen.fastmeetingcloud.R.layout.activity_switch, null);
        } else {
            view = inflater.inflate(com.drabefen.fastmeetingcloud.R.layout.activity_switch8, null);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, and throws if setPresenter was never called.
        switchWhiteBoardPresenter.start();
    }

    @Override
    public void setPresenter(ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter presenter) {
        this.switchWhiteBoardPresenter = presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the live screen and media views are detached and dropped, so the next bind
        // creates new ones; a BaseDto with code 105 is then posted. When shown again, the list is
        // reloaded from ShareBeanManager.
        if (hidden) {
            if (null != shareScreenView) {
                shareScreenView.setVisibility(View.GONE);
                if (shareScreenView.getParent() != null) {
                    ((ViewGroup) shareScreenView.getParent()).removeAllViews();
                }
                // Clearing the listener stops a detached view from still sending select calls to
                // the presenter.
                shareScreenView.setOnTouchListener(null);
                shareScreenView = null;
            }
            if (null != mediaSurfaceView) {
                mediaSurfaceView.setVisibility(View.GONE);
                if (mediaSurfaceView.getParent() != null) {
                    ((ViewGroup) mediaSurfaceView.getParent()).removeAllViews();
                }
                mediaSurfaceView.setOnTouchListener(null);
                mediaSurfaceView = null;
            }
            EventBus.getDefault().post(new BaseDto(105));
        } else {
            updateAdapterData();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation the grid spacing, padding and toolbar height are applied again for the
        // new orientation.
        adaptVerticalAndHorizontal();
        setToolBarHeight();
    }

    private void adaptVerticalAndHorizontal() {
        // Portrait uses 20dp spacing with padding_30 on the sides; landscape uses 40dp with
        // padding_56. Both use paddingMid at the top and no bottom padding.
        if (ScreenUtils.isPortrait(getContext())) {
            whiteBoardGridView.setHorizontalSpacing(DensityUtil.dp2pxOver(getContext(), 20));
            whiteBoardGridView.setPadding((int) getResources().getDimension(com.drabefen.fastmeetingcloud.R.dimen.padding_30), (int)
                    getResources().getDimension(com.drabefen.fastmeetingcloud.R.dimen.paddingMid), (int) getResources().getDimension(com.drabefen.fastmeetingcloud.R
                    .dimen.padding_30), 0);
        } else {
            whiteBoardGridView.setHorizontalSpacing(DensityUtil.dp2pxOver(getContext(), 40));
            whiteBoardGridView.setPadding((int) getResources().getDimension(com.drabefen.fastmeetingcloud.R.dimen.padding_56), (int)
                    getResources().getDimension(com.drabefen.fastmeetingcloud.R.dimen.paddingMid), (int) getResources().getDimension(com.drabefen.fastmeetingcloud.R
                    .dimen.padding_56), 0);
        }
    }

    private void setToolBarHeight() {
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams params = switchToolBar.getLayoutParams();
            params.height = (int) getResources().getDimension(com.drabefen.fastmeetingcloud.R.dimen.toolbarHeight);
            switchToolBar.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = switchToolBar.getLayoutParams();
            params.height = (int) getResources().getDimension(com.drabefen.fastmeetingcloud.R.dimen.toolbarHeightLand);
            switchToolBar.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // The fragment does nothing itself here; it posts a BaseDto with code 216 for other
        // listeners to handle.
        if (v.getId() == com.drabefen.fastmeetingcloud.R.id.btn_complete) {
            EventBus.getDefault().post(new BaseDto(216));
        }
    }

    public void setIsShareScreenFragment(boolean isShareScreenFragment) {
        this.isShareScreenFragment = isShareScreenFragment;
    }

    /**
     * 是否是共享屏幕fragment
     */
    boolean isShareScreenFragment = false;
    ShareScreenView shareScreenView = null;
    MediaShareView mediaSurfaceView = null;

    @Override
    public void setIsAudio(boolean isAudio) {
        // Updates a media view that already exists; views created later read the field in setView.
        this.isAudio = isAudio;
        if (null != mediaSurfaceView) {
            mediaSurfaceView.setIsAudio(isAudio);
        }
    }

    @Override
    public void updateAdapterData() {
        // Replaces the whole adapter list with ShareBeanManager's current beans.
        adapter.updateDataAndNotifyDataChanged(ShareBeanManager.getBeans());
    }

    @Override
    public void refreshWhiteBoard(long wbId) {
        // Example: a match at adapter index 7 with first visible position 4 resolves to grid child
        // 3; a cell that is off screen gives null and nothing is redrawn.
        for (BaseShareBean whiteBoardInfo : adapter.getAdapterData()) {
            if (whiteBoardInfo.getType() == RoomWndState.DataType.DATA_TYPE_WB
                    && whiteBoardInfo.getId() == wbId) {
                // The grid child is looked up by adapter index relative to the first visible
                // position, and the loop stops after the first matching whiteboard.
                View updateView = whiteBoardGridView.getChildAt(adapter.getAdapterData().indexOf
                        (whiteBoardInfo) - whiteBoardGridView.getFirstVisiblePosition());
                if (updateView != null) {
                    ViewGroup layout = (ViewGroup) updateView;
                    // Goes from the cell to its child at index 1, then to that group's first
                    // child, and invalidates it so the thumbnail redraws; each step is
                    // null-checked.
                    View whiteBoardLayout = layout.getChildAt(1);
                    if (whiteBoardLayout != null) {
                        ViewGroup shareScreenLayout = (ViewGroup) whiteBoardLayout;
                        View view = shareScreenLayout.getChildAt(0);
                        if (view != null) {
                            view.invalidate();
                        }
                    }
                }

                break;
            }
        }
    }

    @Override
    public void showSaveWbDialog(final long wbId) {
        final SaveWbDialog saveWbDialog = new SaveWbDialog(getActivity());

        // Both buttons dismiss the dialog first; the left one calls closeWb with false and the
        // right one with true for the same whiteboard id.
        saveWbDialog.setButtonClickListener(new StandardDialog.IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                saveWbDialog.dismiss();
                switchWhiteBoardPresenter.closeWb(false, wbId);
            }

            @Override
            public void onRightButtonClick(View v) {
                saveWbDialog.dismiss();
                switchWhiteBoardPresenter.closeWb(true, wbId);
            }
        });

        saveWbDialog.show();
    }

    /**
     * 适配器实现类
     */
    @Override
    public <T> View setView(int position, View convertView, ViewGroup parent) {
        // Cells are reused through a ViewHolder stored in the tag. On reuse the container is
        // emptied, because a new content view is added on every bind.
        SwitchWhiteBoardFragment.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(com.drabefen.fastmeetingcloud.R.layout.item_white_thumbnail, null);
            viewHolder = new SwitchWhiteBoardFragment.ViewHolder();
            convertView.setTag(viewHolder);

            viewHolder.titleTextView = convertView.findViewById(com.drabefen.fastmeetingcloud.R.id.tv_title);
            viewHolder.closeImageButton = convertView.findViewById(com.drabefen.fastmeetingcloud.R.id.ib_close);
            viewHolder.whiteBoardLinearLayout = convertView.findViewById(com.drabefen.fastmeetingcloud.R.id.ll_white_board);
        } else {
            viewHolder = (SwitchWhiteBoardFragment.ViewHolder) convertView.getTag();
            viewHolder.whiteBoardLinearLayout.removeAllViews();
        }
        /**
         * 缩略图高度
         */
        ViewGroup.LayoutParams layoutParams = viewHolder.whiteBoardLinearLayout.getLayoutParams();
        // Thumbnail height is 116dp in portrait and 196dp in landscape.
        if (ScreenUtils.isPortrait(getContext())) {
            layoutParams.height = DensityUtil.dp2pxOver(getContext(), 116);
        } else {
            layoutParams.height = DensityUtil.dp2pxOver(getContext(), 196);
        }
        viewHolder.whiteBoardLinearLayout.setLayoutParams(layoutParams);


        /**
         * 对应共享已不存在时释放其视图
         */
        if (ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_APPSHARE).size() == 0 && null != shareScreenView) {
            shareScreenView.setVisibility(View.GONE);
            shareScreenView = null;
        }

        if (ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE).size() == 0 && null != mediaSurfaceView) {
            mediaSurfaceView.setVisibility(View.GONE);
            mediaSurfaceView = null;
        }

        /**
         * 设置内边距
         */
        Context context = getContext();
        // Converts 2dp to pixels with rounding: at density 3.0, 2*3.0+0.5 = 6.5, cast to 6px.
        float density = context.getResources().getDisplayMetrics().density;
        int spacing = (int) (2.0F * density + 0.5F);
        viewHolder.whiteBoardLinearLayout.setPadding(spacing, spacing, spacing, spacing);


        final BaseShareBean baseShareBean = (BaseShareBean) adapter.getAdapterData().get(position);

        // For an app-share bean whose id is not 2, a new ShareScreenView is built on the
        // application context and the field now points at it; the previous one loses its touch
        // listener. A bean with id 2 gets the inflated switch_share_vnc_send layout instead.
        if (baseShareBean.getType().getValue() == RoomWndState.DataType.DATA_TYPE_APPSHARE.getValue()) {
            if (baseShareBean.getId() != 2) {
                if (null != shareScreenView) {
                    shareScreenView.setOnTouchListener(null);
                }
                shareScreenView = new ShareScreenView(HstApplication.getContext());
                viewHolder.whiteBoardLinearLayout.addView(shareScreenView);
                // This cast works only because the view has already been added to a LinearLayout,
                // which gives it LinearLayout.LayoutParams; calling it before addView would break
                // it.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shareScreenView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                shareScreenView.setLayoutParams(params);

                shareScreenView.setOnTouchListener(whiteBoardTouchListener);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(com.drabefen.fastmeetingcloud.R.layout.switch_share_vnc_send, null);
                viewHolder.whiteBoardLinearLayout.addView(view);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
                view.invalidate();
                // The inflated layout is none of the typed views, so the touch listener sends its
                // tap to selectSendShareScreen.
                view.setOnTouchListener(whiteBoardTouchListener);
            }
        }
        /**
         * 白板
         */
        if (baseShareBean.getType().getValue() == RoomWndState.DataType.DATA_TYPE_WB.getValue()) {
            // Assumes every DATA_TYPE_WB bean is a WhiteBoard. A new WhiteBoardView is built on
            // each bind, and the touch listener later reads its id from it.
            WhiteBoard whiteBoard = (WhiteBoard) baseShareBean;
            WhiteBoardView whiteBoardView = new WhiteBoardView(getActivity());
            whiteBoardView.setWhiteBoard(whiteBoard);
            viewHolder.whiteBoardLinearLayout.addView(whiteBoardView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) whiteBoardView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            whiteBoardView.setLayoutParams(params);
            whiteBoardView.invalidate();

            whiteBoardView.setOnTouchListener(whiteBoardTouchListener);
        }
        /**
         * 媒体共享
         */
        if (baseShareBean.getType().getValue() == RoomWndState.DataType.DATA_TYPE_MEDIASHARE.getValue()) {

            // Only the newest media view keeps a touch listener; the field is then replaced with a
            // new view.
            if (mediaSurfaceView != null) {
                mediaSurfaceView.setOnTouchListener(null);
            }

            mediaSurfaceView = new MediaShareView(getContext(), com.drabefen.fastmeetingcloud.R.drawable.default_audio,
                    com.drabefen.fastmeetingcloud.R.drawable.default_media, new RenderNotify(3));

            mediaSurfaceView.setIsAudio(isAudio);
            viewHolder.whiteBoardLinearLayout.addView(mediaSurfaceView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mediaSurfaceView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaSurfaceView.setLayoutParams(params);

            mediaSurfaceView.setOnTouchListener(whiteBoardTouchListener);
        }

        viewHolder.titleTextView.setText(baseShareBean.getTitle());
        /**
         * 有关闭权限用户，显示关闭按钮
         */
        RoomUserInfo userInfo = UserManager.getInstance().getLocalUser();
        // The close button shows only when the local user's dataState equals 2; otherwise it is
        // INVISIBLE, so it still takes its space in the cell.
        if (userInfo.dataState == 2) {
            viewHolder.closeImageButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.closeImageButton.setVisibility(View.INVISIBLE);
        }

        // The bean's isShow flag picks the highlighted frame for the share being shown now.
        if (baseShareBean.isShow()) {
            viewHolder.whiteBoardLinearLayout.setBackgroundResource(com.drabefen.fastmeetingcloud.R.drawable.whiteboard_thumbnail_current);
        } else {
            viewHolder.whiteBoardLinearLayout.setBackgroundResource(com.drabefen.fastmeetingcloud.R.drawable.whiteboard_thumbnail_body);
        }
        // A new listener is attached on each bind, so a reused cell closes the share it shows now.
        viewHolder.closeImageButton.setOnClickListener(new CloseClickListener(position));
        return convertView;
    }

    /**
     * Returns true for every event, so the down event is consumed and ACTION_UP is still
     * delivered. Only ACTION_UP triggers a selection.
     */
    private View.OnTouchListener whiteBoardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Checks run in order: whiteboard (with its id), then screen share, then
                    // SurfaceView for media; anything else falls through to selectSendShareScreen.
                    if (v instanceof WhiteBoardView) {
                        long wbId = ((WhiteBoardView) v).getWhiteBoard().getId();
                        switchWhiteBoardPresenter.selectWhiteBoard(wbId);
                    }
                    // 选择的是共享屏幕
                    else if (v instanceof ShareScreenView) {
                        switchWhiteBoardPresenter.selectShareScreen();
                    }
                    // 选择媒体共享
                    else if (v instanceof SurfaceView) {
                        switchWhiteBoardPresenter.selectMediaShare();
                    } else {
                        switchWhiteBoardPresenter.selectSendShareScreen();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Holds the title, the close button and the thumbnail container of one cell, kept in the
     * cell's tag.
     */
    private class ViewHolder {
        private TextView titleTextView;
        private ImageButton closeImageButton;
        private LinearLayout whiteBoardLinearLayout;
    }

    /**
     * Reads the share id once, at bind time, from the adapter position, so the click closes that
     * share even if the list changes later.
     */
    class CloseClickListener implements View.OnClickListener {

        long whiteBoardId;

        public CloseClickListener(int position) {
            BaseShareBean whiteBoard = (BaseShareBean) adapter.getAdapterData().get(position);
            whiteBoardId = whiteBoard.getId();
        }

        @Override
        public void onClick(View v) {
            switchWhiteBoardPresenter.closeWhiteBoard(whiteBoardId);
        }
    }
}

/*
 * Runs the in-meeting screen by creating every meeting fragment once, adding them all hidden, and
 * then only showing or hiding them as events arrive. Four sources drive those switches: EventBus
 * BaseDto codes from toolbars and panels, MeetingModel observer updates carrying a MeetingInfo,
 * VideoController screen callbacks and user-state updates. Three slots record what is visible:
 * currentFragment for the main area (with lastFragment as the way back), currentPopFragment for
 * chat, user and more panels, and currentSharePopFragment for whiteboard-switch, mark and
 * file-list panels. The scroll video strip, the big video inside VideoFragment and the full-screen
 * fragment are shown, hidden, paused or resumed to match the chosen fragment. Lifecycle callbacks
 * open and close the camera, flip the foreground flag in ReceiveDataRules and tear everything
 * down; quitRoomNormal sets isQuitRoomCalled so onStop and onDestroy do not leave the room twice.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.LocalFileDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.fragment.ChatFragment;
import com.drabefen.fastmeetingcloud.fragment.FileListFragment;
import com.drabefen.fastmeetingcloud.fragment.MarkWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.MediaShareFragment;
import com.drabefen.fastmeetingcloud.fragment.MoreFragment;
import com.drabefen.fastmeetingcloud.fragment.ShareScreenFragment;
import com.drabefen.fastmeetingcloud.fragment.ShareVncSendFragment;
import com.drabefen.fastmeetingcloud.fragment.SwitchWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.fastmeetingcloud.fragment.VideoFragment;
import com.drabefen.fastmeetingcloud.fragment.VideoFullScreenFragment;
import com.drabefen.fastmeetingcloud.fragment.WhiteBoardFragment;
import com.drabefen.fastmeetingcloud.model.CallReconnectModel;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.model.ScreenSwitchHelper;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.presenter.AudioController;
import com.drabefen.fastmeetingcloud.presenter.BluetoothHeadsetConnectionManager;
import com.drabefen.fastmeetingcloud.presenter.ChatPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ConnectStatePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.FileListPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.MarkWhiteBoardPresenter;
import com.drabefen.fastmeetingcloud.presenter.MediaSharePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.MorePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ShareScreenPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ShareVncSendPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.SwitchWhiteBoardPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ToolbarController;
import com.drabefen.fastmeetingcloud.presenter.UserPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.presenter.WhiteBoardPresenterImpl;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.UriUtil;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.ConnectStateView;
import com.drabefen.fastmeetingcloud.view.ExitMeetingDialog;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.fastmeetingcloud.view.RollCallDialog;
import com.drabefen.fastmeetingcloud.view.ScrollVideoLayout;
import com.drabefen.fastmeetingcloud.view.SettingLayout;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.fastmeetingcloud.view.WhiteBoardToolBall;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.robotPen.RobotPenNotify;
import com.drabefen.manager.robotPen.RobotPenScanner;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.util.MediaUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IInitMeetingListener so MeetingModel can call initMeetingCompleted once the meeting
 * is set up, and Observer so MeetingModel changes arrive in update with a MeetingInfo argument.
 */
public class MeetingActivity extends BaseActivity implements MeetingModel.IInitMeetingListener, Observer {
    private static final String TAG = "MeetingActivity";

    private UserFragment attenderFragment;
    private WhiteBoardFragment boardFragment;
    @BindView(R.id.meeting_bottom_toolbar)
    BottomToolBar bottomToolBar;
    private CallReconnectModel callReconnectModel;
    private ChatFragment chatFragment;
    private ConnectStateView connectStateView;
    /**
     * Layout type applied by the last handled update; handleVideoIfCurNotVideoLayout reads it
     * before it is overwritten to detect a switch into VIDEO_LAYOUT.
     */
    private MeetingModel.LayoutType currentLayoutType;
    private ExitMeetingDialog exitDialog;
    private FileListFragment fileListFragment;
    private LinkOrThirdEnterRoomReceiver linkOrThirdEnterRoomReceiver;
    @BindView(R.id.meeting_local_video_layout)
    FrameLayout localVideoLayout;
    private MarkWhiteBoardFragment markWhiteBoardFragment;
    private MediaShareFragment mediaShareFragment;
    /**
     * Replaced on every observer update and read by the video and user listeners to tell data
     * layouts from VIDEO_LAYOUT; it can still be the value from init before the first update.
     */
    private MeetingInfo meetingInfo;
    private MeetingModel meetingModel;
    @BindView(R.id.meeting_root_layout)
    RelativeLayout meetingRelativeLayout;
    private MoreFragment moreFragment;
    private ScreenOrientationListener orientationListener;
    /**
     * File Uri of the temporary camera photo, set in takePhotoForShare and read back in
     * openPhotoFromUri when the camera app returns.
     */
    Uri outputFileUri;
    private RollCallDialog rollCallDialog;
    private ScreenSwitchHelper screenSwitchHelper;
    @BindView(R.id.meeting_scroll_video_layout)
    ScrollVideoLayout scrollVideoLayout;
    private ShareScreenFragment shareFragment;
    private ShareVncSendFragment shareVncSendFragment;
    private SwitchWhiteBoardFragment switchWhiteBoardFragment;
    private ToolbarController toolbarController;
    @BindView(R.id.meeting_top_toolbar)
    InterruptibleRelativeLayout topToolbar;
    private UserModel userModel;
    private MainAndVideoListener userStateListener;
    private VideoController videoController;
    private VideoFragment videoFragment;
    private VideoFullScreenFragment videoFullScreenFragment;
    private VideoModel videoModel;
    @BindView(R.id.meeting_white_board_tool_ball)
    WhiteBoardToolBall whiteBoardToolBall;
    private BluetoothHeadsetConnectionManager bluetoothHeadsetConnectionManager;//蓝牙

    /**
     * Only fragments that are not pop or share-pop panels land here; turnToFragment hides the old
     * one before showing the new.
     */
    private Fragment currentFragment = null;    //当前Activity中的fragment
    private Fragment currentPopFragment = null; //当前Activity中的弹出式fragment
    private Fragment currentSharePopFragment = null;//当前Activity中的弹出式共享fragment 序号&文件列表
    /**
     * Also written by handleFragmentAndBallWhenLayoutChanged when no switch is made, so back
     * navigation and leaving full screen return to the fragment the current layout asks for.
     */
    private Fragment lastFragment = null;   //上一个fragment

    /**
     * Created in init with a weak reference to this activity and released in onDestroy.
     */
    private MeetingRoomNotify meetingManager = null;

    private RobotPenNotify robotPenNotify = null;
    /**
     * Gates onStop and onDestroy: once set, the app is not switched to background mode and the
     * room is not quit a second time.
     */
    private boolean isQuitRoomCalled = false;//是否已调用退出房间
    /**
     * Bound to the main looper so the runnable posted from onVideoFullScreen runs on the UI thread
     * after the current message.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Dropping the saved support-fragment state stops super.onCreate from re-creating old
        // fragment instances; a non-null bundle then leads straight to quitting the room below.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Marked before any view or model work so video receiving rules treat the app as visible
        // from the start.
        ReceiveDataRules.setAppForeground(true);
        setWindowAttrAndContentView();
        // Setup runs only on a fresh start with every bound view present; a restored instance or a
        // missing view leaves the meeting instead. The order matters: init fetches the models that
        // initViews reads, and initViews creates videoController before initListeners attaches a
        // listener to it.
        if (savedInstanceState == null && isContentViewReady()) {
            init();
            initViews();
            initValues();
            initListeners();
            firstEnterRefreshView();
        } else {
            Logger.error(TAG, "onCreate localUser state is disable, quit room");
            quitRoomNormal();
        }
    }

    /**
     * Translucent pixel format is set before the content view; only non-phone devices go full
     * screen here, while phones change window mode on rotation in onConfigurationChanged.
     */
    private void setWindowAttrAndContentView() {
        Window window = getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        if (!ScreenUtils.isPhone()) {
            UiHelper.setWindowFullScreen(window);
        }
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_meeting);
    }

    /**
     * Phones alone get a ScreenSwitchHelper and orientation listener, so both fields stay null on
     * other devices and the lifecycle methods check for null before using them.
     */
    void init() {
        PermissionUtils.requestAllPermissions(this);
        if (ScreenUtils.isPhone()) {
            screenSwitchHelper = new ScreenSwitchHelper();
            orientationListener = new ScreenOrientationListener();
            screenSwitchHelper.startScreenSwitchListener(orientationListener);
        }
        // Registers for BaseDto events handled in onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        userModel = UserModel.getInstance();
        meetingModel = MeetingModel.getInstance();
        meetingInfo = meetingModel.getMeetingInfo();
        // Cleared again in onDestroy so the singleton model does not keep calling into a destroyed
        // activity.
        meetingModel.setInitMeetingListener(this);

        videoModel = VideoModel.getInstance();
        // Video receiving is turned on or off in the shared VideoModel to match the current
        // receive rule.
        videoModel.setVideoEnable(ReceiveDataRules.isReceiveVideoEnable());
        meetingManager = new MeetingRoomNotify(new WeakReference<>(this));
        robotPenNotify = new RobotPenNotify(this);

        // Room info is fetched from the server only when the current server is the FM server.
        if (ServerManager.getInstance().isCurFMServer()) {
            HttpRequest.getRoomInfoFromBoss(meetingModel.getMeetingId(), this);
        }

        saveRoomIDToSharePreference();
    }

    /**
     * Compares the room ID stored in the "android_video_config" entry with the current meeting ID.
     * Example: stored 100 and meeting 100 leaves roomID alone and sets isConfigValid true; stored
     * 100 and meeting 200 writes roomID 200 and sets isConfigValid false. The result is then saved
     * under the same config name.
     */
    private void saveRoomIDToSharePreference() {
        ConfigEntity configEntity = ConfigService.loadConfig("android_video_config", this);
        if (configEntity.roomID == meetingModel.getMeetingId()) {
            configEntity.isConfigValid = true;
        } else {
            configEntity.roomID = meetingModel.getMeetingId();
            configEntity.isConfigValid = false;
        }
        ConfigService.saveConfig("android_video_config", this);
    }

    @Override
    protected void initViews() {
        // Wraps the bound top and bottom toolbars; its views are only filled in later by
        // initMeetingCompleted.
        toolbarController = new ToolbarController(topToolbar, bottomToolBar);
        connectStateView = new ConnectStateView(this);
        // The presenter instance is not kept in a field; it is built with the view and this
        // activity.
        new ConnectStatePresenterImpl(connectStateView, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Kept in a field so onRestart can show it again and dismissAllDialogs can close it.
        rollCallDialog = new RollCallDialog(this);

        // Must run before the next lines, because videoFragment is created inside it and is used
        // right after.
        initAndAddFragments();
        videoController = new VideoController(this);
        videoFragment.setVideoController(videoController);

        scrollVideoLayout.setVideoController(videoController);

        // An audio meeting opens on the whiteboard with the scroll strip hidden; any other meeting
        // opens on the video fragment.
        if (meetingModel.isAudioMeeting()) {
            initMeetingAsAudioOnly();
        } else {
            initMeetingLayoutAsVideo();
        }

        // Puts the local camera preview view from videoController into its own bound frame.
        initLocalVideoView();
    }

    @Override
    protected void initValues() {
        // Destroyed in onDestroy.
        callReconnectModel = new CallReconnectModel();
        //蓝牙链接
        new AudioController(this).detectEcho();
        // Its receiver is unregistered in onDestroy.
        bluetoothHeadsetConnectionManager = new BluetoothHeadsetConnectionManager(this);
    }

    @Override
    protected void initListeners() {
        // From here on each MeetingModel notification calls update with a MeetingInfo.
        meetingModel.addObserver(this);
        // Listener registered with mask 96 on the main thread; removed in onDestroy.
        userStateListener = new MainAndVideoListener();
        userModel.addUserStateUpdateListener(userStateListener);
        // The listener is a field initialised at construction, so it is already non-null when
        // attached here.
        videoController.setVideoScreenChangeListener(videoScreenChangeListener);

        //三方角色
        linkOrThirdEnterRoomReceiver = new LinkOrThirdEnterRoomReceiver();
        // Another meeting entry broadcast makes this screen leave its current room; the receiver
        // is unregistered in onDestroy.
        registerReceiver(linkOrThirdEnterRoomReceiver, new IntentFilter("BROADCAST_INTENT_ENTER_MEETING"));
    }

    @Override
    public void initMeetingCompleted(MeetingModel.ProductType productType) {
        toolbarController.initViews();
        //保存登录信息
        saveLoginParam();
        AnalysisRequest.uploadDeviceInfoIfNeed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; ++i) {
                if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (MeetingUtils.isNeedOpenCamera()) {
                        CameraDeviceController.getInstance().openLastCamera(this);
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        // Stays true unless the room is left here, and decides whether the strip layout is
        // refreshed after super.onRestart.
        boolean isNormalRestart = true;
        // A local user marked disabled while the app was stopped leaves the room instead of
        // resuming.
        if (userModel.isLocalUserDisable()) {
            Logger.error(TAG, "onStart localUser state is disable, quit room");
            quitRoomNormal();
            isNormalRestart = false;
        } else {
            ReceiveDataRules.setAppForeground(true);
            // Reopens the camera that onStop closed, but only if the meeting wants it and the
            // camera permission is held.
            if (MeetingUtils.isNeedOpenCamera() && PermissionUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
                CameraDeviceController.getInstance().openLastCamera(this);
            }
            // 可以接收视频时，通知接收视频状态
            if (ReceiveDataRules.isReceiveVideoEnable()) {
                ReceiveDataRules.notifyReceiveVideoTypeChanged(true);
            }

            // Landscape has no status bar, so the full-screen window flags are applied again after
            // a restart.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                UiHelper.setWindowFullScreen(getWindow());
            }

            if (rollCallDialog != null) {
                rollCallDialog.reStartToShow();
            }
        }
        super.onRestart();
        // The strip layout is refreshed after super.onRestart and only on a normal restart, not
        // after quitting.
        if (isNormalRestart && scrollVideoLayout != null) {
            scrollVideoLayout.updateScrollVideosLayoutParamsOnRestart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screenSwitchHelper != null) {
            screenSwitchHelper.stopScreenSwitchListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the connection state view refresh each time the screen comes back.
        connectStateView.onResume();
        //切换页面主动监听手机旋转角度
        if (screenSwitchHelper != null) {
            screenSwitchHelper.startScreenSwitchListener(orientationListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera while the screen is not visible; onRestart reopens it.
        if (MeetingUtils.isNeedOpenCamera()) {
            CameraDeviceController.getInstance().closeCamera();
        }
        //未调用退出房间时才切换到后台状态
        if (!isQuitRoomCalled) {
            ReceiveDataRules.setAppForeground(false);
            ReceiveDataRules.notifyReceiveVideoTypeChanged(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                && !isCurFullScreenFragment()) {
            UiHelper.setWindowNormal(getWindow());
        } else {
            UiHelper.setWindowFullScreen(getWindow());
        }

        // The tool ball is re-centred vertically for the new screen height, and the toolbars
        // re-lay out for the new orientation.
        whiteBoardToolBall.setVerticalCenter();
        if (toolbarController != null) {
            toolbarController.updateViewsWithOrientation(newConfig.orientation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (currentPopFragment == null && currentSharePopFragment == null && currentFragment != videoFullScreenFragment
                && toolbarController.shouldHideTopAndBottomToolbar(ev)) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new BaseDto(218));
            }
            handled = true;
        } else {
            try {
                handled = super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
        return handled;
    }

    /**
     * 延迟700毫秒重置布局信息
     */
    private void firstEnterRefreshView() {
        // The Handler uses the looper of the thread calling it, here the UI thread in onCreate;
        // the layout reset runs 700 ms after setup.
        new Handler().postDelayed(() -> meetingModel.resetLayoutInfo(), 700);
    }

    /**
     * 初始化 add Fragments
     */
    private void initAndAddFragments() {
        //初始化
        chatFragment = new ChatFragment();
        fileListFragment = new FileListFragment();
        boardFragment = new WhiteBoardFragment();
        shareFragment = new ShareScreenFragment();
        shareVncSendFragment = new ShareVncSendFragment();
        videoFragment = new VideoFragment();
        videoFullScreenFragment = new VideoFullScreenFragment();
        switchWhiteBoardFragment = new SwitchWhiteBoardFragment();
        markWhiteBoardFragment = new MarkWhiteBoardFragment();
        moreFragment = new MoreFragment();
        attenderFragment = new UserFragment();
        mediaShareFragment = new MediaShareFragment();

        //注册绑定
        new ChatPresenterImpl(chatFragment);
        new FileListPresenterImpl(fileListFragment);
        new WhiteBoardPresenterImpl(boardFragment);
        new ShareVncSendPresenterImpl(shareVncSendFragment);
        new ShareScreenPresenterImpl(shareFragment);
        new SwitchWhiteBoardPresenterImpl(switchWhiteBoardFragment);
        new MarkWhiteBoardPresenter(markWhiteBoardFragment);
        new MorePresenterImpl(moreFragment);
        new UserPresenterImpl(attenderFragment);
        new MediaSharePresenterImpl(mediaShareFragment);
        //隐藏
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.meeting_fragment_layout, chatFragment).hide(chatFragment);
        transaction.add(R.id.share_pop_fragment_layout, fileListFragment).hide(fileListFragment);
        transaction.add(R.id.meeting_child_layout, boardFragment).hide(boardFragment);
        transaction.add(R.id.meeting_child_layout, shareFragment).hide(shareFragment);
        transaction.add(R.id.meeting_child_layout, shareVncSendFragment).hide(shareVncSendFragment);
        transaction.add(R.id.meeting_child_layout, videoFragment).hide(videoFragment);
        transaction.add(R.id.meeting_child_layout, mediaShareFragment).hide(mediaShareFragment);
        transaction.add(R.id.full_video_fragment_layout, videoFullScreenFragment).hide(videoFullScreenFragment);
        transaction.add(R.id.share_pop_fragment_layout, switchWhiteBoardFragment).hide(switchWhiteBoardFragment);
        transaction.add(R.id.share_pop_fragment_layout, markWhiteBoardFragment).hide(markWhiteBoardFragment);
        transaction.add(R.id.meeting_fragment_layout, attenderFragment).hide(attenderFragment);
        transaction.add(R.id.meeting_fragment_layout, moreFragment).hide(moreFragment);
        // Plain commit is used because this runs inside onCreate, before any state has been saved.
        transaction.commit();
    }

    /**
     * The scroll strip is hidden since an audio meeting has no remote video to list.
     */
    private void initMeetingAsAudioOnly() {
        turnToFragment(boardFragment);
        scrollVideoLayout.setAllStuffInvisible();
    }

    private void initMeetingLayoutAsVideo() {
        turnToFragment(videoFragment);
    }

    /**
     * The preview view is owned by videoController; this frame only hosts it.
     */
    private void initLocalVideoView() {
        localVideoLayout.addView(videoController.getLocalVideoScreenView());
    }

    /**
     * Handles three kinds of fragment. A pop panel is shown only when no pop panel is open; a
     * second request returns early, even skipping the tool ball update. A share-pop panel is shown
     * and recorded, and the one previously recorded is not hidden here. A main fragment hides the
     * current one and shifts it into lastFragment. Example: video showing, board requested gives
     * lastFragment = video and currentFragment = board. A null argument is ignored.
     * commitAllowingStateLoss lets event-driven switches run even after state has been saved.
     */
    private void turnToFragment(Fragment fragment) {
        if (fragment != null) {
            Logger.info(TAG, "turn to the fragment = " + fragment.getClass().getSimpleName());
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            if (isPopFragment(fragment)) {
                if (currentPopFragment == null) {
                    transaction.show(fragment).commitAllowingStateLoss();
                    currentPopFragment = fragment;
                } else {
                    return;
                }
            } else if (isSharePopFragment(fragment)) {
                transaction.show(fragment).commitAllowingStateLoss();
                currentSharePopFragment = fragment;
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(fragment).commitAllowingStateLoss();
                lastFragment = currentFragment;
                currentFragment = fragment;
            }
            handleLogicAfterSwitchFragment();
        }
    }

    /**
     * Clearing the slot is what lets turnToFragment show the next pop panel; with no panel open
     * this does nothing.
     */
    private void hidePopFragment() {
        if (currentPopFragment != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.hide(currentPopFragment);
            transaction.commitAllowingStateLoss();
            currentPopFragment = null;
        }
    }

    /**
     * Hides only the panel recorded in the slot and then clears it; with no panel open this does
     * nothing.
     */
    private void hideSharePopFragment() {
        if (currentSharePopFragment != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.hide(currentSharePopFragment);
            transaction.commitAllowingStateLoss();

            currentSharePopFragment = null;
        }
    }

    //设置标注按钮的可用性
    private void handleLogicAfterSwitchFragment() {
        //set mark button usable
        if (currentFragment != shareFragment && currentFragment != shareVncSendFragment) {
            whiteBoardToolBall.setShareScreenIsMark(true);
        } else {
            whiteBoardToolBall.setShareScreenIsMark(false);
        }
        if (currentFragment == mediaShareFragment) {
            whiteBoardToolBall.setMediaShareIsMark(false);
        } else {
            whiteBoardToolBall.setMediaShareIsMark(true);
        }
        //whiteboardToolball show or hide
        if (currentFragment == shareFragment || currentFragment == boardFragment
                || currentFragment == mediaShareFragment || currentFragment == shareVncSendFragment) {
            whiteBoardToolBall.setVisibility(View.VISIBLE);
            whiteBoardToolBall.setVerticalCenter();
        } else {
            whiteBoardToolBall.setVisibility(View.GONE);
        }
    }

    /**
     * Picks an image through the system picker: ACTION_OPEN_DOCUMENT from KitKat on,
     * ACTION_GET_CONTENT before that, limited to openable items. The result comes back in
     * onActivityResult under SELECT_PIC_BY_PICK_PHOTO.
     */
    private void shareLocalPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(intent, Constant.SELECT_PIC_BY_PICK_PHOTO);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    private void takePhotoForShare() {
        // The meeting camera is closed first so the camera app can use the device;
        // onActivityResult reopens it.
        CameraDeviceController.getInstance().closeCamera();
        // The same temp_photo.jpg in the cache directory is used for every capture, so each new
        // photo replaces the last.
        File file = new File(SDUtils.getCacheDir(), "temp_photo.jpg");
        outputFileUri = Uri.fromFile(file);
        try {
            Intent galleryIntent = new Intent();
            galleryIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.getApplicationContext(), "com.drabefen.fastmeetingcloud.fileProvider", file));
            } else {
                galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }

            startActivityForResult(galleryIntent, Constant.SELECT_PIC_BY_TACK_PHOTO);
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            CameraDeviceController.getInstance().openLastCamera(this);
            ToastUtils.shortToast(MeetingActivity.this, R.string.uknowError);
        }
    }

    @Subscribe
    public void onEventMainThread(BaseDto dto) {
        // Codes from toolbars, panels and this activity select the action; codes not listed are
        // ignored.
        switch (dto.getType()) {
            case 113:
                // Applies the orientation the helper last saved again.
                orientationListener.onOrientationChanged(screenSwitchHelper.getSavedOrientation());
                break;

            case 201:
                // Goes back to the previous main fragment; a null lastFragment does nothing.
                turnToFragment(lastFragment);
                break;

            case 202:
                // The scroll videos are hidden before the whiteboard-switch panel opens; code 216
                // shows them again when the panel closes.
                videoController.hideOrShowScrollVideos(true);
                scrollVideoLayout.setVideoParamsWithHiddenState(true);
                turnToFragment(switchWhiteBoardFragment);
                break;

            case 203:
                turnToFragment(fileListFragment);
                break;

            case 204:
                shareLocalPhoto();
                break;

            case 205:
                turnToFragment(markWhiteBoardFragment);
                break;

            case 206:
                turnToFragment(moreFragment);
                break;

            case 207:
                turnToFragment(chatFragment);
                break;

            case 208:
                turnToFragment(attenderFragment);
                break;

            case 209:
                // Only the normal product type switches to a four-way video split; every other
                // type is ignored.
                switch (meetingModel.getProductType()) {
                    case PRODUCT_TYPE_NORMAL:
                        meetingModel.broadcastVideoLayout(RoomWndState.SplitStyle.SPLIT_STYLE_4);
                        break;
                    default:
                        break;
                }
                break;

            case 210:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
                break;

            case 211:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_SHARE_SCREEN);
                break;

            case 212:
                takePhotoForShare();
                break;

            case 213:
                quitRoomNormal();
                break;

            case 215:
                hidePopFragment();
                // Hiding a pop panel can bring the system bars back, so full-screen window mode is
                // applied again while a video is in full screen.
                if (videoModel.hasVideoFullScreen()) {
                    UiHelper.setWindowFullScreen(getWindow());
                }
                // 隐藏聊天键盘
                if (chatFragment != null) {
                    chatFragment.dismissEmotionKeyboard();
                }
                break;

            case 216:
                // The scroll videos hidden by code 202 come back only when the closing panel is
                // the whiteboard switch and the main area is not a share fragment, since share
                // fragments keep videos hidden.
                if (currentSharePopFragment == switchWhiteBoardFragment
                        && currentFragment != shareFragment
                        && currentFragment != mediaShareFragment
                        && currentFragment != shareVncSendFragment) {
                    scrollVideoLayout.setVideoParamsWithHiddenState(false);
                    videoController.hideOrShowScrollVideos(false);
                }
                hideSharePopFragment();
                break;

            case 219:
                Logger.info(TAG, "ready to show exit dialog");
                getExitDialog().show();
                break;

            case 220:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_MEDIA_SHARE);
                break;

            case 221:
                // Does the same broadcast as code 211.
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_SHARE_SCREEN);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes each result by the request code it was started with; unlisted codes are ignored.
        switch (requestCode) {
            case RobotPenScanner.REQUEST_OPEN_BLUETOOTH:
                // The Bluetooth enable result is passed on as event 114 carrying resultCode, and
                // the method returns right away.
                EventBus.getDefault().post(new BaseDto(114, resultCode));
                return;
            case VncSendModel.PERMISSION_CODE:// vnc的返回码
                // The VNC permission result is handed to the fragment that asked for it.
                shareVncSendFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case Constant.SELECT_PIC_BY_TACK_PHOTO://Take Photo JPEG File
            {
                // The camera is reopened whatever the capture result, since takePhotoForShare
                // closed it; -1 from openLastCamera means the open failed.
                int ret = CameraDeviceController.getInstance().openLastCamera(this);
                if (ret == -1) {
                    ToastUtils.longToast(getString(R.string.open_camera_failed));
                }

                // Only a confirmed capture is read; a cancelled one leaves the temp file alone.
                if (resultCode == RESULT_OK) {
                    openPhotoFromUri();
                }
            }
            break;
            case Constant.SELECT_PIC_BY_PICK_PHOTO://Local Album
                // No data means the picker was cancelled.
                if (data == null) {
                    return;
                }
                // The picked image is used only when the local user's dataState equals 2.
                if (UserManager.getInstance().getLocalUser().dataState != 2) {
                    return;
                }
                String filePath = MediaUtils.getImagePath(this, data.getData());
                //check Image
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                EventBus.getDefault().post(new LocalFileDto(103, filePath,
                        options.outWidth, options.outHeight));
                break;
            default:
                break;
        }
    }

    /**
     * Turns the stored file Uri back into a path; a null path shows a toast and posts nothing.
     */
    private void openPhotoFromUri() {
        String filePath = UriUtil.uriToFilePath(outputFileUri);
        if (filePath == null) {
            ToastUtils.shortToast(HstApplication.getContext(), R.string.faile_pictured);
        } else {
            File toImageFile = new File(outputFileUri.getPath());
            // The camera app may not have written the file, so its existence is checked before the
            // size is read and event 103 is posted in the same form as an album pick.
            if (toImageFile.exists()) {
                //check Image
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                EventBus.getDefault().post(new LocalFileDto(103, filePath,
                        options.outWidth, options.outHeight));
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        BaseFragment fragment = null;
        meetingInfo = (MeetingInfo) arg;
        switch (meetingInfo.layoutType) {
            case STANDARD_LAYOUT:
            case CULTIVATE_LAYOUT:
                // data area
                if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_SHARE_SCREEN) {
                    // The active index is checked against the bean list first. Example: with 3
                    // beans, index 1 reads beans[1]; index 3 skips the lookup and falls back to
                    // the plain screen-share fragment.
                    if (ShareBeanManager.getBeans().size() > ShareBeanManager.getActiveIndex()) {
                        BaseShareBean baseBean = (BaseShareBean) ShareBeanManager.getBeans().get(ShareBeanManager.getActiveIndex());
                        // A bean id of 2L selects the VNC send fragment; any other id selects the
                        // screen-share fragment.
                        if (baseBean.getId() == 2L) {
                            fragment = shareVncSendFragment;
                        } else {
                            fragment = shareFragment;
                        }
                    } else {
                        fragment = shareFragment;
                    }
                    hideVideoWhenToShare();
                } else if (isWhiteBoardDataActive()) {
                    fragment = boardFragment;
                    // Video is moved back into the strip only in a video meeting and only when the
                    // board is not already showing and no video is in full screen.
                    if (!meetingModel.isAudioMeeting() && MeetingActivity.this.currentFragment != fragment
                            && MeetingActivity.this.currentFragment != videoFullScreenFragment) {
                        handleVideoWhenWhiteBoardDataActive();
                    }
                } else if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_MEDIA_SHARE) {
                    fragment = mediaShareFragment;
                    hideVideoWhenToShare();
                } else {
                    return;
                }
                break;
            case VIDEO_LAYOUT:
                fragment = videoFragment;
                // currentLayoutType still holds the previous layout here, so the helper can tell
                // whether this is a switch into VIDEO_LAYOUT.
                if (!meetingModel.isAudioMeeting()) {
                    handleVideoIfCurNotVideoLayout();
                }
                break;
            default:
                break;
        }
        handleFragmentAndBallWhenLayoutChanged(fragment);
    }

    /**
     * From update the first test already holds, so the block always runs there. It puts the big
     * video view back at the front of the scroll strip, since leaving the video layout or a share
     * would otherwise lose it, then resets the strip's layout state.
     */
    private void handleVideoWhenWhiteBoardDataActive() {
        if (isWhiteBoardDataActive() || (currentLayoutType != MeetingModel.LayoutType.STANDARD_LAYOUT
                && currentLayoutType != MeetingModel.LayoutType.CULTIVATE_LAYOUT)) {
            VideoScreenView bigVideoScreenView = videoController.getBigVideoScreenView();
            if (bigVideoScreenView != null) {//关闭分享介质之后 scrollvideo要添加，不然会消失
                scrollVideoLayout.addVideoAtFirstPosition(bigVideoScreenView);
            }
            scrollVideoLayout.resetLayoutStateOnLayoutChange();
        }
    }

    /**
     * DATA_DEFAULT counts as whiteboard data, so the board fragment handles both.
     */
    private boolean isWhiteBoardDataActive() {
        return meetingInfo.dataActive == MeetingModel.DataActive.DATA_WHITEBOARD
                || meetingInfo.dataActive == MeetingModel.DataActive.DATA_DEFAULT;
    }

    /**
     * First, moving from any share fragment to a non-share one shows the video views and strip
     * again, undoing hideVideoWhenToShare. Then the main area switches only if it holds a
     * layout-driven fragment different from the target; otherwise the target is stored in
     * lastFragment. Example: a full-screen video is showing and the layout turns to whiteboard, so
     * lastFragment becomes board and leaving full screen lands there. Last, the share-screen mark
     * state is set and event 216 closes any share panel.
     */
    private void handleFragmentAndBallWhenLayoutChanged(BaseFragment fragment) {
        //离开共享界面时恢复视频显示
        if ((currentFragment == shareFragment || currentFragment == mediaShareFragment
                || currentFragment == shareVncSendFragment)
                && fragment != shareFragment && fragment != mediaShareFragment && fragment != shareVncSendFragment) {
            videoFragment.hideOrShowVideoView(false);
            scrollVideoLayout.setVideoParamsWithHiddenState(false);
        }
        currentLayoutType = meetingInfo.layoutType;
        //handle curFragment if need
        if (isNeedTurnToFragment() && currentFragment != fragment) {
            turnToFragment(fragment);
        } else {
            lastFragment = fragment;
        }
        //handle ball if need
        if (fragment == shareFragment || fragment == shareVncSendFragment) {
            whiteBoardToolBall.setShareScreenIsMark(false);//disable mark button
            switchWhiteBoardFragment.setIsShareScreenFragment(true);
        } else {
            whiteBoardToolBall.setShareScreenIsMark(true);
            switchWhiteBoardFragment.setIsShareScreenFragment(false);
        }
        EventBus.getDefault().post(new BaseDto(216));//隐藏共享弹出层
    }

    /**
     * Runs only on a switch into VIDEO_LAYOUT from another layout: videos are arranged four to a
     * screen and the strip is expanded. Without a full-screen video, all but the full video
     * resume, the video view shows and the big video is handed to the fragment.
     */
    private void handleVideoIfCurNotVideoLayout() {
        if (currentLayoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
            videoController.adjustVideoLayoutFourScreens();
            scrollVideoLayout.expendScrollVideoOnVideoLayoutAndNotify();//add video layout
            //当有视频在全屏时，不需要将sv向上拉，全屏是最大控件盖过sv，上拉反而遮住全屏视频
            if (!videoModel.hasVideoFullScreen()) {
                videoController.pauseOrPlayVideosExcludeFullVideo(false);
                videoFragment.hideOrShowVideoView(false);
                VideoScreenView bigVideoScreenView = videoController.getBigVideoScreenView();
                if (bigVideoScreenView != null) {
                    videoFragment.setBigVideoScreenView(bigVideoScreenView);
                }
            }
        }
    }

    /**
     * Pauses every video except a full-screen one and hides both the strip and VideoFragment's
     * view while shared content fills the main area.
     */
    private void hideVideoWhenToShare() {
        scrollVideoLayout.setAllStuffInvisible();
        videoController.pauseOrPlayVideosExcludeFullVideo(true);
        videoFragment.hideOrShowVideoView(true);
        scrollVideoLayout.setVideoParamsWithHiddenState(true);
    }

    /**
     * Lists the main-area fragments chosen by layout. VideoFullScreenFragment is left out so a
     * layout change never replaces a full-screen video; its target goes into lastFragment instead.
     */
    private boolean isNeedTurnToFragment() {
        return currentFragment instanceof WhiteBoardFragment
                || currentFragment instanceof VideoFragment
                || currentFragment instanceof ShareScreenFragment
                || currentFragment instanceof MediaShareFragment
                || currentFragment instanceof ShareVncSendFragment;
    }

    /**
     * These go into the pop slot, which holds one panel at a time.
     */
    private boolean isPopFragment(Fragment fragment) {
        return fragment instanceof ChatFragment
                || fragment instanceof UserFragment
                || fragment instanceof MoreFragment;
    }

    /**
     * These go into the share-pop slot; turnToFragment shows them over the main area without
     * hiding it.
     */
    private boolean isSharePopFragment(Fragment fragment) {
        return fragment instanceof SwitchWhiteBoardFragment
                || fragment instanceof MarkWhiteBoardFragment
                || fragment instanceof FileListFragment;
    }

    /**
     * Same list as isNeedTurnToFragment plus the full-screen fragment; onBackPressed offers the
     * exit dialog while any of these is showing.
     */
    private boolean isMeetingFragment() {
        return currentFragment instanceof WhiteBoardFragment
                || currentFragment instanceof VideoFragment
                || currentFragment instanceof ShareScreenFragment
                || currentFragment instanceof VideoFullScreenFragment
                || currentFragment instanceof MediaShareFragment
                || currentFragment instanceof ShareVncSendFragment;
    }

    /**
     * True when the fragment shown before the current one was a share fragment, or when the
     * whiteboard-switch panel is open; in either case the scroll strip stays hidden when a
     * full-screen video goes away.
     */
    private boolean isCurHideScrollVideosFragment() {
        return lastFragment == shareFragment
                || lastFragment == mediaShareFragment
                || lastFragment == shareVncSendFragment
                || currentSharePopFragment == switchWhiteBoardFragment;
    }

    @Override
    public void onBackPressed() {
        if (currentPopFragment != null) {
            Logger.info(TAG, "return, currentPopFragment = " + currentPopFragment);
            EventBus.getDefault().post(new BaseDto(215));
        } else if (currentSharePopFragment != null) {
            Logger.info(TAG, "return, hide currentSharePopFragment = " + currentSharePopFragment);
            EventBus.getDefault().post(new BaseDto(216));
        } else if (isCurFullScreenFragment()) {
            Logger.info(TAG, "return, quit full screen");
            VideoInfo videoInfo = videoModel.getFullScreenVideoInfo();
            // Leaving full screen is broadcast through VideoModel; the actual restore is done in
            // onVideoFullScreen's exit branch.
            VideoModel.getInstance().broadcastVideoFullScreen(videoInfo, false);
        } else if (!isMeetingFragment()) {
            Logger.info(TAG, "return, turn to lastFragment = " + lastFragment + ", curFragment = " + currentFragment);
            turnToFragment(lastFragment);
        } else {
            Logger.info(TAG, "on BackPressed ready to show ExitMeetingDialog");
            getExitDialog().show();
        }
    }

    private boolean isCurFullScreenFragment() {
        return currentFragment == videoFullScreenFragment;
    }

    /**
     * Created on first use and reused; dismissAllDialogs closes it if it is open.
     */
    private ExitMeetingDialog getExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitMeetingDialog(this);
        }
        return exitDialog;
    }

    /**
     * Saves the meeting and local user so a later start can find them. The roomLoginType extra
     * defaults to 0: 0 stores normal exit as false until quitRoomNormal sets it true, and any
     * other value, for example 1, stores true at once.
     */
    private void saveLoginParam() {
        WriteLoginParamUtils.saveMeetingAndLocalUserInfo(userModel.getLocalUser(),
                meetingModel.getMeetingId(), meetingModel.getMeetingName());
        // 记录是否正常退出
        int roomLoginType = getIntent().getIntExtra("roomLoginType", 0);
        Logger.info(TAG, "roomLoginType = " + roomLoginType);
        if (roomLoginType == 0) {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(false);
        } else {// other status to enter the room
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        }
    }

    /**
     * Can also run from onCreate before init, when models and fragments are still null; every
     * member use here and below is null-checked for that case.
     */
    private void quitRoomNormal() {
        Logger.info(TAG, "quitRoomNormal() 正常退出");
        // The VNC send fragment is told to quit before the room is left.
        if (shareVncSendFragment != null) {
            shareVncSendFragment.quitRoom();
        }
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        releaseVideoAndQuitRoom();
        // Set after the room is left, so onStop and onDestroy skip their background switch and
        // second quit.
        isQuitRoomCalled = true;

        if (meetingModel != null) {
            MeetingUtils.clearRoomNodeId(meetingModel.getMeetingId());
        }

        finishWithAnimation();
    }

    private void finishWithAnimation() {
        // Runs the exit transition right after finish so it applies to this closing activity.
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * Videos are removed and the controller released before MeetingModel quits the room.
     */
    private void releaseVideoAndQuitRoom() {
        if (videoController != null) {
            videoController.removeAllVideos();
            videoController.releaseObj();
        }
        if (meetingModel != null) {
            meetingModel.quitRoom();
        }
    }

    /**
     * Closes any dialog still showing so no dialog window outlives the activity.
     */
    private void dismissAllDialogs() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (rollCallDialog != null && rollCallDialog.isShowing()) {
            rollCallDialog.dismissAndRemoveMsg();
        }
    }

    /**
     * True only when every view bound from the layout was found; onCreate runs setup only in that
     * case.
     */
    private boolean isContentViewReady() {
        return meetingRelativeLayout != null
                && bottomToolBar != null
                && scrollVideoLayout != null
                && topToolbar != null
                && localVideoLayout != null
                && whiteBoardToolBall != null;
    }

    @Override
    protected void onDestroy() {
        GlobalData.setIsMeetingEnter(false);

        Logger.info(TAG, "mainActivity is onDestroy!!!");
        dismissAllDialogs();
        EventBus.getDefault().unregister(this);
        GlobalData.setRoomInfo(null);
        if (screenSwitchHelper != null) {
            screenSwitchHelper.stopScreenSwitchListener();
        }
        if (connectStateView != null) {
            connectStateView.onDestroy();
        }
        if (callReconnectModel != null) {
            callReconnectModel.onDestroy();
        }
        if (linkOrThirdEnterRoomReceiver != null) {
            unregisterReceiver(linkOrThirdEnterRoomReceiver);
        }
        if (userModel != null && userStateListener != null) {
            userModel.removeUserStateUpdateListener(userStateListener);
        }
        if (toolbarController != null) {
            toolbarController.onDestroy();
        }
        if (meetingModel != null) {
            meetingModel.setInitMeetingListener(null);
        }

        // If the room was never quit, for example when the system destroyed the screen, videos are
        // released and the room is left here.
        if (!isQuitRoomCalled) {
            releaseVideoAndQuitRoom();
        }

        if (meetingManager != null) {
            meetingManager.releaseObj();
        }

        if (robotPenNotify != null) {
            robotPenNotify.releaseObj();
            robotPenNotify = null;
        }

        // 取消注册蓝牙
        if (bluetoothHeadsetConnectionManager != null) {
            bluetoothHeadsetConnectionManager.unregisterReceiver();
        }

        super.onDestroy();
    }

    /**
     * Callbacks from VideoController that move video views between VideoFragment, the scroll strip
     * and the full-screen fragment.
     */
    VideoController.VideoScreenChangeListener videoScreenChangeListener = new VideoController.VideoScreenChangeListener() {
        @Override
        public void onVideoScreenAdd(VideoScreenView videoView) {
            // In VIDEO_LAYOUT the big video goes into VideoFragment; every other view is appended
            // to the scroll strip.
            if (meetingInfo != null
                    && videoView.isBigVideoView()
                    && meetingInfo.layoutType == MeetingModel.LayoutType.VIDEO_LAYOUT) {
                videoFragment.setBigVideoScreenView(videoView);
            } else if (scrollVideoLayout != null) {
                scrollVideoLayout.addVideoAtLastPosition(videoView);
            }

        }

        @Override
        public void onVideoScreenRemove(VideoScreenView videoView) {
            // The removed view is detached from its parent. If the full-screen fragment is showing
            // and now has no video left, full screen is undone as in onVideoFullScreen's exit
            // branch and the previous fragment returns, with the strip kept hidden when
            // isCurHideScrollVideosFragment says so.
            if (scrollVideoLayout != null && videoView != null) {
                UiHelper.removeViewFromParent(videoView);
                if (MeetingActivity.this.currentFragment == videoFullScreenFragment) {
                    if (videoFullScreenFragment.isFullVideoLayoutEmpty()) {
                        //recovery ctrl
                        if (!MeetingActivity.this.isCurHideScrollVideosFragment()) {
                            scrollVideoLayout.setVideoParamsWithHiddenState(false);
                        }
                        videoModel.clearVideoFullScreenMark();
                        videoController.pauseOrPlayVideosExcludeFullVideo(false);
                        scrollVideoLayout.setScrollViewVisibility(View.VISIBLE);
                        videoFragment.hideOrShowVideoView(false);
                        turnToFragment(lastFragment);
                    }
                }
            }
        }

        @Override
        public void onVideoPositionChange(ArrayList<VideoScreenView> videoViews) {
            // Data layouts take the list supplied; VIDEO_LAYOUT rebuilds the strip from the
            // controller's own scroll list and hands the big video to VideoFragment. The pause
            // state of strip videos is refreshed in both cases.
            if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                scrollVideoLayout.updateVideoScreens(videoViews);
            } else {
                scrollVideoLayout.updateVideoScreens(videoController.getScrollVideoScreenViews());
                VideoScreenView bigVideo = videoController.getBigVideoScreenView();
                if (bigVideo != null) {
                    videoFragment.setBigVideoScreenView(bigVideo);
                }
            }
            scrollVideoLayout.updateScrollVideosPauseState();
        }

        @Override
        public void onVideoFullScreen(VideoScreenView videoView) {
            // A view without VideoInfo is ignored; otherwise the view's full-screen flag selects
            // entering or leaving full screen.
            VideoInfo videoInfo = videoView.getVideoInfo();
            if (videoInfo != null) {
                if (videoInfo.isFullScreen()) {
                    //if video is full screen, no action
                    if (currentFragment != videoFullScreenFragment) {
                        //hide share pop fragment
                        EventBus.getDefault().post(new BaseDto(216));
                        //hide top and bottom toolbar
                        EventBus.getDefault().post(new BaseDto(218));
                        if (currentPopFragment == null) {
                            UiHelper.setWindowFullScreen(getWindow());
                        }
                        videoFragment.hideOrShowVideoView(true);
                        videoView.setHideFlag(false);
                        videoFullScreenFragment.setFullVideoLayout(videoView);
                        scrollVideoLayout.setVideoParamsWithHiddenState(true);
                        turnToFragment(videoFullScreenFragment);
                        // Pausing the other videos and hiding the strip run on a later pass of the
                        // main loop, and only if a video is still in full screen by then.
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (videoModel.hasVideoFullScreen()) {
                                    videoController.pauseOrPlayVideosExcludeFullVideo(true);
                                    scrollVideoLayout.setScrollViewVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }
                } else {
                    // Leaving restores z-order, brings the normal window back in phone portrait
                    // and re-fits the strip in data layouts.
                    videoView.updateVideoZOrder();
                    if (ScreenUtils.isPhone() && ScreenUtils.isPortrait(MeetingActivity.this)) {
                        UiHelper.setWindowNormal(getWindow());
                    }
                    if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                        scrollVideoLayout.adjustScreenViews();
                    }
                    // lastFragment here is the fragment shown before full screen. Unless that was
                    // a share fragment, all hide flags are cleared, the view returns to the
                    // strip's end, the strip shows with controls for the current layout and videos
                    // resume; after a share the view only rejoins the hidden strip.
                    if (MeetingActivity.this.lastFragment != shareFragment
                            && MeetingActivity.this.lastFragment != mediaShareFragment
                            && MeetingActivity.this.lastFragment != shareVncSendFragment) {
                        videoController.setVideoHideFlagExcludeFullVideo(false);

                        scrollVideoLayout.setScrollViewVisibility(View.VISIBLE);
                        scrollVideoLayout.addVideoAtLastPosition(videoView);
                        scrollVideoLayout.setVideoParamsWithHiddenState(false);

                        if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT)
                            scrollVideoLayout.setToolAndButtonStatusInDataLayout();
                        else
                            scrollVideoLayout.setToolAndButtonStatusInVideoLayout();

                        videoController.pauseOrPlayVideosExcludeFullVideo(false);

                        MeetingActivity.this.videoFragment.hideOrShowVideoView(false);
                    } else {
                        scrollVideoLayout.addVideoAtLastPosition(videoView);
                    }
                    // Returns to the pre-full-screen fragment; the check stops a switch back into
                    // the full-screen fragment itself.
                    if (MeetingActivity.this.lastFragment != videoFullScreenFragment) {
                        turnToFragment(MeetingActivity.this.lastFragment);
                    }
                }
            }
        }

        @Override
        public void onVideoRecStateChanged(boolean isRecState, ArrayList<VideoScreenView> videoViews) {
            // Data layouts update the strip with the list supplied; VIDEO_LAYOUT uses the
            // controller's scroll list and then updates the big video.
            if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                scrollVideoLayout.updateVideoViewWithReceiveState(isRecState, videoViews);
            } else {
                scrollVideoLayout.updateVideoViewWithReceiveState(isRecState, videoController.getScrollVideoScreenViews());

                VideoScreenView bigVideo = videoController.getBigVideoScreenView();
                if (bigVideo != null) {
                    if (bigVideo.getVideoInfo() != null) {
                        BaseUser user = bigVideo.getVideoInfo().getVideoUser();
                        if (user != null && user.isLocalUser()) {
                            // The big video update is skipped when the big video belongs to the
                            // local user and that user has hasWatchVideo set but isVideoDone is
                            // false.
                            if (user.hasWatchVideo() && !user.isVideoDone()) {
                                return;
                            }
                        }
                    }
                    videoFragment.updateBigVideo(isRecState, bigVideo);
                }
            }
        }
    };

    /**
     * Registered with mask 96 and delivered on the main thread; type 64 goes to main-speaker
     * handling and every other type to the video handling.
     */
    private class MainAndVideoListener extends UserHelper.UserStateUpdateListener {
        private MainAndVideoListener() {
            super(96, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int type, BaseUser user, BaseUser[] userList) {
            if (type == 64) {
                onUserMainSpeakerChanged(user);
            } else {
                onUserVideoChanged(user);
            }
        }

        private void onUserMainSpeakerChanged(BaseUser user) {
            // Only video meetings act. When the user's isMainSpeakerDone holds, any full-screen
            // video is taken out of full screen; if that user is also local, the current layout is
            // broadcast again, as whiteboard for data layouts or as a four-way split for
            // VIDEO_LAYOUT.
            if (!meetingModel.isAudioMeeting()) {
                VideoInfo fullScreenVideoInfo = videoModel.getFullScreenVideoInfo();
                if (fullScreenVideoInfo != null && user.isMainSpeakerDone()) {
                    VideoModel.getInstance().broadcastVideoFullScreen(fullScreenVideoInfo, false);
                }

                if (meetingInfo != null) {
                    if (user.isLocalUser() && user.isMainSpeakerDone()) {
                        switch (meetingInfo.layoutType) {
                            case STANDARD_LAYOUT:
                            case CULTIVATE_LAYOUT:
                                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
                                break;
                            case VIDEO_LAYOUT:
                                meetingModel.broadcastVideoLayout(RoomWndState.SplitStyle.SPLIT_STYLE_4);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        private void onUserVideoChanged(BaseUser user) {
            // The strip stays hidden while a video is in full screen or a share fragment fills the
            // main area, and shows otherwise.
            scrollVideoLayout.setVideoParamsWithHiddenState(VideoModel.getInstance().hasVideoFullScreen()
                    || MeetingActivity.this.currentFragment == shareFragment
                    || MeetingActivity.this.currentFragment == mediaShareFragment
                    || MeetingActivity.this.currentFragment == shareVncSendFragment);
        }
    }

    private class LinkOrThirdEnterRoomReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the entry broadcast it was registered for makes the current meeting quit.
            if (intent.getAction().equals("BROADCAST_INTENT_ENTER_MEETING")) {

                Logger.info(TAG, "receive the link start meeting, so quit out the old meeting");
                quitRoomNormal();

            }
        }
    }

    private class ScreenOrientationListener implements ScreenSwitchHelper.OrientationListener {

        @Override
        public void onOrientationChanged(int orientation) {
            //旋转手机屏幕屏幕
            if (ScreenUtils.isPhone() && orientation != getRequestedOrientation() && SettingLayout.screenRotateIsOpen) {
                try {
                    setRequestedOrientation(orientation);
                } catch (Exception exception) {
                    Logger.error(TAG, "setRequestedOrientation fail, Orientation = " + orientation);
                }
                //旋转后重新打开摄像头
                if (MeetingUtils.isNeedOpenCamera()) {
                    CameraDeviceController.getInstance().closeCamera();
                    CameraDeviceController.getInstance().openLastCamera(MeetingActivity.this);
                }
            }
        }
    }
}

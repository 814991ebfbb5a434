/*
 * A full-screen dialog that scans for robot pens over Bluetooth, lists them and lets the user
 * connect to one. show() registers it as scan listener, pen-state listener and EventBus subscriber
 * and starts a scan after a permission check; dismiss() undoes each of these, clears the list and
 * cancels all three delayed runnables. The layout moves between scanning, device-list and
 * no-device states: scan results switch to the list, while timeouts posted on a main-thread
 * handler fall back to no-device. The single connectingDevice field allows one connection attempt
 * at a time and is cleared by a state change for that address, by the connect timeout, or when a
 * refresh no longer finds that device.
 */
package com.drabefen.fastmeetingcloud.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.RobotPenAdapter;
import com.drabefen.fastmeetingcloud.callback.NoRepeatItemClickListener;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.robotPen.RobotPenDevice;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.robotPen.RobotPenScanner;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RobotPenDialog extends FullScreenWithStatusBarDialog
        implements BackToolBar.BackListener, RobotPenScanner.IScanResultListener,
        RobotPenModel.IPenStateChangedListener, View.OnClickListener {

    private static final String TAG = "RobotPenDialog";

    private static final int LAYOUT_NO_DEVICE = 0;
    private static final int LAYOUT_DEVICE_LIST = 1;
    private static final int LAYOUT_SCANNING = 2;

    @BindView(R.id.dialog_pen_toolbar)
    BackToolBar penToolbar;
    @BindView(R.id.dialog_pen_listview)
    ListView penListView;

    @BindView(R.id.robot_list_layout)
    View robotListLayout;
    // 未检测到机器人
    @BindView(R.id.layout_no_robot)
    View noRobotLayout;
    @BindView(R.id.iv_robot_scanning)
    ImageView robotScanningView;
    @BindView(R.id.robot_srl_room_list)
    SwipeRefreshLayout robotSwipeLayout;
    @BindView(R.id.robot_refresh_btn)
    Button robotRefreshBtn;

    /**
     * Bound to the main looper, so every timeout runnable below runs on the UI thread and may
     * touch views.
     */
    private Handler uiHandler;

    //扫描旋转动画
    private RotateAnimation rotateAnimation;

    private RobotPenScanner robotPenScanner;
    private RobotPenAdapter robotPenAdapter;

    // 正在连接的设备
    private RobotPenDevice connectingDevice;

    /**
     * Created once in initValues() and reused for each tap on a connected device; dismissing this
     * dialog also dismisses it.
     */
    private RobotInfoDialog robotInfoDialog;

    public RobotPenDialog(Context context, boolean isPortrait) {
        super(context, isPortrait);
        setContentView(R.layout.dialog_robot_pen);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        penToolbar.setTitleTextView(context.getString(R.string.my_device));

        robotPenAdapter = new RobotPenAdapter(context, new ArrayList<>());
        penListView.setAdapter(robotPenAdapter);

        robotSwipeLayout.setColorSchemeColors(context.getResources().getColor(R.color.toolbarBackgroundColor));
    }

    @Override
    protected void initValues() {
        robotPenScanner = new RobotPenScanner();
        uiHandler = new Handler(Looper.getMainLooper());
        // Rotates about the view's centre, one full turn every 500 ms, repeating until
        // updateLayout() cancels it.
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        robotInfoDialog = new RobotInfoDialog(context, ScreenUtils.isPortrait(getContext()));
    }

    @Override
    protected void initListener() {
        penToolbar.setBackListener(this);
        penListView.setOnItemClickListener(new RobotPenItemClickListener());
        // A pull-to-refresh rescans without switching to the scanning layout; the spinner is
        // stopped by the 4-second timeout, not by scan results.
        robotSwipeLayout.setOnRefreshListener(() -> {
            robotPenScanner.startScan();
            uiHandler.postDelayed(swipeStartRefreshTimeOutRunnable, 4000L);
        });
        robotRefreshBtn.setOnClickListener(this);
    }

    /**
     * Runs 4 s after a pull-to-refresh: it hides the spinner, shows the no-device layout if the
     * scanner holds no devices, and drops a pending connection whose device is missing from the
     * results, cancelling its connect timeout so it cannot fire later.
     */
    private Runnable swipeStartRefreshTimeOutRunnable = () -> {
        robotSwipeLayout.setRefreshing(false);
        if (robotPenScanner.getDevices().isEmpty()) {
            updateLayout(LAYOUT_NO_DEVICE);
        }
        if (connectingDevice != null) {
            if (robotPenScanner.getDevice(connectingDevice.getAddress()) == null) {
                connectingDevice = null;
                removeConnectTimeOutRunnable();
            }
        }
    };

    private void checkPermissionAndStartScan() {
        int permissionResult = robotPenScanner.checkPermission(UiHelper.scanForActivity(context));
        // Results other than the listed constants do nothing; 0 and -3 are explicitly ignored and
        // leave the layout unchanged.
        switch (permissionResult) {
            case RobotPenScanner.CAN_SCAN_BLUETOOTH:
                startScanAndUpdateLayout();
                break;
            case 0:
            case -3:
                break;
            case RobotPenScanner.NOT_SUPPORT_SDK:
                ToastUtils.shortToast(context, context.getString(R.string.system_not_support));
                dismiss();
                break;
            case RobotPenScanner.NOT_SUPPORT_BLUETOOTH:
                ToastUtils.shortToast(context, context.getString(R.string.no_support_bluetooth));
                dismiss();
                break;
        }
    }

    /**
     * Only the refresh button is registered with this listener, so any click restarts a full scan.
     */
    @Override
    public void onClick(View v) {
        startScanAndUpdateLayout();
    }

    /**
     * Shows the no-device layout unless a non-empty result list arrives first, because
     * updateRobotDevices removes this runnable as soon as one does.
     */
    private Runnable scanTimeOutRunnable = () -> updateLayout(LAYOUT_NO_DEVICE);

    // 连接超时。
    private Runnable connectTimeOutRunnable = () -> {
        // Fires 10 s after a connect request that got no 6 or 0 state change for that address. It
        // sets the device back to 0 and, unless a pull-to-refresh is running, starts a new scan
        // with a shorter 4 s no-device timeout, without showing the scanning layout.
        ToastUtils.shortToast(context, context.getString(R.string.connected_timeout));

        if (connectingDevice != null) {
            // 0：未连接
            connectingDevice.setConnectState(0);
        }
        if (!robotSwipeLayout.isRefreshing()) {
            robotPenScanner.startScan();
            uiHandler.postDelayed(scanTimeOutRunnable, 4000);
        }
        connectingDevice = null;
    };

    private void startScanAndUpdateLayout() {
        // The fallback is posted before the scan starts; postDelayed does not replace earlier
        // posts, so repeated calls can queue several copies, and removeCallbacks later clears
        // every pending copy at once.
        updateLayout(LAYOUT_SCANNING);

        // 指定时间内，没有搜索结果,显示无设备布局
        uiHandler.postDelayed(scanTimeOutRunnable, 10000);

        robotPenScanner.startScan();
    }

    private void updateLayout(int layoutState) {
        // Only one state's views are visible: for example LAYOUT_SCANNING (2) sets both
        // noRobotLayout and robotListLayout to GONE and starts the icon spinning.
        noRobotLayout.setVisibility(layoutState == LAYOUT_NO_DEVICE ? View.VISIBLE : View.GONE);
        robotListLayout.setVisibility(layoutState == LAYOUT_DEVICE_LIST ? View.VISIBLE : View.GONE);

        if (layoutState == LAYOUT_SCANNING) {
            robotScanningView.setVisibility(View.VISIBLE);
            robotScanningView.startAnimation(rotateAnimation);
        } else {
            // The infinite rotation is cancelled and detached before the icon is hidden.
            rotateAnimation.cancel();
            robotScanningView.clearAnimation();
            robotScanningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // The scan listener is attached before checkPermissionAndStartScan() starts a scan, so
        // results from that scan reach this dialog.
        robotPenScanner.setScanResultListener(this);
        checkPermissionAndStartScan();
        RobotPenModel.getInstance().addPenStateChangedListener(this);

        // The isRegistered check stops repeated show() calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        robotInfoDialog.dismiss();
        robotPenScanner.setScanResultListener(null);
        robotPenScanner.stopScan(true);
        // The null is cast to List<RobotPenDevice> so the call resolves to that overload.
        robotPenAdapter.updateDataAndNotifyDataChanged((List<RobotPenDevice>) null);
        RobotPenModel.getInstance().removePenStateChangedListener(this);
        EventBus.getDefault().unregister(this);
        // Pending timeouts are removed so none of them can change the layout or start a scan after
        // the dialog has closed.
        uiHandler.removeCallbacks(scanTimeOutRunnable);
        uiHandler.removeCallbacks(connectTimeOutRunnable);
        uiHandler.removeCallbacks(swipeStartRefreshTimeOutRunnable);
        connectingDevice = null;
        robotSwipeLayout.setRefreshing(false);
    }

    @Override
    public void updateRobotDevices(ArrayList<RobotPenDevice> robotPenDevices) {
        // An empty list only updates the adapter; the scan timeout stays pending and may still
        // switch to the no-device layout.
        if (robotPenDevices.size() > 0) {
            uiHandler.removeCallbacks(scanTimeOutRunnable);
            updateLayout(LAYOUT_DEVICE_LIST);
        }
        robotPenAdapter.updateDataAndNotifyDataChanged(robotPenDevices);
    }

    @Override
    public void onPenStateChanged(int state, String address) {
        // Only devices in the scanner's current list, and only the states 6 and 0, are handled;
        // state 1 is set locally by the item click.
        RobotPenDevice d = robotPenScanner.getDevice(address);
        // 确保状态改变是针对已添加的设备。6：已连接，0：未连接
        if (d == null || !(state == 6 || state == 0)) {
            return;
        }
        // With Bluetooth off the dialog is dismissed, but the method then goes on to update the
        // device row and the pending connection.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // 蓝牙关闭
            this.dismiss();
        }
        d.setConnectState(state);
        robotPenAdapter.notifyDataSetChanged();

        // A final state for the device being connected ends the attempt, so its 10 s timeout is
        // cancelled and another device can be tapped.
        if (connectingDevice != null && connectingDevice.getAddress().equals(d.getAddress())) {
            // 不在连接超时
            removeConnectTimeOutRunnable();
            connectingDevice = null;
        }
    }

    private void removeConnectTimeOutRunnable() {
        uiHandler.removeCallbacks(connectTimeOutRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto event) {
        int type = event.getType();

        if (type == 114) {
            if (event.getIntValue() == -1) {
                startScanAndUpdateLayout();
            } else {
                this.dismiss();
            }
        }
        if (type == 115) {
            ToastUtils.shortToast(R.string.bluetooth_disconnect);
            this.dismiss();
        }
    }

    @Override
    public void onBack() {
        this.dismiss();
    }

    /**
     * Forwards the height adjustment to this toolbar and to the nested RobotInfoDialog.
     */
    public void setToolBarHeight() {
        penToolbar.setToolBarHeight();
        robotInfoDialog.setToolBarHeight();
    }

    private class RobotPenItemClickListener extends NoRepeatItemClickListener {

        @Override
        public void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows in state 0 start a connection, rows in state 6 open the info dialog, and other
            // states such as 1 are ignored; while connectingDevice is set, a tap on an idle row
            // only shows a toast.
            RobotPenDevice device = (RobotPenDevice) robotPenAdapter.getItem(position);
            if (device.getConnectState() == 0) {
                if (connectingDevice != null) {
                    ToastUtils.shortToast(context.getString(R.string.connecting_other_device));
                } else {
                    // If connectDevice returns false, the row stays unchanged and no timeout is
                    // posted; if it returns true, the row shows state 1 until a state change or
                    // the 10 s timeout.
                    if (RobotPenModel.getInstance().connectDevice(device.getAddress())) {
                        connectingDevice = device;
                        // 1：正在连接
                        device.setConnectState(1);
                        robotPenAdapter.notifyDataSetChanged();
                        uiHandler.postDelayed(connectTimeOutRunnable, 10000);
                    } else {
                        ToastUtils.shortToast(R.string.service_not_started);
                    }
                }
            } else if (device.getConnectState() == 6){
                // 连接成功，弹出机器人信息Dialog
                robotInfoDialog.show();
            }
        }
    }

}

/*
 * Full-screen page showing the connected pen device's name, reversed address and battery level,
 * with a back toolbar and a button that opens RobotInfoMoreDialog. The data is read in show from
 * RobotPenModel's connected device, not at construction. The page subscribes to pen state changes
 * only when a device is present. dismiss reverses show: it closes the child dialog, unsubscribes
 * and resets the battery to 0.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.utils.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.robotPen.RobotPenModel;

public class RobotInfoDialog extends FullScreenWithStatusBarDialog
        implements BackToolBar.BackListener, RobotPenModel.IPenStateChangedListener, View.OnClickListener {

    private static final String TAG = "RobotInfoDialog";

    @BindView(R.id.info_robot_toolbar)
    BackToolBar penToolbar;

    @BindView(R.id.info_robot_name)
    TextView infoRobotName;

    @BindView(R.id.info_robot_address)
    TextView infoRobotAddress;

    @BindView(R.id.info_robot_battery)
    BatteryView infoRobotBattery;

    @BindView(R.id.robot_info_more)
    ImageView robotInfoMore;

    private RobotInfoMoreDialog robotInfoMoreDialog;

    public RobotInfoDialog(Context context, boolean isRedefineLayout) {
        super(context, isRedefineLayout);
        setContentView(R.layout.dialog_robot_info);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        penToolbar.setTitleTextView(context.getString(R.string.my_device));
    }

    @Override
    protected void initValues() {
        // The child dialog is created once and reused for every tap on the more button.
        robotInfoMoreDialog = new RobotInfoMoreDialog(context);
    }

    @Override
    protected void initListener() {
        penToolbar.setBackListener(this);
        robotInfoMore.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs first, so with no connected device the page still appears, with the name
        // and address it last held and no state listener.
        super.show();
        RobotDevice robotDevice = RobotPenModel.getInstance().getConnectedDevice();

        if (robotDevice != null) {
            infoRobotName.setText(robotDevice.getName());
            // The address goes through Utils.reverseMac before it is displayed.
            infoRobotAddress.setText(Utils.reverseMac(robotDevice.getAddress()));
            infoRobotBattery.setBattery(robotDevice.getBatteryEm().value);
            RobotPenModel.getInstance().addPenStateChangedListener(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        robotInfoMoreDialog.dismiss();
        RobotPenModel.getInstance().removePenStateChangedListener(this);
        // The battery is reset to 0, so a later show without a device does not display an old
        // level.
        infoRobotBattery.setBattery(0);
    }

    @Override
    public void onBack() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only robotInfoMore gets this listener, so the view is not checked before the more dialog
        // opens.
        robotInfoMoreDialog.show();
    }

    public void setToolBarHeight() {
        penToolbar.setToolBarHeight();
    }


    @Override
    public void onPenStateChanged(int status, String deviceAddress) {
        // Status values are compared as raw ints: 0 and 3 close the page, 6 rereads the battery,
        // and any other value is ignored.
        switch (status) {
            case 0:
            case 3:
                dismiss();
                break;

            case 6:
                RobotDevice robotDevice = RobotPenModel.getInstance().getConnectedDevice();

                // The device may be gone when the event arrives; in that case the battery display
                // is left as it is.
                if (robotDevice != null) {
                    infoRobotBattery.setBattery(robotDevice.getBatteryEm().value);
                }
                break;

            default:
                break;
        }
    }
}

/*
 * Binds the five view fields of RobotInfoDialog from a source view by id and type, and clears them
 * again on unbind. The constructor throws if any id is missing or has the wrong view type. unbind
 * can run only once: a second call throws IllegalStateException, because target is already null.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class RobotInfoDialog_ViewBinding<T extends RobotInfoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RobotInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names are used only in the error raised when a view is missing or of a
    // different type.
    target.penToolbar = Utils.findRequiredViewAsType(source, R.id.info_robot_toolbar, "field 'penToolbar'", BackToolBar.class);
    target.infoRobotName = Utils.findRequiredViewAsType(source, R.id.info_robot_name, "field 'infoRobotName'", TextView.class);
    target.infoRobotAddress = Utils.findRequiredViewAsType(source, R.id.info_robot_address, "field 'infoRobotAddress'", TextView.class);
    target.infoRobotBattery = Utils.findRequiredViewAsType(source, R.id.info_robot_battery, "field 'infoRobotBattery'", BatteryView.class);
    target.robotInfoMore = Utils.findRequiredViewAsType(source, R.id.robot_info_more, "field 'robotInfoMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.penToolbar = null;
    target.infoRobotName = null;
    target.infoRobotAddress = null;
    target.infoRobotBattery = null;
    target.robotInfoMore = null;

    // Clearing target marks this binding as used up, which the check above relies on.
    this.target = null;
  }
}

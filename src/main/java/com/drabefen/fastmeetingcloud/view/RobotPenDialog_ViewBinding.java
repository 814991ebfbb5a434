/*
 * Looks up the seven annotated views of RobotPenDialog under the source view by id, assigns them
 * to its fields, and nulls them on unbind. robotListLayout and noRobotLayout use findRequiredView
 * because those fields are plain View, while the rest are fetched with a type check. A missing id
 * fails construction with a message naming the field, and unbind() throws IllegalStateException
 * once the bindings are already cleared.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class RobotPenDialog_ViewBinding<T extends RobotPenDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RobotPenDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.penToolbar = Utils.findRequiredViewAsType(source, R.id.dialog_pen_toolbar, "field 'penToolbar'", BackToolBar.class);
    target.penListView = Utils.findRequiredViewAsType(source, R.id.dialog_pen_listview, "field 'penListView'", ListView.class);
    target.robotListLayout = Utils.findRequiredView(source, R.id.robot_list_layout, "field 'robotListLayout'");
    target.noRobotLayout = Utils.findRequiredView(source, R.id.layout_no_robot, "field 'noRobotLayout'");
    target.robotScanningView = Utils.findRequiredViewAsType(source, R.id.iv_robot_scanning, "field 'robotScanningView'", ImageView.class);
    target.robotSwipeLayout = Utils.findRequiredViewAsType(source, R.id.robot_srl_room_list, "field 'robotSwipeLayout'", SwipeRefreshLayout.class);
    target.robotRefreshBtn = Utils.findRequiredViewAsType(source, R.id.robot_refresh_btn, "field 'robotRefreshBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.penToolbar = null;
    target.penListView = null;
    target.robotListLayout = null;
    target.noRobotLayout = null;
    target.robotScanningView = null;
    target.robotSwipeLayout = null;
    target.robotRefreshBtn = null;

    // Dropping the target is what makes a later unbind() hit the guard above.
    this.target = null;
  }
}

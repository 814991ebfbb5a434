/*
 * Binds SettingActivity's toolbar and join-meeting settings layout by id, either from a given view
 * or from the window's decor view, and nulls both in unbind. A second unbind throws, because the
 * first one clears the target reference at its end.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.JoinMeetingSettingLayout;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target) {
    // Needs the content view set first, or both lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.back_tool_bar, "field 'toolBar'", BackToolBar.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.join_meeting_setting_layout, "field 'settingLayout'", JoinMeetingSettingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.settingLayout = null;

    this.target = null;
  }
}

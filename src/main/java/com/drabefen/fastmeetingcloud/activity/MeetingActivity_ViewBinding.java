/*
 * Looks up each view once, at construction, and writes it straight into the activity's fields, so
 * activity_meeting must already be inflated into source before the binder is built. The binder
 * keeps the target until unbind, which nulls every field and then the target itself.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.fastmeetingcloud.view.ScrollVideoLayout;
import com.drabefen.fastmeetingcloud.view.WhiteBoardToolBall;

/**
 * Binds the six @BindView fields of MeetingActivity to their views in activity_meeting; unbind()
 * clears them again.
 */
public class MeetingActivity_ViewBinding<T extends MeetingActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which lets unbind detect a repeat
   * call.
   */
  protected T target;

  @UiThread
  public MeetingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once, naming the field given here, when the id is missing
    // from source or the view has another class, so a layout that drops one of these ids fails
    // when the screen binds.
    target.bottomToolBar = Utils.findRequiredViewAsType(source, R.id.meeting_bottom_toolbar, "field 'bottomToolBar'", BottomToolBar.class);
    target.localVideoLayout = Utils.findRequiredViewAsType(source, R.id.meeting_local_video_layout, "field 'localVideoLayout'", FrameLayout.class);
    target.meetingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.meeting_root_layout, "field 'meetingRelativeLayout'", RelativeLayout.class);
    target.scrollVideoLayout = Utils.findRequiredViewAsType(source, R.id.meeting_scroll_video_layout, "field 'scrollVideoLayout'", ScrollVideoLayout.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.meeting_top_toolbar, "field 'topToolbar'", InterruptibleRelativeLayout.class);
    target.whiteBoardToolBall = Utils.findRequiredViewAsType(source, R.id.meeting_white_board_tool_ball, "field 'whiteBoardToolBall'", WhiteBoardToolBall.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomToolBar = null;
    target.localVideoLayout = null;
    target.meetingRelativeLayout = null;
    target.scrollVideoLayout = null;
    target.topToolbar = null;
    target.whiteBoardToolBall = null;

    // Cleared last, so the guard above throws on any further unbind.
    this.target = null;
  }
}

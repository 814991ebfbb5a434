/*
 * Looks up seven views of a MeetingInfoDialog in the given source view and stores them in the
 * dialog's fields. unbind nulls those fields, so the dialog stops holding the views. The
 * constructor runs on the UI thread with the layout already inflated, and each binding can be
 * unbound only once.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of MeetingInfoDialog by their ids; unbind() clears them again.
 */
public class MeetingInfoDialog_ViewBinding<T extends MeetingInfoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, naming the
    // field in the message. A layout that drops one of these ids therefore fails here, at bind
    // time.
    target.meetingInfoToolBar = Utils.findRequiredViewAsType(source, R.id.meeting_info_toolbar, "field 'meetingInfoToolBar'", Toolbar.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.meetingNameTextView = Utils.findRequiredViewAsType(source, R.id.info_meeting_name, "field 'meetingNameTextView'", TextView.class);
    target.meetingIdTextView = Utils.findRequiredViewAsType(source, R.id.info_meeting_id, "field 'meetingIdTextView'", TextView.class);
    target.onlineUserNumTextView = Utils.findRequiredViewAsType(source, R.id.onlineuser_num_textview, "field 'onlineUserNumTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tb_meeting_info, "field 'titleTextView'", TextView.class);
    target.myRoleTextView = Utils.findRequiredViewAsType(source, R.id.my_role_textview, "field 'myRoleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.meetingInfoToolBar = null;
    target.backImageView = null;
    target.meetingNameTextView = null;
    target.meetingIdTextView = null;
    target.onlineUserNumTextView = null;
    target.titleTextView = null;
    target.myRoleTextView = null;

    // Clearing target last is what arms the check above for any later call.
    this.target = null;
  }
}

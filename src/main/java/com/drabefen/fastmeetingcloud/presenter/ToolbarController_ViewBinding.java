/*
 * Connects ToolbarController's three view fields to views found by id under the given source view,
 * and clears them again on unbind. Each lookup is required and typed, so a missing or wrongly
 * typed view fails at bind time with the field name in the message.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ToolbarController_ViewBinding<T extends ToolbarController> implements Unbinder {
  protected T target;

  @UiThread
  public ToolbarController_ViewBinding(T target, View source) {
    this.target = target;

    target.meetingTitleTextView = Utils.findRequiredViewAsType(source, R.id.meeting_title_textview, "field 'meetingTitleTextView'", TextView.class);
    target.meetingExitTextView = Utils.findRequiredViewAsType(source, R.id.meeting_exit_textview, "field 'meetingExitTextView'", TextView.class);
    target.volumeImageButton = Utils.findRequiredViewAsType(source, R.id.volume_image_button, "field 'volumeImageButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.meetingTitleTextView = null;
    target.meetingExitTextView = null;
    target.volumeImageButton = null;

    this.target = null;
  }
}

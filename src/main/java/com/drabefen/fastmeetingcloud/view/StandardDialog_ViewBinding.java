/*
 * Attaches StandardDialog's two buttons and message text to the views in its layout, and detaches
 * them again. The constructor fills the target's fields from source by id, and unbind nulls those
 * fields and the held target, so a second unbind throws.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of StandardDialog by their ids; unbind() clears them again.
 */
public class StandardDialog_ViewBinding<T extends StandardDialog> implements Unbinder {
  protected T target;

  @UiThread
  public StandardDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if source has no view with this id, or if that view is
    // not a Button, so a layout change shows up here rather than as a later null.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", Button.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", Button.class);
    target.msgTextView = Utils.findRequiredViewAsType(source, R.id.msg_textview, "field 'msgTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.rightButton = null;
    target.msgTextView = null;

    this.target = null;
  }
}

/*
 * Fills the fragment's vncStopButton and containerLl fields from a root view and clears them
 * later. The constructor looks up and casts each id, and fails if a view is missing or has another
 * type. unbind clears both fields and drops the target, so any later call throws
 * IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ShareVncSendFragment_ViewBinding<T extends ShareVncSendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShareVncSendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.vncStopButton = Utils.findRequiredViewAsType(source, R.id.vnc_stop_button, "field 'vncStopButton'", Button.class);
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'containerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vncStopButton = null;
    target.containerLl = null;

    this.target = null;
  }
}

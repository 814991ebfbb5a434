/*
 * Connects UAresult's three view fields to the views in its layout by id when ButterKnife.bind
 * runs in onCreate, and sets them back to null on unbind.
 */
package com.pelravex.stroke.modulepinggu.beneCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class UAresult_ViewBinding implements Unbinder {
  private UAresult target;

  @UiThread
  public UAresult_ViewBinding(UAresult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UAresult_ViewBinding(UAresult target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or the view has another type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tx_value = Utils.findRequiredViewAsType(source, R.id.tx_ua_value, "field 'tx_value'", TextView.class);
    target.tx_tip = Utils.findRequiredViewAsType(source, R.id.tx_ua_tip, "field 'tx_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UAresult target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tx_value = null;
    target.tx_tip = null;
  }
}

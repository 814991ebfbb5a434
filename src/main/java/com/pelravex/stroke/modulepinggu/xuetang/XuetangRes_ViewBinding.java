/*
 * Connects the fields of XuetangRes to its layout views for ButterKnife.bind. The one-argument
 * constructor uses the activity's decor view as the root, and the two-argument one looks up each
 * of the four ids and casts it to its field type. unbind() clears the same fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.pelravex.stroke.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class XuetangRes_ViewBinding implements Unbinder {
  private XuetangRes target;

  @UiThread
  public XuetangRes_ViewBinding(XuetangRes target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuetangRes_ViewBinding(XuetangRes target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type, and names the field
    // in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.xuetangtip = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_tip, "field 'xuetangtip'", TextView.class);
    target.xuetangvalue = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_value, "field 'xuetangvalue'", TextView.class);
    target.xuetangtime = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_time, "field 'xuetangtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuetangRes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xuetangtip = null;
    target.xuetangvalue = null;
    target.xuetangtime = null;
  }
}

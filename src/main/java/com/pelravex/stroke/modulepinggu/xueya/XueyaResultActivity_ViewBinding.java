/*
 * Connects the activity's view fields to views in its layout and disconnects them again. Either
 * constructor looks up each view by ID under a root view and assigns it to the matching field.
 * unbind() nulls the same fields and refuses a second call.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class XueyaResultActivity_ViewBinding implements Unbinder {
  private XueyaResultActivity target;

  @UiThread
  public XueyaResultActivity_ViewBinding(XueyaResultActivity target) {
    // With no root given, the search starts at the window's decor view, so setContentView must
    // have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XueyaResultActivity_ViewBinding(XueyaResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is absent or the view has another type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txtime = Utils.findRequiredViewAsType(source, R.id.tx_measure_time, "field 'txtime'", TextView.class);
    target.txhub = Utils.findRequiredViewAsType(source, R.id.tx_measure_hub, "field 'txhub'", TextView.class);
    target.txh = Utils.findRequiredViewAsType(source, R.id.tx_measure_h, "field 'txh'", TextView.class);
    target.txl = Utils.findRequiredViewAsType(source, R.id.tx_measure_l, "field 'txl'", TextView.class);
    target.txheart = Utils.findRequiredViewAsType(source, R.id.tx_measure_heart, "field 'txheart'", TextView.class);
    target.txre1 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re1, "field 'txre1'", TextView.class);
    target.txre2 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re2, "field 'txre2'", TextView.class);
    target.txre3 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re3, "field 'txre3'", TextView.class);
    target.txre4 = Utils.findRequiredViewAsType(source, R.id.tx_measure_re4, "field 'txre4'", TextView.class);
    target.linbgl = Utils.findRequiredViewAsType(source, R.id.lin_measure_bg, "field 'linbgl'", LinearLayout.class);
    target.linhub = Utils.findRequiredViewAsType(source, R.id.lin_hub, "field 'linhub'", LinearLayout.class);
    // These two fields are declared as plain View, so no type check is made.
    target.cur0 = Utils.findRequiredView(source, R.id.view_cur0, "field 'cur0'");
    target.cur1 = Utils.findRequiredView(source, R.id.view_cur1, "field 'cur1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyaResultActivity target = this.target;
    // Because target is nulled on the first call, a second unbind() throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txtime = null;
    target.txhub = null;
    target.txh = null;
    target.txl = null;
    target.txheart = null;
    target.txre1 = null;
    target.txre2 = null;
    target.txre3 = null;
    target.txre4 = null;
    target.linbgl = null;
    target.linhub = null;
    target.cur0 = null;
    target.cur1 = null;
  }
}

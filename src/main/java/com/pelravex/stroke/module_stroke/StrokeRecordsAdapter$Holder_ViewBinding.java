/*
 * Links one list row's views to a StrokeRecordsAdapter.Holder: the constructor looks up eight
 * child views by id and assigns each to its Holder field, and unbind later sets all of them and
 * the stored target back to null. The constructor must run first, and unbind may run only once per
 * binding object.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class StrokeRecordsAdapter$Holder_ViewBinding implements Unbinder {
  private StrokeRecordsAdapter.Holder target;

  @UiThread
  public StrokeRecordsAdapter$Holder_ViewBinding(StrokeRecordsAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", ImageView.class);
    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txname'", TextView.class);
    target.imgsex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgsex'", ImageView.class);
    target.txage = Utils.findRequiredViewAsType(source, R.id.tx_age, "field 'txage'", TextView.class);
    target.linfollowreason = Utils.findRequiredViewAsType(source, R.id.lin_follow_reason, "field 'linfollowreason'", LinearLayout.class);
    target.txcreatedate = Utils.findRequiredViewAsType(source, R.id.tx_create_date, "field 'txcreatedate'", TextView.class);
    target.txstate = Utils.findRequiredViewAsType(source, R.id.tx_state, "field 'txstate'", TextView.class);
    target.txrisklevel = Utils.findRequiredViewAsType(source, R.id.tx_risk_level, "field 'txrisklevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeRecordsAdapter.Holder target = this.target;
    // target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local copy because this.target is already null.
    target.avatar = null;
    target.txname = null;
    target.imgsex = null;
    target.txage = null;
    target.linfollowreason = null;
    target.txcreatedate = null;
    target.txstate = null;
    target.txrisklevel = null;
  }
}

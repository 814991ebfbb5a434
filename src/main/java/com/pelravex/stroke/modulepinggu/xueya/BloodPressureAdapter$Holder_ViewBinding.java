/*
 * Wires the views of one BloodPressureAdapter list row into its Holder fields and clears them
 * again. The constructor fills every field from the inflated row, and unbind nulls them and marks
 * this binding as spent.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class BloodPressureAdapter$Holder_ViewBinding implements Unbinder {
  private BloodPressureAdapter.Holder target;

  /**
   * Called once per inflated row through ButterKnife.bind; every lookup below must succeed or
   * binding stops with an exception.
   */
  @UiThread
  public BloodPressureAdapter$Holder_ViewBinding(BloodPressureAdapter.Holder target, View source) {
    this.target = target;

    // Finds the view by id inside the row and casts it to the requested type; the quoted text
    // names the field in the error raised if the id is absent.
    target.hub = Utils.findRequiredViewAsType(source, R.id.tx_hub, "field 'hub'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.pre = Utils.findRequiredViewAsType(source, R.id.tx_pre, "field 'pre'", TextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.tx_heart, "field 'heart'", TextView.class);
    target.danwei = Utils.findRequiredViewAsType(source, R.id.tx_danwei, "field 'danwei'", TextView.class);
    target.imghub = Utils.findRequiredViewAsType(source, R.id.img_hub, "field 'imghub'", ImageView.class);
    target.lintip = Utils.findRequiredViewAsType(source, R.id.lin_tips, "field 'lintip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureAdapter.Holder target = this.target;
    // Clearing the target first makes a second unbind call fail instead of silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hub = null;
    target.time = null;
    target.pre = null;
    target.heart = null;
    target.danwei = null;
    target.imghub = null;
    target.lintip = null;
  }
}

/*
 * Finds the seven views of one record row (time, type, result, value, unit, hint image and tip
 * panel) in the row view and stores them in the row holder. unbind sets all of them to null and
 * throws IllegalStateException on a second call. Callers must pass the row view, since no
 * window-based constructor exists.
 */
package com.pelravex.stroke.modulepinggu.shenghua.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class ShenghuaAdapter$Holder_ViewBinding implements Unbinder {
  private ShenghuaAdapter.Holder target;

  @UiThread
  public ShenghuaAdapter$Holder_ViewBinding(ShenghuaAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, and the message names the field.
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'time'", TextView.class);
    target.leixing = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_leixing, "field 'leixing'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_result, "field 'result'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tx_value, "field 'value'", TextView.class);
    target.danwei = Utils.findRequiredViewAsType(source, R.id.tx_danwei, "field 'danwei'", TextView.class);
    target.imghub = Utils.findRequiredViewAsType(source, R.id.img_hub, "field 'imghub'", ImageView.class);
    target.lintip = Utils.findRequiredViewAsType(source, R.id.lin_tips, "field 'lintip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenghuaAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind throw.
    this.target = null;

    target.time = null;
    target.leixing = null;
    target.result = null;
    target.value = null;
    target.danwei = null;
    target.imghub = null;
    target.lintip = null;
  }
}

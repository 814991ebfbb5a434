/*
 * Fills the three TextView fields of an AdapterUserRecords row holder from an inflated row view,
 * and nulls them on unbind.
 */
package com.pelravex.stroke.module_stroke.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class AdapterUserRecords$ViewHolder_ViewBinding implements Unbinder {
  private AdapterUserRecords.ViewHolder target;

  @UiThread
  public AdapterUserRecords$ViewHolder_ViewBinding(AdapterUserRecords.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout as a TextView; the quoted field name is used in the
    // failure message.
    target.txIndex = Utils.findRequiredViewAsType(source, R.id.tx_index, "field 'txIndex'", TextView.class);
    target.txItem = Utils.findRequiredViewAsType(source, R.id.tx_item, "field 'txItem'", TextView.class);
    target.txState = Utils.findRequiredViewAsType(source, R.id.tx_state, "field 'txState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterUserRecords.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txIndex = null;
    target.txItem = null;
    target.txState = null;
  }
}

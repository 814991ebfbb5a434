/*
 * Binds the tximte TextView of an Adapter_item_select row holder from its row view, and nulls it
 * on unbind. The lookup fails if tx_stroke_item is missing or not a TextView, and a second unbind
 * throws because target is already cleared.
 */
package com.pelravex.stroke.module_stroke.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class Adapter_item_select$holder_ViewBinding implements Unbinder {
  private Adapter_item_select.holder target;

  @UiThread
  public Adapter_item_select$holder_ViewBinding(Adapter_item_select.holder target, View source) {
    this.target = target;

    target.tximte = Utils.findRequiredViewAsType(source, R.id.tx_stroke_item, "field 'tximte'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_item_select.holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tximte = null;
  }
}

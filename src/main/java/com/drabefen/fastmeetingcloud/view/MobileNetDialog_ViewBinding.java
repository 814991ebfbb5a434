/*
 * Binds the continue and exit text views and the no-tip check box of a MobileNetDialog from the
 * source view, and unbind nulls them so the dialog no longer references its views. Calling unbind
 * a second time throws, because target is cleared at the end.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of MobileNetDialog by their ids; unbind() clears them again.
 */
public class MobileNetDialog_ViewBinding<T extends MobileNetDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MobileNetDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.continueTextView = Utils.findRequiredViewAsType(source, R.id.continue_textview, "field 'continueTextView'", TextView.class);
    target.exitTextView = Utils.findRequiredViewAsType(source, R.id.exit_textview, "field 'exitTextView'", TextView.class);
    target.noTipCheckBox = Utils.findRequiredViewAsType(source, R.id.no_tip_checkbox, "field 'noTipCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.continueTextView = null;
    target.exitTextView = null;
    target.noTipCheckBox = null;

    this.target = null;
  }
}

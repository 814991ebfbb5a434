/*
 * Finds the label text and the selection image inside one list row and assigns them to the row
 * holder; unbind sets both to null and throws if it is called a second time. No window-based
 * constructor exists, so callers must pass the row view.
 */
package com.pelravex.stroke.modulepinggu.shenghua.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class EatMedicationAdapter$viewHolder_ViewBinding implements Unbinder {
  private EatMedicationAdapter.viewHolder target;

  @UiThread
  public EatMedicationAdapter$viewHolder_ViewBinding(EatMedicationAdapter.viewHolder target,
      View source) {
    this.target = target;

    // Fails, naming the field, if the row layout lacks this id or the view is not a TextView.
    target.eat_eatication_sort = Utils.findRequiredViewAsType(source, R.id.eat_eatication_sort, "field 'eat_eatication_sort'", TextView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatMedicationAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eat_eatication_sort = null;
    target.choose = null;
  }
}

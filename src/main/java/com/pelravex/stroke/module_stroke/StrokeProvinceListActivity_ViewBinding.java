/*
 * Assigns the province list activity's address list and title bar from a root view, and nulls them
 * in unbind().
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class StrokeProvinceListActivity_ViewBinding implements Unbinder {
  private StrokeProvinceListActivity target;


  @UiThread
  public StrokeProvinceListActivity_ViewBinding(StrokeProvinceListActivity target) {
    // The decor-view root means this works only after setContentView, as in the activity's
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrokeProvinceListActivity_ViewBinding(final StrokeProvinceListActivity target, View source) {
    this.target = target;


    // A missing id or wrong view type throws IllegalStateException here.
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeProvinceListActivity target = this.target;
    // After the first unbind target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddress = null;
    target.titleBar = null;

  }
}

/*
 * Assigns the town list activity's title bar and address list under a root view, and nulls both in
 * unbind().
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

public class StrokeTownListActivity_ViewBinding implements Unbinder {
  private StrokeTownListActivity target;


  @UiThread
  public StrokeTownListActivity_ViewBinding(StrokeTownListActivity target) {
    // Needs the layout already set, since the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrokeTownListActivity_ViewBinding(final StrokeTownListActivity target, View source) {
    this.target = target;


    // Throws IllegalStateException when an id is missing or its view is of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeTownListActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lvAddress = null;

  }
}

/*
 * Assigns the county list activity's address list and title bar under a root view, and nulls them
 * again in unbind().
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

public class StrokeCountyListActivity_ViewBinding implements Unbinder {
  private StrokeCountyListActivity target;


  @UiThread
  public StrokeCountyListActivity_ViewBinding(StrokeCountyListActivity target) {
    // Looks under the window's decor view, which holds the views only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrokeCountyListActivity_ViewBinding(final StrokeCountyListActivity target, View source) {
    this.target = target;


    // Either missing id or a view of another type makes this throw IllegalStateException.
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeCountyListActivity target = this.target;
    // Clearing target first means any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddress = null;
    target.titleBar = null;

  }
}

/*
 * Assigns the user-records activity's title bar and record list from a root view, and releases
 * them in unbind().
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

public class StrokeUserRecords_ViewBinding implements Unbinder {
  private StrokeUserRecords target;


  @UiThread
  public StrokeUserRecords_ViewBinding(StrokeUserRecords target) {
    // Finds views under the decor view, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrokeUserRecords_ViewBinding(final StrokeUserRecords target, View source) {
    this.target = target;


    // A missing id or a view of the wrong type makes this throw IllegalStateException.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeUserRecords target = this.target;
    // A repeat call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;

  }
}

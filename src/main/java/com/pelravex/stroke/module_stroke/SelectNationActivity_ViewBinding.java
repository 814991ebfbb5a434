/*
 * Finds the list view and the MyTab bar in SelectNationActivity's layout and stores them in the
 * activity's fields. unbind sets both fields back to null and throws if it is called a second
 * time. No click listeners are bound, so this object keeps no views of its own.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.MyTab;

public class SelectNationActivity_ViewBinding implements Unbinder {
  private SelectNationActivity target;

  @UiThread
  public SelectNationActivity_ViewBinding(SelectNationActivity target) {
    // The whole window's decor view is searched, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectNationActivity_ViewBinding(SelectNationActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.myTab = Utils.findRequiredViewAsType(source, R.id.myTab, "field 'myTab'", MyTab.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.myTab = null;
  }
}

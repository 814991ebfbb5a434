/*
 * Binds ShenghuaHistory's listView field to the SwipeMenuListView with id listView, and clears
 * that field again on unbind.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pelravex.stroke.R;

public class ShenghuaHistory_ViewBinding implements Unbinder {
  private ShenghuaHistory target;

  @UiThread
  public ShenghuaHistory_ViewBinding(ShenghuaHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has another type, naming the field
    // in its message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenghuaHistory target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}

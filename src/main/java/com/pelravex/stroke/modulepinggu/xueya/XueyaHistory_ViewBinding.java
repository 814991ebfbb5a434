/*
 * Copies the swipe-menu list view from the inflated layout into XueyaHistory's listView field, and
 * on unbind drops both that field and the held target.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pelravex.stroke.R;

public class XueyaHistory_ViewBinding implements Unbinder {
  private XueyaHistory target;

  @UiThread
  public XueyaHistory_ViewBinding(XueyaHistory target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view found is of another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XueyaHistory target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}

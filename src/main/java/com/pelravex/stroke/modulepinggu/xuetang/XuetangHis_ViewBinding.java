/*
 * Binds XuetangHis's listView field to the ListView with id listView, and clears that field again
 * on unbind.
 */
package com.pelravex.stroke.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class XuetangHis_ViewBinding implements Unbinder {
  private XuetangHis target;

  @UiThread
  public XuetangHis_ViewBinding(XuetangHis target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ListView, naming the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuetangHis target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}

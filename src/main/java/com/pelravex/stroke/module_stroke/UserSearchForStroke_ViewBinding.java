/*
 * Binds the four views of UserSearchForStroke to its fields by resource id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails if an id is missing or has the wrong view type.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class UserSearchForStroke_ViewBinding implements Unbinder {
  private UserSearchForStroke target;

  @UiThread
  public UserSearchForStroke_ViewBinding(UserSearchForStroke target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchForStroke_ViewBinding(UserSearchForStroke target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.edsearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edsearch'", EditText.class);
    target.list_his = Utils.findRequiredViewAsType(source, R.id.listView_his, "field 'list_his'", ListView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchForStroke target = this.target;
    // Unbinding is allowed once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edsearch = null;
    target.list_his = null;
    target.listview = null;
  }
}

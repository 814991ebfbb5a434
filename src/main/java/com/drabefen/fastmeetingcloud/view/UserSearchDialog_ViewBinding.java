/*
 * Attaches UserSearchDialog's search icon, keyword field, result list, back icon and toolbar to
 * the views in source, and clears them on unbind. Each lookup is required, so binding throws on
 * the first id that is missing from the layout or bound to another view type. unbind throws if an
 * earlier unbind already ran.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of UserSearchDialog by their ids; unbind() clears them again.
 */
public class UserSearchDialog_ViewBinding<T extends UserSearchDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UserSearchDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.searchImageView = Utils.findRequiredViewAsType(source, R.id.nav_right_one_iv, "field 'searchImageView'", ImageView.class);
    target.searchKeywordEditText = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'searchKeywordEditText'", EditText.class);
    target.userListView = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userListView'", ListView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.navToolbar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'navToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the dialog's references to these views; the dialog must not use
    // them after this.
    target.searchImageView = null;
    target.searchKeywordEditText = null;
    target.userListView = null;
    target.backImageView = null;
    target.navToolbar = null;

    this.target = null;
  }
}

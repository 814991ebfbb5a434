/*
 * Finds the file list screen's toolbar, document list, back and close buttons and title in the
 * given view, and assigns them to the fragment's fields. The constructor runs on the UI thread and
 * must come before the fragment touches those fields. unbind() clears all five fields and then
 * drops the target, and a second call throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of FileListFragment by their ids; unbind() clears them again.
 */
public class FileListFragment_ViewBinding<T extends FileListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FileListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and the message names
    // the field, so a layout mismatch shows up at bind time.
    target.fileListToolbar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'fileListToolbar'", Toolbar.class);
    target.docsListView = Utils.findRequiredViewAsType(source, R.id.docs_listview, "field 'docsListView'", ListView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.file_list_back_btn, "field 'backButton'", Button.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.file_list_close_btn, "field 'closeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fileListToolbar = null;
    target.docsListView = null;
    target.backButton = null;
    target.titleTextView = null;
    target.closeButton = null;

    this.target = null;
  }
}

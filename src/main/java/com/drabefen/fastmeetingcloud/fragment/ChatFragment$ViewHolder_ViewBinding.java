/*
 * Looks up the message title and content views of a chat list row and stores them on the holder.
 * unbind() nulls both fields and then the target, so a second unbind() throws
 * IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of ChatFragment.ViewHolder by their ids; unbind() clears them again.
 */
public class ChatFragment$ViewHolder_ViewBinding<T extends ChatFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null when the id is missing from the row
    // or the view is not a TextView.
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title_textview, "field 'msgTitle'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content_textview, "field 'msgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgTitle = null;
    target.msgContent = null;

    this.target = null;
  }
}

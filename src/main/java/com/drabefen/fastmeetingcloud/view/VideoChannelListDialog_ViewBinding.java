/*
 * Attaches VideoChannelListDialog's title text and channel list to the views in source by id, and
 * clears both on unbind. After that the binding is spent, and a second unbind throws
 * IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of VideoChannelListDialog by their ids; unbind() clears them again.
 */
public class VideoChannelListDialog_ViewBinding<T extends VideoChannelListDialog> implements Unbinder {
  protected T target;

  @UiThread
  public VideoChannelListDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTextView'", TextView.class);
    // Required lookup: a layout without video_channel_list_view, or with a view under that id that
    // is not a ListView, makes construction throw.
    target.videoChannelListView = Utils.findRequiredViewAsType(source, R.id.video_channel_list_view, "field 'videoChannelListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.videoChannelListView = null;

    this.target = null;
  }
}

/*
 * Both lookups run against the row view passed as source, so each holder binds to the children of
 * its own row. The binder keeps its holder until unbind, which nulls both fields and then the
 * reference, so a repeat call throws.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of VideoChannelListAdapter.ViewHolder by their ids; unbind() clears them again.
 */
public class VideoChannelListAdapter$ViewHolder_ViewBinding<T extends VideoChannelListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoChannelListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cameraImageView = Utils.findRequiredViewAsType(source, R.id.video_state_imageview, "field 'cameraImageView'", ImageView.class);
    // If either id is missing from the row layout, binding fails with an error naming the field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.video_tip_textview, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cameraImageView = null;
    target.titleTextView = null;

    this.target = null;
  }
}

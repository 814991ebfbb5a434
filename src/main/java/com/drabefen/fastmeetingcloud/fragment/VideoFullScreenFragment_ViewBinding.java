/*
 * Binds the single full-screen video container of VideoFullScreenFragment. unbind() nulls it and
 * then the target, and a repeated unbind() throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of VideoFullScreenFragment by their ids; unbind() clears them again.
 */
public class VideoFullScreenFragment_ViewBinding<T extends VideoFullScreenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFullScreenFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if full_video_layout is missing from source or is not a FrameLayout.
    target.fullVideoLayout = Utils.findRequiredViewAsType(source, R.id.full_video_layout, "field 'fullVideoLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fullVideoLayout = null;

    this.target = null;
  }
}

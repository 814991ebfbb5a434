/*
 * Binds VideoFragment's big video container and two filler views, one at its end and one at its
 * bottom, from the source view. unbind() nulls the three fields and then the target, so a second
 * call throws IllegalStateException.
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
 * Binds the views of VideoFragment by their ids; unbind() clears them again.
 */
public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.bigVideoLayout = Utils.findRequiredViewAsType(source, R.id.big_video_layout, "field 'bigVideoLayout'", FrameLayout.class);
    // The fillers are bound as plain View, so any view type under these ids passes the type check.
    target.endFillView = Utils.findRequiredViewAsType(source, R.id.end_fill_view, "field 'endFillView'", View.class);
    target.bottomFillView = Utils.findRequiredViewAsType(source, R.id.bottom_fill_view, "field 'bottomFillView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigVideoLayout = null;
    target.endFillView = null;
    target.bottomFillView = null;

    this.target = null;
  }
}

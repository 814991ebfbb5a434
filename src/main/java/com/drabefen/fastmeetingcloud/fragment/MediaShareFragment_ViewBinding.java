/*
 * Binds three views of MediaShareFragment from the source view: the media share container, its
 * default background image and the pause icon. unbind() nulls the three fields and then the
 * target, so it can run only once; a second call throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of MediaShareFragment by their ids; unbind() clears them again.
 */
public class MediaShareFragment_ViewBinding<T extends MediaShareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MediaShareFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if media_share_layout is missing from source or is not a RelativeLayout,
    // instead of leaving the field null.
    target.mediaShareLayout = Utils.findRequiredViewAsType(source, R.id.media_share_layout, "field 'mediaShareLayout'", RelativeLayout.class);
    target.defaultBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.media_default_background_image_view, "field 'defaultBackgroundImageView'", ImageView.class);
    target.pauseImageView = Utils.findRequiredViewAsType(source, R.id.media_pause_image_view, "field 'pauseImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mediaShareLayout = null;
    target.defaultBackgroundImageView = null;
    target.pauseImageView = null;

    this.target = null;
  }
}

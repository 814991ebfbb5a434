/*
 * Binds the fragment's two annotated view fields to views found in a root view, and clears them
 * again. The constructor looks up each id and casts it, failing if a view is missing or has the
 * wrong type. unbind nulls both fields and the target, so a second call throws.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ShareScreenFragment_ViewBinding<T extends ShareScreenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShareScreenFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Writes straight into the fragment's package-private fields, which is why those fields cannot
    // be private.
    target.shareScreenLayout = Utils.findRequiredViewAsType(source, R.id.share_screen_layout, "field 'shareScreenLayout'", RelativeLayout.class);
    target.defaultBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.default_background_image_view, "field 'defaultBackgroundImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareScreenLayout = null;
    target.defaultBackgroundImageView = null;

    this.target = null;
  }
}

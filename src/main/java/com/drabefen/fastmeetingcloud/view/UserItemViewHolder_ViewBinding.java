/*
 * Attaches the five views of one user row to UserItemViewHolder's fields, and clears them on
 * unbind: the name text plus the role, main, video and audio images. The constructor needs a
 * source that holds every id. unbind may run once; after it target is null and a repeat call
 * throws.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of UserItemViewHolder by their ids; unbind() clears them again.
 */
public class UserItemViewHolder_ViewBinding<T extends UserItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userNameTextView'", TextView.class);
    // roleImageView is looked up under R.id.tv_role and cast to ImageView, so that layout id must
    // name an image view or binding fails.
    target.roleImageView = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'roleImageView'", ImageView.class);
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mainImageView'", ImageView.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'videoImageView'", ImageView.class);
    target.audioImageView = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'audioImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameTextView = null;
    target.roleImageView = null;
    target.mainImageView = null;
    target.videoImageView = null;
    target.audioImageView = null;

    this.target = null;
  }
}

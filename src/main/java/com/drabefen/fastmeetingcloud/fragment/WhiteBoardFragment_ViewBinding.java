/*
 * Fills five WhiteBoardFragment fields with views found by id under source, and unbind sets them
 * back to null. Utils.findRequiredViewAsType throws if a view is missing or of the wrong type,
 * naming the field in its message. After unbind, those fields are null, and the fragment's null
 * checks and 200 ms retries exist for that state.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class WhiteBoardFragment_ViewBinding<T extends WhiteBoardFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are cleared.
   */
  protected T target;

  @UiThread
  public WhiteBoardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title
        , "field 'titleTextView'", TextView.class);
    target.whiteBoardLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_white_board
        , "field 'whiteBoardLinearLayout'", LinearLayout.class);
    target.obstacleLandscapeImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_landscape_image_view
        , "field 'obstacleLandscapeImageView'", ImageView.class);
    target.obstaclePortraitImageView = Utils.findRequiredViewAsType(source, R.id.obstacle_portrait_image_view
        , "field 'obstaclePortraitImageView'", ImageView.class);
    target.btnSaveWb = Utils.findRequiredViewAsType(source, R.id.btn_save_wb
        , "field 'btnSaveWb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.titleTextView = null;
    target.whiteBoardLinearLayout = null;
    target.obstacleLandscapeImageView = null;
    target.obstaclePortraitImageView = null;
    target.btnSaveWb = null;

    // Dropping the reference marks this binding as used up and lets the fragment be collected.
    this.target = null;
  }
}

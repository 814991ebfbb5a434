/*
 * Wires a ScrollVideoLayout to two parallel sets of views, horizontal and vertical. Each set is a
 * layout, a scroll view, a close button, a zoom button and a tool bar, and there is one shared
 * ball image. All eleven views come from the same source, so that layout must contain every id.
 * unbind nulls each field and then target, and a second call throws.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of ScrollVideoLayout by their ids; unbind() clears them again.
 */
public class ScrollVideoLayout_ViewBinding<T extends ScrollVideoLayout> implements Unbinder {
  protected T target;

  @UiThread
  public ScrollVideoLayout_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here with the field name. Renaming an id in
    // the layout without changing this line fails at bind time.
    target.horizontalScrollVideoLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_video_layout, "field 'horizontalScrollVideoLayout'", RelativeLayout.class);
    target.verticalScrollVideoLayout = Utils.findRequiredViewAsType(source, R.id.vertical_scroll_video_layout, "field 'verticalScrollVideoLayout'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.verticalScrollview = Utils.findRequiredViewAsType(source, R.id.vertical_scrollview, "field 'verticalScrollview'", ScrollView.class);
    target.horizontalCloseImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_hide, "field 'horizontalCloseImageView'", ImageView.class);
    target.verticalCloseImageView = Utils.findRequiredViewAsType(source, R.id.vertical_video_hide, "field 'verticalCloseImageView'", ImageView.class);
    target.horizontalZoomImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_zoom, "field 'horizontalZoomImageView'", ImageView.class);
    target.verticalZoomImageView = Utils.findRequiredViewAsType(source, R.id.vertical_video_zoom, "field 'verticalZoomImageView'", ImageView.class);
    // ballImageView is the only field without a horizontal or vertical twin.
    target.ballImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_ball, "field 'ballImageView'", ImageView.class);
    target.horizontalScrollToolBar = Utils.findRequiredViewAsType(source, R.id.horizontal_tool_layout, "field 'horizontalScrollToolBar'", RelativeLayout.class);
    target.verticalScrollToolBar = Utils.findRequiredViewAsType(source, R.id.vertical_tool_layout, "field 'verticalScrollToolBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.horizontalScrollVideoLayout = null;
    target.verticalScrollVideoLayout = null;
    target.horizontalScrollView = null;
    target.verticalScrollview = null;
    target.horizontalCloseImageView = null;
    target.verticalCloseImageView = null;
    target.horizontalZoomImageView = null;
    target.verticalZoomImageView = null;
    target.ballImageView = null;
    target.horizontalScrollToolBar = null;
    target.verticalScrollToolBar = null;

    // Clearing target last makes a repeated unbind hit the check above.
    this.target = null;
  }
}

/*
 * Binds the nine views of MoreFragment's panel. These are the toolbar with its title and back
 * image, and the main speaker, meeting info, share and setting rows, plus the main speaker text
 * and image. The constructor fills the fields in one pass from source. unbind() clears the same
 * nine fields and then the target, and it refuses a second call with IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of MoreFragment by their ids; unbind() clears them again.
 */
public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // mainSpeakerLayout, mainTextView and mainImageView have separate ids. Each is found anywhere
    // under source, not searched for inside this layout.
    target.mainSpeakerLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mainSpeakerLayout'", RelativeLayout.class);
    target.mainTextView = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'mainTextView'", TextView.class);
    target.meetingInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'meetingInfoLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'shareLayout'", RelativeLayout.class);
    // This uses title_tv, not the title_textview id that other screens bind, so this layout must
    // carry exactly this id.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'mainImageView'", ImageView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'settingLayout'", RelativeLayout.class);
    target.moreToolBar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'moreToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind() has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainSpeakerLayout = null;
    target.mainTextView = null;
    target.meetingInfoLayout = null;
    target.shareLayout = null;
    target.titleTextView = null;
    target.backImageView = null;
    target.mainImageView = null;
    target.settingLayout = null;
    target.moreToolBar = null;

    this.target = null;
  }
}

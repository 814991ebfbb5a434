/*
 * Copies fourteen required views from the user menu dialog's layout into the matching fields of
 * the target dialog, and clears them again in unbind. The constructor does all the binding at
 * once, and unbind reverses it field by field. The held target reference is the shared state: it
 * is set in the constructor and nulled at the end of unbind, which marks the binding as done.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class UserMenuDialog_ViewBinding<T extends UserMenuDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; the null check in unbind relies on this
   * field being cleared last.
   */
  protected T target;

  @UiThread
  public UserMenuDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userNameTextView'", TextView.class);
    target.mainTextView = Utils.findRequiredViewAsType(source, R.id.main_speaker_text_view, "field 'mainTextView'", TextView.class);
    target.renameTextView = Utils.findRequiredViewAsType(source, R.id.rename_user_text_view, "field 'renameTextView'", TextView.class);
    target.mainSpeakerImageView = Utils.findRequiredViewAsType(source, R.id.main_speaker_Image_view, "field 'mainSpeakerImageView'", ImageView.class);
    target.layoutRename = Utils.findRequiredViewAsType(source, R.id.layout_user_rename, "field 'layoutRename'", RelativeLayout.class);
    target.layoutUserMenu = Utils.findRequiredViewAsType(source, R.id.layout_user_menu, "field 'layoutUserMenu'", LinearLayout.class);
    target.layoutMenuSpeaker = Utils.findRequiredViewAsType(source, R.id.layout_menu_item_speaker, "field 'layoutMenuSpeaker'", LinearLayout.class);
    target.layoutMenuRename = Utils.findRequiredViewAsType(source, R.id.layout_menu_item_rename, "field 'layoutMenuRename'", LinearLayout.class);
    target.layoutMenuVideo = Utils.findRequiredViewAsType(source, R.id.layout_menu_item_video, "field 'layoutMenuVideo'", LinearLayout.class);
    target.renameEditText = Utils.findRequiredViewAsType(source, R.id.rename_edit, "field 'renameEditText'", EditText.class);
    target.renameOkButton = Utils.findRequiredViewAsType(source, R.id.rename_ok, "field 'renameOkButton'", TextView.class);
    target.renameCancelButton = Utils.findRequiredViewAsType(source, R.id.rename_cancel, "field 'renameCancelButton'", TextView.class);
    target.videoTextView = Utils.findRequiredViewAsType(source, R.id.video_text_view, "field 'videoTextView'", TextView.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.video_Image_view, "field 'videoImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared through it while this.target is reset only after
    // all of them.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameTextView = null;
    target.mainTextView = null;
    target.renameTextView = null;
    target.mainSpeakerImageView = null;
    target.layoutRename = null;
    target.layoutUserMenu = null;
    target.layoutMenuSpeaker = null;
    target.layoutMenuRename = null;
    target.layoutMenuVideo = null;
    target.renameEditText = null;
    target.renameOkButton = null;
    target.renameCancelButton = null;
    target.videoTextView = null;
    target.videoImageView = null;

    this.target = null;
  }
}

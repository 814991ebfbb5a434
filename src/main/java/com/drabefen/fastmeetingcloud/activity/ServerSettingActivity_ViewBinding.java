/*
 * Binds nine fields of ServerSettingActivity to views found by id and clears them in unbind: the
 * server switch, the address and port inputs with their layouts, the title and the icons. The
 * one-argument constructor searches the window's decor view, so it works only after the activity's
 * content view is set. Each lookup writes straight into the activity, and the binder keeps a
 * reference to it until unbind.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ServerSettingActivity_ViewBinding<T extends ServerSettingActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ServerSettingActivity_ViewBinding(T target) {
    // The decor view holds the whole window tree, so ids anywhere in the set layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, naming the field given here.
    target.serverInputContainer = Utils.findRequiredViewAsType(source, R.id.input_server_container, "field 'serverInputContainer'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.serverSettingSwitch = Utils.findRequiredViewAsType(source, R.id.server_setting_switch, "field 'serverSettingSwitch'", SwitchCompat.class);
    target.serverAddressEditText = Utils.findRequiredViewAsType(source, R.id.server_address_edittext, "field 'serverAddressEditText'", TextInputEditText.class);
    target.serverAddressLayout = Utils.findRequiredViewAsType(source, R.id.server_address_layout, "field 'serverAddressLayout'", TextInputLayout.class);
    target.serverPortEditText = Utils.findRequiredViewAsType(source, R.id.server_port_edittext, "field 'serverPortEditText'", TextInputEditText.class);
    target.serverPortLayout = Utils.findRequiredViewAsType(source, R.id.server_port_layout, "field 'serverPortLayout'", TextInputLayout.class);
    target.spinnerImageView = Utils.findRequiredViewAsType(source, R.id.spinner_imageview, "field 'spinnerImageView'", ImageView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice after the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serverInputContainer = null;
    target.titleTextView = null;
    target.serverSettingSwitch = null;
    target.serverAddressEditText = null;
    target.serverAddressLayout = null;
    target.serverPortEditText = null;
    target.serverPortLayout = null;
    target.spinnerImageView = null;
    target.backImageView = null;

    this.target = null;
  }
}

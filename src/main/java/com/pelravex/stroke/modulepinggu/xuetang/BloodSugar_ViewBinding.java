/*
 * Binds BloodSugar's annotated view fields to views found by id under a root view and connects the
 * tx_time and btn_save clicks to choseTime and gosave. unbind reverses this by clearing the fields
 * and click listeners, and it can run only once.
 */
package com.pelravex.stroke.modulepinggu.xuetang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.MyRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class BloodSugar_ViewBinding implements Unbinder {
  private BloodSugar target;

  private View txTimeView;

  private View btnSaveView;

  @UiThread
  public BloodSugar_ViewBinding(BloodSugar target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugar_ViewBinding(final BloodSugar target, View source) {
    this.target = target;

    View view;
    // tx_time is both a field and a click target, so the found view is cast for the field and also
    // kept in txTimeView for unbinding.
    view = Utils.findRequiredView(source, R.id.tx_time, "field 'time' and method 'choseTime'");
    target.time = Utils.castView(view, R.id.tx_time, "field 'time'", TextView.class);
    txTimeView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
    // double tap calls choseTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseTime();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txsugar = Utils.findRequiredViewAsType(source, R.id.ed_bsugar, "field 'txsugar'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup'", MyRadioGroup.class);
    target.hub = Utils.findRequiredViewAsType(source, R.id.img_hub, "field 'hub'", ImageView.class);
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
    // btn_save has no field; it is bound only for the click that calls gosave.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'gosave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gosave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugar target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.titleBar = null;
    target.txsugar = null;
    target.radioGroup = null;
    target.hub = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    txTimeView.setOnClickListener(null);
    txTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

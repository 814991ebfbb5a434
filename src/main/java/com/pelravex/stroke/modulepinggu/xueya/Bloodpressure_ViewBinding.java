/*
 * Binds the views and click handlers of the Bloodpressure screen and removes them again. The
 * constructor fills the activity's annotated fields by id and routes the save, time and history
 * taps to gosave, cTime and gohis. unbind nulls those fields and detaches each listener it
 * attached, after which the binding cannot be reused.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class Bloodpressure_ViewBinding implements Unbinder {
  private Bloodpressure target;

  /**
   * The three clickable views are kept here only so that unbind can remove the listeners it
   * attached.
   */
  private View btnSaveView;

  private View linTimeView;

  private View btnHisView;

  @UiThread
  public Bloodpressure_ViewBinding(Bloodpressure target) {
    // With no view given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Bloodpressure_ViewBinding(final Bloodpressure target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the matching field keeps the reference once it moves
    // on.
    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'time'", TextView.class);
    target.ed_hbpre = Utils.findRequiredViewAsType(source, R.id.ed_h_bpre, "field 'ed_hbpre'", EditText.class);
    target.ed_lbpre = Utils.findRequiredViewAsType(source, R.id.ed_l_bpre, "field 'ed_lbpre'", EditText.class);
    target.ed_heart = Utils.findRequiredViewAsType(source, R.id.ed_heart, "field 'ed_heart'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
    // Fails with an exception if the save button id is missing, naming the handler in the message.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'gosave'");
    btnSaveView = view;
    // DebouncingOnClickListener suppresses extra clicks fired in quick succession, so a fast
    // double tap triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gosave();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'cTime'");
    linTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_his, "method 'gohis'");
    btnHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Bloodpressure target = this.target;
    // A second unbind throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.ed_hbpre = null;
    target.ed_lbpre = null;
    target.ed_heart = null;
    target.titleBar = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;

    // Detaching listeners drops their reference to the activity, since each one calls into the
    // target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    linTimeView.setOnClickListener(null);
    linTimeView = null;
    btnHisView.setOnClickListener(null);
    btnHisView = null;
  }
}

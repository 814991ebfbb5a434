/*
 * Wires EntryXueya's annotated view fields and click handlers to views found under a root view,
 * and releases them again in unbind. Each required view is looked up by id and cast to the field's
 * type, so a missing or mistyped view fails at bind time with the field named in the message. The
 * measure and manual-entry buttons get DebouncingOnClickListener wrappers that call measure() and
 * shoudong(), and those two views are kept so unbind can detach their listeners.
 */
package com.pelravex.stroke.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.dashedcircularprogress.DashedCircularProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class EntryXueya_ViewBinding implements Unbinder {
  private EntryXueya target;

  private View btnMeasureView;

  private View btnShoudongView;

  @UiThread
  public EntryXueya_ViewBinding(EntryXueya target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // EntryXueya does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryXueya_ViewBinding(final EntryXueya target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.circularProgress = Utils.findRequiredViewAsType(source, R.id.simple, "field 'circularProgress'", DashedCircularProgress.class);
    target.txnum = Utils.findRequiredViewAsType(source, R.id.tx_num, "field 'txnum'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.btn_measure, "field 'btn' and method 'measure'");
    target.btn = Utils.castView(view, R.id.btn_measure, "field 'btn'", Button.class);
    btnMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.measure();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_shoudong, "field 'shoudong' and method 'shoudong'");
    target.shoudong = Utils.castView(view, R.id.btn_shoudong, "field 'shoudong'", Button.class);
    btnShoudongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoudong();
      }
    });
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryXueya target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.circularProgress = null;
    target.txnum = null;
    target.btn = null;
    target.progressBar = null;
    target.shoudong = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;

    btnMeasureView.setOnClickListener(null);
    btnMeasureView = null;
    btnShoudongView.setOnClickListener(null);
    btnShoudongView = null;
  }
}

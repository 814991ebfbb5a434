/*
 * Binds BeneHandInput's views by id and routes taps on the time row, the item row and the save
 * button to cTime, chosechild and saveData. The one-argument constructor searches the window's
 * decor view, so setContentView must already have run. Every lookup is required and throws, naming
 * the field or method, when the id is missing or the view has a different class. Each clickable
 * view is kept in its own field so unbind can clear its listener after nulling the target's
 * fields; a second unbind throws.
 */
package com.pelravex.stroke.modulepinggu.beneCheck;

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
import com.pelravex.stroke.view.MyRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class BeneHandInput_ViewBinding implements Unbinder {
  private BeneHandInput target;

  /**
   * These three views are kept only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View linTimeView;

  private View jianceSortLinView;

  private View btnSaveView;

  @UiThread
  public BeneHandInput_ViewBinding(BeneHandInput target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeneHandInput_ViewBinding(final BeneHandInput target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'time'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_jiance_name, "field 'txname'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'input'", EditText.class);
    target.linforxuetang = Utils.findRequiredViewAsType(source, R.id.lin_for_xuetang, "field 'linforxuetang'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup'", MyRadioGroup.class);
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
    // One local is reused for all three click targets, and each one is stored before its listener
    // is attached.
    View view = Utils.findRequiredView(source, R.id.lin_time, "method 'cTime'");
    linTimeView = view;
    // The debouncing listener drops repeat taps until the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiance_sort_lin, "method 'chosechild'");
    jianceSortLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosechild();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveData'");
    btnSaveView = view;
    // saveData can close this screen and start another, so repeat taps dropped here do not run it
    // a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeneHandInput target = this.target;
    // Fails fast on a second call instead of nulling the fields of a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.titleBar = null;
    target.txname = null;
    target.input = null;
    target.linforxuetang = null;
    target.radioGroup = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;

    // Clearing each listener stops the view from keeping the anonymous class that references the
    // activity.
    linTimeView.setOnClickListener(null);
    linTimeView = null;
    jianceSortLinView.setOnClickListener(null);
    jianceSortLinView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

/*
 * Connects ShengHuaInputActivity to its layout: the constructor finds eleven views under a root
 * view, stores them in the activity's fields, and attaches a click handler to five more views.
 * Each handler forwards to one method on the activity. The constructor must run before unbind.
 * unbind clears the same fields and handlers once and refuses a second call.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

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

public class ShengHuaInputActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so a null value here means the bindings
   * are already cleared.
   */
  private ShengHuaInputActivity target;

  /**
   * Kept only so unbind can detach this view's listener. The four fields below serve the same
   * purpose for their own views.
   */
  private View btnSaveView;

  private View linSortView;

  private View jianceSortLinView;

  private View linInputView;

  private View linTimeView;

  @UiThread
  public ShengHuaInputActivity_ViewBinding(ShengHuaInputActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in that tree or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShengHuaInputActivity_ViewBinding(final ShengHuaInputActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'time'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txunit = Utils.findRequiredViewAsType(source, R.id.tx_unit, "field 'txunit'", TextView.class);
    target.txtype = Utils.findRequiredViewAsType(source, R.id.tx_jiance_type, "field 'txtype'", TextView.class);
    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_jiance_name, "field 'txname'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'input'", EditText.class);
    target.linforxuetang = Utils.findRequiredViewAsType(source, R.id.lin_for_xuetang, "field 'linforxuetang'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup'", MyRadioGroup.class);
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveData'");
    btnSaveView = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap should call
    // saveData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
    // The local view variable is reused for each clickable view. Copying it into a field is what
    // lets unbind reach the view after the constructor returns.
    view = Utils.findRequiredView(source, R.id.lin_sort, "method 'choseType'");
    linSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseType();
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
    view = Utils.findRequiredView(source, R.id.lin_input, "method 'canInput'");
    linInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canInput();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengHuaInputActivity target = this.target;
    // The target is read into a local before the field is cleared, so the assignments below can
    // still reach the activity after this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views.
    target.time = null;
    target.titleBar = null;
    target.txunit = null;
    target.txtype = null;
    target.txname = null;
    target.input = null;
    target.linforxuetang = null;
    target.radioGroup = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;

    // Each listener captures the activity, so it is removed before the reference is dropped.
    // Otherwise the view would keep the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    linSortView.setOnClickListener(null);
    linSortView = null;
    jianceSortLinView.setOnClickListener(null);
    jianceSortLinView = null;
    linInputView.setOnClickListener(null);
    linInputView = null;
    linTimeView.setOnClickListener(null);
    linTimeView = null;
  }
}

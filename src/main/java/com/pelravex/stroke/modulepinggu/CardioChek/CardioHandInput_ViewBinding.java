/*
 * Connects CardioHandInput's annotated fields and click methods to the views of its layout, and
 * undoes that link in unbind. The constructor looks up each view by id, stores it in the target's
 * matching field, and keeps the three clickable views so their listeners can be detached later.
 * unbind clears the target's fields and these views, and it may run only once.
 */
package com.pelravex.stroke.modulepinggu.CardioChek;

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

public class CardioHandInput_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null. That null is how a second unbind call is detected.
   */
  private CardioHandInput target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View linTimeView;
  private View jianceSortLinView;
  private View btnSaveView;

  @UiThread
  public CardioHandInput_ViewBinding(CardioHandInput target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardioHandInput_ViewBinding(final CardioHandInput target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout change therefore fails here at bind time, not later inside a click
    // handler.
    target.time = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'time'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txname = Utils.findRequiredViewAsType(source, R.id.tx_jiance_name, "field 'txname'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'input'", EditText.class);
    target.linforxuetang = Utils.findRequiredViewAsType(source, R.id.lin_for_xuetang, "field 'linforxuetang'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radioGroup'", MyRadioGroup.class);
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'cTime'");
    linTimeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so rapid
    // repeat taps do not each call into the activity.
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
    CardioHandInput target = this.target;
    // A second unbind reaches this check with a null target and throws.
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

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    linTimeView.setOnClickListener(null);
    linTimeView = null;
    jianceSortLinView.setOnClickListener(null);
    jianceSortLinView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

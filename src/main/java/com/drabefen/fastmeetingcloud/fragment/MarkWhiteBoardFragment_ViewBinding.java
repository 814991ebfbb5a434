/*
 * Wires the whiteboard annotation panel of MarkWhiteBoardFragment: the board and operation
 * layouts, the eraser and pencil check boxes, the done button, two rows of colour layouts and
 * eight colour radio buttons. The constructor assigns every field from the source view on the UI
 * thread. unbind() sets each field back to null, so the fragment holds no views once its layout is
 * torn down. It then clears target, so a repeated call throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of MarkWhiteBoardFragment by their ids; unbind() clears them again.
 */
public class MarkWhiteBoardFragment_ViewBinding<T extends MarkWhiteBoardFragment> implements Unbinder {
  /**
   * This becomes null after unbind(), and that null is how the repeated-unbind check detects a
   * binding that is already cleared.
   */
  protected T target;

  @UiThread
  public MarkWhiteBoardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must be present under source with a matching view class, or binding throws before
    // the fragment can use any of these fields.
    target.whiteBoardLinearLayout = Utils.findRequiredViewAsType(source, R.id.mark_white_board_layout, "field 'whiteBoardLinearLayout'", LinearLayout.class);
    target.operationLinearLayout = Utils.findRequiredViewAsType(source, R.id.mark_operation_layout, "field 'operationLinearLayout'", LinearLayout.class);
    target.eraserCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_eraser, "field 'eraserCheckBox'", CheckBox.class);
    // The colour picker is split into a first and a second row layout. The radio buttons bound
    // below are searched for anywhere under source, not only inside those rows.
    target.colorLinearLayout = Utils.findRequiredViewAsType(source, R.id.mark_color_layout, "field 'colorLinearLayout'", LinearLayout.class);
    target.firstColorRowLinearLayout = Utils.findRequiredViewAsType(source, R.id.mark_color_first_row, "field 'firstColorRowLinearLayout'", LinearLayout.class);
    target.pencilCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_pencil, "field 'pencilCheckBox'", CheckBox.class);
    // The same btn_complete id is also bound by SwitchWhiteBoardFragment_ViewBinding; each binding
    // looks it up only within its own source view.
    target.completeButton = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'completeButton'", Button.class);
    target.blackRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_black, "field 'blackRadioButton'", RadioButton.class);
    target.grayRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_gray, "field 'grayRadioButton'", RadioButton.class);
    target.blueRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'blueRadioButton'", RadioButton.class);
    target.blue2RadioButton = Utils.findRequiredViewAsType(source, R.id.rb_blue2, "field 'blue2RadioButton'", RadioButton.class);
    target.greenRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_green, "field 'greenRadioButton'", RadioButton.class);
    target.redRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'redRadioButton'", RadioButton.class);
    target.yellowRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_yellow, "field 'yellowRadioButton'", RadioButton.class);
    target.orangeRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_orange, "field 'orangeRadioButton'", RadioButton.class);
    target.secondColorRowLinearLayout = Utils.findRequiredViewAsType(source, R.id.mark_color_second_row, "field 'secondColorRowLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.whiteBoardLinearLayout = null;
    target.operationLinearLayout = null;
    target.eraserCheckBox = null;
    target.colorLinearLayout = null;
    target.firstColorRowLinearLayout = null;
    target.pencilCheckBox = null;
    target.completeButton = null;
    target.blackRadioButton = null;
    target.grayRadioButton = null;
    target.blueRadioButton = null;
    target.blue2RadioButton = null;
    target.greenRadioButton = null;
    target.redRadioButton = null;
    target.yellowRadioButton = null;
    target.orangeRadioButton = null;
    target.secondColorRowLinearLayout = null;

    this.target = null;
  }
}

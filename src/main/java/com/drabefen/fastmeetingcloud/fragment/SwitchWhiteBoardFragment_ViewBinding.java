/*
 * Binds SwitchWhiteBoardFragment's toolbar, whiteboard grid and done button from the source view
 * on the UI thread. unbind() nulls those three fields and then the target. A second call throws
 * IllegalStateException, because the cleared target is checked first.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.drabefen.fastmeetingcloud.R;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of SwitchWhiteBoardFragment by their ids; unbind() clears them again.
 */
public class SwitchWhiteBoardFragment_ViewBinding<T extends SwitchWhiteBoardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchWhiteBoardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.switchToolBar = Utils.findRequiredViewAsType(source, R.id.switch_toolbar, "field 'switchToolBar'", Toolbar.class);
    // Like each lookup here, this throws if white_board_grid_view is absent from source or is not
    // a GridView, instead of leaving the field null.
    target.whiteBoardGridView = Utils.findRequiredViewAsType(source, R.id.white_board_grid_view, "field 'whiteBoardGridView'", GridView.class);
    target.completeButton = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'completeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchToolBar = null;
    target.whiteBoardGridView = null;
    target.completeButton = null;

    this.target = null;
  }
}

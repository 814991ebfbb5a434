/*
 * Attaches click listeners to CeLiangFragment's four buttons, each calling the matching launch
 * method. No fields are assigned; the views are kept only so unbind can detach their listeners.
 */
package com.pelravex.stroke.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class CeLiangFragment_ViewBinding implements Unbinder {
  private CeLiangFragment target;

  private View btnXueyaView;

  private View btnBeitaixueyaView;

  private View btnShenghuaView;

  private View btnBjView;

  @UiThread
  public CeLiangFragment_ViewBinding(final CeLiangFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the fragment's layout, so all four buttons
    // must exist.
    view = Utils.findRequiredView(source, R.id.btn_xueya, "method 'goxueya'");
    btnXueyaView = view;
    // Debouncing ignores a click that follows too soon after another, so a double tap starts one
    // activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goxueya();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_beitaixueya, "method 'gobeitaixueya'");
    btnBeitaixueyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gobeitaixueya();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shenghua, "method 'goshenghua'");
    btnShenghuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goshenghua();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bj, "method 'goshenghua_bj'");
    btnBjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goshenghua_bj();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CeLiangFragment target = this.target;
    // Calling unbind twice throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed and its view reference dropped, so the buttons no longer hold a
    // reference to the fragment.
    btnXueyaView.setOnClickListener(null);
    btnXueyaView = null;
    btnBeitaixueyaView.setOnClickListener(null);
    btnBeitaixueyaView = null;
    btnShenghuaView.setOnClickListener(null);
    btnShenghuaView = null;
    btnBjView.setOnClickListener(null);
    btnBjView = null;
  }
}

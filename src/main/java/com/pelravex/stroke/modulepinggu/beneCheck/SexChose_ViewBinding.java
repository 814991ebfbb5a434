package com.pelravex.stroke.modulepinggu.beneCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class SexChose_ViewBinding implements Unbinder {
  private SexChose target;

  private View view2131231282;

  private View view2131231294;

  @UiThread
  public SexChose_ViewBinding(SexChose target) {
    // Uses the window's decor view as the root, so both image views are looked up across the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexChose_ViewBinding(final SexChose target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.img_men, "method 'choseMen'");
    view2131231282 = view;
    // Debouncing drops rapid repeated clicks, so a double tap launches UAresult only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseMen();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_women, "method 'choseWomen'");
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseWomen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Clearing the listeners stops the views from referencing the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
  }
}

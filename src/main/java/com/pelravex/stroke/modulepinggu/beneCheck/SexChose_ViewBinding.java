/*
 * Connects the two image views of SexChose to its choseMen and choseWomen handlers, and unbind
 * undoes that connection. The one-argument constructor searches the whole window, starting from
 * its decor view. Each listener is a debouncing listener, so a second tap that arrives right after
 * the first is dropped.
 */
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

  private View imgMenView;

  private View imgWomenView;

  @UiThread
  public SexChose_ViewBinding(SexChose target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexChose_ViewBinding(final SexChose target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // handler.
    view = Utils.findRequiredView(source, R.id.img_men, "method 'choseMen'");
    imgMenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseMen();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_women, "method 'choseWomen'");
    imgWomenView = view;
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
    // unbind may run only once. It then detaches both listeners so the views stop calling into the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgMenView.setOnClickListener(null);
    imgMenView = null;
    imgWomenView.setOnClickListener(null);
    imgWomenView = null;
  }
}

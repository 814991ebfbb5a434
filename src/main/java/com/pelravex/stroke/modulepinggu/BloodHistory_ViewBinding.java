/*
 * Links BloodHistory's annotated fields to their views and routes clicks on the chart toggle to
 * toggleChart. unbind reverses all of this once.
 */
package com.pelravex.stroke.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BloodHistory_ViewBinding implements Unbinder {
  private BloodHistory target;

  private View imgToggleChartView;

  @UiThread
  public BloodHistory_ViewBinding(BloodHistory target) {
    // Binds against the activity's window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodHistory_ViewBinding(final BloodHistory target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a layout change shows up at bind
    // time.
    view = Utils.findRequiredView(source, R.id.img_toggle_chart, "field 'img_toggle_chart' and method 'toggleChart'");
    target.img_toggle_chart = Utils.castView(view, R.id.img_toggle_chart, "field 'img_toggle_chart'", ImageView.class);
    imgToggleChartView = view;
    // The debouncing listener drops clicks that come too quickly after the previous one, so a
    // double tap flips the chart mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleChart();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.segmented2, "field 'group'", SegmentedGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodHistory target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_toggle_chart = null;
    target.titleBar = null;
    target.tabLayout = null;
    target.group = null;

    // The listener is cleared so the view no longer holds a reference back to the activity.
    imgToggleChartView.setOnClickListener(null);
    imgToggleChartView = null;
  }
}

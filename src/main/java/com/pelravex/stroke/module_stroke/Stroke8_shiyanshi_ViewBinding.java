/*
 * Connects the fragment's annotated fields to the views in its inflated layout and routes their
 * clicks back to onViewClicked. The constructor finds sixteen views by id, casts each to its
 * field's type, and attaches a click listener to the six clickable ones: five check-time labels
 * and the save button. It keeps its own references to those six so unbind can detach their
 * listeners. unbind nulls every field it set and can run only once per binding.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class Stroke8_shiyanshi_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private Stroke8_shiyanshi target;

  /**
   * This and the five View fields below are held only so unbind can remove the click listeners the
   * constructor sets.
   */
  private View tvFastingSugarCheckTimeView;

  private View tvMealsSugarCheckTimeView;

  private View tvGlycosylatedHemoglobinCheckTimeView;

  private View tvBloodFatCheckTimeView;

  private View tvHomocysteineCheckTimeView;

  private View btnSaveView;

  @UiThread
  public Stroke8_shiyanshi_ViewBinding(final Stroke8_shiyanshi target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method if the layout lacks this id, so
    // a renamed id fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_fastingSugarCheckTime, "field 'tvFastingSugarCheckTime' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView and throws if the layout uses
    // another type.
    target.tvFastingSugarCheckTime = Utils.castView(view, R.id.tv_fastingSugarCheckTime, "field 'tvFastingSugarCheckTime'", TextView.class);
    tvFastingSugarCheckTimeView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap does not open
    // two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tvFastingSugar = Utils.findRequiredViewAsType(source, R.id.tv_fastingSugar, "field 'tvFastingSugar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_mealsSugarCheckTime, "field 'tvMealsSugarCheckTime' and method 'onViewClicked'");
    target.tvMealsSugarCheckTime = Utils.castView(view, R.id.tv_mealsSugarCheckTime, "field 'tvMealsSugarCheckTime'", TextView.class);
    tvMealsSugarCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMealsSugar = Utils.findRequiredViewAsType(source, R.id.tv_mealsSugar, "field 'tvMealsSugar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_glycosylatedHemoglobinCheckTime, "field 'tvGlycosylatedHemoglobinCheckTime' and method 'onViewClicked'");
    target.tvGlycosylatedHemoglobinCheckTime = Utils.castView(view, R.id.tv_glycosylatedHemoglobinCheckTime, "field 'tvGlycosylatedHemoglobinCheckTime'", TextView.class);
    tvGlycosylatedHemoglobinCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGlycosylatedHemoglobin = Utils.findRequiredViewAsType(source, R.id.tv_glycosylatedHemoglobin, "field 'tvGlycosylatedHemoglobin'", EditText.class);
    target.tvPromptXuetang = Utils.findRequiredViewAsType(source, R.id.tv_prompt_xuetang, "field 'tvPromptXuetang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bloodFatCheckTime, "field 'tvBloodFatCheckTime' and method 'onViewClicked'");
    target.tvBloodFatCheckTime = Utils.castView(view, R.id.tv_bloodFatCheckTime, "field 'tvBloodFatCheckTime'", TextView.class);
    tvBloodFatCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTriglyceride = Utils.findRequiredViewAsType(source, R.id.tv_triglyceride, "field 'tvTriglyceride'", EditText.class);
    target.tvCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_cholesterol, "field 'tvCholesterol'", EditText.class);
    target.tvLowCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_lowCholesterol, "field 'tvLowCholesterol'", EditText.class);
    target.tvHeightCholesterol = Utils.findRequiredViewAsType(source, R.id.tv_heightCholesterol, "field 'tvHeightCholesterol'", EditText.class);
    target.tvPromptXuezhi = Utils.findRequiredViewAsType(source, R.id.tv_prompt_xuezhi, "field 'tvPromptXuezhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_homocysteineCheckTime, "field 'tvHomocysteineCheckTime' and method 'onViewClicked'");
    target.tvHomocysteineCheckTime = Utils.castView(view, R.id.tv_homocysteineCheckTime, "field 'tvHomocysteineCheckTime'", TextView.class);
    tvHomocysteineCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomocysteineCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_homocysteineCheckResult, "field 'tvHomocysteineCheckResult'", EditText.class);
    // The save button gets the same kind of listener; onViewClicked then picks submit by its id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Stroke8_shiyanshi target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old views, so the fragment must
    // not use them after onDestroyView.
    target.tvFastingSugarCheckTime = null;
    target.tvFastingSugar = null;
    target.tvMealsSugarCheckTime = null;
    target.tvMealsSugar = null;
    target.tvGlycosylatedHemoglobinCheckTime = null;
    target.tvGlycosylatedHemoglobin = null;
    target.tvPromptXuetang = null;
    target.tvBloodFatCheckTime = null;
    target.tvTriglyceride = null;
    target.tvCholesterol = null;
    target.tvLowCholesterol = null;
    target.tvHeightCholesterol = null;
    target.tvPromptXuezhi = null;
    target.tvHomocysteineCheckTime = null;
    target.tvHomocysteineCheckResult = null;
    target.btnSave = null;

    // Each listener is an anonymous class that captures the fragment, so removing it stops the old
    // views from holding a reference to the fragment.
    tvFastingSugarCheckTimeView.setOnClickListener(null);
    tvFastingSugarCheckTimeView = null;
    tvMealsSugarCheckTimeView.setOnClickListener(null);
    tvMealsSugarCheckTimeView = null;
    tvGlycosylatedHemoglobinCheckTimeView.setOnClickListener(null);
    tvGlycosylatedHemoglobinCheckTimeView = null;
    tvBloodFatCheckTimeView.setOnClickListener(null);
    tvBloodFatCheckTimeView = null;
    tvHomocysteineCheckTimeView.setOnClickListener(null);
    tvHomocysteineCheckTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

/*
 * Wires a Stroke5_tige screen to its inflated layout and later tears that wiring down. The
 * constructor looks up each view by resource id from the source view, casts it to the widget type
 * the target expects, and stores it in a field on the target. Four views (three time rows and the
 * save button) also get click listeners that forward to the target's single onViewClicked handler.
 * The binding keeps those four views itself, so that unbind() can detach their listeners after the
 * target's fields have been nulled. Calls must run on the UI thread, and unbind() may run only
 * once per binding.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

/**
 * Each instance serves one target and one source view; unbinding it makes it unusable, so a rebind
 * needs a new instance.
 */
public class Stroke5_tige_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses null here to detect a second
   * call.
   */
  private Stroke5_tige target;

  /**
   * Kept only so unbind() can remove the listener; the target's llSignCheckTime field is nulled
   * before that step.
   */
  private View signCheckTimeView;

  private View bloodPressureCheckTimeView;

  private View heartCheckTimeView;

  private View btnSaveView;

  @UiThread
  public Stroke5_tige_ViewBinding(Stroke5_tige target, View source) {
    this.target = target;

    View view;
    // The ButterKnife lookup throws if the id is missing from the source tree or the view is not
    // of the given class. The quoted string names the field in that error, so a layout change
    // shows up at bind time rather than as a later NullPointerException.
    target.tvSignCheckTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_signCheckTime_title, "field 'tvSignCheckTimeTitle'", TextView.class);
    target.tvSignCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_signCheckTime, "field 'tvSignCheckTime'", TextView.class);
    // Clickable views are found untyped first, because the same view is needed three ways: cast
    // into the target field, kept in this binding, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_signCheckTime, "field 'llSignCheckTime' and method 'onViewClicked'");
    target.llSignCheckTime = Utils.castView(view, R.id.ll_signCheckTime, "field 'llSignCheckTime'", LinearLayout.class);
    signCheckTimeView = view;
    // The debouncing listener from ButterKnife drops a click that arrives while an earlier one is
    // still pending. This keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, so the target must tell them apart by the
        // view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvBmiTitle = Utils.findRequiredViewAsType(source, R.id.tv_bmi_title, "field 'tvBmiTitle'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.etThewaist = Utils.findRequiredViewAsType(source, R.id.et_thewaist, "field 'etThewaist'", EditText.class);
    target.tvTheneck = Utils.findRequiredViewAsType(source, R.id.tv_theneck, "field 'tvTheneck'", TextView.class);
    target.etTheneck = Utils.findRequiredViewAsType(source, R.id.et_theneck, "field 'etTheneck'", EditText.class);
    target.tvBloodPressureCheckTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_bloodPressureCheckTime_title, "field 'tvBloodPressureCheckTimeTitle'", TextView.class);
    target.tvBloodPressureCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_bloodPressureCheckTime, "field 'tvBloodPressureCheckTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bloodPressureCheckTime, "field 'llBloodPressureCheckTime' and method 'onViewClicked'");
    target.llBloodPressureCheckTime = Utils.castView(view, R.id.ll_bloodPressureCheckTime, "field 'llBloodPressureCheckTime'", LinearLayout.class);
    bloodPressureCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFirstHeightPressureTitle = Utils.findRequiredViewAsType(source, R.id.tv_firstHeightPressure_title, "field 'tvFirstHeightPressureTitle'", TextView.class);
    // The expected class here is EditText, so the layout must put an EditText or a subclass at
    // these pressure and pulse ids, or binding fails.
    target.tvFirstHeightPressure = Utils.findRequiredViewAsType(source, R.id.tv_firstHeightPressure, "field 'tvFirstHeightPressure'", EditText.class);
    target.firstLowPressureTitle = Utils.findRequiredViewAsType(source, R.id.firstLowPressure_title, "field 'firstLowPressureTitle'", TextView.class);
    target.tvFirstLowPressure = Utils.findRequiredViewAsType(source, R.id.tv_firstLowPressure, "field 'tvFirstLowPressure'", EditText.class);
    target.firstPulseTitle = Utils.findRequiredViewAsType(source, R.id.firstPulse_title, "field 'firstPulseTitle'", TextView.class);
    target.tvFirstPulse = Utils.findRequiredViewAsType(source, R.id.tv_firstPulse, "field 'tvFirstPulse'", EditText.class);
    target.tvSecondHeightPressureTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondHeightPressure_title, "field 'tvSecondHeightPressureTitle'", TextView.class);
    target.tvSecondHeightPressure = Utils.findRequiredViewAsType(source, R.id.tv_secondHeightPressure, "field 'tvSecondHeightPressure'", EditText.class);
    target.tvSecondLowPressureTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondLowPressure_title, "field 'tvSecondLowPressureTitle'", TextView.class);
    target.tvSecondLowPressure = Utils.findRequiredViewAsType(source, R.id.tv_secondLowPressure, "field 'tvSecondLowPressure'", EditText.class);
    target.tvSecondPulseTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_pulse_title, "field 'tvSecondPulseTitle'", TextView.class);
    target.tvSecondPulse = Utils.findRequiredViewAsType(source, R.id.tv_second_pulse, "field 'tvSecondPulse'", EditText.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.tvHeartCheckTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_heart_check_time_title, "field 'tvHeartCheckTimeTitle'", TextView.class);
    target.tvHeartCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_check_time, "field 'tvHeartCheckTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_heart_check_time, "field 'llHeartCheckTime' and method 'onViewClicked'");
    target.llHeartCheckTime = Utils.castView(view, R.id.ll_heart_check_time, "field 'llHeartCheckTime'", LinearLayout.class);
    heartCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasicSex = Utils.findRequiredViewAsType(source, R.id.tv_basic_sex, "field 'tvBasicSex'", TextView.class);
    target.rb11 = Utils.findRequiredViewAsType(source, R.id.rb1_1, "field 'rb11'", RadioButton.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.rb1_2, "field 'rb12'", RadioButton.class);
    // The radio buttons and their groups are bound separately, so the target can read either a
    // button's checked state or the group's checked id.
    target.rg11 = Utils.findRequiredViewAsType(source, R.id.rg1_1, "field 'rg11'", RadioGroup.class);
    target.rb21 = Utils.findRequiredViewAsType(source, R.id.rb2_1, "field 'rb21'", RadioButton.class);
    target.rb22 = Utils.findRequiredViewAsType(source, R.id.rb2_2, "field 'rb22'", RadioButton.class);
    target.rg21 = Utils.findRequiredViewAsType(source, R.id.rg2_1, "field 'rg21'", RadioGroup.class);
    // Same pattern as the three time rows: the save button is cast to Button, kept for unbind(),
    // and routed to onViewClicked.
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
    View view;
    // A local copy is used because the field is cleared on the next lines, yet the target's view
    // fields still have to be nulled through it.
    Stroke5_tige target = this.target;
    // A second unbind() lands here because the first call set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means an exception later in unbind() still leaves the binding marked as
    // used.
    this.target = null;

    // Nulling every bound field stops the target from holding views after the layout is gone.
    // Reading any of these fields after unbind() returns null.
    target.tvSignCheckTimeTitle = null;
    target.tvSignCheckTime = null;
    target.llSignCheckTime = null;
    target.tvHeight = null;
    target.etHeight = null;
    target.tvWeight = null;
    target.etWeight = null;
    target.tvBmiTitle = null;
    target.tvBmi = null;
    target.etThewaist = null;
    target.tvTheneck = null;
    target.etTheneck = null;
    target.tvBloodPressureCheckTimeTitle = null;
    target.tvBloodPressureCheckTime = null;
    target.llBloodPressureCheckTime = null;
    target.tvFirstHeightPressureTitle = null;
    target.tvFirstHeightPressure = null;
    target.firstLowPressureTitle = null;
    target.tvFirstLowPressure = null;
    target.firstPulseTitle = null;
    target.tvFirstPulse = null;
    target.tvSecondHeightPressureTitle = null;
    target.tvSecondHeightPressure = null;
    target.tvSecondLowPressureTitle = null;
    target.tvSecondLowPressure = null;
    target.tvSecondPulseTitle = null;
    target.tvSecondPulse = null;
    target.llPrompt = null;
    target.tvHeartCheckTimeTitle = null;
    target.tvHeartCheckTime = null;
    target.llHeartCheckTime = null;
    target.tvBasicSex = null;
    target.rb11 = null;
    target.rb12 = null;
    target.rg11 = null;
    target.rb21 = null;
    target.rb22 = null;
    target.rg21 = null;
    target.btnSave = null;

    // The view is taken into a local before the field is cleared, so the listener can still be
    // removed through it.
    view = signCheckTimeView;
    signCheckTimeView = null;
    // Each anonymous listener captured the constructor's target parameter. Removing the listeners
    // keeps these views from holding the target after unbind().
    view.setOnClickListener(null);

    view = bloodPressureCheckTimeView;
    bloodPressureCheckTimeView = null;
    view.setOnClickListener(null);

    view = heartCheckTimeView;
    heartCheckTimeView = null;
    view.setOnClickListener(null);

    // The save button is handled last, in the same way as the time rows; each of the four listener
    // views is cleared exactly once.
    view = btnSaveView;
    btnSaveView = null;
    view.setOnClickListener(null);
  }
}

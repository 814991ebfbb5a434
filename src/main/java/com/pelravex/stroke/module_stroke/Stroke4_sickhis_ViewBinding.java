/*
 * Binds a Stroke4_sickhis instance to its layout. The constructor fills the seven radio-group
 * fields and the save-button field from source by id and sends save-button clicks to
 * target.submit. unbind nulls those fields, detaches the listener, and throws if it is called
 * twice.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelravex.stroke.R;

public class Stroke4_sickhis_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value there means the bindings were already released.
   */
  private Stroke4_sickhis target;

  /**
   * Kept apart from target.btnSave so its listener can be removed after that field is nulled.
   */
  private View viewBtnSave;

  @UiThread
  public Stroke4_sickhis_ViewBinding(final Stroke4_sickhis target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found in source or the view is not a RadioGroup, so a
    // layout mismatch fails at bind time.
    target.rgHypertension = Utils.findRequiredViewAsType(source, R.id.rg_hypertension, "field 'rgHypertension'", RadioGroup.class);
    target.rgDiabetes = Utils.findRequiredViewAsType(source, R.id.rg_diabetes, "field 'rgDiabetes'", RadioGroup.class);
    target.rgDyslipidemia = Utils.findRequiredViewAsType(source, R.id.rg_dyslipidemia, "field 'rgDyslipidemia'", RadioGroup.class);
    target.rgAtrialFibrillation = Utils.findRequiredViewAsType(source, R.id.rg_atrial_fibrillation, "field 'rgAtrialFibrillation'", RadioGroup.class);
    target.rgCoronary = Utils.findRequiredViewAsType(source, R.id.rg_coronary, "field 'rgCoronary'", RadioGroup.class);
    target.rgStroke = Utils.findRequiredViewAsType(source, R.id.rg_stroke, "field 'rgStroke'", RadioGroup.class);
    target.rgTia = Utils.findRequiredViewAsType(source, R.id.rg_tia, "field 'rgTia'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'submit'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Stroke4_sickhis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgHypertension = null;
    target.rgDiabetes = null;
    target.rgDyslipidemia = null;
    target.rgAtrialFibrillation = null;
    target.rgCoronary = null;
    target.rgStroke = null;
    target.rgTia = null;
    target.btnSave = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

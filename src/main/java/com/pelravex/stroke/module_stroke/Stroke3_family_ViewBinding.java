/*
 * Connects a Stroke3_family instance to its inflated layout. The constructor looks up each bound
 * view by id in source, stores it in the matching field of target, and routes clicks on the save
 * button to target.submit. unbind reverses this by nulling the fields and removing the click
 * listener, and it may be called only once.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelravex.stroke.R;

public class Stroke3_family_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields; set to null there, which marks the bindings as released.
   */
  private Stroke3_family target;

  /**
   * Kept apart from target.btnSave so its listener can still be removed after that field is
   * cleared.
   */
  private View viewBtnSave;

  @UiThread
  public Stroke3_family_ViewBinding(final Stroke3_family target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found in source or the view has another type,
    // so a layout lacking one of these ids fails at bind time.
    target.cbStroke0 = Utils.findRequiredViewAsType(source, R.id.cb_stroke_0, "field 'cbStroke0'", CheckBox.class);
    target.cbChd0 = Utils.findRequiredViewAsType(source, R.id.cb_chd_0, "field 'cbChd0'", CheckBox.class);
    target.edPersons0 = Utils.findRequiredViewAsType(source, R.id.ed_persons_0, "field 'edPersons0'", EditText.class);
    target.cbStroke1 = Utils.findRequiredViewAsType(source, R.id.cb_stroke_1, "field 'cbStroke1'", CheckBox.class);
    target.cbChd1 = Utils.findRequiredViewAsType(source, R.id.cb_chd_1, "field 'cbChd1'", CheckBox.class);
    target.edPersons1 = Utils.findRequiredViewAsType(source, R.id.ed_persons_1, "field 'edPersons1'", EditText.class);
    target.cbStroke2 = Utils.findRequiredViewAsType(source, R.id.cb_stroke_2, "field 'cbStroke2'", CheckBox.class);
    target.cbChd2 = Utils.findRequiredViewAsType(source, R.id.cb_chd_2, "field 'cbChd2'", CheckBox.class);
    target.edPersons2 = Utils.findRequiredViewAsType(source, R.id.ed_persons_2, "field 'edPersons2'", EditText.class);
    target.cbStroke3 = Utils.findRequiredViewAsType(source, R.id.cb_stroke_3, "field 'cbStroke3'", CheckBox.class);
    target.cbChd3 = Utils.findRequiredViewAsType(source, R.id.cb_chd_3, "field 'cbChd3'", CheckBox.class);
    target.edPersons3 = Utils.findRequiredViewAsType(source, R.id.ed_persons_3, "field 'edPersons3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'submit'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two saves.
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
    Stroke3_family target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbStroke0 = null;
    target.cbChd0 = null;
    target.edPersons0 = null;
    target.cbStroke1 = null;
    target.cbChd1 = null;
    target.edPersons1 = null;
    target.cbStroke2 = null;
    target.cbChd2 = null;
    target.edPersons2 = null;
    target.cbStroke3 = null;
    target.cbChd3 = null;
    target.edPersons3 = null;
    target.btnSave = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

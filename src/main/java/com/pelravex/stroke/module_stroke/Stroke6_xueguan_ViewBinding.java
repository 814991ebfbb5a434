/*
 * Connects the fragment's four radio groups and save button to views found under a given root, and
 * sends save-button clicks to submit(). unbind() undoes both and can run only once.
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

public class Stroke6_xueguan_ViewBinding implements Unbinder {
  private Stroke6_xueguan target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View viewBtnSave;

  @UiThread
  public Stroke6_xueguan_ViewBinding(final Stroke6_xueguan target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when its id is missing or the view has another
    // type, so the layout must contain all five views.
    target.rgCarotidEndarterectomy = Utils.findRequiredViewAsType(source, R.id.rg_carotid_endarterectomy, "field 'rgCarotidEndarterectomy'", RadioGroup.class);
    target.rgCarotidStent = Utils.findRequiredViewAsType(source, R.id.rg_carotid_stent, "field 'rgCarotidStent'", RadioGroup.class);
    target.rgIntracranial = Utils.findRequiredViewAsType(source, R.id.rg_intracranial, "field 'rgIntracranial'", RadioGroup.class);
    target.rgCoronary = Utils.findRequiredViewAsType(source, R.id.rg_coronary, "field 'rgCoronary'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'submit'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // The debouncing listener drops clicks that follow too closely on an accepted one, so a double
    // tap does not call submit twice.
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
    Stroke6_xueguan target = this.target;
    // target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgCarotidEndarterectomy = null;
    target.rgCarotidStent = null;
    target.rgIntracranial = null;
    target.rgCoronary = null;
    target.btnSave = null;
    // Removing the listener ends the button's reference back to the fragment.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

/*
 * Connects the Stroke10_pingji views to their fields by layout id and routes save-button clicks to
 * target.onViewClicked. The constructor does all lookups at once. unbind reverses them by clearing
 * every field and removing the click listener. The target is usable only between those two calls,
 * and unbind may run just once.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class Stroke10_pingji_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value to detect a second call.
   */
  private Stroke10_pingji target;

  /**
   * Held only so that unbind can remove the click listener it installed.
   */
  private View btnSaveView;

  @UiThread
  public Stroke10_pingji_ViewBinding(final Stroke10_pingji target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name in the message identifies which binding failed.
    target.tvBasicSex = Utils.findRequiredViewAsType(source, R.id.tv_basic_sex, "field 'tvBasicSex'", TextView.class);
    // Each numbered item has two radio buttons, rbN_1 and rbN_2, followed by their group rgN_1.
    // The pattern runs from item 1 to item 10 and again for item 11.
    target.rb11 = Utils.findRequiredViewAsType(source, R.id.rb1_1, "field 'rb11'", RadioButton.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.rb1_2, "field 'rb12'", RadioButton.class);
    target.rg11 = Utils.findRequiredViewAsType(source, R.id.rg1_1, "field 'rg11'", RadioGroup.class);
    target.rb21 = Utils.findRequiredViewAsType(source, R.id.rb2_1, "field 'rb21'", RadioButton.class);
    target.rb22 = Utils.findRequiredViewAsType(source, R.id.rb2_2, "field 'rb22'", RadioButton.class);
    target.rg21 = Utils.findRequiredViewAsType(source, R.id.rg2_1, "field 'rg21'", RadioGroup.class);
    target.rb31 = Utils.findRequiredViewAsType(source, R.id.rb3_1, "field 'rb31'", RadioButton.class);
    target.rb32 = Utils.findRequiredViewAsType(source, R.id.rb3_2, "field 'rb32'", RadioButton.class);
    target.rg31 = Utils.findRequiredViewAsType(source, R.id.rg3_1, "field 'rg31'", RadioGroup.class);
    target.rb41 = Utils.findRequiredViewAsType(source, R.id.rb4_1, "field 'rb41'", RadioButton.class);
    target.rb42 = Utils.findRequiredViewAsType(source, R.id.rb4_2, "field 'rb42'", RadioButton.class);
    target.rg41 = Utils.findRequiredViewAsType(source, R.id.rg4_1, "field 'rg41'", RadioGroup.class);
    target.rb51 = Utils.findRequiredViewAsType(source, R.id.rb5_1, "field 'rb51'", RadioButton.class);
    target.rb52 = Utils.findRequiredViewAsType(source, R.id.rb5_2, "field 'rb52'", RadioButton.class);
    target.rg51 = Utils.findRequiredViewAsType(source, R.id.rg5_1, "field 'rg51'", RadioGroup.class);
    target.rb61 = Utils.findRequiredViewAsType(source, R.id.rb6_1, "field 'rb61'", RadioButton.class);
    target.rb62 = Utils.findRequiredViewAsType(source, R.id.rb6_2, "field 'rb62'", RadioButton.class);
    target.rg61 = Utils.findRequiredViewAsType(source, R.id.rg6_1, "field 'rg61'", RadioGroup.class);
    target.rb71 = Utils.findRequiredViewAsType(source, R.id.rb7_1, "field 'rb71'", RadioButton.class);
    target.rb72 = Utils.findRequiredViewAsType(source, R.id.rb7_2, "field 'rb72'", RadioButton.class);
    target.rg71 = Utils.findRequiredViewAsType(source, R.id.rg7_1, "field 'rg71'", RadioGroup.class);
    target.rb81 = Utils.findRequiredViewAsType(source, R.id.rb8_1, "field 'rb81'", RadioButton.class);
    target.rb82 = Utils.findRequiredViewAsType(source, R.id.rb8_2, "field 'rb82'", RadioButton.class);
    target.rg81 = Utils.findRequiredViewAsType(source, R.id.rg8_1, "field 'rg81'", RadioGroup.class);
    target.rb91 = Utils.findRequiredViewAsType(source, R.id.rb9_1, "field 'rb91'", RadioButton.class);
    target.rb92 = Utils.findRequiredViewAsType(source, R.id.rb9_2, "field 'rb92'", RadioButton.class);
    target.rg91 = Utils.findRequiredViewAsType(source, R.id.rg9_1, "field 'rg91'", RadioGroup.class);
    target.rb101 = Utils.findRequiredViewAsType(source, R.id.rb10_1, "field 'rb101'", RadioButton.class);
    target.rb102 = Utils.findRequiredViewAsType(source, R.id.rb10_2, "field 'rb102'", RadioButton.class);
    target.rg101 = Utils.findRequiredViewAsType(source, R.id.rg10_1, "field 'rg101'", RadioGroup.class);
    // Three checkboxes are bound between the tenth and eleventh radio items.
    target.cb11 = Utils.findRequiredViewAsType(source, R.id.cb_1_1, "field 'cb11'", CheckBox.class);
    target.cb12 = Utils.findRequiredViewAsType(source, R.id.cb_1_2, "field 'cb12'", CheckBox.class);
    target.cb13 = Utils.findRequiredViewAsType(source, R.id.cb_1_3, "field 'cb13'", CheckBox.class);
    target.rb111 = Utils.findRequiredViewAsType(source, R.id.rb11_1, "field 'rb111'", RadioButton.class);
    target.rb112 = Utils.findRequiredViewAsType(source, R.id.rb11_2, "field 'rb112'", RadioButton.class);
    target.rg111 = Utils.findRequiredViewAsType(source, R.id.rg11_1, "field 'rg111'", RadioGroup.class);
    // The button is looked up once and then used both for the typed field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops further clicks until the main thread has moved past the
    // current one. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so this.target can be cleared first while the fields are still
    // nulled through the copy.
    Stroke10_pingji target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the target's references to the views, so the fragment cannot reach them after
    // unbind.
    target.tvBasicSex = null;
    target.rb11 = null;
    target.rb12 = null;
    target.rg11 = null;
    target.rb21 = null;
    target.rb22 = null;
    target.rg21 = null;
    target.rb31 = null;
    target.rb32 = null;
    target.rg31 = null;
    target.rb41 = null;
    target.rb42 = null;
    target.rg41 = null;
    target.rb51 = null;
    target.rb52 = null;
    target.rg51 = null;
    target.rb61 = null;
    target.rb62 = null;
    target.rg61 = null;
    target.rb71 = null;
    target.rb72 = null;
    target.rg71 = null;
    target.rb81 = null;
    target.rb82 = null;
    target.rg81 = null;
    target.rb91 = null;
    target.rb92 = null;
    target.rg91 = null;
    target.rb101 = null;
    target.rb102 = null;
    target.rg101 = null;
    target.cb11 = null;
    target.cb12 = null;
    target.cb13 = null;
    target.rb111 = null;
    target.rb112 = null;
    target.rg111 = null;
    target.btnSave = null;

    // Removing the listener keeps a late click on the button from calling into an unbound target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

/*
 * Binds Stroke2_life's form views into its fields from a root view that the caller passes in.
 * These include the radio groups and their buttons, text fields, checkboxes and layout sections.
 * It also makes the save button call submit. There is no one-argument constructor here, so the
 * caller always chooses the root to search. unbind sets every field to null in the same order they
 * were assigned, removes the save button's listener, and throws if it is called again.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelravex.stroke.R;
import com.pelravex.stroke.view.MyRadioGroup;

public class Stroke2_life_ViewBinding implements Unbinder {
  private Stroke2_life target;

  /**
   * The save button is the only view given a listener here, and it is kept only so unbind can
   * remove that listener.
   */
  private View viewBtnSave;

  @UiThread
  public Stroke2_life_ViewBinding(final Stroke2_life target, View source) {
    // target is kept for unbind; once unbind sets it to null, the bindings count as cleared.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout must contain every id listed here with a matching view type.
    target.rbmust11Yes = Utils.findRequiredViewAsType(source, R.id.rbmust1_1_yes, "field 'rbmust11Yes'", RadioButton.class);
    target.rbmust11No = Utils.findRequiredViewAsType(source, R.id.rbmust1_1_no, "field 'rbmust11No'", RadioButton.class);
    target.rgmust11 = Utils.findRequiredViewAsType(source, R.id.rgmust1_1, "field 'rgmust11'", RadioGroup.class);
    // linSmokeYes and linSmokeNo are bound as plain LinearLayouts; any showing or hiding of these
    // sections is left to the target.
    target.linSmokeYes = Utils.findRequiredViewAsType(source, R.id.lin_smoke_yes, "field 'linSmokeYes'", LinearLayout.class);
    target.linSmokeNo = Utils.findRequiredViewAsType(source, R.id.lin_smoke_no, "field 'linSmokeNo'", LinearLayout.class);
    target.ed1Smokeperday = Utils.findRequiredViewAsType(source, R.id.ed1_smokeperday, "field 'ed1Smokeperday'", EditText.class);
    target.ed1Smokeperg = Utils.findRequiredViewAsType(source, R.id.ed1_smokeperg, "field 'ed1Smokeperg'", EditText.class);
    target.ed1Smokeyear = Utils.findRequiredViewAsType(source, R.id.ed1_smokeyear, "field 'ed1Smokeyear'", EditText.class);
    // Field names drop the id's underscores; for example, rb1_2_yes becomes rb12Yes. The quoted
    // field name appears only in error messages.
    target.rb12Yes = Utils.findRequiredViewAsType(source, R.id.rb1_2_yes, "field 'rb12Yes'", RadioButton.class);
    target.rb12No = Utils.findRequiredViewAsType(source, R.id.rb1_2_no, "field 'rb12No'", RadioButton.class);
    target.rg12 = Utils.findRequiredViewAsType(source, R.id.rg1_2, "field 'rg12'", RadioGroup.class);
    target.ed2Besmokeyear = Utils.findRequiredViewAsType(source, R.id.ed2_besmokeyear, "field 'ed2Besmokeyear'", EditText.class);
    target.ed2Nosmokeyear = Utils.findRequiredViewAsType(source, R.id.ed2_nosmokeyear, "field 'ed2Nosmokeyear'", EditText.class);
    target.ed2Havesmokeyear = Utils.findRequiredViewAsType(source, R.id.ed2_havesmokeyear, "field 'ed2Havesmokeyear'", EditText.class);
    target.linBesmokeYes = Utils.findRequiredViewAsType(source, R.id.lin_besmoke_yes, "field 'linBesmokeYes'", LinearLayout.class);
    // Here the field name does not follow the id: rbyinjiu_2_1 is bound to rb221, so when the
    // layout changes, match by id rather than by field name.
    target.rb221 = Utils.findRequiredViewAsType(source, R.id.rbyinjiu_2_1, "field 'rb221'", RadioButton.class);
    target.rb222 = Utils.findRequiredViewAsType(source, R.id.rbyinjiu_2_2, "field 'rb222'", RadioButton.class);
    target.rb223 = Utils.findRequiredViewAsType(source, R.id.rbyinjiu_2_3, "field 'rb223'", RadioButton.class);
    target.rb224 = Utils.findRequiredViewAsType(source, R.id.rbyinjiu_2_4, "field 'rb224'", RadioButton.class);
    // rg2Yinjiu and rgYundong are cast to MyRadioGroup, so the layout must use that class for
    // these two ids, or the cast throws.
    target.rg2Yinjiu = Utils.findRequiredViewAsType(source, R.id.rg2_yinjiu, "field 'rg2Yinjiu'", MyRadioGroup.class);
    target.ed3Yinjiunianxian1 = Utils.findRequiredViewAsType(source, R.id.ed3_yinjiunianxian1, "field 'ed3Yinjiunianxian1'", EditText.class);
    target.ed3Yinjiunianxian2 = Utils.findRequiredViewAsType(source, R.id.ed3_yinjiunianxian2, "field 'ed3Yinjiunianxian2'", EditText.class);
    target.ed3Jiejiu = Utils.findRequiredViewAsType(source, R.id.ed3_jiejiu, "field 'ed3Jiejiu'", EditText.class);
    target.rbyundong1 = Utils.findRequiredViewAsType(source, R.id.rbyundong_1, "field 'rbyundong1'", RadioButton.class);
    target.rbyundong2 = Utils.findRequiredViewAsType(source, R.id.rbyundong_2, "field 'rbyundong2'", RadioButton.class);
    target.rgYundong = Utils.findRequiredViewAsType(source, R.id.rg_yundong, "field 'rgYundong'", MyRadioGroup.class);
    target.edYundong1 = Utils.findRequiredViewAsType(source, R.id.ed_yundong1, "field 'edYundong1'", EditText.class);
    target.edYundong2 = Utils.findRequiredViewAsType(source, R.id.ed_yundong2, "field 'edYundong2'", EditText.class);
    // The five checkboxes are bound one by one with no group, so any number of them can be checked
    // at once.
    target.cbShanchi1 = Utils.findRequiredViewAsType(source, R.id.cb_shanchi_1, "field 'cbShanchi1'", CheckBox.class);
    target.cbShanchi2 = Utils.findRequiredViewAsType(source, R.id.cb_shanchi_2, "field 'cbShanchi2'", CheckBox.class);
    target.cbShanchi3 = Utils.findRequiredViewAsType(source, R.id.cb_shanchi_3, "field 'cbShanchi3'", CheckBox.class);
    target.cbShanchi4 = Utils.findRequiredViewAsType(source, R.id.cb_shanchi_4, "field 'cbShanchi4'", CheckBox.class);
    target.cbShanchi5 = Utils.findRequiredViewAsType(source, R.id.cb_shanchi_5, "field 'cbShanchi5'", CheckBox.class);
    target.edKouwei = Utils.findRequiredViewAsType(source, R.id.ed_kouwei, "field 'edKouwei'", EditText.class);
    target.edShiyan = Utils.findRequiredViewAsType(source, R.id.ed_shiyan, "field 'edShiyan'", EditText.class);
    target.edJiucanrenshu = Utils.findRequiredViewAsType(source, R.id.ed_jiucanrenshu, "field 'edJiucanrenshu'", EditText.class);
    target.edHunsu = Utils.findRequiredViewAsType(source, R.id.ed_hunsu, "field 'edHunsu'", EditText.class);
    target.edShucai = Utils.findRequiredViewAsType(source, R.id.ed_shucai, "field 'edShucai'", EditText.class);
    target.edShuiguo = Utils.findRequiredViewAsType(source, R.id.ed_shuiguo, "field 'edShuiguo'", EditText.class);
    target.edNiunai = Utils.findRequiredViewAsType(source, R.id.ed_niunai, "field 'edNiunai'", EditText.class);
    // Each of the four food groups binds three buttons and then their RadioGroup, following the id
    // pattern rb_<name>1 to 3 and rg_<name>.
    target.rbHunsu1 = Utils.findRequiredViewAsType(source, R.id.rb_hunsu1, "field 'rbHunsu1'", RadioButton.class);
    target.rbHunsu2 = Utils.findRequiredViewAsType(source, R.id.rb_hunsu2, "field 'rbHunsu2'", RadioButton.class);
    target.rbHunsu3 = Utils.findRequiredViewAsType(source, R.id.rb_hunsu3, "field 'rbHunsu3'", RadioButton.class);
    target.rgHunsu = Utils.findRequiredViewAsType(source, R.id.rg_hunsu, "field 'rgHunsu'", RadioGroup.class);
    target.rbShucai1 = Utils.findRequiredViewAsType(source, R.id.rb_shucai1, "field 'rbShucai1'", RadioButton.class);
    target.rbShucai2 = Utils.findRequiredViewAsType(source, R.id.rb_shucai2, "field 'rbShucai2'", RadioButton.class);
    target.rbShucai3 = Utils.findRequiredViewAsType(source, R.id.rb_shucai3, "field 'rbShucai3'", RadioButton.class);
    target.rgShucai = Utils.findRequiredViewAsType(source, R.id.rg_shucai, "field 'rgShucai'", RadioGroup.class);
    target.rbShuiguo1 = Utils.findRequiredViewAsType(source, R.id.rb_shuiguo1, "field 'rbShuiguo1'", RadioButton.class);
    target.rbShuiguo2 = Utils.findRequiredViewAsType(source, R.id.rb_shuiguo2, "field 'rbShuiguo2'", RadioButton.class);
    target.rbShuiguo3 = Utils.findRequiredViewAsType(source, R.id.rb_shuiguo3, "field 'rbShuiguo3'", RadioButton.class);
    target.rgShuiguo = Utils.findRequiredViewAsType(source, R.id.rg_shuiguo, "field 'rgShuiguo'", RadioGroup.class);
    target.rbNiunai1 = Utils.findRequiredViewAsType(source, R.id.rb_niunai1, "field 'rbNiunai1'", RadioButton.class);
    target.rbNiunai2 = Utils.findRequiredViewAsType(source, R.id.rb_niunai2, "field 'rbNiunai2'", RadioButton.class);
    target.rbNiunai3 = Utils.findRequiredViewAsType(source, R.id.rb_niunai3, "field 'rbNiunai3'", RadioButton.class);
    target.rgNiunai = Utils.findRequiredViewAsType(source, R.id.rg_niunai, "field 'rgNiunai'", RadioGroup.class);
    // The save button is found as a plain View and then cast, so the same View can be stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnsave' and method 'submit'");
    target.btnsave = Utils.castView(view, R.id.btn_save, "field 'btnsave'", Button.class);
    viewBtnSave = view;
    // Clicks go through a debounced listener, so a quick double tap runs submit once.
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
    Stroke2_life target = this.target;
    // A second call throws, because this first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set back to null so the target no longer holds the views after unbind.
    target.rbmust11Yes = null;
    target.rbmust11No = null;
    target.rgmust11 = null;
    target.linSmokeYes = null;
    target.linSmokeNo = null;
    target.ed1Smokeperday = null;
    target.ed1Smokeperg = null;
    target.ed1Smokeyear = null;
    target.rb12Yes = null;
    target.rb12No = null;
    target.rg12 = null;
    target.ed2Besmokeyear = null;
    target.ed2Nosmokeyear = null;
    target.ed2Havesmokeyear = null;
    target.linBesmokeYes = null;
    target.rb221 = null;
    target.rb222 = null;
    target.rb223 = null;
    target.rb224 = null;
    target.rg2Yinjiu = null;
    target.ed3Yinjiunianxian1 = null;
    target.ed3Yinjiunianxian2 = null;
    target.ed3Jiejiu = null;
    target.rbyundong1 = null;
    target.rbyundong2 = null;
    target.rgYundong = null;
    target.edYundong1 = null;
    target.edYundong2 = null;
    target.cbShanchi1 = null;
    target.cbShanchi2 = null;
    target.cbShanchi3 = null;
    target.cbShanchi4 = null;
    target.cbShanchi5 = null;
    target.edKouwei = null;
    target.edShiyan = null;
    target.edJiucanrenshu = null;
    target.edHunsu = null;
    target.edShucai = null;
    target.edShuiguo = null;
    target.edNiunai = null;
    target.rbHunsu1 = null;
    target.rbHunsu2 = null;
    target.rbHunsu3 = null;
    target.rgHunsu = null;
    target.rbShucai1 = null;
    target.rbShucai2 = null;
    target.rbShucai3 = null;
    target.rgShucai = null;
    target.rbShuiguo1 = null;
    target.rbShuiguo2 = null;
    target.rbShuiguo3 = null;
    target.rgShuiguo = null;
    target.rbNiunai1 = null;
    target.rbNiunai2 = null;
    target.rbNiunai3 = null;
    target.rgNiunai = null;
    target.btnsave = null;
    // Removing the listener drops the reference to target that the anonymous listener holds.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

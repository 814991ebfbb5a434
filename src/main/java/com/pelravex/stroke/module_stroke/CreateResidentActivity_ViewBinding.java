/*
 * Binds the views of CreateResidentActivity's layout to the activity's fields and sends clicks on
 * six of them to onViewClicked. unbind undoes all of this. One debounced listener is shared by the
 * next button, the sex, birth date, ID card and nation fields and the scan image, so onViewClicked
 * must tell them apart by the view it receives. The clickable views are also kept in this object
 * so unbind can remove their listeners afterwards.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.MyTab;

public class CreateResidentActivity_ViewBinding implements Unbinder {
  private CreateResidentActivity target;

  private View btnNextView;

  private View edSexView;

  private View edBirthView;

  private View edIdcardView;

  private View edNationView;

  private View imgScanView;

  @UiThread
  public CreateResidentActivity_ViewBinding(CreateResidentActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateResidentActivity_ViewBinding(final CreateResidentActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap does not run onViewClicked twice.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws if the id is not in the layout; the text names the field and method
    // and is used only in that error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(click);
    // myTab and edUser get no listener, so no View is kept for them.
    target.myTab = Utils.findRequiredViewAsType(source, R.id.myTab, "field 'myTab'", MyTab.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.ed_user, "field 'edUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_sex, "field 'edSex' and method 'onViewClicked'");
    target.edSex = Utils.castView(view, R.id.ed_sex, "field 'edSex'", TextView.class);
    edSexView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ed_birth, "field 'edBirth' and method 'onViewClicked'");
    target.edBirth = Utils.castView(view, R.id.ed_birth, "field 'edBirth'", TextView.class);
    edBirthView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ed_idcard, "field 'edIdcard' and method 'onViewClicked'");
    target.edIdcard = Utils.castView(view, R.id.ed_idcard, "field 'edIdcard'", TextView.class);
    edIdcardView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ed_nation, "field 'edNation' and method 'onViewClicked'");
    target.edNation = Utils.castView(view, R.id.ed_nation, "field 'edNation'", TextView.class);
    edNationView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onViewClicked'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    imgScanView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateResidentActivity target = this.target;
    // A second call throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.myTab = null;
    target.edUser = null;
    target.edSex = null;
    target.edBirth = null;
    target.edIdcard = null;
    target.edNation = null;
    target.imgScan = null;

    // Each listener is removed so the views no longer hold the shared listener, which refers to
    // the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    edSexView.setOnClickListener(null);
    edSexView = null;
    edBirthView.setOnClickListener(null);
    edBirthView = null;
    edIdcardView.setOnClickListener(null);
    edIdcardView = null;
    edNationView.setOnClickListener(null);
    edNationView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}

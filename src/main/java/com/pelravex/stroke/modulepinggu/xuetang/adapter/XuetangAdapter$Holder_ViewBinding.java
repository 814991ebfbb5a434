/*
 * Generated-style ButterKnife binder that fills the view fields of XuetangAdapter.Holder from one
 * inflated row view and clears them again on unbind. The constructor looks up every field's view
 * id under the source view and stores the typed result into the holder. unbind() is the reverse
 * step: it drops the holder reference and nulls every view field. Holder's own constructor calls
 * ButterKnife.bind, and that is the route by which this constructor runs.
 */
package com.pelravex.stroke.modulepinggu.xuetang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;

public class XuetangAdapter$Holder_ViewBinding implements Unbinder {

  /**
   * Holder being filled; set to null by unbind(), and that null is how a repeated unbind is
   * detected.
   */
  private XuetangAdapter.Holder target;

  /**
   * Each findRequiredViewAsType call searches source for the id and casts the view to the given
   * class, so a missing or wrongly typed view fails while the row is being bound. The quoted field
   * name only labels that failure. TextView fields are bound first, then the ImageView "hub"
   * fields.
   */
  @UiThread
  public XuetangAdapter$Holder_ViewBinding(XuetangAdapter.Holder target, View source) {
    this.target = target;

    target.tmouth = Utils.findRequiredViewAsType(source, R.id.xuetang_mouth, "field 'tmouth'", TextView.class);
    target.tday = Utils.findRequiredViewAsType(source, R.id.xuetang_day, "field 'tday'", TextView.class);
    target.tmor = Utils.findRequiredViewAsType(source, R.id.xuetang_mor, "field 'tmor'", TextView.class);
    target.tsleep = Utils.findRequiredViewAsType(source, R.id.xuetang_sleep, "field 'tsleep'", TextView.class);
    target.tbb = Utils.findRequiredViewAsType(source, R.id.xuetang_b_bre, "field 'tbb'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.xuetang_a_bre, "field 'tab'", TextView.class);
    target.tbl = Utils.findRequiredViewAsType(source, R.id.xuetang_b_lau, "field 'tbl'", TextView.class);
    target.tal = Utils.findRequiredViewAsType(source, R.id.xuetang_a_lau, "field 'tal'", TextView.class);
    target.tbd = Utils.findRequiredViewAsType(source, R.id.xuetang_b_din, "field 'tbd'", TextView.class);
    target.tad = Utils.findRequiredViewAsType(source, R.id.xuetang_a_din, "field 'tad'", TextView.class);
    target.tmorhub = Utils.findRequiredViewAsType(source, R.id.xuetang_mor_hub, "field 'tmorhub'", ImageView.class);
    target.tsleephub = Utils.findRequiredViewAsType(source, R.id.xuetang_sleep_hub, "field 'tsleephub'", ImageView.class);
    target.tbbhub = Utils.findRequiredViewAsType(source, R.id.xuetang_b_bre_hub, "field 'tbbhub'", ImageView.class);
    target.tabhub = Utils.findRequiredViewAsType(source, R.id.xuetang_a_bre_hub, "field 'tabhub'", ImageView.class);
    target.tblhub = Utils.findRequiredViewAsType(source, R.id.xuetang_b_lau_hub, "field 'tblhub'", ImageView.class);
    target.talhub = Utils.findRequiredViewAsType(source, R.id.xuetang_a_lau_hub, "field 'talhub'", ImageView.class);
    target.tbdhub = Utils.findRequiredViewAsType(source, R.id.xuetang_b_din_hub, "field 'tbdhub'", ImageView.class);
    target.tadhub = Utils.findRequiredViewAsType(source, R.id.xuetang_a_din_hub, "field 'tadhub'", ImageView.class);
  }

  /**
   * The target is cleared before its fields are nulled, so a second call hits the null check and
   * throws instead of silently running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    XuetangAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmouth = null;
    target.tday = null;
    target.tmor = null;
    target.tsleep = null;
    target.tbb = null;
    target.tab = null;
    target.tbl = null;
    target.tal = null;
    target.tbd = null;
    target.tad = null;
    target.tmorhub = null;
    target.tsleephub = null;
    target.tbbhub = null;
    target.tabhub = null;
    target.tblhub = null;
    target.talhub = null;
    target.tbdhub = null;
    target.tadhub = null;
  }
}

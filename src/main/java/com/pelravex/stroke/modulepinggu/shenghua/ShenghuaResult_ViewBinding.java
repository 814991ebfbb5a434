/*
 * Binds the result screen's view fields by finding each required view in a source view and casting
 * it to the field's type, and clears them again on unbind. The one-argument constructor searches
 * the activity window's decor view, so it must run after the content view is set. unbind may be
 * called only once; a second call finds no target and throws.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class ShenghuaResult_ViewBinding implements Unbinder {
  private ShenghuaResult target;

  @UiThread
  public ShenghuaResult_ViewBinding(ShenghuaResult target) {
    // Delegates with the decor view, so the lookups search the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenghuaResult_ViewBinding(ShenghuaResult target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tx_leixing = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_type, "field 'tx_leixing'", TextView.class);
    target.tx_value = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_value, "field 'tx_value'", TextView.class);
    target.tx_danwei = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_danwei, "field 'tx_danwei'", TextView.class);
    target.tx_tip = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_tip, "field 'tx_tip'", TextView.class);
    target.tiplist = Utils.findRequiredViewAsType(source, R.id.tip_list, "field 'tiplist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenghuaResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind throw instead of nulling
    // the fields twice.
    this.target = null;

    target.titleBar = null;
    target.tx_leixing = null;
    target.tx_value = null;
    target.tx_danwei = null;
    target.tx_tip = null;
    target.tiplist = null;
  }
}

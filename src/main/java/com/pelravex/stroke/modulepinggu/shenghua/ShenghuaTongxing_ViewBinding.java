/*
 * Binds the title bar and four text views of the single-result activity by finding each id in a
 * source view, and sets them to null on unbind. The one-argument form searches the window's decor
 * view, so the layout must already be set. A second unbind throws because the target has already
 * been cleared.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class ShenghuaTongxing_ViewBinding implements Unbinder {
  private ShenghuaTongxing target;

  @UiThread
  public ShenghuaTongxing_ViewBinding(ShenghuaTongxing target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenghuaTongxing_ViewBinding(ShenghuaTongxing target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent or the view does not have
    // the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tx_leixing = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_type, "field 'tx_leixing'", TextView.class);
    target.tx_value = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_value, "field 'tx_value'", TextView.class);
    target.tx_danwei = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_danwei, "field 'tx_danwei'", TextView.class);
    target.tx_tip = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_tip, "field 'tx_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenghuaTongxing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields are nulled means each binding instance can be unbound
    // only once.
    this.target = null;

    target.titleBar = null;
    target.tx_leixing = null;
    target.tx_value = null;
    target.tx_danwei = null;
    target.tx_tip = null;
  }
}

/*
 * Assigns StrokeContent's title bar, list, mask, subtitle text and container from a root view, and
 * makes a tap on the subtitle call toggleList(). unbind() clears all five fields and the listener,
 * and may run only once.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class StrokeContent_ViewBinding implements Unbinder {
  private StrokeContent target;

  /**
   * Kept so unbind can take the listener off the subtitle view.
   */
  private View viewTxStrokeSubtitle;

  @UiThread
  public StrokeContent_ViewBinding(StrokeContent target) {
    // Searching from the decor view means the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrokeContent_ViewBinding(final StrokeContent target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is absent or the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", View.class);
    view = Utils.findRequiredView(source, R.id.tx_stroke_subtitle, "field 'txStrokeSubtitle' and method 'toggleList'");
    target.txStrokeSubtitle = Utils.castView(view, R.id.tx_stroke_subtitle, "field 'txStrokeSubtitle'", TextView.class);
    viewTxStrokeSubtitle = view;
    // The debouncing listener filters taps that come too close together, so one double tap does
    // not run toggleList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleList();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrokeContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.list = null;
    target.mask = null;
    target.txStrokeSubtitle = null;
    target.container = null;
    // Dropping the listener removes the subtitle view's reference back to the activity.
    viewTxStrokeSubtitle.setOnClickListener(null);
    viewTxStrokeSubtitle = null;
  }
}

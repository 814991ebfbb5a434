/*
 * Connects AddStrokeActivity's annotated fields to views in its layout and sends clicks to its
 * onViewClicked handlers, then undoes all of it in unbind. The constructor finds each id under the
 * given root and assigns the typed view to the activity field. For the five clickable views it
 * installs a DebouncingOnClickListener and keeps the view, so unbind can remove that listener
 * later. unbind works once, because it clears the stored target first and a second call throws.
 */
package com.pelravex.stroke.module_stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.MyTab;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AddStrokeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddStrokeActivity target;

  private View searchClearView;

  private View linFindView;

  private View linCreateView;

  private View linHuanzheView;

  private View imgToggleChartView;

  @UiThread
  public AddStrokeActivity_ViewBinding(AddStrokeActivity target) {
    // Searches the whole window's decor view, so it must run after setContentView, as
    // ButterKnife.bind in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStrokeActivity_ViewBinding(AddStrokeActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, quoting this description in the
    // message.
    target.myTab = Utils.findRequiredViewAsType(source, R.id.myTab, "field 'myTab'", MyTab.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    View view;
    // A view that is both a field and a click target is looked up once, then cast and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onViewClicked'");
    target.searchClear = Utils.castView(view, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    searchClearView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_find, "field 'linFind' and method 'onViewClicked'");
    target.linFind = Utils.castView(view, R.id.lin_find, "field 'linFind'", LinearLayout.class);
    linFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_create, "field 'linCreate' and method 'onViewClicked'");
    target.linCreate = Utils.castView(view, R.id.lin_create, "field 'linCreate'", LinearLayout.class);
    linCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_huanzhe, "field 'linHuanzhe' and method 'onViewClicked'");
    target.linHuanzhe = Utils.castView(view, R.id.lin_huanzhe, "field 'linHuanzhe'", LinearLayout.class);
    linHuanzheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.search_bar_view, "field 'linSearch'", RelativeLayout.class);
    // This view is bound to two handlers, so one click runs both.
    view = Utils.findRequiredView(source, R.id.img_toggle_chart, "field 'imgToggleChart', method 'onViewClicked', and method 'onViewClicked'");
    target.imgToggleChart = Utils.castView(view, R.id.img_toggle_chart, "field 'imgToggleChart'", ImageView.class);
    imgToggleChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The switch handler runs first and starts HealthZhinengNewActivity, then the no-argument
        // handler, which does nothing.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStrokeActivity target = this.target;
    // Nothing can be unbound twice: the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTab = null;
    target.query = null;
    target.searchClear = null;
    target.linFind = null;
    target.linCreate = null;
    target.linHuanzhe = null;
    target.listview = null;
    target.ptrFrame = null;
    target.linSearch = null;
    target.imgToggleChart = null;

    // Each stored clickable view drops its listener, so the views no longer point back to the
    // activity.
    searchClearView.setOnClickListener(null);
    searchClearView = null;
    linFindView.setOnClickListener(null);
    linFindView = null;
    linCreateView.setOnClickListener(null);
    linCreateView = null;
    linHuanzheView.setOnClickListener(null);
    linHuanzheView = null;
    imgToggleChartView.setOnClickListener(null);
    imgToggleChartView = null;
  }
}

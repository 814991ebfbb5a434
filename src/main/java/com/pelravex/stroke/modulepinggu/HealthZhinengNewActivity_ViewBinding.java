package com.pelravex.stroke.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

public class HealthZhinengNewActivity_ViewBinding implements Unbinder {
  private HealthZhinengNewActivity target;

  private View tvCeliangView;

  private View tvJiluView;

  @UiThread
  public HealthZhinengNewActivity_ViewBinding(HealthZhinengNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthZhinengNewActivity_ViewBinding(final HealthZhinengNewActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_celiang, "field 'tvCeliang' and method 'onViewClicked'");
    target.tvCeliang = Utils.castView(view, R.id.tv_celiang, "field 'tvCeliang'", TextView.class);
    tvCeliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jilu, "field 'tvJilu' and method 'onViewClicked'");
    target.tvJilu = Utils.castView(view, R.id.tv_jilu, "field 'tvJilu'", TextView.class);
    tvJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthZhinengNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCeliang = null;
    target.tvJilu = null;
    target.view1 = null;
    target.view2 = null;
    target.fragmentContainer = null;

    tvCeliangView.setOnClickListener(null);
    tvCeliangView = null;
    tvJiluView.setOnClickListener(null);
    tvJiluView = null;
  }
}

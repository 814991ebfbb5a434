/*
 * Connects a MainActivity to its layout using ButterKnife's Utils: each id is looked up in the
 * source view, cast and stored in the activity's field. Fourteen of the entries also get a
 * debouncing click listener that passes the clicked view to the activity's single onViewClicked.
 * The constructor must run once the layout is in place, and unbind must be called once to drop
 * every field and listener; a second call throws.
 */
package com.pelravex.stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the MainActivity views by id and sends each clickable entry to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MainActivity target;
  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener after the
   * activity's own fields have been nulled.
   */
  private View llGerenView;
  private View llHuizhenView;
  private View llJijiuView;
  private View llNewView;
  private View llZhikongView;
  private View llShujuView;
  private View llZhuanbingView;
  private View llGaoweiView;
  private View llSuifangView;
  private View llDituView;
  private View linVersionView;
  private View linAboutView;
  private View linAccountView;
  private View danweiView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so setContentView must already have run; a required id
    // that is missing makes ButterKnife throw with the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable entry, because the same view needs both a field assignment and a
    // listener.
    View view;
    // Finds and casts in one step, for views that only need a field and no listener.
    target.txVersion = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'txVersion'", TextView.class);
    // A view that must exist is found first, then cast separately, so the raw view can be kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_geren, "field 'llGeren' and method 'onViewClicked'");
    target.llGeren = Utils.castView(view, R.id.ll_geren, "field 'llGeren'", LinearLayout.class);
    llGerenView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every entry calls the same method with the clicked view, so onViewClicked must tell them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above for ll_huizhen: required lookup, cast, keep the view, attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.ll_huizhen, "field 'llHuizhen' and method 'onViewClicked'");
    target.llHuizhen = Utils.castView(view, R.id.ll_huizhen, "field 'llHuizhen'", LinearLayout.class);
    llHuizhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_jijiu, which also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_jijiu, "field 'llJijiu' and method 'onViewClicked'");
    target.llJijiu = Utils.castView(view, R.id.ll_jijiu, "field 'llJijiu'", LinearLayout.class);
    llJijiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A text view with no listener, so only its field is set and unbind only nulls it.
    target.txNew = Utils.findRequiredViewAsType(source, R.id.tx_new, "field 'txNew'", TextView.class);
    // ll_new is clickable, unlike the tx_new text view just before it.
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onViewClicked'");
    target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_zhikong.
    view = Utils.findRequiredView(source, R.id.ll_zhikong, "field 'llZhikong' and method 'onViewClicked'");
    target.llZhikong = Utils.castView(view, R.id.ll_zhikong, "field 'llZhikong'", LinearLayout.class);
    llZhikongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_shuju.
    view = Utils.findRequiredView(source, R.id.ll_shuju, "field 'llShuju' and method 'onViewClicked'");
    target.llShuju = Utils.castView(view, R.id.ll_shuju, "field 'llShuju'", LinearLayout.class);
    llShujuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_zhuanbing.
    view = Utils.findRequiredView(source, R.id.ll_zhuanbing, "field 'llZhuanbing' and method 'onViewClicked'");
    target.llZhuanbing = Utils.castView(view, R.id.ll_zhuanbing, "field 'llZhuanbing'", LinearLayout.class);
    llZhuanbingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_ditu is bound here, before ll_gaowei; each lookup is independent, so this order has no
    // effect.
    view = Utils.findRequiredView(source, R.id.ll_ditu, "field 'llDitu' and method 'onViewClicked'");
    target.llDitu = Utils.castView(view, R.id.ll_ditu, "field 'llDitu'", LinearLayout.class);
    llDituView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_gaowei.
    view = Utils.findRequiredView(source, R.id.ll_gaowei, "field 'llGaowei' and method 'onViewClicked'");
    target.llGaowei = Utils.castView(view, R.id.ll_gaowei, "field 'llGaowei'", LinearLayout.class);
    llGaoweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_suifang, the last clickable entry before the listener-free views.
    view = Utils.findRequiredView(source, R.id.ll_suifang, "field 'llSuifang' and method 'onViewClicked'");
    target.llSuifang = Utils.castView(view, R.id.ll_suifang, "field 'llSuifang'", LinearLayout.class);
    llSuifangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get fields only; ll_shangbao has no click handler here, unlike its
    // neighbours.
    target.llShangbao = Utils.findRequiredViewAsType(source, R.id.ll_shangbao, "field 'llShangbao'", LinearLayout.class);
    target.left1 = Utils.findRequiredViewAsType(source, R.id.left_1, "field 'left1'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    // The cast throws if the view with this id is not a DrawerLayout.
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    // lin_version, lin_about, lin_account and danwei get the same click wiring as the entries
    // above.
    view = Utils.findRequiredView(source, R.id.lin_version, "field 'linVersion' and method 'onViewClicked'");
    target.linVersion = Utils.castView(view, R.id.lin_version, "field 'linVersion'", LinearLayout.class);
    linVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_about, "field 'linAbout' and method 'onViewClicked'");
    target.linAbout = Utils.castView(view, R.id.lin_about, "field 'linAbout'", LinearLayout.class);
    linAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_account, "field 'linAccount' and method 'onViewClicked'");
    target.linAccount = Utils.castView(view, R.id.lin_account, "field 'linAccount'", LinearLayout.class);
    linAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; danweiView is kept for unbind like the others.
    view = Utils.findRequiredView(source, R.id.danwei, "field 'danwei' and method 'onViewClicked'");
    target.danwei = Utils.castView(view, R.id.danwei, "field 'danwei'", LinearLayout.class);
    danweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a repeated call fails at the check above.
    this.target = null;

    // Nulling all twenty fields stops the activity from holding views after unbind.
    target.txVersion = null;
    target.llGeren = null;
    target.llHuizhen = null;
    target.llJijiu = null;
    target.txNew = null;
    target.llNew = null;
    target.llZhikong = null;
    target.llShuju = null;
    target.llZhuanbing = null;
    target.llDitu = null;
    target.llGaowei = null;
    target.llSuifang = null;
    target.llShangbao = null;
    target.left1 = null;
    target.left = null;
    target.drawerlayout = null;
    target.linVersion = null;
    target.linAbout = null;
    target.linAccount = null;
    target.danwei = null;

    // Removing each listener drops the anonymous handler, which captures the activity, from the
    // view; the kept reference is then released.
    llGerenView.setOnClickListener(null);
    llGerenView = null;
    llHuizhenView.setOnClickListener(null);
    llHuizhenView = null;
    llJijiuView.setOnClickListener(null);
    llJijiuView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    llZhikongView.setOnClickListener(null);
    llZhikongView = null;
    llShujuView.setOnClickListener(null);
    llShujuView = null;
    llZhuanbingView.setOnClickListener(null);
    llZhuanbingView = null;
    llGaoweiView.setOnClickListener(null);
    llGaoweiView = null;
    llSuifangView.setOnClickListener(null);
    llSuifangView = null;
    llDituView.setOnClickListener(null);
    llDituView = null;
    linVersionView.setOnClickListener(null);
    linVersionView = null;
    linAboutView.setOnClickListener(null);
    linAboutView = null;
    linAccountView.setOnClickListener(null);
    linAccountView = null;
    // danwei is the last of the fourteen clickable views; after this, the binding holds no views.
    danweiView.setOnClickListener(null);
    danweiView = null;
  }
}

/*
 * Attaches the views of a HealthJiance layout to HealthJiance's fields and sends taps on chosen
 * views to its no-argument methods, then undoes both in unbind. The constructor looks up each id
 * in the source view, casts it to the field's declared type and assigns it to the target. Each
 * view that also gets a click handler is kept in a private field here and given a
 * DebouncingOnClickListener that calls one target method. unbind is meant to run once after
 * construction: it nulls the target fields, removes every listener set here and drops the kept
 * views.
 */
package com.pelravex.stroke.modulepinggu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when its views should no
 * longer be referenced.
 */
public class HealthJiance_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and its null value is how unbind detects that
   * it has already run.
   */
  private HealthJiance target;

  /**
   * These fields exist only so unbind can reach the views whose listeners it must remove; views
   * bound without a listener are not kept here.
   */
  private View mpcXueyaBtView;
  private View mpcXueyaView;
  private View mpcXuetangView;
  private View mpcShenghuaView;
  private View mpcBaijieView;
  private View mpcKadikeView;
  private View linXuetangView;
  private View linXueyaView;
  private View linXueyaBtView;
  private View linXueyangView;
  private View linShenghuaView;
  private View linBaijieView;
  private View linKadikeView;

  @UiThread
  public HealthJiance_ViewBinding(HealthJiance target) {
    // Uses the window's decor view as the search root, so the target's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthJiance_ViewBinding(final HealthJiance target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field cast and a listener, so each kept view field
    // must be assigned before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is missing from the source hierarchy or the view is
    // not an EaseTitleBar, and the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.llBeitai = Utils.findRequiredViewAsType(source, R.id.ll_beitai, "field 'llBeitai'", LinearLayout.class);
    // Looked up once and then cast, because the same view becomes both the demoMpcbt field and the
    // click source, and the description covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.mpc_xueya_bt, "field 'demoMpcbt' and method 'goXueyaBt'");
    target.demoMpcbt = Utils.castView(view, R.id.mpc_xueya_bt, "field 'demoMpcbt'", MagicProgressCircle.class);
    mpcXueyaBtView = view;
    // The debouncing listener ignores further clicks that arrive before its re-enable post runs,
    // so a fast double tap calls goXueyaBt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueyaBt();
      }
    });
    target.txxueyahubbt = Utils.findRequiredViewAsType(source, R.id.tx_xueya_hub_bt, "field 'txxueyahubbt'", TextView.class);
    target.txxueyatimebt = Utils.findRequiredViewAsType(source, R.id.tx_xueya_time_bt, "field 'txxueyatimebt'", TextView.class);
    target.txxueyavaluebt = Utils.findRequiredViewAsType(source, R.id.tx_xueya_value_bt, "field 'txxueyavaluebt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mpc_xueya, "field 'demoMpc' and method 'goXueya'");
    target.demoMpc = Utils.castView(view, R.id.mpc_xueya, "field 'demoMpc'", MagicProgressCircle.class);
    mpcXueyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueya();
      }
    });
    target.txxueyahub = Utils.findRequiredViewAsType(source, R.id.tx_xueya_hub, "field 'txxueyahub'", TextView.class);
    target.txxueyatime = Utils.findRequiredViewAsType(source, R.id.tx_xueya_time, "field 'txxueyatime'", TextView.class);
    target.txxueyavalue = Utils.findRequiredViewAsType(source, R.id.tx_xueya_value, "field 'txxueyavalue'", TextView.class);
    // Unlike the other progress circles, xueyangMpc gets no click handler here; its only tap
    // target in this binding is lin_xueyang below.
    target.xueyangMpc = Utils.findRequiredViewAsType(source, R.id.mpc_xueyang, "field 'xueyangMpc'", MagicProgressCircle.class);
    target.txxueyanghub = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_hub, "field 'txxueyanghub'", TextView.class);
    target.txxueyangtime = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_time, "field 'txxueyangtime'", TextView.class);
    target.txxueyangvalue = Utils.findRequiredViewAsType(source, R.id.tx_xueyang_value, "field 'txxueyangvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mpc_xuetang, "field 'xuetangMpc' and method 'goXuetang'");
    target.xuetangMpc = Utils.castView(view, R.id.mpc_xuetang, "field 'xuetangMpc'", MagicProgressCircle.class);
    mpcXuetangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXuetang();
      }
    });
    target.txxuetanghub = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_hub, "field 'txxuetanghub'", TextView.class);
    target.txxuetangtime = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_time, "field 'txxuetangtime'", TextView.class);
    target.txxuetangvalue = Utils.findRequiredViewAsType(source, R.id.tx_xuetang_value, "field 'txxuetangvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mpc_shenghua, "field 'shenghuaMpc' and method 'goShenghua'");
    target.shenghuaMpc = Utils.castView(view, R.id.mpc_shenghua, "field 'shenghuaMpc'", MagicProgressCircle.class);
    mpcShenghuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShenghua();
      }
    });
    target.txshenghuahub = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_hub, "field 'txshenghuahub'", TextView.class);
    target.txshenghuatime = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_time, "field 'txshenghuatime'", TextView.class);
    target.txshenghuavalue = Utils.findRequiredViewAsType(source, R.id.tx_shenghua_value, "field 'txshenghuavalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mpc_baijie, "field 'baijieMpc' and method 'gobaijie'");
    target.baijieMpc = Utils.castView(view, R.id.mpc_baijie, "field 'baijieMpc'", MagicProgressCircle.class);
    mpcBaijieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gobaijie();
      }
    });
    target.txbaijiehub = Utils.findRequiredViewAsType(source, R.id.tx_baijie_hub, "field 'txbaijiehub'", TextView.class);
    target.txbaijietime = Utils.findRequiredViewAsType(source, R.id.tx_baijie_time, "field 'txbaijietime'", TextView.class);
    target.txbaijievalue = Utils.findRequiredViewAsType(source, R.id.tx_baijie_value, "field 'txbaijievalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mpc_kadike, "field 'kadikeMpc' and method 'gokadike'");
    target.kadikeMpc = Utils.castView(view, R.id.mpc_kadike, "field 'kadikeMpc'", MagicProgressCircle.class);
    mpcKadikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gokadike();
      }
    });
    target.txkadikehub = Utils.findRequiredViewAsType(source, R.id.tx_kadike_hub, "field 'txkadikehub'", TextView.class);
    target.txkadiketime = Utils.findRequiredViewAsType(source, R.id.tx_kadike_time, "field 'txkadiketime'", TextView.class);
    target.txkadikevalue = Utils.findRequiredViewAsType(source, R.id.tx_kadike_value, "field 'txkadikevalue'", TextView.class);
    // The lin_ views get listeners but no target field, so mpc and lin fields of this binding are
    // the only references used to detach them later.
    view = Utils.findRequiredView(source, R.id.lin_xuetang, "method 'goXuetangHis'");
    linXuetangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXuetangHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_xueya, "method 'goXueyaHis'");
    linXueyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueyaHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_xueya_bt, "method 'goXueyaHisBt'");
    linXueyaBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueyaHisBt();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_xueyang, "method 'goXueyangHis'");
    linXueyangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goXueyangHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shenghua, "method 'goShenghuaHis'");
    linShenghuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShenghuaHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_baijie, "method 'goBaijieHis'");
    linBaijieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBaijieHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_kadike, "method 'gokadikeHis'");
    linKadikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gokadikeHis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthJiance target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a reentrant unbind hits the guard above.
    this.target = null;

    // After these assignments, code in HealthJiance that reads any of these fields gets null, so
    // it must not touch them after unbind.
    target.titleBar = null;
    target.llBeitai = null;
    target.demoMpcbt = null;
    target.txxueyahubbt = null;
    target.txxueyatimebt = null;
    target.txxueyavaluebt = null;
    target.demoMpc = null;
    target.txxueyahub = null;
    target.txxueyatime = null;
    target.txxueyavalue = null;
    target.xueyangMpc = null;
    target.txxueyanghub = null;
    target.txxueyangtime = null;
    target.txxueyangvalue = null;
    target.xuetangMpc = null;
    target.txxuetanghub = null;
    target.txxuetangtime = null;
    target.txxuetangvalue = null;
    target.shenghuaMpc = null;
    target.txshenghuahub = null;
    target.txshenghuatime = null;
    target.txshenghuavalue = null;
    target.baijieMpc = null;
    target.txbaijiehub = null;
    target.txbaijietime = null;
    target.txbaijievalue = null;
    target.kadikeMpc = null;
    target.txkadikehub = null;
    target.txkadiketime = null;
    target.txkadikevalue = null;

    // Each removed listener captured the target, so clearing them stops the views from keeping
    // HealthJiance reachable through its click handlers.
    mpcXueyaBtView.setOnClickListener(null);
    mpcXueyaBtView = null;
    mpcXueyaView.setOnClickListener(null);
    mpcXueyaView = null;
    mpcXuetangView.setOnClickListener(null);
    mpcXuetangView = null;
    mpcShenghuaView.setOnClickListener(null);
    mpcShenghuaView = null;
    mpcBaijieView.setOnClickListener(null);
    mpcBaijieView = null;
    mpcKadikeView.setOnClickListener(null);
    mpcKadikeView = null;
    linXuetangView.setOnClickListener(null);
    linXuetangView = null;
    linXueyaView.setOnClickListener(null);
    linXueyaView = null;
    linXueyaBtView.setOnClickListener(null);
    linXueyaBtView = null;
    linXueyangView.setOnClickListener(null);
    linXueyangView = null;
    linShenghuaView.setOnClickListener(null);
    linShenghuaView = null;
    linBaijieView.setOnClickListener(null);
    linBaijieView = null;
    linKadikeView.setOnClickListener(null);
    linKadikeView = null;
  }
}

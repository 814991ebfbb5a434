/*
 * Connects an EntryShenghua screen to its layout in the ButterKnife style. The constructor finds
 * each view in source by id, casts it, and assigns it to a target field. Two views also get
 * debounced click listeners: btn_shoudong calls shoudong(), and ll_step3 calls onViewClicked.
 * unbind() nulls every field and listener, and a second call throws.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class EntryShenghua_ViewBinding implements Unbinder {
  private EntryShenghua target;

  /**
   * The clickable views are kept here, in addition to the target fields, so that unbind() can
   * detach their listeners.
   */
  private View btnShoudongView;

  private View llStep3View;

  @UiThread
  public EntryShenghua_ViewBinding(EntryShenghua target) {
    // Uses the decor view of the activity's window as the source, so the layout must already be
    // set as content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryShenghua_ViewBinding(final EntryShenghua target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail with an exception whose
    // message quotes the field description.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // The view is looked up and cast in two steps because the raw view is also needed to attach
    // the listener and to be saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_shoudong, "field 'shoudong' and method 'shoudong'");
    target.shoudong = Utils.castView(view, R.id.btn_shoudong, "field 'shoudong'", Button.class);
    btnShoudongView = view;
    // The debouncing listener drops rapid repeat taps, so shoudong() is not run twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoudong();
      }
    });
    target.piliang = Utils.findRequiredViewAsType(source, R.id.lin_piliang, "field 'piliang'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.piliang_avatar, "field 'avatar'", CircleImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.piliang_nick, "field 'nick'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.slider, "field 'viewPager'", ViewPager.class);
    target.imgstep1 = Utils.findRequiredViewAsType(source, R.id.img_step1, "field 'imgstep1'", ImageView.class);
    target.imgstep2 = Utils.findRequiredViewAsType(source, R.id.img_step2, "field 'imgstep2'", ImageView.class);
    target.imgstep3 = Utils.findRequiredViewAsType(source, R.id.img_step3, "field 'imgstep3'", ImageView.class);
    target.imgstep4 = Utils.findRequiredViewAsType(source, R.id.img_step4, "field 'imgstep4'", ImageView.class);
    target.imgarrstep1 = Utils.findRequiredViewAsType(source, R.id.img_arr_step1, "field 'imgarrstep1'", ImageView.class);
    target.imgarrstep2 = Utils.findRequiredViewAsType(source, R.id.img_arr_step2, "field 'imgarrstep2'", ImageView.class);
    target.imgarrstep3 = Utils.findRequiredViewAsType(source, R.id.img_arr_step3, "field 'imgarrstep3'", ImageView.class);
    target.textstep1 = Utils.findRequiredViewAsType(source, R.id.text_step1, "field 'textstep1'", TextView.class);
    target.textstep2 = Utils.findRequiredViewAsType(source, R.id.text_step2, "field 'textstep2'", TextView.class);
    target.textstep3 = Utils.findRequiredViewAsType(source, R.id.text_step3, "field 'textstep3'", TextView.class);
    target.textstep4 = Utils.findRequiredViewAsType(source, R.id.text_step4, "field 'textstep4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_step3, "field 'llStep3' and method 'onViewClicked'");
    target.llStep3 = Utils.castView(view, R.id.ll_step3, "field 'llStep3'", LinearLayout.class);
    llStep3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so onViewClicked receives the ll_step3 view itself.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryShenghua target = this.target;
    // target is cleared before any other work, so a repeated unbind() hits this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.shoudong = null;
    target.piliang = null;
    target.avatar = null;
    target.nick = null;
    target.viewPager = null;
    target.imgstep1 = null;
    target.imgstep2 = null;
    target.imgstep3 = null;
    target.imgstep4 = null;
    target.imgarrstep1 = null;
    target.imgarrstep2 = null;
    target.imgarrstep3 = null;
    target.textstep1 = null;
    target.textstep2 = null;
    target.textstep3 = null;
    target.textstep4 = null;
    target.llStep3 = null;

    // Removing the listeners drops the view's reference to the anonymous classes that capture
    // target, and the saved views are released afterward.
    btnShoudongView.setOnClickListener(null);
    btnShoudongView = null;
    llStep3View.setOnClickListener(null);
    llStep3View = null;
  }
}

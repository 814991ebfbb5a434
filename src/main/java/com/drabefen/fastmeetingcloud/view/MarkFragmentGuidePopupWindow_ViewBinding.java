/*
 * Assigns the guide popup's three annotated fields from the inflated layout by id, casting each to
 * its declared type, and clears them again in unbind. No click handlers are bound here, and a
 * second unbind throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

/**
 * 视频帧标注引导图片布局
 */
public class MarkFragmentGuidePopupWindow_ViewBinding<T extends MarkFragmentGuidePopupWindow>
        implements Unbinder {
    protected T target;

    @UiThread
    public MarkFragmentGuidePopupWindow_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups: a missing id or a wrong view type fails with a message naming the
        // field.
        target.guideTip = Utils.findRequiredViewAsType(source, R.id.mark_guide_tip, "field 'guideTip'", TextView.class);
        target.guideHand = Utils.findRequiredViewAsType(source, R.id.mark_guide_hand, "field 'guideHand'", ImageView.class);
        target.guideMarkLayout = Utils.findRequiredViewAsType(source, R.id.guide_mark_layout, "field 'guideMarkLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.guideTip = null;
        target.guideHand = null;
        target.guideMarkLayout = null;

        // A null target marks the bindings as cleared.
        this.target = null;
    }


}

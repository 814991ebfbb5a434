/*
 * Binds ExitPopWindow's annotated fields and click handlers to views in its inflated layout, and
 * undoes this in unbind. The constructor looks up each view by id in source and casts it to the
 * field's type. It hooks the two buttons to onExitClick and onCancelClick through debouncing
 * listeners, and keeps those two button views so unbind can detach the listeners later. unbind
 * works once; a second call throws.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ExitPopWindow_ViewBinding<T extends ExitPopWindow>  implements Unbinder {
    protected T target;

    private View exitClickView;
    private View cancelClickView;

    @UiThread
    public ExitPopWindow_ViewBinding(final T target, View source) {
        this.target = target;

        target.msgTextView = Utils.findRequiredViewAsType(source, R.id.msg_textview, "field 'msgTextView'", TextView.class);

        // This is a required lookup: a missing id fails with an exception whose message contains
        // the field and method description given here.
        View view = Utils.findRequiredView(source, R.id.right_button, "field 'exitButton' and method 'onExitClick'");
        target.exitButton = Utils.castView(view, R.id.right_button, "field 'exitButton'", Button.class);
        exitClickView = view;
        // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables
        // clicks, so a quick double tap on exit runs onExitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onExitClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.left_button, "field 'cancelButton' and method 'onCancelClick'");
        target.cancelButton = Utils.castView(view, R.id.left_button, "field 'cancelButton'", Button.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick(view);
            }
        });

        target.containerLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'containerLinearLayout'", LinearLayout.class);
        target.exitViewContainer = Utils.findRequiredViewAsType(source, R.id.exit_view_container, "field 'exitViewContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is null only after an earlier unbind, which is why a repeated call throws.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.msgTextView = null;
        target.exitButton = null;
        target.cancelButton = null;
        target.containerLinearLayout = null;
        target.exitViewContainer = null;

        // Detaching the listeners releases the anonymous listeners, which hold references to the
        // target.
        exitClickView.setOnClickListener(null);
        exitClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;

        this.target = null;
    }
}

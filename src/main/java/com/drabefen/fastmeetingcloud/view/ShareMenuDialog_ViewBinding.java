/*
 * Binds and unbinds the five TextView fields of ShareMenuDialog against a source view, for
 * ButterKnife.
 */
package com.drabefen.fastmeetingcloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ShareMenuDialog_ViewBinding<T extends ShareMenuDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ShareMenuDialog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if an id is missing or
        // has the wrong type, so a layout lacking any of these rows stops binding.
        target.newWhiteBoardTextView = Utils.findRequiredViewAsType(source, R.id.new_white_board_textview, "field 'newWhiteBoardTextView'", TextView.class);
        target.docTextView = Utils.findRequiredViewAsType(source, R.id.doc_textview, "field 'docTextView'", TextView.class);
        target.pictureTextView = Utils.findRequiredViewAsType(source, R.id.picture_textview, "field 'pictureTextView'", TextView.class);
        target.takePhotoTextView = Utils.findRequiredViewAsType(source, R.id.take_photo_textview, "field 'takePhotoTextView'", TextView.class);
        target.sendVncTextView = Utils.findRequiredViewAsType(source, R.id.send_vnc_textview, "field 'sendVncTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.newWhiteBoardTextView = null;
        target.docTextView = null;
        target.pictureTextView = null;
        target.takePhotoTextView = null;
        target.sendVncTextView = null;

        // Clearing target releases the dialog and marks the binding as already unbound.
        this.target = null;
    }
}

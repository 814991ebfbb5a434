/*
 * Connects ChatFragment's view fields to an inflated layout and later disconnects them. The
 * constructor finds each of the eight required views by id in source, checks its type and assigns
 * it to the matching field of the target. unbind sets all of them back to null and drops the
 * target, so the fields are valid only between the two calls.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionEditText;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChatFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, naming the quoted field in the message.
        target.sendMsgImageButton = Utils.findRequiredViewAsType(source, R.id.send_msg_imagebutton, "field 'sendMsgImageButton'", ImageView.class);
        target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_edittext, "field 'msgEditText'", EmotionEditText.class);
        target.msgListView = Utils.findRequiredViewAsType(source, R.id.msg_listview, "field 'msgListView'", ListView.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.chatToolBar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'chatToolBar'", Toolbar.class);
        target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emoji_layout, "field 'emojiLayout'", ViewGroup.class);
        target.emojiSwitcher = Utils.findRequiredViewAsType(source, R.id.chat_emoji_switcher, "field 'emojiSwitcher'", ImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sendMsgImageButton = null;
        target.msgEditText = null;
        target.msgListView = null;
        target.backImageView = null;
        target.titleTextView = null;
        target.chatToolBar = null;
        target.emojiLayout = null;
        target.emojiSwitcher = null;

        this.target = null;
    }
}

/*
 * Confirmation dialog with an HTML message and yes and no buttons, whose labels and handlers are
 * set before it is first shown. onCreate inflates the layout, copies the stored message and labels
 * into the views, wires both buttons to the listeners and sets the window width from the display.
 * The dialog registers with the default EventBus when created and unregisters on dismiss or
 * cancel, so it receives events only while open. The buttons only notify listeners, so closing the
 * dialog is left to the caller.
 */
package com.pelravex.stroke.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelravex.stroke.R;
import com.pelravex.stroke.event.Event_Drug;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomDialog extends Dialog {
    private Context context;
    /**
     * Held until onCreate copies them into the views; changing them after the first show has no
     * visible effect.
     */
    private String messageStr, yesStr, noStr;
    private TextView tv_content, tv_yes, tv_no;
    private LinearLayout ll_yes, ll_no;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    /**
     * A null label keeps the current one, so the layout's own text stays if none was ever given;
     * the listener is always replaced, and null turns off the no button's callback.
     */
    public void setNoOnclickListener(String naemStr, BottomDialog.onNoOnclickListener onNoOnclickListener) {
        if (naemStr != null) {
            noStr = naemStr;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Checked first because dismiss can run when onCreate never registered the dialog, or
        // after it was already unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public BottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Removes the title bar; this must happen before onCreate sets the content view, which is why
     * it is done here.
     */
    public BottomDialog(@NonNull Context ctx, @StyleRes int themeResId) {
        super(ctx, R.style.Dialog_center);
        this.context = ctx;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected BottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event_Drug event) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);
        EventBus.getDefault().register(this);
        tv_content = (TextView) findViewById(R.id.dialog_bottom_content);
        tv_yes = (TextView) findViewById(R.id.dialog_bottom_tv_yes);
        tv_no = (TextView) findViewById(R.id.dialog_bottom_tv_no);
        ll_yes = (LinearLayout) findViewById(R.id.dialog_bottom_yes);
        ll_no = (LinearLayout) findViewById(R.id.dialog_bottom_no);
        // initData must follow the findViewById calls, since it writes into the views just looked
        // up.
        initData();
        initEvent();
        //设置窗口大小
        setDialogSize(context, 0);
    }

    public void setYesOnclickListener(String naemStr, BottomDialog.onYesOnclickListener onYesOnclickListener) {
        if (naemStr != null) {
            yesStr = naemStr;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initEvent() {
        // Handlers are looked up at click time, so listeners set after showing still apply, unlike
        // the labels.
        ll_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {
        if (messageStr != null) {
            // The message is parsed as HTML, so tags are rendered and a literal '<' must be
            // escaped.
            tv_content.setText(Html.fromHtml(messageStr));
        }
        if (yesStr != null) {
            tv_yes.setText(yesStr);
        }
        if (noStr != null) {
            tv_no.setText(noStr);
        }
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    /**
     * 是否重绘宽度
     *
     * @param ctx 上下文
     */
    private void setDialogSize(Context ctx, int count) {
        // Both getAttributes calls return the window's own attributes object, so the width set on
        // p is what onWindowAttributesChanged receives in wl; for example, a 1080-pixel-wide
        // display gives an 810-pixel dialog.
        WindowManager wm = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        Display d = wm.getDefaultDisplay();
        //获取
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.75);
        this.onWindowAttributesChanged(wl);

    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}

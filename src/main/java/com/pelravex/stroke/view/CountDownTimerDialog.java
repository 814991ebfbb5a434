/*
 * Dialog showing one line of text and a close image, with text that can be set before or after it
 * appears. onCreate applies any stored text, routes the close image to the listener and sets the
 * width to 80% of the display width. The close image does not dismiss the dialog itself.
 */
package com.pelravex.stroke.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelravex.stroke.R;

public class CountDownTimerDialog extends Dialog {
    private onNoOnclickListener noOnclickListener;
    private Context context;
    TextView tv_time;
    ImageView iv_btcancel;
    private String messageStr;

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public CountDownTimerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CountDownTimerDialog(@NonNull Context ctx, int themeResId) {
        super(ctx, R.style.Dialog_center);
        this.context = ctx;
        // The title is removed here because window features must be requested before onCreate sets
        // the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected CountDownTimerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_countdowntimer);
        tv_time = (TextView) findViewById(R.id.btn_time);
        iv_btcancel = (ImageView) findViewById(R.id.btn_cancel);
        if (messageStr != null) {
            tv_time.setText(messageStr);
        }
        // Only forwards to the listener; without one, tapping the image does nothing.
        iv_btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        setDialogSize(context, 0);
    }

    /**
     * Before onCreate tv_time is null, so the text is only stored and applied there; afterwards it
     * is written straight to the view, which lets the text change while the dialog is open.
     */
    public void setMessage(String str) {
        this.messageStr = str;
        if (messageStr != null && tv_time != null) {
            tv_time.setText(messageStr);
        }
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        this.noOnclickListener = listener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * 是否重绘宽度
     *
     * @param ctx 上下文
     */
    private void setDialogSize(Context ctx, int count) {
        // getAttributes returns the same object both times, so wl carries the new width; a
        // 1080-pixel-wide display gives 864 pixels.
        WindowManager wm = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        Display d = wm.getDefaultDisplay();
        //获取
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        this.onWindowAttributesChanged(wl);

    }
}

/*
 * Builds a dialog from a layout resource that holds a message text and a left and a right button,
 * and reports button taps and the back key to listeners the caller registers. The constructors fix
 * the setup order: set the content view, bind the views, then run the init hooks, so the buttons
 * exist before listeners are attached. The setters change button text, text color and message text
 * afterwards, and setMsgText returns the dialog so it can be chained, as in new
 * ApplyMainDialog(context).setMsgText(...).show().
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;

/**
 * 自定义Dialog的基类
 */
public class StandardDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Any layout passed in must contain views with these ids, because these bindings are not
     * marked optional.
     */
    @BindView(R.id.left_button)
    protected Button leftButton;

    @BindView(R.id.right_button)
    protected Button rightButton;
    @BindView(R.id.msg_textview)
    TextView msgTextView;

    /**
     * Left null until set, and then taps do nothing beyond the view's default handling.
     */
    protected IButtonClickListener listener;
    protected OnBackClickListener backClickListener;

    public StandardDialog(Context context, int resId) {
        super(context);
        setContentView(resId);
        // Must follow setContentView, or there would be no views to bind and the fields would stay
        // null for initListener.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    public StandardDialog(Context context, DialogLayout layout) {
        this(context, layout.getLayoutResId());
    }

    public StandardDialog(Context context, DialogLayout layout, boolean hideLeftButton) {
        this(context, layout);
        if (hideLeftButton) {
            // Runs only after the full setup chain, so leftButton is already bound here.
            leftButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initValues() {
        // Stores the dialog's own context in the inherited context field for use by subclasses.
        context = getContext();
    }


    @Override
    protected void initListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            if (listener != null) {
                listener.onLeftButtonClick(v);
            }
        } else if (id == R.id.right_button) {
            if (listener != null) {
                listener.onRightButtonClick(v);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // With a listener set, the default dismissal is skipped and the listener must close the
        // dialog itself if it wants to.
        if (backClickListener != null) {
            backClickListener.onBackClick(this);
        } else {
            super.onBackPressed();
        }
    }

    public void setButtonClickListener(IButtonClickListener listener) {
        this.listener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * Takes a color resource id and resolves it to a color value, not a raw color.
     */
    public void setCancelButtonTextColor(int textColor) {
        leftButton.setTextColor(getContext().getResources().getColor(textColor));
    }

    public void setOkButtonTextColor(int textColor) {
        rightButton.setTextColor(getContext().getResources().getColor(textColor));
    }

    public void setCancelButtonText(int resId) {
        setViewText(leftButton, resId);
    }

    public void setOkButtonText(int resId) {
        setViewText(rightButton, resId);
    }

    public StandardDialog setMsgText(int resId) {
        setViewText(msgTextView, resId);
        return this;
    }

    private void setViewText(TextView view, int resId) {
        String msg = getContext().getResources().getString(resId);
        view.setText(msg);
    }


    /**
     * 监听接口
     */
    public interface IButtonClickListener {

        void onLeftButtonClick(View v);

        void onRightButtonClick(View v);
    }

    /**
     * A no-op adapter, so callers can override just the button they care about.
     */
    public static class SimpleButtonClickListener implements IButtonClickListener {

        @Override
        public void onLeftButtonClick(View v) {
        }

        @Override
        public void onRightButtonClick(View v) {
        }
    }

    public interface OnBackClickListener {
        void onBackClick(DialogInterface dialog);
    }


    /**
     * Each constant overrides getLayoutResId to pick one layout resource for the constructor that
     * takes a DialogLayout.
     */
    public enum DialogLayout {
        SMALL_113_HEIGHT() {
            @Override
            int getLayoutResId() {
                return R.layout.dialog_standard_small_113_height;
            }
        },
        MIDDLE_134_HEIGHT() {
            @Override
            int getLayoutResId() {
                return R.layout.dialog_standard_middle_134_height;
            }
        },
        LARGE_158_HEIGHT() {
            @Override
            int getLayoutResId() {
                return R.layout.dialog_standard_large_158_height;
            }
        },
        LARGE_151_HEIGHT_MATCH_PARENT_WIDTH() {
            @Override
            int getLayoutResId() {
                return R.layout.dialog_standard_middle_134_height_match_parent_width;
            }
        };

        abstract int getLayoutResId();
    }


}

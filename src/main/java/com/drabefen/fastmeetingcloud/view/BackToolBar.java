/*
 * A compound view that inflates its own layout, shows a title and forwards back-button taps to at
 * most one listener. If no listener is set, taps on the back button do nothing.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * A toolbar with a back button and a title.
 */
public class BackToolBar extends RelativeLayout {

    private TextView titleTextView;

    private BackListener backListener;

    public BackToolBar(Context context) {
        this(context, null);
    }

    public BackToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_back_tool_bar, this, true);
        titleTextView = findViewById(R.id.back_tool_bar_title);
        findViewById(R.id.back_tool_bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBack();
                }
            }
        });
    }

    public void setTitleTextView(String title) {
        titleTextView.setText(title);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * The toolbar height follows the screen orientation (lower in landscape).
     */
    public void setToolBarHeight() {
        // Layout params are null before the view has a parent, so the call has no effect then. The
        // height comes from a dimension resource, so orientation-specific resources pick the
        // value.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = getResources().getDimensionPixelSize(R.dimen.meetingscreens_tool_bar_height);
            setLayoutParams(params);
        }
    }

    /**
     * Implemented by the owner, for example AboutDialog, to close itself.
     */
    public interface BackListener {
        void onBack();
    }
}

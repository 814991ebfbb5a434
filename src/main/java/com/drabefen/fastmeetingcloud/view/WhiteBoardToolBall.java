package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The tool ball at the right of the share area: "切换" opens the share list (event 202), and "批注"
 * annotates the content being shared (event 205). Annotation is not possible while a screen share
 * or media share is shown.
 */
public class WhiteBoardToolBall extends LinearLayout implements View.OnClickListener {

    private TextView switchTextView;

    private TextView markTextView;

    private boolean shareScreenIsMark = true;

    private boolean mediaShareIsMark = true;

    public WhiteBoardToolBall(Context context) {
        this(context, null);
    }

    public WhiteBoardToolBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_white_board_tool_ball, this, true);
        switchTextView = (TextView) findViewById(R.id.tool_ball_switch);
        markTextView = (TextView) findViewById(R.id.tool_ball_mark);
        switchTextView.setOnClickListener(this);
        markTextView.setOnClickListener(this);
    }

    public void setShareScreenIsMark(boolean isMark) {
        shareScreenIsMark = isMark;
        updateMarkState();
    }

    public void setMediaShareIsMark(boolean isMark) {
        mediaShareIsMark = isMark;
        updateMarkState();
    }

    private void updateMarkState() {
        markTextView.setEnabled(shareScreenIsMark && mediaShareIsMark);
    }

    /** Places the ball at the vertical centre of its parent. */
    public void setVerticalCenter() {
        post(() -> {
            if (getParent() instanceof ViewGroup) {
                int parentHeight = ((ViewGroup) getParent()).getHeight();
                setY((parentHeight - getHeight()) / 2f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tool_ball_switch) {
            EventBus.getDefault().post(new BaseDto(202));
        } else if (id == R.id.tool_ball_mark) {
            EventBus.getDefault().post(new BaseDto(205));
        }
    }
}

package com.drabefen.fastmeetingcloud.view.emoji;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 聊天输入框: 插入的表情代码以表情显示
 */
public class EmotionEditText extends AppCompatEditText {

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在光标处插入表情代码
     */
    public void insertEmotion(String code) {
        int start = Math.max(getSelectionStart(), 0);
        getEditableText().insert(start, code);
        setText(SpanStringUtils.parseEmotionString(getContext(), getText().toString()));
        setSelection(Math.min(start + code.length(), length()));
    }
}

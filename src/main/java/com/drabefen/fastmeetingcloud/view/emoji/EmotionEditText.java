package com.drabefen.fastmeetingcloud.view.emoji;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The chat input field: emoticon codes inserted into it are shown as emoticons.
 */
public class EmotionEditText extends AppCompatEditText {

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inserts an emoticon code at the cursor.
     */
    public void insertEmotion(String code) {
        int start = Math.max(getSelectionStart(), 0);
        getEditableText().insert(start, code);
        setText(SpanStringUtils.parseEmotionString(getContext(), getText().toString()));
        setSelection(Math.min(start + code.length(), length()));
    }
}

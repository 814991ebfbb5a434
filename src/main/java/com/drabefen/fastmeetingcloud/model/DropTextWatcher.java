/*
 * Rejects any edit of an EditText after which the callback says the text should be dropped, by
 * restoring the text captured just before the change. The default callback drops text that
 * contains an emoji; another callback can be passed to the second constructor.
 */
package com.drabefen.fastmeetingcloud.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.drabefen.manager.util.StringUtils;

/**
 * 通过 EditText#setText 实现对指定文本的删除
 */
public class DropTextWatcher implements TextWatcher {

    private TextDropCallback textDropCallback;
    private EditText ownEditText;
    private String strBefore;

    public DropTextWatcher(EditText editText) {
        setEditTextAndDropCallback(editText, new DropEmoji());
    }

    public DropTextWatcher(EditText editText, TextDropCallback callback) {
        setEditTextAndDropCallback(editText, callback);
    }

    private void setEditTextAndDropCallback(EditText editText, TextDropCallback callback) {
        ownEditText = editText;
        textDropCallback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This snapshot is taken before every change and is what onTextChanged restores.
        strBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole new text is tested, not just the inserted part; start is an offset into the
        // old text as well, so the cursor lies inside the restored string, e.g. pasting an emoji
        // at offset 2 of "hi" restores "hi" with the cursor at 2.
        if (ownEditText != null
                && textDropCallback != null
                && textDropCallback.isTextDrop(s)) {
            // 文本被删除回调为 true，将文本回退到为输入前
            ownEditText.setText(strBefore);
            // 设置光标前一个位置
            ownEditText.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * EditText 文本输入时调用，
     */
    public interface TextDropCallback {
        /**
         * 是否删除输入的文本
         *
         * @param text 当前输入的文本
         * @return true 文本将被删除
         * false 文本正常显示
         */
        boolean isTextDrop(CharSequence text);
    }

    /**
     * 默认的删除输入文本中的 emoji 类
     */
    public static final class DropEmoji implements TextDropCallback {

        @Override
        public boolean isTextDrop(CharSequence text) {
            // StringUtils.containsEmoji decides whether the input is dropped.
            return StringUtils.containsEmoji(text.toString());
        }
    }
}

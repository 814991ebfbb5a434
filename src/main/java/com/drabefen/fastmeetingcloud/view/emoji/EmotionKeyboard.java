/*
 * Wires an activity's emoticon panel, chat input field and emoticon button together through a
 * builder: with creates it, the set and bind calls store the views and attach listeners, and build
 * fills the panel with a grid of emoticons and hides it. Opening the panel closes the soft
 * keyboard, and the panel closes when the field is touched, on a back press or on a configuration
 * change.
 */
package com.drabefen.fastmeetingcloud.view.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The chat's emoticon panel: the emoticon button switches between the soft keyboard and the panel,
 * and a tapped emoticon is inserted into the input field.
 */
public class EmotionKeyboard {

    private final Activity activity;

    private final InputMethodManager inputManager;

    private ViewGroup emotionView;

    private View contentView;

    private EmotionEditText editText;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard setEmotionView(ViewGroup emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EmotionEditText editText) {
        this.editText = editText;
        // Returns false so the touch still reaches the field, which can then take focus and bring
        // up the keyboard while the panel closes.
        editText.setOnTouchListener((v, event) -> {
            hideEmotionLayout();
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        // Toggle: with the panel open, it closes the panel and shows the keyboard; otherwise it
        // hides the keyboard first and then shows the panel. Both keyboard calls use editText, so
        // bindToEditText must run before the first click.
        emotionButton.setOnClickListener(v -> {
            if (isEmotionShown()) {
                hideEmotionLayout();
                showSoftInput();
            } else {
                hideSoftInput();
                showEmotionLayout();
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // The grid indexes a list of the map's keys in insertion order, so position 0 is the first
        // code put in EMOTIONS. Each cell shows the mapped character, but a tap inserts the code.
        final ArrayList<String> codes = new ArrayList<>(SpanStringUtils.EMOTIONS.keySet());
        GridView gridView = new GridView(activity);
        gridView.setNumColumns(5);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, codes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setText(SpanStringUtils.EMOTIONS.get(codes.get(position)));
                return textView;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> editText.insertEmotion(codes.get(position)));
        // build needs setEmotionView before it, and it clears whatever the panel held, so a second
        // build still leaves exactly one grid.
        emotionView.removeAllViews();
        emotionView.addView(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emotionView.setVisibility(View.GONE);
        return this;
    }

    public boolean isEmotionShown() {
        return emotionView != null && emotionView.getVisibility() == View.VISIBLE;
    }

    /**
     * The back key: closes the emoticon panel when it is open and returns true.
     */
    public boolean interceptBackPress() {
        if (isEmotionShown()) {
            hideEmotionLayout();
            return true;
        }
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        hideEmotionLayout();
    }

    private void showEmotionLayout() {
        emotionView.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout() {
        if (emotionView != null) {
            emotionView.setVisibility(View.GONE);
        }
    }

    private void showSoftInput() {
        editText.requestFocus();
        inputManager.showSoftInput(editText, 0);
    }

    private void hideSoftInput() {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Relayout of the content view is requested after the keyboard hide is asked for; without
        // bindToContent this step is skipped.
        if (contentView != null) {
            contentView.requestLayout();
        }
    }
}

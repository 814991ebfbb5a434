/*
 * Holds the fixed table of bracketed emoticon codes and the characters shown for them, and turns a
 * plain string into a SpannableString in which each known code is drawn as its character.
 * EmotionKeyboard reads the table to fill its grid, and EmotionEditText reparses its text through
 * parseEmotionString after each insert.
 */
package com.drabefen.fastmeetingcloud.view.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps emoticon codes (such as [微笑]) to emoticons, and shows the codes in a text as emoticons.
 */
public class SpanStringUtils {

    static final Map<String, String> EMOTIONS = new LinkedHashMap<>();

    static {
        EMOTIONS.put("[微笑]", "\uD83D\uDE42");
        EMOTIONS.put("[大笑]", "\uD83D\uDE00");
        EMOTIONS.put("[惊讶]", "\uD83D\uDE2E");
        EMOTIONS.put("[难过]", "\uD83D\uDE1E");
        EMOTIONS.put("[生气]", "\uD83D\uDE20");
        EMOTIONS.put("[赞]", "\uD83D\uDC4D");
        EMOTIONS.put("[鼓掌]", "\uD83D\uDC4F");
        EMOTIONS.put("[握手]", "\uD83E\uDD1D");
        EMOTIONS.put("[玫瑰]", "\uD83C\uDF39");
        EMOTIONS.put("[OK]", "\uD83D\uDC4C");
    }

    /**
     * Matches "[", then one or more characters that are not brackets, then "]"; in "a[[x]]" only
     * "[x]" matches, and "[]" matches nothing.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private SpanStringUtils() {
    }

    public static SpannableString parseEmotionString(Context context, String source) {
        SpannableString spannable = new SpannableString(source == null ? "" : source);
        Matcher matcher = CODE.matcher(spannable);
        while (matcher.find()) {
            // Bracketed text not in the table stays plain. The string itself is never changed,
            // only spanned, so the codes stay in getText().
            String emotion = EMOTIONS.get(matcher.group());
            if (emotion != null) {
                spannable.setSpan(new EmotionSpan(emotion), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Draws one emoticon code as the emoticon character. */
    private static class EmotionSpan extends ReplacementSpan {
        private final String emotion;

        EmotionSpan(String emotion) {
            this.emotion = emotion;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is that of the emoticon rather than the code, and fm is left untouched, so
            // the line keeps the font's own height.
            return (int) paint.measureText(emotion);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            canvas.drawText(emotion, x, y, paint);
        }
    }
}

/*
 * Detects and strips emoji by walking strings one code point at a time, and parses numbers with a
 * fallback of 0.
 */
package com.drabefen.manager.util;

/**
 * String helpers.
 */
public class StringUtils {

    private static boolean isEmoji(int codePoint) {
        // Counts as emoji: U+1F000–U+1FAFF, U+2600–U+27BF, the variation selector U+FE0F and the
        // zero-width joiner U+200D.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        // Steps by Character.charCount so a surrogate pair such as U+1F600 is read as one code
        // point rather than two halves.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    public static String deleteEmojiChars(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!isEmoji(cp)) {
                // Non-emoji code points are appended whole, keeping surrogate pairs intact;
                // dropping FE0F and 200D also removes the joiners of combined emoji.
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** Not empty and all whitespace. */
    public static boolean isAllSpace(String text) {
        // Example: "   " is true, while "" and null are false.
        return text != null && !text.isEmpty() && text.trim().isEmpty();
    }

    /** The chat text is empty or only whitespace. */
    public static boolean isEmptyChat(String text) {
        // Unlike isAllSpace, null and "" count as empty here.
        return text == null || text.trim().isEmpty();
    }

    /** 0 when the text is not a number. */
    public static int toInt(String text) {
        try {
            // Trims first, so " 42 " gives 42; null, non-digits and overflow all end in the catch
            // and give 0.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Same rule as toInt, for long values.
     */
    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

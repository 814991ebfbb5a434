/*
 * Limits numeric input in edit text fields by digit counts, and hides the soft keyboard for an
 * activity.
 */
package com.pelravex.stroke.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Input helpers: limit how many digits may be typed, and hide the soft keyboard.
 */
public class InputUtil {

    /**
     * Lets the field take digits only: at most intDigits in the integer part and at most
     * decimalDigits in the fraction (0 means integers only).
     */
    public static void limitEdit(Activity activity, EditText editText, final int intDigits, final int decimalDigits) {
        editText.setInputType(decimalDigits > 0
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters the field had before with this single filter.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text the field would hold after the edit, by putting the new
                // characters in place of the replaced range.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // An edit that empties the field is always allowed.
                if (result.isEmpty()) {
                    return null;
                }
                int dot = result.indexOf('.');
                String intPart = dot < 0 ? result : result.substring(0, dot);
                String decPart = dot < 0 ? "" : result.substring(dot + 1);
                // With intDigits 3 and decimalDigits 1, 12.3 passes while 12.34 and 1234 fail; any
                // dot fails when decimalDigits is 0.
                boolean ok = result.matches("\\d*(\\.\\d*)?")
                        && intPart.length() <= intDigits
                        && (dot < 0 || (decimalDigits > 0 && decPart.length() <= decimalDigits));
                // Returning null keeps the edit as typed, and an empty string drops it.
                return ok ? null : "";
            }
        }});
    }

    /**
     * Hides the soft keyboard.
     */
    public static void hideinpput(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view supplies a window token instead.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

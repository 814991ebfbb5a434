/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview 3.x): a small dialog with
 * the platform DatePicker (and TimePicker for the types with hours) and a "确定" button that hands
 * the chosen moment to OnTimeSelectListener. Only the members the app calls.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Dialog dialog;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        root.addView(datePicker);
        final TimePicker timePicker = builder.type == Type.YEAR_MONTH_DAY ? null : new TimePicker(context);
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            root.addView(timePicker);
        }
        // This picker has only a confirm button, while the library's picker also has a cancel
        // button; here the dialog closes without a callback only when it is cancelled, as with the
        // back key.
        final Button ok = new Button(context);
        ok.setText("确定");
        final OnTimeSelectListener listener = builder.listener;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (timePicker != null) {
                    c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                    c.set(Calendar.MINUTE, timePicker.getMinute());
                }
                dialog.dismiss();
                listener.onTimeSelect(c.getTime(), v);
            }
        });
        root.addView(ok);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

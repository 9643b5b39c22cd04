package org.jaaksi.pickerview.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the jaaksi pickerview library (not served by a registry): a dialog with one column
 * per type bit (1 year, 2 month 1-12, 4 day, 8 hour, 16 minute in steps of the minute offset), each
 * column tagged with its bit. Confirming gives the chosen time, kept inside the range.
 */
public class TimePicker extends BasePicker {
    private static final int[] TYPES = {1, 2, 4, 8, 16};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Context context;
    private final int type;
    private final OnTimeSelectListener listener;
    private long from, to;
    private int minuteOffset = 1;

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public void show() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(from);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(to);
        LinearLayout layout = new LinearLayout(context);
        PickerView[] columns = new PickerView[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            if ((type & TYPES[i]) == 0) {
                continue;
            }
            PickerView column = new PickerView(context);
            column.setTag(TYPES[i]);
            int value = start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (i == 0) {
                column.setMinValue(value);
                column.setMaxValue(end.get(Calendar.YEAR));
            } else if (i == 4) {
                String[] minutes = new String[60 / minuteOffset];
                for (int m = 0; m < minutes.length; m++) {
                    minutes[m] = String.valueOf(m * minuteOffset);
                }
                column.setMaxValue(minutes.length - 1);
                column.setDisplayedValues(minutes);
                value = Math.min((value + minuteOffset - 1) / minuteOffset, minutes.length - 1);
            } else {
                // Month, day and hour keep fixed bounds here, the day always 1 to 31, whatever the
                // range or month; the library narrows each column to the range and to the month's
                // days as the wheels turn.
                column.setMinValue(i == 1 || i == 2 ? 1 : 0);
                column.setMaxValue(i == 1 ? 12 : i == 2 ? 31 : 23);
            }
            column.setValue(value);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (interceptor != null) {
                interceptor.intercept(column, params);
            }
            layout.addView(column, params);
            columns[i] = column;
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onTimeSelect(this, chosen(columns, start)))
                .show();
    }

    private Date chosen(PickerView[] columns, Calendar start) {
        Calendar time = (Calendar) start.clone();
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (columns[2] != null) {
            time.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] != null) {
                int value = columns[i].getValue() * (i == 4 ? minuteOffset : 1) - (i == 1 ? 1 : 0);
                if (i == 2) {
                    value = Math.min(value, time.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                time.set(FIELDS[i], value);
            }
        }
        // Here a pick outside the range is only pulled back into it on confirm.
        return new Date(Math.max(from, Math.min(to, time.getTimeInMillis())));
    }

    public static class Builder {
        private final TimePicker picker;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            picker = new TimePicker(context, type, listener);
        }

        public Builder setRangDate(long from, long to) {
            picker.from = from;
            picker.to = to;
            return this;
        }

        public Builder setTimeMinuteOffset(int offset) {
            picker.minuteOffset = offset;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            picker.interceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            return picker;
        }
    }
}

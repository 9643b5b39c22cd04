package org.jaaksi.pickerview.picker;

import android.widget.LinearLayout;

import org.jaaksi.pickerview.widget.PickerView;

/**
 * Stand-in for the jaaksi pickerview library (not served by a registry): each column is handed
 * to the interceptor before the picker shows.
 */
public abstract class BasePicker {
    protected Interceptor interceptor;

    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }
}

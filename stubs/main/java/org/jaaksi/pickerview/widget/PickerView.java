package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * Stand-in for the jaaksi pickerview library (not served by a registry): one wheel column.
 */
public class PickerView extends NumberPicker {
    private int visibleItemCount = 3;

    public PickerView(Context context) {
        super(context);
    }

    /**
     * Stored only; the library changes how many rows the wheel shows.
     */
    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }
}

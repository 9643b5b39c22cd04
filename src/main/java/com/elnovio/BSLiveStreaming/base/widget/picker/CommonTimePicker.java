package com.elnovio.BSLiveStreaming.base.widget.picker;

/**
 * The app's own time picker; the create-live form uses the jaaksi TimePicker instead.
 */
public class CommonTimePicker {
}

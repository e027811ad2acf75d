// Stand-in for PersianMaterialDateTimePicker's RadialPickerLayout (not served here): instead of
// the library's clock face it holds the platform TimePicker.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {

    private final TimePicker timePicker;

    RadialPickerLayout(Context context, int hourOfDay, int minute, boolean is24HourMode) {
        super(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
        addView(timePicker);
    }

    int getHours() {
        return timePicker.getHour();
    }

    int getMinutes() {
        return timePicker.getMinute();
    }
}

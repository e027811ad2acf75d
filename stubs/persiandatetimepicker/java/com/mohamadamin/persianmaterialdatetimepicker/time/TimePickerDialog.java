// Stand-in for PersianMaterialDateTimePicker's TimePickerDialog (not served here): a platform
// DialogFragment around the platform time picker that calls the listener on OK with the hour of
// day (0-23) and minute.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener callBack;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private boolean themeDark;

    public static TimePickerDialog newInstance(OnTimeSetListener callBack, int hourOfDay,
                                               int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.callBack = callBack;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Here the flag only picks the platform's dark or light alert theme, not the library's own
        // clock-face styling.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeDark
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        RadialPickerLayout picker = new RadialPickerLayout(builder.getContext(), hourOfDay, minute,
                is24HourMode);
        return builder.setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onTimeSet(picker, picker.getHours(), picker.getMinutes());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}

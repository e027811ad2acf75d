// Stand-in for PersianMaterialDateTimePicker's DatePickerDialog (not served here): a platform
// DialogFragment with three plain NumberPickers (year, Persian month, day) that calls the
// listener on OK. Months are 0-based, Farvardin being 0.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarUtils;

public class DatePickerDialog extends DialogFragment {

    private static final int MIN_YEAR = 1300;
    private static final int MAX_YEAR = 1500;
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callBack;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private boolean themeDark;

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year,
                                               int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeDark
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        Context context = builder.getContext();

        NumberPicker yearPicker = picker(context, MIN_YEAR, MAX_YEAR, year);
        NumberPicker monthPicker = picker(context, 0, 11, monthOfYear);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        NumberPicker dayPicker = picker(context, 1, daysInMonth(year, monthOfYear), dayOfMonth);
        // The last day follows the month and year: 31 for the first six months, 30 for the next
        // five, and 29 or 30 for Esfand.
        NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) ->
                dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(dayPicker);

        return builder.setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onDateSet(this, yearPicker.getValue(), monthPicker.getValue(),
                                dayPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private static int daysInMonth(int year, int monthOfYear) {
        if (monthOfYear < 6) {
            return 31;
        }
        if (monthOfYear < 11) {
            return 30;
        }
        return PersianCalendarUtils.isPersianLeapYear(year) ? 30 : 29;
    }
}

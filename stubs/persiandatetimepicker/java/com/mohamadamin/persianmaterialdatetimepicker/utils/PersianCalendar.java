// Stand-in for PersianMaterialDateTimePicker's PersianCalendar (not served here): a
// GregorianCalendar that also reads its date in the Persian calendar.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {

    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    /** 0-based, like Calendar.MONTH: Farvardin is 0, Esfand 11. */
    public int getPersianMonth() {
        return toPersian()[1] - 1;
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    private int[] toPersian() {
        return PersianCalendarUtils.gregorianToPersian(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }
}

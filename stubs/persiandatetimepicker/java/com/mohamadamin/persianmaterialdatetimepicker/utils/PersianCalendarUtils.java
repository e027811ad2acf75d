// Stand-in for PersianMaterialDateTimePicker (not served here): Gregorian -> Jalali (Persian
// solar) date conversion by the arithmetic 33-year cycle, exact for the years 1178 to 1633 AP
// (1799 to 2254 AD). Months are 1-based in both calendars.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

public final class PersianCalendarUtils {

    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH =
            {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private PersianCalendarUtils() {
    }

    /** {year, month, day} in the Persian calendar; for example 2024-03-20 gives 1403-01-01. */
    public static int[] gregorianToPersian(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + GREGORIAN_DAYS_BEFORE_MONTH[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + days / 31;
            jd = 1 + days % 31;
        } else {
            jm = 7 + (days - 186) / 30;
            jd = 1 + (days - 186) % 30;
        }
        return new int[]{jy, jm, jd};
    }

    /** A leap year's last month, Esfand, has 30 days instead of 29. */
    public static boolean isPersianLeapYear(int persianYear) {
        return leapDaysBefore(persianYear + 1) - leapDaysBefore(persianYear) == 1;
    }

    private static int leapDaysBefore(int persianYear) {
        int year = persianYear + 1595;
        return (year / 33) * 8 + ((year % 33) + 3) / 4;
    }
}

package io.zalnoria.holder;

/**
 * Converts a Jalali (Persian) date to the Gregorian calendar. Call PersianToGregorian first, then
 * read the result with getYear, getMonth (1-12) and getDay; e.g. 1403/1/1 gives 2024-3-20.
 */
public class JalaliCalc {
    private int year;
    private int month;
    private int day;

    /**
     * Month is 1-based (Farvardin = 1). The date is turned into a day count by the 33-year Jalali
     * leap cycle, and that count is split back into Gregorian 400-, 100- and 4-year cycles.
     */
    public void PersianToGregorian(int jy, int jm, int jd) {
        int jy2 = jy + 1595;
        // The first six months have 31 days, the next ones 30.
        long days = -355668 + (365L * jy2) + ((jy2 / 33) * 8L) + (((jy2 % 33) + 3) / 4) + jd
                + ((jm < 7) ? (jm - 1) * 31 : ((jm - 7) * 30) + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        year = (int) gy;
        month = gm + 1;
        day = gd;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}

package io.zalnoria.help;

import android.content.Context;
import android.text.format.DateUtils;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date text for display. Server dates are ISO-8601 ("2024-03-20T08:05:00.000Z"); a date with a
 * zone (Z or +03:30) is shown in the device's time zone, one without a zone as written. Jalali
 * dates come from the date picker library's PersianCalendar.
 */
public class DateHelper {

    /**
     * Groups: 1–3 date, 4–6 time, 7 fraction, 8 zone. Time, seconds and zone are optional, so
     * "2024-03-20" and "2024-03-20 08:05" both match, and the zone may follow spaces.
     */
    private static final Pattern ISO_DATE = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d+))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?");

    /**
     * Now as ISO-8601 in UTC with milliseconds, e.g. "2024-03-20T08:05:00.000Z", the same form as
     * the server's createdAt, so both sort as text and show the same way.
     */
    public static String getCurrentDate() {
        // A new format on each call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Jalali date "yyyy/MM/dd", e.g. "2024-03-20T08:05:00Z" gives "1403/01/01" (in a zone where it
     * is still March 20). Text that is not a date gives "".
     */
    public static String getJalaliDate(String isoDate) {
        Date date = parseDateString(isoDate);
        return date == null ? "" : getJalaliDate(date);
    }

    /**
     * Time of day "H:m" without padding, e.g. "8:5"; midnight is "0:0". Text that is not a date
     * gives "".
     */
    public static String getJalaliTime(String isoDate) {
        Date date = parseDateString(isoDate);
        return date == null ? "" : getJalaliTime(date);
    }

    /**
     * The visit time saved as Date.toString(), relative to now, e.g. "5 minutes ago". Text that
     * cannot be read is returned as it is.
     */
    public static CharSequence getLastVisibleDate(Context context, String date) {
        Date parsed = parseDateString(date);
        if (parsed == null) {
            return date;
        }
        return DateUtils.getRelativeTimeSpanString(parsed.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * context is unused; this gives the same result as getJalaliDate(isoDate).
     */
    public static String getPersianDate(Context context, String isoDate) {
        return getJalaliDate(isoDate);
    }

    public static String getPersianTime(Context context, String isoDate) {
        return getJalaliTime(isoDate);
    }

    static String getJalaliDate(Date date) {
        PersianCalendar calendar = new PersianCalendar();
        calendar.setTime(date);
        // +1 prints the 0-based month as 01–12. %04d pads the year, so 999 prints as 0999.
        return String.format(Locale.US, "%04d/%02d/%02d", calendar.getPersianYear(),
                calendar.getPersianMonth() + 1, calendar.getPersianDay());
    }

    static String getJalaliTime(Date date) {
        // Uses the default zone, so the hour is the device's local hour. For example, 08:05Z reads
        // as 11:35 at +03:30.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
    }

    /**
     * Reads ISO-8601 text, or the Date.toString() form ("Wed Mar 20 11:35:00 GMT+03:30 2024").
     * Returns null for null or other text.
     */
    static Date parseDateString(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        Matcher m = ISO_DATE.matcher(text);
        if (m.matches()) {
            String zone = m.group(8);
            Calendar calendar;
            if (zone == null) {
                calendar = Calendar.getInstance();
            } else if (zone.equals("Z")) {
                calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            } else {
                // "+03:30" and "+0330" both become "+0330" and then "GMT+03:30". An ID that
                // TimeZone does not know falls back to GMT.
                String offset = zone.replace(":", "");
                calendar = Calendar.getInstance(TimeZone.getTimeZone(
                        "GMT" + offset.substring(0, 3) + ":" + offset.substring(3)));
            }
            // clear() zeroes every field, so unset parts such as milliseconds are 0 rather than
            // taken from the current time.
            calendar.clear();
            // Calendar months are 0-based, hence the -1. Calendar is lenient, so month 13 rolls
            // into the next year instead of failing.
            calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                    m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                    m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
            if (m.group(7) != null) {
                // Only the first three fraction digits are milliseconds.
                String fraction = (m.group(7) + "00").substring(0, 3);
                calendar.set(Calendar.MILLISECOND, Integer.parseInt(fraction));
            }
            return calendar.getTime();
        }
        try {
            // Locale.US lets English day and month names parse whatever the device language is.
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

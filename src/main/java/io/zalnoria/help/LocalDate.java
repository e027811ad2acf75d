/*
 * Converts a timestamp string in the "EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)" English form into the
 * same form expressed in the device's default time zone.
 */
package io.zalnoria.help;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LocalDate {

    public String convertUtcToLocalDate(String date) {
        String localTime;

        try {
            DateFormat utcFormat = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)", Locale.ENGLISH);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date value = utcFormat.parse(date);

            DateFormat dateFormatter = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)", Locale.ENGLISH);
            dateFormatter.setTimeZone(TimeZone.getDefault());
            localTime = dateFormatter.format(value);
        } catch (Exception e) {
            // Any failure, including a null or differently shaped input, yields null rather than
            // an exception.
            localTime = null;
        }

        return localTime;
    }
}

/*
 * Formats times in milliseconds with fixed patterns and parses one pattern back into milliseconds.
 */
package com.dornenex.taiwuhealth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and the fields of a time in milliseconds, as text.
 */
public class DateUtil {

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
     * default time zone applies. Locale.US keeps the digits ASCII and the month names English.
     */
    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static String getYear(long time) {
        return format("yyyy", time);
    }

    public static String getMonth(long time) {
        return format("MM", time);
    }

    public static String getDay(long time) {
        return format("dd", time);
    }

    public static String getHour(long time) {
        return format("HH", time);
    }

    public static String getMinute(long time) {
        return format("mm", time);
    }

    public static String getSecond(long time) {
        return format("ss", time);
    }

    /**
     * Milliseconds, as text, of a "yyyy-MM-dd HH:mm:ss" date.
     */
    public static String dateToStamp(String date) {
        try {
            // The text must match the pattern exactly. For example, "12:30" alone fails to parse.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime());
        } catch (ParseException e) {
            // On a parse error the current time is returned, so callers get a number either way
            // and cannot tell that the input was bad.
            return String.valueOf(System.currentTimeMillis());
        }
    }

    public static String currentTime() {
        return format("HH:mm:ss", System.currentTimeMillis());
    }

    public static String getEnglishDate(long time) {
        // A three-letter English month, the day without a leading zero, then the four-digit year.
        return format("MMM d, yyyy", time);
    }
}

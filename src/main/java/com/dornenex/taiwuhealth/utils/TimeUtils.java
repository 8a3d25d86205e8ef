package com.dornenex.taiwuhealth.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times in milliseconds formatted for lists, charts and shares.
 */
public class TimeUtils {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static String dateToMD(long time) {
        return format("MM/dd", time);
    }

    public static String dateToYM(long time) {
        return format("yyyy/MM", time);
    }

    public static int stampToYear(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR);
    }

    public static String dateToYMD(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String dateToHMS(long time) {
        return format("HH:mm:ss", time);
    }

    public static String dateToString(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getStringDateShort() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }
}

/*
 * Formats millisecond timestamps as date and time strings for display. Every formatter passes a
 * fixed pattern to DateUtil.format. The exception is stampToYear, which reads the year through a
 * Calendar in the default time zone.
 */
package com.dornenex.taiwuhealth.utils;

import java.util.Calendar;

/**
 * Times in milliseconds formatted for lists, charts and shares.
 */
public class TimeUtils {

    public static String dateToMD(long time) {
        return DateUtil.format("MM/dd", time);
    }

    public static String dateToYM(long time) {
        return DateUtil.format("yyyy/MM", time);
    }

    public static int stampToYear(long time) {
        // Calendar.getInstance uses the device's default time zone and locale, so a time near
        // midnight on New Year can give different years on different devices.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR);
    }

    public static String dateToYMD(long time) {
        return DateUtil.format("yyyy-MM-dd", time);
    }

    public static String dateToHMS(long time) {
        return DateUtil.format("HH:mm:ss", time);
    }

    public static String dateToString(long time) {
        return DateUtil.format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * Gives today's date, read from the clock at call time.
     */
    public static String getStringDateShort() {
        return DateUtil.format("yyyy-MM-dd", System.currentTimeMillis());
    }
}

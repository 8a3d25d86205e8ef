/*
 * Writes log lines under one fixed tag.
 */
package com.dornenex.taiwuhealth.utils;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class LogUtil {
    private static final String TAG = "taiwuhealth";

    public static void e(String msg) {
        // String.valueOf makes a null message log as "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

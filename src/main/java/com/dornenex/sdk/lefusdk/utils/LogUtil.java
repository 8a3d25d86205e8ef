package com.dornenex.sdk.lefusdk.utils;

import android.util.Log;

/**
 * The SDK's log lines, under one tag.
 */
public class LogUtil {
    private static final String TAG = "lefusdk";

    public static void e(String msg) {
        // valueOf turns a null message into "null" before it reaches Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

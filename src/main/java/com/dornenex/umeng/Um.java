package com.dornenex.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;

/**
 * UMeng device information, for registering a test device while debugging.
 */
public class Um {
    public static String getDeviceInfo(Context context) {
        // Arrays.toString gives the "[a, b]" form, or "null" for a null array.
        return Arrays.toString(UMConfigure.getTestDeviceInfo(context));
    }
}

package com.dornenex.taiwuhealth.constant;

import android.Manifest;

/**
 * Holds constants that several screens share.
 */
public class Constant {
    /**
     * The runtime permissions the splash asks for.
     */
    public static String[] permission = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}

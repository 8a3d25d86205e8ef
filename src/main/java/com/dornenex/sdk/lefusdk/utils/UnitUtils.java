/*
 * Formats weights to one decimal with a '.' whatever the device locale.
 */
package com.dornenex.sdk.lefusdk.utils;

import java.util.Locale;

/**
 * Weight conversions for display, with a '.' decimal.
 */
public class UnitUtils {

    public static String lbToKg(float lb) {
        // Example: 22 lb / 2.2046226 ≈ 9.98, shown as 10.0.
        return String.format(Locale.US, "%.1f", lb / 2.2046226f);
    }

    public static String lbToKg_new(float lb) {
        return lbToKg(lb);
    }

    public static String keep1Point(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}

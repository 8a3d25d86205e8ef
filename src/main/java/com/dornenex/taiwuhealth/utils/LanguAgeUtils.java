package com.dornenex.taiwuhealth.utils;

import android.content.Context;

/**
 * Keeps the device language, which the server calls send as "langue".
 */
public class LanguAgeUtils {

    /**
     * Replaces any stored language in SettingManager's "language" key.
     */
    public static void setLanguAge(String localeLanguage, Context context) {
        SettingManager.getInstance(context).setLanguage(localeLanguage);
    }
}

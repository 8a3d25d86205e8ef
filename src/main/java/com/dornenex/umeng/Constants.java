/*
 * Holds one constant app key string for Umeng analytics setup.
 */
package com.dornenex.umeng;

public final class Constants {

    public static final String APPKEY_UMENG = "YOUR_UMENG_APPKEY";

}

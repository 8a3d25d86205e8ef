// Stand-in for the UMeng common SDK (an analytics service that can't be had here): records nothing remote.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Build;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    /**
     * Does nothing here, unlike UMeng, which starts its SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static String[] getTestDeviceInfo(Context context) {
        return new String[]{Build.SERIAL, Build.MODEL};
    }
}

// Stand-in for UMeng crash reporting (an analytics service that can't be had here): records nothing remote.
package com.umeng.umcrash;

public class UMCrash {
    public static void setDebug(boolean debug) {
    }
}

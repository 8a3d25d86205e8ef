/*
 * Passes the page collection mode straight to UMeng's MobclickAgent, which then records page views
 * in that mode.
 */
package com.dornenex.umeng;

import com.umeng.analytics.MobclickAgent;

/**
 * UMeng page collection settings.
 */
public class UMLifecycle {
    public static void setPageCollectionMode(MobclickAgent.PageMode mode) {
        MobclickAgent.setPageCollectionMode(mode);
    }
}

/*
 * Reports analytics events through MobclickAgent using the application context stored in UMHelper,
 * so UMHelper.initialization must run first. When UMHelper.DEBUG is on, each sent event id is also
 * shown as a Toast, subject to UMHelper.isShow.
 */
package com.dornenex.umeng;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * desc   : 统计事件工具
 */
public class UMEventHelper {

    /**
     * 上报事件
     *
     * @param eventId 事件的ID
     */
    public static void clickEventCallBack(String eventId) {
        // Empty ids and ids starting with "ST" are skipped, so "STclick" is neither logged nor
        // sent.
        if (!TextUtils.isEmpty(eventId) && !eventId.startsWith("ST")) {
            Log.e("ST", eventId);
            MobclickAgent.onEvent(UMHelper.CONTEXT, eventId);
            if (UMHelper.DEBUG) {
                toast(eventId);
            }
        }
    }

    /**
     * 上报事件
     *
     * @param eventId 事件的ID
     * @param map     统计分析的参数
     */
    public static void clickEventCallBack(String eventId, Map map) {
        if (!TextUtils.isEmpty(eventId) && !eventId.startsWith("ST")) {
            // The map goes through as event attributes; unlike the one-argument form, nothing is
            // logged here.
            MobclickAgent.onEvent(UMHelper.CONTEXT, eventId, map);
            if (UMHelper.DEBUG) {
                toast(eventId);
            }
        }
    }

    /**
     * 发送Toast
     *
     * @param msg 提示的语句
     */
    private static void toast(String msg) {
        // A Toast needs both UMHelper.DEBUG, checked by the callers, and isShow, which
        // setIsShowToast sets.
        if (UMHelper.isShow) {
            Toast.makeText(UMHelper.CONTEXT, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

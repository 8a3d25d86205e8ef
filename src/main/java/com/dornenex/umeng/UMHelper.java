package com.dornenex.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

public class UMHelper {
    public static boolean DEBUG = false;
    public static Context CONTEXT;
    public static boolean isShow = false;

    /**
     * 预初始化调用接口
     *
     * @param context 上下文
     * @param appKey  Umeng的Key
     * @param channel 渠道
     */
    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.preInit(context, appKey, channel);
    }

    /**
     * 初始化接口
     *
     * @param context 上下文
     * @param debug   是否调试模式
     */
    public static void initialization(Context context, boolean debug) {
        // Holds the application context, not the caller's, so a static field outlives any
        // short-lived context passed in.
        CONTEXT = context.getApplicationContext();
        // Runs after CONTEXT is set, because setDebug reads CONTEXT when logging device info.
        setDebug(debug);
        //统计
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 初始化接口
     *
     * @param context 上下文
     * @param appKey  Umeng的Key
     * @param channel 渠道
     * @param debug   是否调试模式
     */
    public static void initialization(Context context, String appKey, String channel, boolean debug) {
        CONTEXT = context.getApplicationContext();
        setDebug(debug);
        //统计
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 设置调试时是否显示Toast
     *
     * @param isShow 是否显示
     */
    public static void setIsShowToast(boolean isShow) {
        UMHelper.isShow = isShow;
    }

    /**
     * 设置开启log和是否加密
     *
     * @param debug 是否调试模式
     */
    public static void setDebug(boolean debug) {
        // Encryption is the inverse of debug: debug builds send unencrypted data with logging on.
        UMConfigure.setLogEnabled(debug);
        //非调试模式下开启加密
        UMConfigure.setEncryptEnabled(!debug);
        UMConfigure.setProcessEvent(true);//支持多进程打点
        UMCrash.setDebug(debug);
        //禁用默认的未捕获异常统计
        MobclickAgent.setCatchUncaughtExceptions(false);
        // DEBUG is updated only after the SDK flags, so event helpers see the new mode once
        // configuration is done.
        DEBUG = debug;
        if (debug) {
            try {
                // Failures while reading device info are only printed, so setDebug never throws
                // from here.
                Log.d("UMHelper", Um.getDeviceInfo(CONTEXT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置页面采集模式为自动
     */
    public static void autoGrowing() {
        UMLifecycle.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}

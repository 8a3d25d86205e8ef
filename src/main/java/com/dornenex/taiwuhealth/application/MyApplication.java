/*
 * Runs once when the process starts: it sets up the local database through DBManager, the OkGo
 * HTTP client, the LFManager SDK and the UMHelper setup, then registers a NetBroadcast receiver
 * for connectivity changes. It also holds one Gson shared by the whole app through a static
 * getter.
 */
package com.dornenex.taiwuhealth.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.taiwuhealth.broadcast.NetBroadcast;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.umeng.Constants;
import com.dornenex.umeng.UMHelper;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

/**
 * The application: starts the parts that every screen relies on.
 */
public class MyApplication extends Application {
    private static Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        DBManager.init(this);
        OkGo.getInstance().init(this);
        LFManager.getInstance().init(this);
        UMHelper.preInit(this, Constants.APPKEY_UMENG, "umeng");
        UMHelper.initialization(this, Constants.APPKEY_UMENG, "umeng", false);
        registerReceiver(new NetBroadcast(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Creates the Gson on the first call and returns that same instance on every later call, so
     * callers share one converter instead of building their own.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}

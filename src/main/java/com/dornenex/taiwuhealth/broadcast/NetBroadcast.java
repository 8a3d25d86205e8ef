/*
 * Receives connectivity broadcasts and starts UpData2Service when a mobile or Wi-Fi network is
 * connected and SettingManager shows a logged-in user with a non-empty email.
 */
package com.dornenex.taiwuhealth.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dornenex.taiwuhealth.service.UpData2Service;
import com.dornenex.taiwuhealth.utils.SettingManager;

public class NetBroadcast  extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        //获取网络状态管理者
        ConnectivityManager mConnectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        //网络监听
        NetworkInfo mobNetInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Either lookup returns null on a device without that network type, which is why both are
        // null-checked below.
        NetworkInfo wifiNetInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        //判断网络是否连接
        if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            if (SettingManager.getInstance(context).getLoginStatus()&&!TextUtils.isEmpty(SettingManager.getInstance(context).getEmail())) {
                Intent intentReceiver = new Intent(context, UpData2Service.class);
                // Runs again on every qualifying broadcast; starting an already running service
                // delivers another start request to it rather than creating a second instance.
                context.startService(intentReceiver);
            }
        }
    }
}

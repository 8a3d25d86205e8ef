/*
 * Broadcasts a hex string as non-connectable BLE manufacturer data through one shared instance and
 * reports the outcome to an optional listener. startAdvertising stops any earlier broadcast,
 * converts the hex text to bytes, fetches the system advertiser and starts advertising. The
 * platform then calls mAdvCallback, which forwards success, or the error code as text, to the
 * listener. The same mAdvCallback object is passed to both start and stop, which is how stop
 * identifies the broadcast to end. The listener should be set before starting so that early
 * failures reach it.
 */
package com.dornenex.sdk.lefusdk.advertise;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.text.TextUtils;

import com.dornenex.sdk.lefusdk.listener.BleAdCallback;
import com.dornenex.sdk.lefusdk.utils.Tools;

/**
 * 蓝牙 BLE 广播
 */
public final class BleAd {

    /**
     * The context from the first getInstance call is kept for every later call.
     */
    private Context context;
    private BluetoothLeAdvertiser mBluetoothAdvertiser;
    private BleAdCallback advertiseCallback;
    private static BleAd instance;

    private BleAd(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance once under a class lock; later calls return it and ignore the context
     * they pass.
     */
    public static BleAd getInstance(Context context) {
        if (instance == null) {
            synchronized (BleAd.class) {
                if (instance == null) {
                    instance = new BleAd(context);
                }
            }
        }
        return instance;
    }

    public void setAdCallback(BleAdCallback callback) {
        this.advertiseCallback = callback;
    }

    /**
     * One callback object is shared by start and stop, because stopAdvertising finds the running
     * broadcast by this exact reference.
     */
    private AdvertiseCallback mAdvCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            if (advertiseCallback != null) {
                advertiseCallback.success();
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            if (advertiseCallback != null) {
                // The numeric error code is passed on as text, so 3 becomes "3".
                advertiseCallback.fail(errorCode + "");
            }
        }
    };
    /**
     * 开启广播
     */
    public void startAdvertising(String hexMac) {
        // Null or empty input returns at once without notifying the listener.
        if (TextUtils.isEmpty(hexMac)) return;
        // Ends a broadcast started by an earlier call before a new one begins.
        stopAdvertise();
        byte[] macs = Tools.hexStringToByteArray(hexMac);
        mBluetoothAdvertiser = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()
                .getBluetoothLeAdvertiser();
        if (mBluetoothAdvertiser == null) { // 如果为空说明我们的手机不支持该特性
            if (advertiseCallback != null) {
                advertiseCallback.fail("the device not support peripheral");
            }
        }
        if (null != mBluetoothAdvertiser) {
            // Exceptions thrown by startAdvertising go to the listener as their message, which may
            // be null.
            try {
                // Non-connectable, and the platform stops the broadcast by itself after 5000 ms.
                mBluetoothAdvertiser.startAdvertising(createAdvSettings(false, 5000), buildAdvertiseData(macs),
                        mAdvCallback);
            } catch (Exception e) {
                if (advertiseCallback != null) {
                    advertiseCallback.fail(e.getMessage());
                }
            }
        }
    }

    /**
     * 停止广播
     */
    private void stopAdvertise() {
        if (mBluetoothAdvertiser != null) {
            mBluetoothAdvertiser.stopAdvertising(mAdvCallback);
        }
    }


    private AdvertiseSettings createAdvSettings(boolean connectAble, int timeoutMillis) {
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_BALANCED);
        builder.setConnectable(connectAble);
        builder.setTimeout(timeoutMillis);
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        return builder.build();
    }

    private AdvertiseData buildAdvertiseData(byte[] advertiseData) {
        // The whole converted byte array goes into one manufacturer data field, so it must fit in
        // the 31-byte packet along with its headers.
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder().addManufacturerData(0x00FF, advertiseData);
        /*
         * Note: There is a strict limit of 31 Bytes on packets sent over BLE Advertisements.
         *  This includes everything put into AdvertiseData including UUIDs, device info, &
         *  arbitrary service or manufacturer data.
         */

        dataBuilder.setIncludeDeviceName(false); // 数据大小限制长度，31个字节
        return dataBuilder.build();
    }

}

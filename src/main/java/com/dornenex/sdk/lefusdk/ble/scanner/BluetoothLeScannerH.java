/*
 * Runs a BLE scan through the platform BluetoothLeScanner and turns matching advertisements into
 * messages on the supplied Handler. scanLeDevice starts the scan and, for a positive period, posts
 * stopRunnable to end it; stopScan, stopRunnable and onScanFailed clear the scanning flag. Each
 * result's name comes from the device or, when empty, from the parsed scan record, and only names
 * in a fixed list or equal to the manager's configured name go on. A bound address gets a
 * DeviceModel under code 261; any other address gets its parsed broadcast string under 260,
 * followed by a delayed 261 when the parser reports the lock state.
 */
package com.dornenex.sdk.lefusdk.ble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dornenex.sdk.lefusdk.dataParser.DataParserUtil;
import com.dornenex.sdk.lefusdk.dataParser.DeviceModel;
import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.sdk.lefusdk.utils.BleAdData;
import com.dornenex.sdk.lefusdk.utils.Tools;

import java.util.List;

public class BluetoothLeScannerH implements IBluetoothScanner {
    /**
     * Set just before startScan and read by scanLeDevice to ignore a second start while a scan is
     * running.
     */
    private boolean mScanning;
    private final Handler notifyHandler;
    private BluetoothLeScanner mBluetoothLeScanner;
    /**
     * Built only when SDK_INT is at least M: low-latency mode, every match reported, and a zero
     * report delay so results arrive one by one through onScanResult.
     */
    private ScanSettings scanSettings;

    public BluetoothLeScannerH(Handler notifyHandler, BluetoothAdapter adapter) {
        mScanning = false;
        // The scanner is fetched once here, so every later start and stop goes to this same
        // instance.
        mBluetoothLeScanner = adapter.getBluetoothLeScanner();
        this.notifyHandler = notifyHandler;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android M及其以上的扫描方式
            scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setReportDelay(0L)
                    .build();

        }

    }


    @Override
    public boolean isScanning() {
        return mScanning;
    }

    @Override
    public void stopScan() {
        mScanning = false;
        // Removing the pending timed stop keeps it from firing during a scan started after this
        // one.
        notifyHandler.removeCallbacks(stopRunnable);
        mBluetoothLeScanner.stopScan(mLeScanCallback);
    }

    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            mScanning = false;
            mBluetoothLeScanner.stopScan(mLeScanCallback);
        }
    };

    @Override
    public void scanLeDevice(long scanPeriod) {
        if (mScanning) {
            return;
        }

        // A period of zero or less posts no timed stop, so the scan runs until stopScan or a scan
        // failure.
        if (scanPeriod > 0) {
            // stopScan cancels this delayed stop, so it cannot end a later scan.
            notifyHandler.postDelayed(stopRunnable, scanPeriod);
        }
        mScanning = true;
        // With a null filter list every advertisement reaches the callback; all filtering is done
        // by name in onScanResult.
        mBluetoothLeScanner.startScan(null, scanSettings, mLeScanCallback);
    }

    private ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice _device = result.getDevice();
            String _deviceName = _device.getName();
            String macAddress = _device.getAddress();
            // The whole raw record is turned into one hex string, which the name-specific parsers
            // below read.
            String hexString = Tools.bytes2HexString(result.getScanRecord().getBytes());

            //设备名称为空时，从广播数据中解析设备名称
            if (TextUtils.isEmpty(_deviceName)
                    && (result.getScanRecord().getBytes() != null)
                    && (result.getScanRecord().getBytes().length > 0)) {

                BleAdData parserAdvertisedData = DataParserUtil.parseAdvertisedData(result.getScanRecord().getBytes());
                _deviceName = parserAdvertisedData.getName();
            }

            if (!TextUtils.isEmpty(_deviceName) && !TextUtils.isEmpty(macAddress)) {

                // A name passes if it is one of three fixed names or equals the name held by the
                // manager.
                if (_deviceName.equals("Health Scale")
                        || _deviceName.equals("Rollifit F8")
                        || _deviceName.equals("LFScale")
                        || LFManager.getInstance().getBleName().equals(_deviceName)) {

                    if (notifyHandler != null) {

                        String _broadcastData = "";
                        // LFScale advertisements use their own parser; every other accepted name
                        // uses the generic scale parser.
                        if (_deviceName.equals("LFScale")) {
                            _broadcastData = DataParserUtil.getLFScaleBroadcastData(hexString);
                        } else {

                            _broadcastData = DataParserUtil.getScaleBroadcastData(hexString);

                        }

                        // A bound address skips the broadcast string and goes straight to the
                        // connect message.
                        if (LFManager.getInstance().isBindAddress(macAddress)) {
                            scanCallDataBind(_deviceName, macAddress);
                        } else {
                            scanCallDataNotBind(_broadcastData, _deviceName, macAddress);
                        }
                    }
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // Clearing the flag lets the next scanLeDevice start again.
            mScanning = false;
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }
    };

    /**
     * 设备未绑定回调数据
     *
     * @param broadcastData 广播数据
     * @param deviceName    设备名称
     * @param macAddress    设备地址
     */
    private void scanCallDataNotBind(String broadcastData, String deviceName, String macAddress) {

        // An empty or all-zero parsed string produces no message at all.
        if (TextUtils.isEmpty(broadcastData) || broadcastData.equals("0000000000000000000000")) {

            return;
        }

        if (!TextUtils.isEmpty(broadcastData)) {

            // In the lock state the string goes out at once under 260 and the DeviceModel under
            // 261 only 10 ms later, so the handler sees the data before the connect request.
            if (DataParserUtil.isLockByBroadcastData(broadcastData)) {
                //锁定状态：先发送广播数据，再延迟发送连接设备数据

                // 解析后的 广播数据传到回调中
                Message bleMsg = notifyHandler.obtainMessage(260);
                bleMsg.obj = broadcastData;
                notifyHandler.sendMessage(bleMsg);

                //发送  连接设备数据
                Message mMessage = notifyHandler.obtainMessage(261);
                mMessage.obj = new DeviceModel(macAddress, deviceName, "", "1.0");
                notifyHandler.sendMessageDelayed(mMessage, 10);

            } else {
                // 解析后的 广播数据传到回调中则可
                Message bleMsg = notifyHandler.obtainMessage(260);
                bleMsg.obj = broadcastData;
                notifyHandler.sendMessage(bleMsg);
            }

        } else {

            scanCallDataBind(deviceName, macAddress);
        }
    }

    /**
     * 设备已绑定，发送连接设备数据
     */
    private void scanCallDataBind(String deviceName, String macAddress) {
        // Sent immediately and without any broadcast string, unlike the delayed 261 of the lock
        // path.
        Message mMessage = notifyHandler.obtainMessage(261);
        mMessage.obj = new DeviceModel(macAddress, deviceName, "", "1.0");
        notifyHandler.sendMessage(mMessage);
    }

}

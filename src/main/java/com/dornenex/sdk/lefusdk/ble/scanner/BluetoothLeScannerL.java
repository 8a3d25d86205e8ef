/*
 * Scans with the older BluetoothAdapter.startLeScan callback API and forwards matching
 * advertisements to the Handler as messages. When Tools.isLowApi19() is true, scanning is a Timer
 * task that repeatedly starts a scan, sleeps 100 ms and stops it; otherwise one continuous scan
 * runs, optionally ended by a posted stopRunnable. Each advertisement's name, address and hex
 * record are stored in fields, then notifyDataShow picks a parser by name and routes by the
 * manager's connection method, bind status and bound address. The routes send the parsed string
 * under code 260, a DeviceModel under 261, or a DeviceModel under 263 when the manager needs a
 * version name, and several stop the scan around a 261.
 */
package com.dornenex.sdk.lefusdk.ble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dornenex.sdk.lefusdk.dataParser.DataParserUtil;
import com.dornenex.sdk.lefusdk.dataParser.DeviceModel;
import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.sdk.lefusdk.utils.BleAdData;
import com.dornenex.sdk.lefusdk.utils.LogUtil;
import com.dornenex.sdk.lefusdk.utils.Tools;

import java.util.Timer;
import java.util.TimerTask;

public class BluetoothLeScannerL implements IBluetoothScanner {
    /**
     * Set in both modes before scanning starts, so scanLeDevice returns early on a repeated call
     * whichever mode is active.
     */
    private boolean mScanning;
    private BluetoothAdapter mBluetoothAdapter;
    private final Handler notifyHandler;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private LFLeScanCallback mLeScanCallback = new LFLeScanCallback();
    /**
     * These three fields are rewritten by every onLeScan call, so they hold only the most recent
     * advertisement.
     */
    private String deviceName;
    private String macAddress;
    private String hexString;

    public BluetoothLeScannerL(Handler notifyHandler, BluetoothAdapter mBluetoothAdapter) {
        mScanning = false;
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.notifyHandler = notifyHandler;
    }

    @Override
    public void scanLeDevice(long scanPeriod) {
        // A second call while scanning does nothing, even with a different period.
        if (mScanning) {
            return;
        }

        // Timer mode counts as scanning too, so a repeated call returns above instead of
        // scheduling the same task again.
        if (Tools.isLowApi19()) {
            mScanning = true;
            startTimer();
        } else {

            if (scanPeriod > 0) {
                // stopScan cancels this delayed stop, so it cannot end a later scan.
                notifyHandler.postDelayed(stopRunnable, scanPeriod);
            }
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    private void startTimer() {
        // Timer and task are created lazily here and dropped by stopTimer, so a start after a stop
        // builds new ones.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            // Each run starts a scan, holds it 100 ms and stops it; with the 120 ms period below,
            // runs begin at 30, 150, 270 ms and so on, leaving about 20 ms idle between scans.
            mTimerTask = new TimerTask() {
                public void run() {
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                    try {
                        // The sleep blocks the Timer's single thread, so a run that overruns
                        // delays the next one rather than overlapping it.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            // A TimerTask can be scheduled once only; scanLeDevice returns early while scanning,
            // and stopTimer drops the task, so each start schedules a fresh one.
            mTimer.schedule(mTimerTask, 30, 120);
        }
    }

    /**
     * Used only in continuous mode; scanLeDevice posts it when the period is positive.
     */
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    };

    @Override
    public void stopScan() {
        // The same Tools.isLowApi19() check as in scanLeDevice selects the matching stop path,
        // timer or continuous.
        if (Tools.isLowApi19()) {
            mScanning = false;
            stopTimer();
        } else {
            mScanning = false;
            notifyHandler.removeCallbacks(stopRunnable);
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    private void stopTimer() {

        if (mTimer != null) {
            // Cancelling discards all scheduled runs, and a cancelled Timer cannot schedule again,
            // so the field is cleared for startTimer to replace.
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        // Also stops the adapter scan in case a task run is between its start and stop calls.
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
    }

    @Override
    public boolean isScanning() {
        return mScanning;
    }

    private class LFLeScanCallback implements BluetoothAdapter.LeScanCallback {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            deviceName = device.getName();
            macAddress = device.getAddress();
            hexString = Tools.bytes2HexString(scanRecord);

            //设备名称为空时，从广播数据中解析设备名称
            if (TextUtils.isEmpty(deviceName) && scanRecord != null && scanRecord.length > 0) {
                BleAdData parserAdvertisedData = DataParserUtil.parseAdvertisedData(scanRecord);
                deviceName = parserAdvertisedData.getName();
            }

            if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(macAddress)) {

                // The manager's current name is set for every named advertisement, before the
                // support check below.
                LFManager.getInstance().setCurrentName(deviceName);

                if (!TextUtils.isEmpty(hexString)) {

                    LogUtil.e(">>>>>deviceName>>>>>" + deviceName + "  hexString = " + hexString);
                }

                // Names the manager accepts for multiple devices always pass; otherwise the name
                // must equal the manager's configured name or one fixed name.
                if (LFManager.getInstance().isSupportMultipleDevices(deviceName)) {
                    notifyDataShow(deviceName, macAddress, hexString);
                } else {
                    if (LFManager.getInstance().getBleName().equals(deviceName)
                            || deviceName.equals("ADORE")
                            ) {
                        notifyDataShow(deviceName, macAddress, hexString);
                    }
                }

            }
        }
    }

    private void notifyDataShow(String deviceName, String macAddress, String hexString) {

        if (notifyHandler == null) {
            return;
        }

        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceName)) {

            return;
        }

        //按设备名称把原始广播数据转换为对应秤的广播数据
        String _deviceNameA = "LFScale";
        // Parser choice by name: LFScale, ADORE, two names sharing the electronic-scale parser,
        // and the generic scale parser for the rest.
        if (deviceName.equals(_deviceNameA)) {

            hexString = DataParserUtil.getLFScaleBroadcastData(hexString);

        } else if (deviceName.equals("ADORE")) {

            hexString = DataParserUtil.getAdoreScaleBroadcastData(hexString);

        } else if ((deviceName.equals("Electronic Scale")) || deviceName.equals("Rollifit F6")) {
            hexString = DataParserUtil.getElectronicScaleData(hexString);

        } else {

            //其他各种各样的广播数据格式
            hexString = DataParserUtil.getScaleBroadcastData(hexString);
        }


        // With connection method -1 and a bound address, two fixed names take the bind path, while
        // all others only send the parsed string under 260 and never a connect message.
        if (LFManager.getInstance().getConnectedMethod() == -1 && LFManager.getInstance().isBindAddress(macAddress)) {

            if (deviceName.equals("Electronic Scale") || deviceName.equals("Rollifit F6")) {

                scanCallDataBind(deviceName, macAddress, hexString);
            } else {


                // 解析后的 广播数据传到回调中
                Message bleMsg = notifyHandler.obtainMessage(260);
                bleMsg.obj = hexString;
                notifyHandler.sendMessage(bleMsg);

            }
        } else {

            // Otherwise, with bind status on, only the bound address is passed on and other
            // devices are dropped; with it off, every device takes the unbind path.
            if (LFManager.getInstance().isBindStatus()) {

                if (LFManager.getInstance().isBindAddress(macAddress)) {

                    scanCallDataBind(deviceName, macAddress, hexString);
                }
            } else {

                scanCallDataNotBind(deviceName, macAddress, hexString);
            }

        }
    }

    /**
     * 设备未绑定回调数据
     *
     * @param deviceName    设备名称
     * @param macAddress    设备地址
     * @param broadcastData 广播数据
     */
    private void scanCallDataNotBind(String deviceName, String macAddress, String broadcastData) {

        // An empty or all-zero parsed string is dropped here, before any logging or message.
        if (TextUtils.isEmpty(broadcastData) || broadcastData.equals("0000000000000000000000")) {

            return;
        }

        LogUtil.e("BluetoothLeScannerL: scanCallDataNotBind() deviceName=" + deviceName + "hexString=" + broadcastData);

        // These two names are handed to the bind path even when unbound, which stops the scan and
        // sends 261 at once.
        if ((deviceName.equals("Electronic Scale")) || deviceName.equals("Rollifit F6")) {

            scanCallDataBind(deviceName, macAddress, broadcastData);
        } else {

            if (DataParserUtil.isLockByBroadcastData(broadcastData)) {

                // 解析后的 广播数据传到回调中
                Message bleMsg = notifyHandler.obtainMessage(260);
                bleMsg.obj = broadcastData;
                notifyHandler.sendMessage(bleMsg);


                // When the manager needs a version name, the lock state sends only the string,
                // without a connect message, and the scan keeps running.
                if (!LFManager.getInstance().isNeedGetVersionName()) {
                    //发送  连接设备数据
                    Message mMessage = notifyHandler.obtainMessage(261);
                    mMessage.obj = new DeviceModel(macAddress, deviceName, "", "1.0");
                    notifyHandler.sendMessageDelayed(mMessage, 10);

                    // Stopping after queuing the delayed 261 does not cancel it, because stopScan
                    // removes only stopRunnable from the handler.
                    stopScan();
                }


            } else {

                //未锁定时，需要获取版本号则发送新设备消息，否则直接返回广播数据
                if (LFManager.getInstance().isNeedGetVersionName()) {

                    //扫描到新设备----获取version版本号
                    Message mMessage = notifyHandler.obtainMessage(263);
                    mMessage.obj = new DeviceModel(macAddress, deviceName, "", "1.0");
                    notifyHandler.sendMessage(mMessage);

                } else {
                    //直接传递数据出去即可
                    Message bleMsg = notifyHandler.obtainMessage(260);
                    bleMsg.obj = broadcastData;
                    notifyHandler.sendMessage(bleMsg);
                }
            }

        }

    }

    /**
     * 设备已绑定，根据广播数据发送广播数据或连接设备数据
     */
    private void scanCallDataBind(String deviceName, String macAddress, String broadcastData) {

        // An empty or all-zero parsed string is ignored here as well.
        if (TextUtils.isEmpty(broadcastData) || broadcastData.equals("0000000000000000000000")) {

            return;
        }

        // For these three names the scan is stopped first and 261 is sent immediately, without any
        // 260 message.
        if ((deviceName != null && deviceName.equals("ADORE"))
                || deviceName.equals("Electronic Scale")
                || deviceName.equals("Rollifit F6")) {

            stopScan();
            //发送  连接设备数据
            Message mMessage = notifyHandler.obtainMessage(261);
            mMessage.obj = new DeviceModel(macAddress, deviceName, "", "1.0");
            notifyHandler.sendMessage(mMessage);

        } else {

            // In the lock state: 260 now, 261 after 10 ms, then the scan stops; unlocked data only
            // sends 260 and scanning continues.
            if (DataParserUtil.isLockByBroadcastData(broadcastData)) {

                // 解析后的 广播数据传到回调中
                Message bleMsg = notifyHandler.obtainMessage(260);
                bleMsg.obj = broadcastData;
                notifyHandler.sendMessage(bleMsg);

                //发送  连接设备数据
                Message mMessage = notifyHandler.obtainMessage(261);
                mMessage.obj = new DeviceModel(macAddress, deviceName, "", "1.0");
                notifyHandler.sendMessageDelayed(mMessage, 10);

                stopScan();

            } else {

                // 解析后的 广播数据传到回调中则可
                Message bleMsg = notifyHandler.obtainMessage(260);
                bleMsg.obj = broadcastData;
                notifyHandler.sendMessage(bleMsg);
            }

        }
    }
}

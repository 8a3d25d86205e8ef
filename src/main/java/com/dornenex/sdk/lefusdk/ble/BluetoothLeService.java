/*
 * Ties scanning, connection and data through the main-thread handler: startBleScan creates one
 * scanner on demand and gives it that handler, and the handler's messages either carry a hex
 * string to deliver or a DeviceModel to announce, one kind also connecting to it. Once connected,
 * the GATT callback starts service discovery, and discovery switches on notifications from the
 * notify characteristic. Each notification becomes hex and goes to the registered callback, or out
 * as a broadcast when none is set. The GATT callback posts its state changes to the handler, so
 * the connected flag and those broadcasts change on the main thread.
 */
package com.dornenex.sdk.lefusdk.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import com.dornenex.sdk.lefusdk.ble.scanner.BluetoothLeScannerL;
import com.dornenex.sdk.lefusdk.ble.scanner.IBluetoothScanner;
import com.dornenex.sdk.lefusdk.dataParser.DeviceModel;
import com.dornenex.sdk.lefusdk.utils.LogUtil;
import com.dornenex.sdk.lefusdk.utils.Tools;

import java.util.UUID;

/**
 * Bound service that scans for scales and talks to a connected one over GATT. Scan data reach
 * the manager through CallBackBleData; connection changes, notifications and the device found
 * go out as this app's broadcasts.
 */
public class BluetoothLeService extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.dornenex.sdk.lefusdk.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.dornenex.sdk.lefusdk.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_CONNECTING = "com.dornenex.sdk.lefusdk.ACTION_GATT_CONNECTING";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.dornenex.sdk.lefusdk.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.dornenex.sdk.lefusdk.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.dornenex.sdk.lefusdk.EXTRA_DATA";
    /**
     * DEVICE_INFO serves as both the broadcast action and the key of its DeviceModel extra.
     */
    public static final String DEVICE_INFO = "com.dornenex.sdk.lefusdk.DEVICE_INFO";

    /** The scale's service, its notifying characteristic and its write characteristic. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * Client Characteristic Configuration descriptor; writing the enable value to it asks the
     * scale to send notifications.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder binder = new LocalBinder();
    /**
     * Bound to the main looper, so its messages and the runnables posted from gattCallback run one
     * at a time on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 260:
                    deliver((String) msg.obj);
                    break;
                // Broadcasts connecting and the device before connect starts the GATT link.
                case 261:
                    DeviceModel model = (DeviceModel) msg.obj;
                    broadcast(ACTION_GATT_CONNECTING, null, null);
                    broadcast(DEVICE_INFO, DEVICE_INFO, model);
                    connect(model.getMacAddress());
                    break;
                // Only announces the device; no connection is made.
                case 263:
                    broadcast(DEVICE_INFO, DEVICE_INFO, (DeviceModel) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    private IBluetoothScanner scanner;
    private BluetoothGatt gatt;
    private boolean connected;
    private CallBackBleData callBackBleData;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    public interface CallBackBleData {
        void onCallBack(String backMsg);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops any scan and releases the GATT link once clients unbind, so neither outlives the
        // binding.
        stopBleScan();
        close();
        return super.onUnbind(intent);
    }

    public void setCallBackBleData(CallBackBleData callBackBleData) {
        this.callBackBleData = callBackBleData;
    }

    private BluetoothAdapter adapter() {
        return BluetoothLeContext.getInstance().getBluetoothAdapter();
    }

    /**
     * @param scanPeriod how long to scan; 0 or less scans until stopped
     */
    public void startBleScan(long scanPeriod) {
        if (adapter() == null) {
            return;
        }
        // Created once and reused, so later scans keep the adapter captured on the first call.
        if (scanner == null) {
            scanner = new BluetoothLeScannerL(handler, adapter());
        }
        scanner.scanLeDevice(scanPeriod);
    }

    public void stopBleScan() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    public int getBleAdapterState() {
        return adapter() == null ? BluetoothAdapter.STATE_OFF : adapter().getState();
    }

    public boolean isConnected() {
        return connected;
    }

    private void connect(String mac) {
        if (adapter() == null) {
            return;
        }
        // Releases any earlier link first, so only one BluetoothGatt is open; a new connect drops
        // the old one.
        close();
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        // autoConnect false makes a direct attempt whose outcome arrives in gattCallback.
        gatt = device.connectGatt(this, false, gattCallback);
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // Cleared even when no link exists, so isConnected is false after any close.
        connected = false;
    }

    /**
     * Writes a hex command to the connected scale.
     */
    public void sendCommand(String hexCmd) {
        if (gatt == null) {
            return;
        }
        // Returns quietly before service discovery has finished or when the scale lacks the
        // service, so a command sent too early is dropped without notice.
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(WRITE_UUID);
        if (characteristic == null) {
            return;
        }
        // hexCmd should hold an even count of hex digits; hexStringToByteArray ignores an odd
        // trailing digit and throws on non-hex characters.
        characteristic.setValue(Tools.hexStringToByteArray(hexCmd));
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Tells the connected scale its unit: 0 kg, 1 lb, 2 jin (FD 36, unit, then the XOR of
     * bytes 1 to 6).
     */
    public void unitConvert(int unit) {
        // Example for unit 1: fd36 01 00000000, the XOR of 36 and 01 (the zeros change nothing) is
        // 37, so fd36010000000037 is sent.
        String cmd = String.format("fd36%02x00000000", unit);
        sendCommand(cmd + String.format("%02x", Tools.xor(Tools.hexStringToByteArray(cmd), 1, 7)));
    }

    private void deliver(String data) {
        // A registered callback takes the data instead of the broadcast; only one of the two
        // receives it.
        if (callBackBleData != null) {
            callBackBleData.onCallBack(data);
        } else {
            broadcast(ACTION_DATA_AVAILABLE, EXTRA_DATA, data);
        }
    }

    private void broadcast(String action, String key, Object value) {
        Intent intent = new Intent(action);
        // Limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        // Values that are neither String nor Parcelable, including null, add no extra, leaving a
        // bare action.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        }
        sendBroadcast(intent);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The GATT callback runs off the main thread; posting keeps the flag and the
                // broadcast on the handler's thread, in arrival order.
                handler.post(() -> {
                    connected = true;
                    broadcast(ACTION_GATT_CONNECTED, null, null);
                    // Discovery must follow the connection; its result in onServicesDiscovered
                    // enables notifications.
                    g.discoverServices();
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                handler.post(() -> {
                    connected = false;
                    broadcast(ACTION_GATT_DISCONNECTED, null, null);
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
            if (notify != null) {
                // Local enabling only routes notifications to this callback; the CCCD write makes
                // the scale send them.
                g.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD_UUID);
                if (cccd != null) {
                    cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    g.writeDescriptor(cccd);
                }
            }
            // Sent even when the service or characteristic is missing, so receivers cannot tell
            // from it that notifications are on.
            handler.post(() -> broadcast(ACTION_GATT_SERVICES_DISCOVERED, null, null));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Turned into a hex string here, before posting, so the posted runnable holds this
            // notification's bytes.
            final String data = Tools.bytes2HexString(characteristic.getValue());
            LogUtil.d("notify " + data);
            handler.post(() -> deliver(data));
        }
    };
}

// Stand-in for the Bluetooth scale (a device): advertises readings computed from a weight and an
// impedance, and answers a GATT connection with notifications, through Robolectric's Bluetooth
// shadows. The frames follow the layout that DataParserUtil reads.
package com.dornenex.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;

import com.dornenex.sdk.lefusdk.ble.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class FakeScale {
    private final String name;
    private final String mac;
    private final String type;

    /**
     * @param type the scale type byte, "cf", "ce" or "ca"
     */
    public FakeScale(String name, String mac, String type) {
        this.name = name;
        this.mac = mac;
        this.type = type;
    }

    public static BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getAdapter();
    }

    /** Turns the phone's Bluetooth on. */
    public static void bluetoothOn() {
        shadowOf(adapter()).setEnabled(true);
        shadowOf(adapter()).setState(BluetoothAdapter.STATE_ON);
    }

    /**
     * Does the system's part of binding the SDK's service: Robolectric hands this service's
     * binder to the app's bindService.
     */
    public static BluetoothLeService serveBluetooth() {
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.onBind(null));
        return service;
    }

    public BluetoothDevice device() {
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /**
     * An 11-byte health-scale frame: type, status (1 = locked), weight in 0.1 kg, impedance in
     * ohms, unit (0 kg), three reserved bytes and the XOR of the others.
     */
    public byte[] frame(double weightKg, int impedance, boolean locked) {
        int w = (int) Math.round(weightKg * 10);
        byte[] f = {(byte) Integer.parseInt(type, 16), (byte) (locked ? 1 : 0), (byte) (w >> 8), (byte) w,
                (byte) (impedance >> 8), (byte) impedance, 0, 0, 0, 0, 0};
        for (int i = 0; i < 10; i++) {
            f[10] ^= f[i];
        }
        return f;
    }

    /**
     * An ADORE history record: a frame, then a zero nibble, the year in three hex digits and the
     * month, day, hour, minute and second.
     */
    public String historyRecord(double weightKg, int impedance, int year, int month, int day, int hour, int minute) {
        StringBuilder sb = new StringBuilder();
        for (byte b : frame(weightKg, impedance, true)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.append(String.format("0%03x%02x%02x%02x%02x%02x", year, month, day, hour, minute, 0)).toString();
    }

    /** A scan record: flags, the complete name and the manufacturer data holding the frame. */
    public byte[] scanRecord(byte[] frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        out.write(frame.length + 3);
        out.write(0xff);
        out.write(0xff);
        out.write(0x00);
        out.write(frame, 0, frame.length);
        return out.toByteArray();
    }

    /** Sends one advertisement to every scan in progress. */
    public int advertise(double weightKg, int impedance, boolean locked) {
        List<BluetoothAdapter.LeScanCallback> callbacks = new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks());
        for (BluetoothAdapter.LeScanCallback cb : callbacks) {
            // Every advertisement reports a fixed signal strength of -60, unlike a real scale,
            // whose RSSI varies with distance.
            cb.onLeScan(device(), -60, scanRecord(frame(weightKg, impedance, locked)));
        }
        return callbacks.size();
    }

    /** The app's connection to this scale, if it made one. */
    public BluetoothGatt gatt() {
        List<BluetoothGatt> gatts = shadowOf(device()).getBluetoothGatts();
        return gatts.isEmpty() ? null : gatts.get(gatts.size() - 1);
    }

    /** Accepts the app's connection and offers the scale's service. */
    public boolean acceptConnection() {
        BluetoothGatt gatt = gatt();
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = new BluetoothGattService(BluetoothLeService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BluetoothLeService.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothLeService.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(gatt).getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        return true;
    }

    /** Sends a notification (a hex frame) over the connection. */
    public void notify(String hex) {
        BluetoothGatt gatt = gatt();
        BluetoothGattCharacteristic c = gatt.getService(BluetoothLeService.SERVICE_UUID).getCharacteristic(BluetoothLeService.NOTIFY_UUID);
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        c.setValue(data);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
    }
}

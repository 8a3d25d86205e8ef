package com.dornenex.sdk.lefusdk.utils;

import android.content.IntentFilter;
import android.os.Build;

import com.dornenex.sdk.lefusdk.ble.BluetoothLeService;

import java.util.Calendar;

/**
 * Hex and byte helpers, the GATT broadcast filter and the payloads sent to scales.
 */
public class Tools {

    /**
     * Lower-case hex of the bytes, with no separators; "" for null.
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String hex) {
        // An odd trailing digit is ignored; null or a non-hex digit throws.
        int len = hex.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    public static boolean isLowApi19() {
        // True on API 19 and below.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }

    public static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTING);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        filter.addAction(BluetoothLeService.DEVICE_INFO);
        return filter;
    }

    /**
     * The unit-switch advertisement for an LFScale: the scale's MAC without colons, then the
     * unit ("00" kg, "01" lb, "02" jin) and an XOR check byte.
     */
    public static String sendScaleData(String mac, String unitHex) {
        // Example: "AA:BB:CC:DD:EE:FF" with "01" gives aabbccddeeff01, XOR over all seven bytes
        // 0x10: "aabbccddeeff0110".
        String data = mac.replace(":", "").toLowerCase() + unitHex;
        return data + String.format("%02x", xor(hexStringToByteArray(data), 0, data.length() / 2));
    }

    /**
     * The current time as hex fields: century, year in the century, month, day, hour, minute and
     * second, two hex digits each.
     */
    public static String getDataTime10ToDateTime16() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The year split by 100; Calendar months start at 0, hence + 1; upper-case hex.
        return String.format("%02X%02X%02X%02X%02X%02X%02X", year / 100, year % 100,
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /**
     * XOR of bytes[from] to bytes[to - 1].
     */
    public static int xor(byte[] bytes, int from, int to) {
        int x = 0;
        // Gives 0 when from equals to; to past the array end throws.
        for (int i = from; i < to; i++) {
            x ^= bytes[i] & 0xff;
        }
        return x;
    }
}

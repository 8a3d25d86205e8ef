/*
 * Start, stop and scanning-state calls shared by the BLE scanner classes.
 */
package com.dornenex.sdk.lefusdk.ble.scanner;

public interface IBluetoothScanner {

    boolean isScanning();

    void scanLeDevice(final long scanPeriod);

    void stopScan();
}

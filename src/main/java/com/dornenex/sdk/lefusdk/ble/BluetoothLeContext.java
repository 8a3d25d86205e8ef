/*
 * Holds one shared Bluetooth manager and adapter for the process and reports whether Bluetooth is
 * present and on. The other methods see an adapter only after initialize has succeeded, and until
 * then they treat Bluetooth as off. openBLE asks the user to switch Bluetooth on through a system
 * dialog, but only when the device reports BLE support.
 */
package com.dornenex.sdk.lefusdk.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 管理蓝牙状态类
 */
public class BluetoothLeContext {

	private static BluetoothLeContext instance;
	//蓝牙管理器
	private BluetoothManager mBluetoothManager; 
	//蓝牙适配器
	private BluetoothAdapter mBluetoothAdapter;
	
	private BluetoothLeContext(){}
	
	public static BluetoothLeContext getInstance(){
		if (instance == null) {
			synchronized (BluetoothLeContext.class) {
				if (instance == null) {
					instance = new BluetoothLeContext();
				}
			}
		}
		return instance;
	}
	
	
	/**
	 * The manager is looked up only until one is found, while the adapter is read again on each
	 * call; false means either service is unavailable.
	 */
	public boolean initialize(Context context) {
		// 检查蓝牙
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) context
					.getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				return false;
			}
		}
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			return false;
		}
		return true;
	}

	
	public BluetoothManager getBluetoothManager() {
		return mBluetoothManager;
	}

	
	public BluetoothAdapter getBluetoothAdapter() {
		return mBluetoothAdapter;
	}

	
	public void openBLE(final Activity activity) {
		if (isBluetoothLeSupported(activity)) {
			// A null adapter, as before initialize, counts as disabled, so the enable request is
			// still sent.
			if (null == mBluetoothAdapter || !mBluetoothAdapter.isEnabled()) {
				Intent enableBtIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// The user's answer comes back to the activity's onActivityResult with request
				// code 2001.
				activity.startActivityForResult(enableBtIntent,
						2001);
			}

		}
	}

	/**
	 * 判断是否支持蓝牙
	 */
	private boolean isBluetoothLeSupported(Context context) {
		if (!context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns false both when Bluetooth is off and when no adapter has been found yet.
	 */
	public boolean isBluetoothOn() {
		if (null == mBluetoothAdapter) {
			return false;
		}
		return mBluetoothAdapter.isEnabled();
	}
}

/*
 * Abstract adapter for LFListener that gives empty bodies to the device-info, error and
 * connection-status callbacks, so subclasses only implement the unstable, stable and history
 * callbacks.
 */
package com.dornenex.sdk.lefusdk.listener;

import com.dornenex.sdk.lefusdk.constant.BleStatus;
import com.dornenex.sdk.lefusdk.dataParser.DeviceModel;

public abstract class DataLFListener implements LFListener {

    /**
     * 设备信息回调
     *
     * @param deviceModel 设备信息
     */
    @Override
    public void onMeasureDeviceInfo(DeviceModel deviceModel) {

    }

    /**
     * 测量出错回调,用于显示对应的错误提示
     *
     * @param messCode 错误代码
     */
    @Override
    public void onMeasureError(int messCode) {

    }

    /**
     * Connection status changes do nothing unless a subclass overrides this.
     */
    @Override
    public void onConnectStatus(BleStatus bleStatus) {

    }

}

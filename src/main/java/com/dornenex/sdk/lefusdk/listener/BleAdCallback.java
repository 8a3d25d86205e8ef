package com.dornenex.sdk.lefusdk.listener;

/**
 * Reports the outcome of starting BLE advertising; exactly one of success or fail is expected per
 * attempt.
 */
public interface BleAdCallback {

    /**
     * 蓝牙开启广播服务成功后调用
     **/
    public void success();

    /**
     * 蓝牙开启广播服务失败后调用
     *
     * @param errCode 错误码
     **/
    public void fail(String errCode);

}

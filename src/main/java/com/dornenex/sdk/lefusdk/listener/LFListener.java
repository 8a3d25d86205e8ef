package com.dornenex.sdk.lefusdk.listener;

import com.dornenex.sdk.lefusdk.constant.BleStatus;
import com.dornenex.sdk.lefusdk.dataParser.DeviceModel;
import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;

import java.util.ArrayList;
import java.util.Map;

/**
 * Weight, unit and measure count arrive as strings, so callers parse them before doing arithmetic.
 */
public interface LFListener {

    /**
     * 成人测量不稳定的测量数据
     *
     * @param weight    体重
     * @param unit      体重单位
     * @param scaleType 秤的类型
     */
    public void onMeasureUnstable(String weight, String unit, String scaleType);

    /**
     * 成人测量稳定后的测量数据（为最终测量数据）
     *
     * @param lfPeopleGeneral 成人体脂基础信息
     * @param weight          体重
     * @param unit            体重单位
     * @param scaleType       秤的类型
     */
    public void onMeasureStable(LFPeopleGeneral lfPeopleGeneral, String weight, String unit, String scaleType);

    /**
     * 设备信息回调
     *
     * @param deviceModel 设备信息
     */
    public void onMeasureDeviceInfo(DeviceModel deviceModel);

    /**
     * 测量出错回调,用于显示对应的错误提示
     *
     * @param messCode 错误代码
     */
    public void onMeasureError(int messCode);

    /**
     * 历史数据的回调
     *
     * @param list 历史数据
     * @param MAC  设备地址
     */
    public void onHistoryDataMapList(final ArrayList<Map<String, Object>> list , String MAC);

    /**
     * 连接状态相关的回调
     *
     * @param bleStatus 蓝牙状态
     */
    public void onConnectStatus(BleStatus bleStatus);

}

/*
 * Declares reads of device settings and state, each keyed by a string deviceId. Only
 * readDeviceInfo, readDeviceOnlineType and readDeviceEventParam take an OnReadDeviceListener; the
 * other reads return void with no callback parameter, so this interface itself hands nothing back
 * from them.
 */
package com.landalia.t_saas.dev_model;

import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener;

public interface ReadIotDevice {
    void readDeviceInfo(String deviceId, OnReadDeviceListener onReadDeviceListener);

    void readDeviceAntiFlick(String deviceId); // 防闪烁

    void readDeviceMTEnable(String deviceId); // 侦测

    void readDeviceFlip(String deviceId); // 翻转

    void readDeviceRecordMode(String deviceId); // 录像模式

    void readDeviceRecordPlan(String deviceId); // 录像时间表

    void readDeviceRecordRes(String deviceId); // 录像分辨率

    void readDeviceTimeZone(String deviceId); // 时区

    void readDeviceOnlineType(String deviceId, OnReadDeviceListener onReadDeviceListener);

    void readDeviceEventParam(String deviceId, OnReadDeviceListener onReadDeviceListener);

    void readDeviceVolume(String deviceId);

    void readDeviceTFCardInfo(String deviceId);

    void readDeviceDefensePlan(String deviceId);

    void readDeviceVisionQuality(String deviceId);

    void readDeviceCloud(String deviceId);

    void readDeviceVersionInfo(String deviceId);
}

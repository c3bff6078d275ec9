/*
 * Declares one-shot device actions, each taking a device id and reporting through an
 * OnDeviceActionListener. Most also take a String actionParam whose format this interface does not
 * fix. actionDeviceVersion and actionUpgrade take no actionParam at all, and actionFormatTFCard
 * adds a boolean _new flag between its actionParam and the listener.
 */
package com.iot.saaslibs.message.listener;

public interface IIotActionModelApi {

    //一键开启摄像头
    void actionCameraOn(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //红外灯控制
    void actionRedLight(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //格式化TF卡
    void actionFormatTFCard(String deviceId, String actionParam, boolean _new, OnDeviceActionListener actionListener);

    //巡航控制
    void actionPtzCruise(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //PTZ轴控
    void actionPTZControl(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //预置位控制
    void actionPresetPosControl(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //PTZ自检
    void actionPtzCheck(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //PTZ自检2
    void actionPtzCheck2(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //检测OTA升级版本
    void actionOtaVersion(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    /**
     * Takes the same parameters as actionOtaVersion above. The StVal suffix pairs it the same way
     * with actionStartOtaUpgradeStVal below.
     */
    void actionOtaVersionStVal(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //获取最新版本号
    void actionDeviceVersion(String deviceId, OnDeviceActionListener actionListener);

    //开始OTA升级
    void actionStartOtaUpgrade(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //开始OTA升级
    void actionStartOtaUpgradeStVal(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //升级
    void actionUpgrade(String deviceId, OnDeviceActionListener actionListener);

    //重启设备
    void actionDeviceReboot(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    /**
     * Follows the common shape of device id, String actionParam and listener. The signature says
     * nothing more about the value it expects.
     */
    void actionExpelCtl(String deviceId, String actionParam, OnDeviceActionListener actionListener);

    //白灯控制
    void actionWhiteLight(String deviceId, String actionParam, OnDeviceActionListener actionListener);
}

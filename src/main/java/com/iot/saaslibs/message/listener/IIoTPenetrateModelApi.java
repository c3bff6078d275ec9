/*
 * Declares device controls that each take a device id first and a listener last, typed by the
 * result it delivers: getWifiList reports a DeviceWifiList, getDeviceInfo a Device, and every
 * other method a String.
 */
package com.iot.saaslibs.message.listener;

import com.iot.saaslibs.message.bean.Device;
import com.iot.saaslibs.message.bean.DeviceWifiList;

/**
 * Describe: 透传方式控制设备
 */
public interface IIoTPenetrateModelApi {

    /**
     * 切换网络模式
     *
     * @param deviceId         设备ID
     * @param netMode          网络模式
     * @param penetrateListener 监听器
     */
    void switchNetMode(String deviceId, int netMode, OnPenetrateListener<String> penetrateListener);

    void changeWifi(String deviceID, String wifiInfo, OnPenetrateListener<String> penetrateListener);

    /**
     * Has the same parameter types as setRTSPpwd below. Callers can pick between the two only by
     * name, and both still take a listener.
     */
    void setRTSPpwdWithOutResponse(String deviceId, String pwd, OnPenetrateListener<String> penetrateListener);

    void setRTSPpwd(String deviceId, String pwd, OnPenetrateListener<String> penetrateListener);

    void changeWiFiPwd(String deviceId, String pwd, OnPenetrateListener<String> penetrateListener);

    /**
     * The time goes in as a long millisecond count, not as formatted text.
     */
    void syncTime(String deviceId, long timeInMillis, OnPenetrateListener<String> penetrateListener);

    void getWifiList(String deviceID, OnPenetrateListener<DeviceWifiList> penetrateListener);

    void closeVoice(String deviceId, OnPenetrateListener<String> penetrateListener);

    void shakeHead(String deviceId, String Step, OnPenetrateListener<String> penetrateListener);

    void getDeviceInfo(String deviceId, OnPenetrateListener<Device> penetrateListener);

    /**
     * ptzAction selects the operation and ptzValue carries its int values. This signature fixes no
     * array length.
     */
    void preset(String deviceId, int ptzAction, int[] ptzValue, OnPenetrateListener<String> penetrateListener);
}

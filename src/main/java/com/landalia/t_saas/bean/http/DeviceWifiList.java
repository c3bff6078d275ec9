/*
 * Reads a device's Wi-Fi scan result: a type code plus a list of networks with SSID, encryption
 * code and signal value. It implements IJsonEntity directly and does not extend HttpResult, so it
 * has no code or msg.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

import java.util.List;

/**
 * 请求设备wifi列表
 */
public class DeviceWifiList implements IJsonEntity{
    /**
     * Read as a bare int. No constants for its values are defined here.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("data")
    private List<WifiData> wifiList;

    public List<WifiData> getWifiList() {
        return wifiList;
    }

    public void setWifiList(List<WifiData> wifiList) {
        this.wifiList = wifiList;
    }

    @Override
    public String toString() {
        return "DeviceWifiList{" +
                "type=" + type +
                ", wifiList=" + wifiList +
                '}';
    }

    /**
     * encrypt and signal are raw ints from the device. Nothing here converts or ranges them.
     */
    public static class WifiData implements IJsonEntity {
        @SerializedName("ssid")
        public String ssid;
        @SerializedName("encrypt")
        public int encrypt;
        @SerializedName("signal")
        public int signal;

        @Override
        public String toString() {
            return "WifiData{" +
                    "ssid='" + ssid + '\'' +
                    ", encrypt=" + encrypt +
                    ", signal=" + signal +
                    '}';
        }
    }
}

/*
 * Maps a JSON reply with an int "type" and a "data" array into a list of WifiData entries, each
 * giving an SSID with int signal and encrypt values; a missing "data" key leaves the list null.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceWifiList {

    @SerializedName("type")
    public int type;

    public List<WifiData> getWifiList() {
        return wifiList;
    }

    public void setWifiList(List<WifiData> wifiList) {
        this.wifiList = wifiList;
    }

    @SerializedName("data")
    private List<WifiData> wifiList;

    public static class WifiData {
        @SerializedName("ssid")
        public String ssid;
        @SerializedName("signal")
        public int signal;
        @SerializedName("encrypt")
        public int encrypt;
    }

}

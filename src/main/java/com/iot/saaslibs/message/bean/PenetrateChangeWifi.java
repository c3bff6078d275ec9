/*
 * Builds a Wi-Fi switch message from the inherited type plus a "data" object with "ssid" and
 * "password". All values are set once through constructors, since neither class has setters, and a
 * null wifiData makes Gson omit "data".
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 穿透设备切换Wifi Model
 */
public class PenetrateChangeWifi extends PenetrateBase {

    @SerializedName("data")
    private Wifi wifiData;

    public PenetrateChangeWifi(int type, Wifi wifiData) {
        super(type);
        this.wifiData = wifiData;
    }

    public static class Wifi {

        @SerializedName("ssid")
        private String ssid;

        @SerializedName("password")
        private String password;

        public Wifi(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }
    }
}

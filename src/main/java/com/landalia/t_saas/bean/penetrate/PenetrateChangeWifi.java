/*
 * Carries a Wi-Fi change request: besides the inherited "type", its "data" object holds the "ssid"
 * and "password" given to the Wifi constructor. Every field is private and has no getter, so the
 * values leave the object only through serialization.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class PenetrateChangeWifi extends PenetrateBase implements IJsonEntity {

    @SerializedName(value = "data")
    private Wifi wifiData;

    public PenetrateChangeWifi(int type, Wifi wifiData) {
        super(type);
        this.wifiData = wifiData;
    }

    public static class Wifi implements IJsonEntity {
        @SerializedName(value = "ssid")
        private String ssid;

        @SerializedName(value = "password")
        private String password;

        public Wifi(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }
    }

}

/*
 * Carries a device's network identity (SSID, IPv4, IPv6 and MAC strings) under the JSON key
 * "data", with the int "type" from PenetrateBase serialized beside it by Gson.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class Device extends PenetrateBase {

    @SerializedName("data")
    public Data data;

    /**
     * The type is kept only in the base class, which has no getter, so it shows up only in the
     * serialized JSON.
     */
    public Device(int type) {
        super(type);
    }

    public static class Data {
        @SerializedName("ssid")
        public String ssId;

        @SerializedName("ipv4")
        public String ipv4;

        @SerializedName("ipv6")
        public String ipv6;

        @SerializedName("mac")
        public String mac;

        @Override
        public String toString() {
            return "Data{" +
                    "ssId='" + ssId + '\'' +
                    ", ipv4='" + ipv4 + '\'' +
                    ", ipv6='" + ipv6 + '\'' +
                    ", mac='" + mac + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "Device{" +
                "data=" + data +
                '}';
    }
}

/*
 * Models the device-info reply for a pass-through type. The inherited "type" key sits beside a
 * "data" object that holds the network addresses and the upgrade battery threshold.
 */
package com.landalia.t_saas.bean.penetrate;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * @Description 穿透类型为设备时接收的data实体模型
 */
public class Device extends PenetrateBase implements IJsonEntity {

    /**
     * There is no no-arg constructor, so when Gson builds this class from JSON it allocates it
     * without running this constructor, and type comes only from the JSON.
     */
    public Device(int type) {
        super(type);
    }

    @SerializedName(value = "data")
    public Data data;

    public static class Data implements IJsonEntity {
        @SerializedName(value = "ssid")
        public String ssId;//wifi名称
        @SerializedName(value = "ipv4")
        public String ipv4;//IPv4地址
        @SerializedName(value = "ipv6")
        public String ipv6;//IPv6地址
        @SerializedName(value = "mac")
        public String mac;//mac地址
        /**
         * The key is all lowercase, "upgpowerthreshold", and the field stays 0 when the key is
         * absent.
         */
        @SerializedName(value = "upgpowerthreshold")
        public int upgPowerThreshold;//启动升级电量阈值

        @Override
        public String toString() {
            return "Data{" +
                    "ssId='" + ssId + '\'' +
                    ", ipv4='" + ipv4 + '\'' +
                    ", ipv6='" + ipv6 + '\'' +
                    ", mac='" + mac + '\'' +
                    ", upgPowerThreshold=" + upgPowerThreshold +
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

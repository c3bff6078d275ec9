/*
 * Gson-mapped payload that pairs an integer type with a list of WifiData entries read from the
 * JSON key data; both types have hand-written toString methods.
 */
package com.gw.cp_config_net.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

class DeviceWifiList : IJsonEntity {

    /**
     * Stays 0 when the JSON omits type.
     */
    @SerializedName("type")
    var type = 0
    /**
     * Stays null when the JSON has no data key; single entries may also be null.
     */
    @SerializedName("data")
    var wifiList: MutableList<WifiData?>? = null

    override fun toString(): String {
        return "DeviceWifiList{" +
                "type=" + type +
                ", wifiList=" + wifiList +
                '}'
    }

    class WifiData : IJsonEntity {

        @SerializedName("ssid")
        var ssid: String? = null
        @SerializedName("encrypt")
        var encrypt = 0
        @SerializedName("signal")
        var signal = 0

        /**
         * ssid is quoted, so an empty name shows as ssid='' and a null one as ssid='null'.
         */
        override fun toString(): String {
            return "WifiData{" +
                    "ssid='" + ssid + '\'' +
                    ", encrypt=" + encrypt +
                    ", signal=" + signal +
                    '}'
        }
    }
}

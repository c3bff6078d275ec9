/*
 * Gson-mapped wrapper that pairs a type code with Wi-Fi details: encryption type, band, and a list
 * of DeviceWifiList.WifiData entries.
 */
package com.landalia.t_saas.bean.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class DeviceWifiListWithBand(
    @SerializedName("type")
    var type: Int?,
    @SerializedName("data")
    var data: DeviceWifiInfo?
) : IJsonEntity{
    /**
     * Every field is nullable, so absent keys stay null.
     */
    data class DeviceWifiInfo(
        @SerializedName("wifiEncType")
        var wifiEncType:Int?,
        @SerializedName("wifiBand")
        var wifiBand: Int?,
        @SerializedName("wifiList")
        var wifiList:List<DeviceWifiList.WifiData>?
    ):IJsonEntity
}

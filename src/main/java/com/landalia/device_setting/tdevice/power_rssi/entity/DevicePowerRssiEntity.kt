/*
 * Wraps a DevicePowerRssi read from the JSON key "data"; code and msg come from HttpResult, and
 * toString prints all three.
 */
package com.landalia.device_setting.tdevice.power_rssi.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class DevicePowerRssiEntity(
    @SerializedName("data")
    val data: DevicePowerRssi
) : HttpResult(), IJsonEntity {
    override fun toString(): String {
        return "DevicePowerRssiEntity(data=$data, code=$code, msg='$msg')"
    }
}

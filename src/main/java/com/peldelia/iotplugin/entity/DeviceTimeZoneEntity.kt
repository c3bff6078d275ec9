/*
 * A serializable data class whose time zone number and area name are mapped to the JSON keys
 * timeZone and timeArea; toString labels the output DataBean.
 */
package com.peldelia.iotplugin.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceTimeZoneEntity(
    @SerializedName("timeZone")
    var timeZone: Int = 0,
    @SerializedName("timeArea")
    var timeArea: String? = null
): Serializable {
    override fun toString(): String {
        return "DataBean(timeZone=$timeZone, timeArea=$timeArea)"
    }
}

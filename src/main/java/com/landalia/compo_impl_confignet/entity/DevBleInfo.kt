/*
 * Holds device values used in BLE configuration, mapped by Gson from JSON keys onto properties.
 */
package com.landalia.compo_impl_confignet.entity

import com.google.gson.annotations.SerializedName

/**
 * Only bleVersion is nullable; randval, version and netmode_priority are read under different
 * Kotlin names.
 */
data class DevBleInfo(
        @SerializedName("randval")
        val randVal: String,
        @SerializedName("wifiEncType")
        val wifiEncType: Int,
        @SerializedName("wifiBand")
        val wifiBand: Int,

        @SerializedName("version")
        val bleVersion: Int?,
        @SerializedName("netmode_priority")
        val netModePriority: Int,
)

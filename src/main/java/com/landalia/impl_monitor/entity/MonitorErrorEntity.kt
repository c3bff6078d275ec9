/*
 * Gson-mapped Ints read from unlock_utc and quality_mask, both zero by default.
 */
package com.landalia.impl_monitor.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class MonitorErrorEntity(
    @SerializedName("unlock_utc") val unlockUtc: Int = 0,
    @SerializedName("quality_mask") val qualityMask: Int = 0
) :
    IJsonEntity

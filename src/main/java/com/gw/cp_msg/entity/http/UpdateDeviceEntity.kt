/*
 * Gson-named device update record; unlike the Moshi entities here, every field is required and has
 * no default.
 */
package com.gw.cp_msg.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class UpdateDeviceEntity(
    @SerializedName("deviceId") var deviceId: String,
    @SerializedName("updateVersion") var updateVersion: String,
    @SerializedName("updateTime") var updateTime: Long
) : IJsonEntity

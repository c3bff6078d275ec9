package com.landalia.api_backstage_task.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * 设备更新信息
 */
data class UpdateDeviceEntity(
    @SerializedName("deviceId")
    var deviceId: String,

    @SerializedName("updateVersion")
    var updateVersion: String,

    @SerializedName("updateTime")
    var updateTime:Long,
): IJsonEntity

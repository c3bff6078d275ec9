/*
 * Gson-mapped record of a message id, device id and log type; the JSON keys _msg_id_str and devId
 * map to differently named properties.
 */
package com.landalia.api_backstage_task.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class AutoUploadLogEntity(
    @SerializedName("_msg_id_str")
    val msgId: String,
    @SerializedName("devId")
    val deviceId: Long,
    @SerializedName("logType")
    val logType: Int
) : IJsonEntity

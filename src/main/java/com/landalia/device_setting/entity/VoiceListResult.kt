/*
 * Adds a nullable voice list payload, read from the data key, to the HttpResult response shape.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class VoiceListResult(
    @SerializedName("data") val data: VoiceListData?
) : HttpResult(), IJsonEntity

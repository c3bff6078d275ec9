/*
 * Response model extending HttpResult, where Gson maps the JSON "data" key onto the EntranceData
 * payload.
 */
package com.landalia.user_center.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class EntranceCenterEntity(
    @SerializedName("data")
    val data: EntranceData
) : HttpResult(), IJsonEntity

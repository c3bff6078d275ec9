/*
 * Adds to the HttpResult envelope a nullable CoolDownData read from the JSON data key.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.cydara.entity.HttpResult

data class CoolDownResponse(
    @SerializedName("data")
    val data: CoolDownData?,
) : HttpResult()

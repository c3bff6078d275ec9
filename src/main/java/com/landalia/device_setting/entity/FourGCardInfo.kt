/*
 * Gson-mapped HTTP response that adds a nullable CardInfo, read from the "data" key, to the
 * HttpResult base fields.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class FourGCardInfo(@SerializedName("data") val data: CardInfo? = null) : HttpResult(), IJsonEntity

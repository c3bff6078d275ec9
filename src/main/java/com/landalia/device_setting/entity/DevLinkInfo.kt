/*
 * HttpResult envelope that reads its JSON data key into the mutable linkInfo field.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class DevLinkInfo(
    @SerializedName("data")
    var linkInfo: LinkInfo,
) : HttpResult(), IJsonEntity

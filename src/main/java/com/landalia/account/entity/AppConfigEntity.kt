/*
 * Wraps the config payload under the JSON data key in the HttpResult envelope.
 */
package com.landalia.account.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class AppConfigEntity(
    @SerializedName("data")
    var configData: ConfigData?
): HttpResult(), IJsonEntity

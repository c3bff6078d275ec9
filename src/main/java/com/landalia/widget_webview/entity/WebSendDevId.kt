/*
 * JSON entity with one nullable device id; SerializedName fixes its Gson key as deviceId.
 */
package com.landalia.widget_webview.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class WebSendDevId(
    @SerializedName("deviceId")
    val deviceId: String?,
) : IJsonEntity

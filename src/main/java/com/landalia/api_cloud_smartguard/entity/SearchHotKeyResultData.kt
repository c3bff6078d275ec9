/*
 * Gson-mapped result: the JSON key "list" fills hotKeyList, and disable is a nullable integer.
 */
package com.landalia.api_cloud_smartguard.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class SearchHotKeyResultData(
    @SerializedName("list") var hotKeyList: List<String>?,
    var disable: Int?
) : IJsonEntity

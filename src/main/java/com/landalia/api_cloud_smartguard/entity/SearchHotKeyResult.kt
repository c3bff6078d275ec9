/*
 * Wraps a hot-key search response: the data key is read into a nullable result that can be
 * reassigned.
 */
package com.landalia.api_cloud_smartguard.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class SearchHotKeyResult(
  @SerializedName("data")
  var result: SearchHotKeyResultData?
) : HttpResult(), IJsonEntity

/*
 * Wraps an identification response: the data key is read into IdentifyData, and the class also
 * extends HttpResult.
 */
package com.landalia.api_cloud_smartguard.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class BirdIdentify(@SerializedName("data") val identifyData: IdentifyData) : HttpResult(),
	IJsonEntity

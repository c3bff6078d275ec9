/*
 * Holds the ad init report fields under snake_case JSON keys: three Long durations and the SDK
 * version string, with only the first read-only.
 */
package com.landalia.api_operation.ad.sa

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class InitInfo(
    @SerializedName("duration_app_to_req") val firstAdRequestDuration: Long,
    @SerializedName("duration_app_to_show") var firstAdShowDuration: Long,
    @SerializedName("duration_sdk_init") var sdSdkInitDuration: Long,
    @SerializedName("sdk_version") var sdkVersion: String
) : IJsonEntity

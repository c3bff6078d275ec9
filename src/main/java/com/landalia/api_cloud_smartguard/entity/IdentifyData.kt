/*
 * Holds the pet key of an identification response, which is a nullable list of Pet detections.
 */
package com.landalia.api_cloud_smartguard.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class IdentifyData(@SerializedName("pet") val pets: List<Pet>?) : IJsonEntity

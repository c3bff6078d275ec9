/*
 * Holds one device trigger record parsed by Gson. The JSON keys DevId, EvtId, TrgType and TrgTime
 * must match the SerializedName values exactly.
 */
package com.prinodex.lib_gpush.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

@Keep
data class DevAlmTrgEntity(
    @SerializedName("DevId")
    val deviceId: Long,
    @SerializedName("EvtId")
    val eventId: String,
    @SerializedName("TrgType")
    val AlmTrgType: Int,
    @SerializedName("TrgTime")
    val AlmTrgTime:Long,
) : IJsonEntity

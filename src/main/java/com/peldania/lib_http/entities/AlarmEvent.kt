/*
 * Describes one alarm event using Gson SerializedName keys; its image key is the lowercase
 * "imgurl".
 */
package com.peldania.lib_http.entities

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

/**
 * Serializable lets whole instances go through Java serialization; it is also an IJsonEntity.
 */
data class AlarmEvent(
    @SerializedName("alarmId") val alarmId: String,
    @SerializedName("deviceId") val deviceId: Long,
    @SerializedName("eventType") val eventType: Long,
    @SerializedName("alarmTime") val alarmTime: Long,
    @SerializedName("imgurl") val imgurl: String
) : IJsonEntity, Serializable

/*
 * Gson-mapped response whose JSON "data.list" array becomes a list of AlarmEvent items; the outer
 * class also extends HttpResult. Each AlarmEvent is Serializable, so a single event can be passed
 * around on its own.
 */
package com.landalia.api_backstage_task.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult
import java.io.Serializable

data class AlarmEventEntity(
    @SerializedName("data")
    val alarmData: AlarmEventData
) : HttpResult(), IJsonEntity {

    data class AlarmEventData(
        @SerializedName("list")
        val alarmList: List<AlarmEvent>
    ) : IJsonEntity

    /**
     * Only labels and summary are nullable in Kotlin, but Gson can still leave the other fields
     * null if their keys are missing.
     */
    data class AlarmEvent(
        @SerializedName("alarmId")
        val alarmId: String,
        @SerializedName("deviceId")
        val deviceId: Long,
        @SerializedName("eventType")
        val eventType: Long,
        @SerializedName("alarmTime")
        val alarmTime: Long,
        @SerializedName("imgurl")
        val imgurl: String,
        @SerializedName("labels")
        val labels: List<String>?,
        @SerializedName("summary")
        val summary: String?
    ) : IJsonEntity, Serializable
}

package com.peldania.lib_http.entities

import com.squareup.moshi.Json as FieldName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * The JSON key "list" maps to alarmList, which is declared non-null.
 */
data class AlarmEventData(@FieldName(name = "list") val alarmList: List<AlarmEvent>) : IJsonEntity

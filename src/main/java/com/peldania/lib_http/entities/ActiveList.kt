/*
 * Groups alarm activities under the time window they cover.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

/**
 * list defaults to empty but is still nullable.
 */
data class ActiveList(
    @Json(name = "startTime") val startTime: Long,
    @Json(name = "endTime") val endTime: Long,
    @Json(name = "list") val list: List<ActiveBean>? = emptyList(),
)

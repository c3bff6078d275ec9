/*
 * Maps the short JSON keys t, s and f to time, status and face ids.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

data class EventDetail(
    @Json(name = "t") val time: Long,
    @Json(name = "s") val status: Long,
    @Json(name = "f") val faceIds: List<Long>?
) {
}

package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

/**
 * Keys t, s and f map to time, status and faceIds; only faceIds may be null.
 */
data class EventDetail(
    @b_2(name = "t") val time: Long,
    @b_2(name = "s") val status: Long,
    @b_2(name = "f") val faceIds: List<Long>?
) {
}

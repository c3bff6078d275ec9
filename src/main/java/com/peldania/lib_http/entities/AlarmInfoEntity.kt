/*
 * Wraps an optional AlarmInfo under the JSON key "data", null when absent.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

data class AlarmInfoEntity(
    @Json(name = "data")
    var data: AlarmInfo? = null
)

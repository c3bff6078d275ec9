/*
 * Wraps one required time value, read as a string from the JSON key "time".
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

data class TimeBean(
    @Json(name = "time")
    val time: String
)

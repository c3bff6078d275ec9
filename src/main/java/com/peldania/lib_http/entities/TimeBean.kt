package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

/**
 * time stays a non-null String and is not parsed into a number here.
 */
data class TimeBean(
    @b_2(name = "time")
    val time: String
)

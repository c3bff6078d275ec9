package com.peldania.lib_http.entities

import O6.b_2

/**
 * time stays a non-null String and is not parsed into a number here.
 */
data class TimeBean(
    @b_2(name = "time")
    val time: String
)

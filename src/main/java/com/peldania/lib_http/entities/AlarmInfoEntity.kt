package com.peldania.lib_http.entities

import com.squareup.moshi.Json as JsonField

/**
 * data is nullable and defaults to null, so callers must check it.
 */
data class AlarmInfoEntity(
    @JsonField(name = "data")
    var data: AlarmInfo? = null
)

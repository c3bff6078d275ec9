package com.peldania.lib_http.entities

import O6.JsonField

/**
 * data is nullable and defaults to null, so callers must check it.
 */
data class AlarmInfoEntity(
    @JsonField(name = "data")
    var data: AlarmInfo? = null
)

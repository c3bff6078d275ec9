package com.peldania.lib_http.entities

import com.squareup.moshi.Json as FieldName

/**
 * list defaults to empty yet remains nullable, so callers still handle null.
 */
data class ActiveList(
    @FieldName(name = "startTime") val startTime: Long,
    @FieldName(name = "endTime") val endTime: Long,
    @FieldName(name = "list") val list: List<ActiveBean>? = emptyList(),
)

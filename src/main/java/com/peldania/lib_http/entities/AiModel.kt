package com.peldania.lib_http.entities

import com.squareup.moshi.Json as FieldName

/**
 * Plain class, so instances compare by identity; both fields may be null.
 */
class AiModel(
    @FieldName(name = "aiSupport") val aiSupport: Int?,
    @FieldName(name = "aiInfo") val aiInfo: Int?,
)

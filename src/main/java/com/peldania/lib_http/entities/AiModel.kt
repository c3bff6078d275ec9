package com.peldania.lib_http.entities

import serialization.FieldName

/**
 * Plain class, so instances compare by identity; both fields may be null.
 */
class AiModel(
    @FieldName(name = "aiSupport") val aiSupport: Int?,
    @FieldName(name = "aiInfo") val aiInfo: Int?,
)

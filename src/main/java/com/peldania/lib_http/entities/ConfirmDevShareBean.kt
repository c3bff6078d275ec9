package com.peldania.lib_http.entities

import com.squareup.moshi.Json as JsonField

/**
 * Both values are required non-null Strings; JSON keys match property names.
 */
data class ConfirmDevShareBean(
    @JsonField(name = "devId")
    val devId: String,
    @JsonField(name = "devToken")
    val devToken: String
)

package com.peldania.lib_http.entities

import O6.JsonField

/**
 * Both values are required non-null Strings; JSON keys match property names.
 */
data class ConfirmDevShareBean(
    @JsonField(name = "devId")
    val devId: String,
    @JsonField(name = "devToken")
    val devToken: String
)

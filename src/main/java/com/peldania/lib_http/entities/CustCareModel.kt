package com.peldania.lib_http.entities

import com.squareup.moshi.Json as JsonField

/**
 * A plain class, not data, so there is no generated equals, copy or toString.
 */
class CustCareModel(
    @JsonField(name = "entId")
    val entId: String?
)

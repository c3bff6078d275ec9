package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

class FreeEvsModel(
    @b_2(name = "status")
    val status: String?,
    @b_2(name = "revProIds")
    private val _revProIds: Array<String>?,
) {
    /**
     * Never null: a missing array reads as empty.
     */
    val revProIds: Array<String>
        get() = _revProIds ?: emptyArray()
}

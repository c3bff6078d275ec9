/*
 * Reads a status and a revProIds array from JSON.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

class FreeEvsModel(
    @Json(name = "status")
    val status: String?,
    @Json(name = "revProIds")
    private val _revProIds: Array<String>?,
) {
    /**
     * Gives an empty array when the raw field is null.
     */
    val revProIds: Array<String>
        get() = _revProIds ?: emptyArray()
}

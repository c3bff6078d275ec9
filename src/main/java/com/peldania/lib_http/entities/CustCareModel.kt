/*
 * Holds a nullable entId read from the JSON key entId.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

class CustCareModel(
    @Json(name = "entId")
    val entId: String?
)

/*
 * Carries two nullable integer AI fields read through Moshi.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

class AiModel(
    @Json(name = "aiSupport") val aiSupport: Int?,
    @Json(name = "aiInfo") val aiInfo: Int?,
)

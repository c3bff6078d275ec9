/*
 * Holds a device record read from JSON: seven nullable strings, each keyed by its Json annotation,
 * with no logic of its own.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

class DophigoModel(
    @Json(name = "sort")
    val sort: String?,
    @Json(name = "subType")
    val subType: String?,
    @Json(name = "model")
    val model: String?,
    @Json(name = "standbymode")
    val standbymode: String?,
    @Json(name = "ownerId")
    val ownerId: String?,
    @Json(name = "pid")
    val pid: String?,
    @Json(name = "functionmask")
    val functionmask: String?,
)

package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

/**
 * All fields, even pid and functionmask, are nullable Strings, so absent keys stay null.
 */
class DophigoModel(
    @b_2(name = "sort")
    val sort: String?,
    @b_2(name = "subType")
    val subType: String?,
    @b_2(name = "model")
    val model: String?,
    @b_2(name = "standbymode")
    val standbymode: String?,
    @b_2(name = "ownerId")
    val ownerId: String?,
    @b_2(name = "pid")
    val pid: String?,
    @b_2(name = "functionmask")
    val functionmask: String?,
)

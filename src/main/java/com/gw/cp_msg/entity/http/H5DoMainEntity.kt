package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json as b_2

/**
 * Both fields default to null, so callers must handle a missing url.
 */
data class H5DoMainEntity(
    @b_2(name = "tag")
    val tag: String? = null,
    @b_2(name = "url")
    val url: String? = null
)

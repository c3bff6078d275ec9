/*
 * Tag and URL pair mapped by Moshi, both nullable and defaulting to null.
 */
package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json

data class H5DoMainEntity(
    @Json(name = "tag")
    val tag: String? = null,
    @Json(name = "url")
    val url: String? = null
)

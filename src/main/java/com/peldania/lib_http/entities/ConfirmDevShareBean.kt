/*
 * Pairs a device id with a device token, both required strings.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

data class ConfirmDevShareBean(
    @Json(name = "devId")
    val devId: String,
    @Json(name = "devToken")
    val devToken: String
)

/*
 * Holds a required device id, token and pid from the JSON, plus remarkName and productModel, which
 * can change later and default to null.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

data class ScanShareQRCodeResult(
    @Json(name = "devId")
    val devId: String,

    @Json(name = "devToken")
    val devToken: String,

    @Json(name = "pid")
    val pid: Long,

    @Json(name = "remarkName")
    var remarkName: String? = null,

    @Json(name = "productModel")
    var productModel: String? = null
)

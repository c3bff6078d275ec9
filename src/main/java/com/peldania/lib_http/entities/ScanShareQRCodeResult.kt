package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

/**
 * devId, devToken and pid are required; remarkName and productModel start null and may be set
 * later.
 */
data class ScanShareQRCodeResult(
    @b_2(name = "devId")
    val devId: String,

    @b_2(name = "devToken")
    val devToken: String,

    @b_2(name = "pid")
    val pid: Long,

    @b_2(name = "remarkName")
    var remarkName: String? = null,

    @b_2(name = "productModel")
    var productModel: String? = null
)

/*
 * Defines a serializable, immutable value that carries app, device and network context fields.
 */
package com.landalia.gwstatistics

import com.landalia.gwstatistics.constant.NetType
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any field can be left out; tZone defaults to 8 * 3600, which is
 * 28800.
 */
@Serializable
data class AppContextData constructor(
    val ver: String = "",
    val lang: String = "",
    val mfr: String = "",
    val model: String = "",
    val net: NetType = NetType.UNKNOWN,
    val osVer: String = "",
    val tZone: Int = 8 * 3600,
)

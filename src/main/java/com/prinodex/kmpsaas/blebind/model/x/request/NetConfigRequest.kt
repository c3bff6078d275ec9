/*
 * Serializable request that carries either Wi-Fi credentials or cellular APN settings, together
 * with a required token. Each secondary constructor fills one group and leaves the other null, and
 * the APN mode is stored as its integer code.
 */
package com.prinodex.kmpsaas.blebind.model.x.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except token defaults to null, so a request can omit either the Wi-Fi group or the
 * APN group.
 */
@Serializable
data class NetConfigRequest(
    val ssid: String? = null,
    val pwd: String? = null,
    val apnName: String? = null,
    val apnUserName: String? = null,
    val apnPassword: String? = null,
    @SerialName("apnMode")
    val apnModeInt: Int? = null,
    val token: String
) {
    enum class APNMode(val rawValue: Int) {
        NONE(0),
        PAP(1),
        CHAP(2),
        EAP(3);

        companion object {
            fun fromInt(value: Int): APNMode {
                // Unknown codes fall back to NONE, so fromInt(5) returns NONE rather than
                // throwing.
                return entries.find { it.rawValue == value } ?: NONE
            }
        }
    }

    constructor(
        ssid: String,
        pwd: String,
        token: String
    ) : this(
        ssid = ssid,
        pwd = pwd,
        apnName = null,
        apnUserName = null,
        apnPassword = null,
        apnModeInt = null,
        token = token
    )

    /**
     * The enum becomes its raw code, so CHAP is stored as 2 and a null mode stays null.
     */
    constructor(
        apnName: String? = null,
        apnUserName: String? = null,
        apnPassword: String? = null,
        apnMode: APNMode? = null,
        token: String
    ) : this(
        ssid = null,
        pwd = null,
        apnName = apnName,
        apnUserName = apnUserName,
        apnPassword = apnPassword,
        apnModeInt = apnMode?.rawValue,
        token = token
    )
}

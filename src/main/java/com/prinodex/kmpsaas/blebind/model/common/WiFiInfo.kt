/*
 * Serializable Wi-Fi entry that keeps the JSON "enc" integer raw and decodes it on each read of
 * enc: 0 is WEP, 1 WPA, anything else WEP.
 */
package com.prinodex.kmpsaas.blebind.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WiFiInfo(
    val ssid: String,
    val signal: Int,
    @SerialName("enc") val encInt: Int,
) {
    enum class EncType(val raw: Int) {
        WEP(0),
        WPA(1);

        companion object {
            fun fromInt(value: Int): EncType = entries.firstOrNull { it.raw == value } ?: WEP
        }
    }

    val enc: EncType get() = EncType.fromInt(encInt)
}

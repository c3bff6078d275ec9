/*
 * Holds a device's list of WiFiInfo entries, and decoding needs the list field because it has no
 * default.
 */
package com.prinodex.kmpsaas.blebind.model.v.response

import com.prinodex.kmpsaas.blebind.model.common.WiFiInfo
import kotlinx.serialization.Serializable

@Serializable
data class VWiFiListResponse(
    val list: List<WiFiInfo>
)

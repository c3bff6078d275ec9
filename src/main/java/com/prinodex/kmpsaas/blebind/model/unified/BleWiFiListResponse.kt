/*
 * Wraps a list of WiFiInfo entries as one response value.
 */
package com.prinodex.kmpsaas.blebind.model.unified

import com.prinodex.kmpsaas.blebind.model.common.WiFiInfo

data class BleWiFiListResponse(
    val list: List<WiFiInfo>
)

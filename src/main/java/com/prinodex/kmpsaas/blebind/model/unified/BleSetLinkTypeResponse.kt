/*
 * Holds a DeviceResponseCode; resetCode and wifiEncType stay null and version stays 0 unless the
 * caller supplies them.
 */
package com.prinodex.kmpsaas.blebind.model.unified

import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode

data class BleSetLinkTypeResponse(
    val code: DeviceResponseCode,
    val resetCode: String? = null,
    val version: Int = 0,
    val wifiEncType: Int? = null
)

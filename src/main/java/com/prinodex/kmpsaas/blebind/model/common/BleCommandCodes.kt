/*
 * Holds the BLE command values, each request paired with the response code one above it; the
 * network-config request is acknowledged with 0x83 and its result comes as 0x85.
 */
package com.prinodex.kmpsaas.blebind.model.common

object BleCommandCodes {
    const val SCAN_WIFI_REQUEST = 0x80
    const val SCAN_WIFI_RESPONSE = 0x81
    const val CONFIG_NETWORK_REQUEST = 0x82
    const val CONFIG_NETWORK_ACK = 0x83
    const val CONFIG_NETWORK_RESULT = 0x85
    const val AUTH_REQUEST = 0x70
    const val AUTH_RESPONSE = 0x71
    const val SET_LINK_TYPE_REQUEST = 0x72
    const val SET_LINK_TYPE_RESPONSE = 0x73
    const val CHECK_4G_REQUEST = 0x74
    const val CHECK_4G_RESPONSE = 0x75
    const val BIND_SUCCESS_REQUEST = 0x88
    const val BIND_SUCCESS_RESPONSE = 0x89
}

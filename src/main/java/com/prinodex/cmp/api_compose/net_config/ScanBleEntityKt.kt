/*
 * Reads the device MAC address from the scan result, or null.
 */
package com.prinodex.cmp.api_compose.net_config

val ScanBleEntity.devMac: String?
    get() = scanResult?.device?.address

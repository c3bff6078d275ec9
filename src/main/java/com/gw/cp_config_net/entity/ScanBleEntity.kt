/*
 * Extension giving the scanned device's MAC address, or null when no ScanResult is held.
 */
package com.gw.cp_config_net.entity

val RqScanBleEntity.devMac: String?
    get() = scanResult?.device?.address

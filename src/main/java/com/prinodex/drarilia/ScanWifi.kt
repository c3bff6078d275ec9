/*
 * Asks the device to scan for Wi-Fi networks, then logs the network count followed by one line per
 * network with its SSID, signal and encryption value.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

/**
 * 扫描 Wi-Fi
 */
suspend fun scanWifi(bleBindManager: IXBleBindApi, device: GwBleDevice, logs: SnapshotStateList<String>) {
    bleBindTestScreenLog(logs, "Scanning WiFi...")
    try {
        val requestId = bleBindManager.scanWiFi(device)
        bleBindTestScreenLog(logs, "WiFi scan success: ${requestId.list.size} networks")
        // An empty list logs a count of 0 and no network lines.
        requestId.list.forEach { info ->
            bleBindTestScreenLog(logs, "  - ${info.ssid} (signal: ${info.signal}, enc: ${info.encInt})")
        }
    } catch (e: Exception) {
        bleBindTestScreenLog(logs, "WiFi scan failed: ${e.message}")
    }
}

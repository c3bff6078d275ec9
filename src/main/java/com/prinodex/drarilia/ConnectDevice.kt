/*
 * Connects to a device through the bind API and logs the attempt and its outcome into the shared
 * list.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

/**
 * 连接设备
 */
suspend fun connectDevice(bleBindManager: IXBleBindApi, device: GwBleDevice, logs: SnapshotStateList<String>) {
    // 连接设备
    bleBindTestScreenLog(logs, "Connecting...")
    try {
        bleBindManager.connect(device)
        // Logged only when connect returns normally; an exception logs its message instead.
        bleBindTestScreenLog(logs, "Connected successfully")
    } catch (e: Exception) {
        bleBindTestScreenLog(logs, "Connect failed: ${e.message}")
    }
}

/*
 * Reads a device's info record through the bind API and logs its model, firmware version,
 * manufacturer and ID, or the failure message, to the shared list.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

/**
 * 读取设备信息
 */
suspend fun readDeviceInfo(bleBindManager: IXBleBindApi, device: GwBleDevice, logs: SnapshotStateList<String>) {
    // 读取设备信息
    bleBindTestScreenLog(logs, "Reading device info...")
    try {
        val result = bleBindManager.readDeviceInfo(device)
        bleBindTestScreenLog(logs, "Device info: model=${result.model}, fw=${result.firmwareVersion}, mfr=${result.manufacturer}, id=${result.deviceId}")
    } catch (e: Exception) {
        // Exceptions are caught and logged, so callers never see a failed read.
        bleBindTestScreenLog(logs, "Read device info failed: ${e.message}")
    }
}

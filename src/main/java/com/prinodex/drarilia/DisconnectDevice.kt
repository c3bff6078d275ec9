/*
 * Disconnects a device, with an overload that also logs before and after.
 */
package com.prinodex.drarilia

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 断开设备连接
 */
suspend fun disconnectDevice(bleBindManager: IXBleBindApi, device: GwBleDevice) {
    bleBindManager.disconnect(device)
}

internal suspend fun disconnectDevice(
    api: IXBleBindApi,
    device: GwBleDevice,
    logs: SnapshotStateList<String>
) {
    bleBindTestScreenLog(logs, "Disconnecting...")
    // No try/catch here: a failing disconnect propagates to the caller and the second log line is
    // skipped.
    api.disconnect(device)
    bleBindTestScreenLog(logs, "Disconnected")
}

package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

internal suspend fun disconnectDevice(
    api: IXBleBindApi,
    device: GwBleDevice,
    logs: SnapshotStateList<String>
) {
    bleBindTestScreenLog(logs, "Disconnecting...")
    // Unlike the other steps, an exception here reaches the caller and skips the final log.
    api.disconnect(device)
    bleBindTestScreenLog(logs, "Disconnected")
}

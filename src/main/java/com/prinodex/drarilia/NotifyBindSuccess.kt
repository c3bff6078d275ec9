/*
 * Tells the device that binding succeeded and logs the response code. Any exception from the call
 * is caught and logged, so the caller continues either way.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

internal suspend fun notifyBindSuccess(
    api: IXBleBindApi,
    device: GwBleDevice,
    logs: SnapshotStateList<String>
) {
    bleBindTestScreenLog(logs, "Notifying bind success...")
    try {
        // Suspends until the call returns. Only the response code is read from the result.
        val response = api.notifyBindSuccess(device)
        bleBindTestScreenLog(logs, "Bind success notified: code=${response.code}")
    } catch (e: Exception) {
        bleBindTestScreenLog(logs, "Bind notify failed: ${e.message}")
    }
}

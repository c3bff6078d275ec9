/*
 * Asks the device for its 4G status and records progress in the shared log list. The answer
 * arrives through a callback that logs only the response code. Any exception from the call is
 * logged rather than rethrown.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

internal suspend fun check4GStatus(
    api: IXBleBindApi,
    device: GwBleDevice,
    logs: SnapshotStateList<String>
) {
    bleBindTestScreenLog(logs, "Checking 4G status...")
    try {
        api.checkFourGStatus(device) { response ->
            bleBindTestScreenLog(logs, "4G status callback: code=${response.code}")
        }
    } catch (e: Exception) {
        // If the exception has no message, the template prints the text null.
        bleBindTestScreenLog(logs, "4G check failed: ${e.message}")
    }
}

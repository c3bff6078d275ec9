/*
 * Sends fixed Wi-Fi credentials and a token to the device, then logs the returned code and
 * confirmKey. On failure it logs the exception message instead, so exceptions never reach the
 * caller.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi
import com.prinodex.kmpsaas.blebind.model.x.request.NetConfigRequest

internal suspend fun configureNetwork(
    api: IXBleBindApi,
    device: GwBleDevice,
    logs: SnapshotStateList<String>
) {
    bleBindTestScreenLog(logs, "Configuring network...")
    try {
        // The three values are passed by position, so their order must match the NetConfigRequest
        // constructor.
        val netRequest = NetConfigRequest(
            "1AN-TEST-5G",
            "YOUR_WIFI_PASSWORD",
            "test_token_12345"
        )
        val result = api.configureNetwork(device, netRequest)
        bleBindTestScreenLog(logs, "Config success: code=${result.code}, confirmKey=${result.confirmKey}")
    } catch (e: Exception) {
        // The try covers both building the request and the configure call, so a failure in either
        // is logged here with the same prefix.
        bleBindTestScreenLog(logs, "Config failed: ${e.message}")
    }
}

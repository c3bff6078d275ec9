/*
 * Authenticates a BLE device through the bind API with a fixed request, writing progress and
 * outcome to the shared log list; exceptions are logged, not rethrown.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.prinodex.kmpbase.common.entity.LanguageCode
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi
import com.prinodex.kmpsaas.blebind.model.x.request.AuthRequest

/**
 * 认证设备
 */
suspend fun authenticate(bleBindManager: IXBleBindApi, device: GwBleDevice, logs: SnapshotStateList<String>) {
    bleBindTestScreenLog(logs, "Authenticating...")
    try {
        // All arguments are literals, so each call sends an identical CONFIG_NETWORK request in
        // CN.
        val request = AuthRequest(
            AuthRequest.AuthType.CONFIG_NETWORK,
            "123456",
            "789012",
            "test_access_id",
            LanguageCode.CN
        )
        val result = bleBindManager.authenticate(device, request)
        bleBindTestScreenLog(logs, "Auth success: code=${result.code}")
    } catch (e: Exception) {
        bleBindTestScreenLog(logs, "Auth failed: ${e.message}")
    }
}

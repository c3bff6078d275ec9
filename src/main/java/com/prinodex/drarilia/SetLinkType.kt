/*
 * Sets the device's link type to Wi-Fi through the bind API and logs the returned code, reset code
 * and version, or the failure message.
 */
package com.prinodex.drarilia

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi
import com.prinodex.kmpsaas.blebind.model.common.LinkType
import com.prinodex.kmpsaas.blebind.model.x.request.SetLinkTypeRequest

/**
 * 设置链接模式
 */
suspend fun setLinkType(bleBindManager: IXBleBindApi, device: GwBleDevice, logs: SnapshotStateList<String>) {
    bleBindTestScreenLog(logs, "Setting link type...")
    try {
        // The link type is fixed to WIFI; other LinkType values need a changed request here.
        val request = SetLinkTypeRequest(LinkType.WIFI)
        val result = bleBindManager.setLinkType(device, request)
        bleBindTestScreenLog(logs, "SetLinkType success: code=${result.code}, resetCode=${result.resetCode}, version=${result.version}")
    } catch (e: Exception) {
        bleBindTestScreenLog(logs, "SetLinkType failed: ${e.message}")
    }
}

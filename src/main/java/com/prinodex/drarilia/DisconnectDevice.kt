package com.prinodex.drarilia

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi

/**
 * 断开设备连接
 */
suspend fun disconnectDevice(bleBindManager: IXBleBindApi, device: GwBleDevice) {
    // No try/catch here, so a disconnect failure reaches the caller.
    bleBindManager.disconnect(device)
}

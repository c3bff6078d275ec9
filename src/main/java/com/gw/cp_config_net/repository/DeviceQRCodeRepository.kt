/*
 * Injected repository that loads a device's QR code data by device id, delegating straight to the
 * remote data source and passing its nullable result through.
 */
package com.gw.cp_config_net.repository

import com.gw.cp_config_net.datasource.RemoteDeviceQRCodeDataSource
import com.gw.cp_config_net.entity.http.DeviceQRCodeBean
import javax.inject.Inject

class DeviceQRCodeRepository @Inject constructor(
    private val remoteDataSource: RemoteDeviceQRCodeDataSource
) {

    suspend fun loadDeviceQRCodeBean(deviceId: String): DeviceQRCodeBean? {
        return remoteDataSource.loadDeviceQRCodeBean(deviceId)
    }

}

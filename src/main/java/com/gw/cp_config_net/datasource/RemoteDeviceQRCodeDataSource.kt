/*
 * Builds QR code data for a device from its family API info, adding the product model looked up by
 * product ID in the app config.
 */
package com.gw.cp_config_net.datasource

import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config_net.entity.http.DeviceQRCodeBean
import com.peldania.component_family.api.interfaces.FamilyModeApi

import javax.inject.Inject

class RemoteDeviceQRCodeDataSource @Inject constructor(
    private val familyModeApi: FamilyModeApi,
    private val configApi: IAppConfigApi
) : IDeviceQRCodeDataSource {

    override suspend fun loadDeviceQRCodeBean(deviceId: String): DeviceQRCodeBean? {
        // An unknown device gives null rather than a partial bean.
        familyModeApi.deviceInfo(deviceId)?.let {
            return DeviceQRCodeBean(
                remarkName = it.remarkName,
                deviceId = deviceId,
                sn = it.sn,
                productId = it.productId,
                model = configApi.getDevConfigByPid(it.productId?:"")?.productModule,
                pingCode = "",
            )
        }

        return null
    }
}

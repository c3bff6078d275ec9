/*
 * Declares one suspend lookup that turns a device ID into its QR code data, or null.
 */
package com.gw.cp_config_net.datasource

import com.gw.cp_config_net.entity.http.DeviceQRCodeBean

interface IDeviceQRCodeDataSource {
    /**
     * 获取设备二维码信息
     */
    suspend fun loadDeviceQRCodeBean(deviceId: String): DeviceQRCodeBean?
}

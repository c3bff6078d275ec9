/*
 * Updates a device's online status code or power state by its device id.
 */
package com.peldania.component_family.api.interfaces

interface ILocalDeviceApi {
    fun updateDeviceOnlineStatus(deviceId: String, status: Int)
    fun updateDevicePowerOn(deviceId: String, powerOn: Boolean)
}

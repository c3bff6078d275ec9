/*
 * Closed set of device change events, each keyed by device id, so a `when` over them can cover
 * every case without an else branch.
 */
package com.gw.gwiotapi.entities

sealed class DeviceEvent {

    data class DeviceDeleted(val deviceId: String) : DeviceEvent()

    data class NameChanged(val deviceId: String, val name: String) : DeviceEvent()

    /**
     * Pairs the accepted device with the share option that was used.
     */
    data class SharingDeviceAccepted(
        val deviceId: String,
        val shareWay: DeviceShareOption
    ) : DeviceEvent()
}

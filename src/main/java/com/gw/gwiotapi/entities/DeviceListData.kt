/*
 * Serializable holder of a device count and device list; the two aren't cross-checked.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class DeviceListData(
    val size: Int,
    val deviceList: List<Device>
)

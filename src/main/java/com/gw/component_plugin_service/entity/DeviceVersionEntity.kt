/*
 * Groups a device's SDK, software and hardware version strings.
 */
package com.gw.component_plugin_service.entity

data class DeviceVersionEntity(
    val sdkVer: String,
    val swVer: String,
    val hwVer: String
)

/*
 * Holds a timestamped device version report with MAC, serial number, device type, hilinkVer and
 * firmware version.
 */
package com.gw.component_plugin_service.entity

data class PluginVersionEntity(
    val t: Long,
    val stVal: VersionInfo
) {
    data class VersionInfo(
        val mac: String,
        val sn: String,
        val devType: String,
        val hilinkVer: String,
        val firmwareVer: String,
    )
}

/*
 * Contract for a plugin backend: an optional service handle, an init step, and launchers for
 * monitor, call, playback and album screens, mostly keyed by device id.
 */
package com.gw.component_plugin_service.plugin

import com.gw.component_plugin_service.entity.DeviceInfo
import com.gw.lib_plugin_service.IPluginService

interface IPlugin {
    val pluginService: IPluginService?

    fun init()

    fun startMonitorActivity(deviceId: String)

    fun startMonitorActivity(deviceInfo: DeviceInfo)

    fun startCallActivity(deviceId: String, triTime: Long)

    /**
     * When callers omit messageType, it defaults to an empty string.
     */
    fun startPlaybackActivity(deviceId: String, alarmId: String, messageType: String? = "")

    fun startAlbumActivity(deviceInfoJson: String, deviceId: String?)
}

/*
 * Factory that builds a new playback player for the DeviceInfoCache device id, read at each call.
 */
package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.player.PluginPlaybackPlayer

internal object PlaybackPlayerProvider : () -> PluginPlaybackPlayer {
    override fun invoke(): PluginPlaybackPlayer {
        return PluginPlaybackPlayer(DeviceInfoCache.deviceId)
    }
}

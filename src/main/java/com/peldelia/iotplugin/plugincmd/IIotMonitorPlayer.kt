/*
 * Exposes the live player a command works with, which may be null.
 */
package com.peldelia.iotplugin.plugincmd

import com.peldelia.iotplugin.player.IPluginLivePlayer

interface IIotMonitorPlayer {
    val iIoTVideoPlayer: IPluginLivePlayer?
}

/*
 * Defines the common player contract: a device id, views and states exposed as LiveData for
 * callers to observe, mutable mute and scaling settings, a nullable error, and play and stop
 * controls.
 */
package com.gw.gwiotapi.player

import androidx.lifecycle.LiveData
import com.gw.gwiotapi.entities.GWError
import com.gw.gwiotapi.player.constants.ConnectState
import com.gw.gwiotapi.player.constants.PlayerState
import com.gw.gwiotapi.player.constants.VideoScalingMode
import com.gw.gwiotapi.player.entities.PlayerView

interface IPlayer {
    val deviceId: String

    val videoView: PlayerView?
    val videoViews: LiveData<List<PlayerView>>

    val playerState: LiveData<PlayerState>
    val connectState: LiveData<ConnectState>

    var mute: Boolean
    var scalingMode: VideoScalingMode
    val error: GWError?

    fun play()
    fun stop()
}

/*
 * Playback states published through IPlayer.playerState, from Uninit to Error.
 */
package com.gw.gwiotapi.player.constants

enum class PlayerState {
    Uninit, Inited, Preparing, Prepared, Loading, Playing, Paused, Stopping, Stopped, Completed, Error
}

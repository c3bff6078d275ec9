/*
 * Connection phases a player publishes through IPlayer.connectState.
 */
package com.gw.gwiotapi.player.constants

enum class ConnectState {
    Preparing, AssignChn, WakeUpDev, Connecting, Connected, Disconnecting, Disconnected
}

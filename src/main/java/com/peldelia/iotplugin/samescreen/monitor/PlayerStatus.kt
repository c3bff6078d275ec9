/*
 * States a player reports, plus replies to the open, ready and talk events.
 */
package com.peldelia.iotplugin.samescreen.monitor

enum class PlayerStatus {
    PLAYING,
    PAUSE,
    STOP,
    ERROR,
    NOT_ACTIVATED,
    DISAGREE_USER_PROTOCOL,
    EVENT_PLAYER_OPEN_DEV_RTN,
    EVENT_PLAYER_READY_RTN,
    EVENT_PLAYER_TALK_RTN,
    CMD_PLAYER_TALK_RTN
}

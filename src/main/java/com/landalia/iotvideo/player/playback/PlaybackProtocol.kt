/*
 * Playback protocol versions; value is the integer placed in protocolVersion.
 */
package com.landalia.iotvideo.player.playback

enum class PlaybackProtocol(val value: Int) {
    INVALID(0),
    PLAYBACK_PROTOCOL_V1(1),
    PLAYBACK_PROTOCOL_V2(2),
    PLAYBACK_PROTOCOL_V3(3),
    PLAYBACK_PROTOCOL_V4(4)
}

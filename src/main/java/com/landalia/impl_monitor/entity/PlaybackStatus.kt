/*
 * Playback stages; declaration order runs from PREPARE through COMPLETE.
 */
package com.landalia.impl_monitor.entity

enum class PlaybackStatus {
    PREPARE, START_PLAY, PLAYING, PAUSE, COMPLETE
}

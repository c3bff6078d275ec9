/*
 * Chooses PlaybackStatusView's panel; PAUSE and PLAYING hide the view.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget

enum class PlaybackStatus {
    LOADING, PLAYING, PAUSE, COMPLETE, ERROR
}

/*
 * Pairs a device id with the view mode for player setup.
 */
package com.landalia.compo_impl_monitor_playback.player

import com.gw.player.constants.VideoViewMode

data class InitPlayerConfig(val deviceId: String, val videoViewMode: VideoViewMode)

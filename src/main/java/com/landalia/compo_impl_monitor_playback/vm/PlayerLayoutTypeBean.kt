/*
 * Pairs the current player layout type with the last portrait one; either may be null.
 */
package com.landalia.compo_impl_monitor_playback.vm

import com.landalia.widget_cloud_player.CloudPlayerLayoutType

data class PlayerLayoutTypeBean(
    val lastPortrait: CloudPlayerLayoutType? = null,
    val current: CloudPlayerLayoutType? = null
)

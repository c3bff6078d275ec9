/*
 * Groups one camera's id, view and stream indices, and PTZ and zoom flags with its GwVideoView.
 */
package com.landalia.impl_monitor.entity

import com.gw.player.render.GwVideoView

data class VideoViewInfo(
    val camId: Int,
    val viewIndex: Int,
    val streamIndex: Int,
    val useInCenter: Boolean,
    val supportPtz: Boolean,
    val ptzInFocus: Boolean,
    val supportZoom: Boolean,
    val originalView: GwVideoView
)

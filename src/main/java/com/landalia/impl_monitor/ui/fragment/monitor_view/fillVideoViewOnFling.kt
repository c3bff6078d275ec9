/*
 * Passes the view's camera id and getSaasDir's mapping of direction to onVideoViewFilling; a tag
 * that is not an Int makes the cast throw.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.gw.player.render.GwVideoView

internal fun MonitorViewFragment.fillVideoViewOnFling(
    ioTVideoView: GwVideoView, direction: Int
) {
    val camId = ioTVideoView.tag as Int
    onVideoViewFilling(camId, mFgViewModel.getSaasDir(direction))
}

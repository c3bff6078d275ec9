/*
 * Wraps a fragment so its layout-type handler can be passed as a plain (CloudPlayerLayoutType) ->
 * Unit value.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import com.landalia.widget_cloud_player.CloudPlayerLayoutType

private class CloudPlayerLayoutTypeChangeRef(private val receiver: VPlaybackFragment<*>) : (CloudPlayerLayoutType) -> Unit {
    override fun invoke(type: CloudPlayerLayoutType) {
        receiver.onCloudPlayerLayoutTypeChange(type)
    }
}

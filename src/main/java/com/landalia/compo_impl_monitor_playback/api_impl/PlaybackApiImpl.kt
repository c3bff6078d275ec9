/*
 * Implements the playback component API as the singleton that PlaybackCompoImpl registers with the
 * mediator. Each method either builds or starts the matching playback screen, or asks
 * CloudPlayerUtils about a device's cloud player. Every result is keyed by deviceId, and no state
 * is kept here.
 */
package com.landalia.compo_impl_monitor_playback.api_impl

import android.content.Context
import androidx.fragment.app.Fragment
import com.gw.player.constants.VideoViewMode
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.compo_impl_monitor_playback.ui.fragment.LocalPlaybackFragment
import com.landalia.compo_impl_monitor_playback.ui.t_dev.VPlaybackActivity
import com.landalia.compo_impl_monitor_playback.ui.t_dev.cloud.VCloudPlaybackFragment
import com.landalia.compo_impl_monitor_playback.utils.CloudPlayerUtils
import com.landalia.widget_cloud_player.PlayerLayoutType

object PlaybackApiImpl : IPlaybackCompoApi {
    override fun getCloudPlaybackFragment(deviceId: String, downloadListener: () -> Unit): Fragment {
        // Builds the cloud playback fragment with a start time of 0L and hands downloadListener to
        // the fragment as given.
        return VCloudPlaybackFragment.newInstance(deviceId, 0L, downloadListener)
    }


    override fun getCloudPlayerHeight(deviceId: String): Int {
        return CloudPlayerUtils.getCloudVideoViewHeight(deviceId)
    }


    override fun getCloudPlayerType(deviceId: String): PlayerLayoutType {
        return CloudPlayerUtils.getCloudPlayerType(deviceId)
    }


    override fun getCloudPlayerVideoMode(deviceId: String): VideoViewMode {
        return CloudPlayerUtils.getCloudPlayerViewMode(deviceId)
    }


    override fun getPlaybackFragment(
            deviceId: String,
            onSwitchToCloudPlaybackCallback: IPlaybackCompoApi.OnSwitchToCloudPlaybackCallback
    ): Fragment {
        // The switch callback is passed into the local playback fragment unchanged.
        return LocalPlaybackFragment.newInstance(deviceId, onSwitchToCloudPlaybackCallback)
    }

    override fun startPlaybackActivity(context: Context, deviceId: String, showWeb: Boolean, startPlayTime: Long, cardFirst: Boolean?) {
        // cardFirst may be null and is forwarded as is, along with the start time, to
        // VPlaybackActivity.
        VPlaybackActivity.startPlaybackActivity(context, deviceId, showWeb, startPlayTime, cardFirst)
    }
}

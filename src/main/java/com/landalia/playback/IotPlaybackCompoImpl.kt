/*
 * Implements the playback component's entry points by opening VPlaybackActivity for a device. The
 * overloads without a start time pass 0, and the web entry point reuses them. When cloud playback
 * is needed, cloud is first stored in PlayBackSPUtils as the device's last playback type, so the
 * screen reads it when it opens.
 */
package com.landalia.playback

import android.content.Context
import com.landalia.api_monitor_playback.api.IIotPlaybackCompoApi
import com.landalia.compo_impl_monitor_playback.mmkv.PlayBackSPUtils
import com.landalia.compo_impl_monitor_playback.ui.t_dev.VPlaybackActivity

/**
 * Opens the playback screen of an iot device; the tab it shows first follows the type stored by
 * setLastPlayBackType (the same values VPlaybackActivity writes).
 */
class IotPlaybackCompoImpl : IIotPlaybackCompoApi {

    companion object {
        /**
         * Values stored per device by setLastPlayBackType: 1 for cloud, 2 for local.
         */
        private const val LAST_PLAYBACK_TYPE_CLOUD = 1
        private const val LAST_PLAYBACK_TYPE_LOCAL = 2
    }

    override fun startIotPlaybackActivity(
        context: Context,
        deviceId: String,
        needCloudPlayback: Boolean,
        status: Int,
        showWeb: Boolean
    ) {
        startIotPlaybackActivity(context, deviceId, needCloudPlayback, status, showWeb, 0L)
    }

    override fun startIotPlaybackActivity(
        context: Context,
        deviceId: String,
        needCloudPlayback: Boolean,
        status: Int,
        showWeb: Boolean,
        startPlayTime: Long
    ) {
        // Only cloud is written on this path; a false flag leaves any stored type unchanged.
        if (needCloudPlayback) {
            setLastPlayBackType(deviceId, true)
        }
        VPlaybackActivity.startPlaybackActivity(context, deviceId, showWeb, startPlayTime)
    }

    override fun startActivityFromWeb(
        context: Context,
        deviceId: String,
        needCloudPlayback: Boolean,
        status: Int,
        showWeb: Boolean
    ) {
        startIotPlaybackActivity(context, deviceId, needCloudPlayback, status, showWeb)
    }

    override fun setLastPlayBackType(deviceId: String, isCloudPlayback: Boolean) {
        PlayBackSPUtils.getInstance().setLastPlayBackType(
            deviceId,
            if (isCloudPlayback) LAST_PLAYBACK_TYPE_CLOUD else LAST_PLAYBACK_TYPE_LOCAL
        )
    }

    override fun startIotPlaybackActivity(context: Context, deviceId: String, startTime: Long?) {
        // A null start time becomes 0; this entry always passes false for showWeb and uses the
        // five-argument starter.
        VPlaybackActivity.startPlaybackActivity(context, deviceId, false, startTime ?: 0L, true)
    }
}

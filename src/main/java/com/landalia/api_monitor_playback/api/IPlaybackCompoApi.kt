/*
 * Contract for cloud playback UI. Per device, it reports the player layout type, video mode and
 * height, supplies playback fragments, and opens the playback page.
 */
package com.landalia.api_monitor_playback.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.gw.player.constants.VideoViewMode
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.widget_cloud_player.PlayerLayoutType

interface IPlaybackCompoApi : IBaseCompoApi {

    fun getCloudPlayerType(deviceId: String): PlayerLayoutType

    fun getCloudPlayerVideoMode(deviceId: String): VideoViewMode

    fun getCloudPlayerHeight(deviceId: String): Int

    /**
     * downloadListener takes no arguments, so the caller learns only that a download event
     * occurred.
     */
    fun getCloudPlaybackFragment(
        deviceId: String,
        downloadListener: (() -> Unit),
    ): Fragment

    /**
     * 获取可外部控制加载类型的云服务回放Fragment
     */
    fun getPlaybackFragment(
        deviceId: String,
        onSwitchToCloudPlaybackCallback: OnSwitchToCloudPlaybackCallback,
    ): Fragment

    /**
     * A fun interface, so a lambda can be passed to getPlaybackFragment. It is called when
     * playback should switch to the cloud source.
     */
    fun interface OnSwitchToCloudPlaybackCallback {

        fun onToCloudPlayback()
    }

    /**
     * 开启回放页面
     */
    fun startPlaybackActivity(
        context: Context,
        deviceId: String,
        showWeb: Boolean = false,
        startPlayTime: Long = 0,
        cardFirst: Boolean? = null,
    )
}

/*
 * Mediator contract for opening the IoT playback screen directly, from a web page, or from a
 * device card with an optional start time. It also stores the last playback type chosen for each
 * device.
 */
package com.landalia.api_monitor_playback.api

import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.playback.IotPlaybackCompoImpl")
interface IIotPlaybackCompoApi : IBaseCompoApi {

    fun startIotPlaybackActivity(context: Context, deviceId: String, needCloudPlayback: Boolean, status: Int, showWeb: Boolean)

    /**
     * Same as the five-argument overload, plus startPlayTime as the position to begin playing
     * from.
     */
    fun startIotPlaybackActivity(context: Context, deviceId: String, needCloudPlayback: Boolean, status: Int, showWeb: Boolean, startPlayTime: Long)

    fun startActivityFromWeb(context: Context, deviceId: String, needCloudPlayback: Boolean, status: Int, showWeb: Boolean)

    /**
     * 将播放历史缓存到sp
     */
    fun setLastPlayBackType(deviceId: String, isCloudPlayback: Boolean)

    /**
     * 从设备卡片跳转非视频云服务回放
     */
    fun startIotPlaybackActivity(
        context: Context,
        deviceId: String,
        startTime: Long?
    )

}

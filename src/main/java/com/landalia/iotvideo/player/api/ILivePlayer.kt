/*
 * Declares the live-view player contract on top of IIoTPlayer. Definitions are read per channel as
 * a map keyed by Int and set either singly or as a whole map, each with an optional callback. It
 * also covers stuck-metric configuration and exposes the intercom and video call objects.
 */
package com.landalia.iotvideo.player.api

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.iotvideo.player.entity.OnStuckMetricListener
import com.landalia.iotvideo.player.entity.StuckMetric

/**
 * 基于[IIoTPlayer]封装的直播播放器，提供[IIntercom]、[IVideoCall]能力
 */
interface ILivePlayer : IIoTPlayer {
    /**
     * 获取各个通道清晰度
     */
    fun getDefinitions(): Map<Int, VideoDefinition>

    /**
     * 设置指定的主通道Id
     * @see getDefinitions
     */
    fun setDefinition(definition: VideoDefinition, callback: IIoTCallback<ErrorInfo>? = null)

    /**
     * 设置各个通道清晰度
     * @see getDefinitions
     */
    fun setDefinitions(
        definition: Map<Int, VideoDefinition>,
        callback: IIoTCallback<ErrorInfo>? = null,
    )


    /**
     * Takes a StuckMetric setting and a nullable OnStuckMetricListener.
     */
    fun configStuckMetric(stuckMetric: StuckMetric, callback: OnStuckMetricListener?)

    /**
     * 获取Intercom
     */
    val intercom: IIntercom

    /**
     * 获取音视频通话
     */
    val videoCall: IVideoCall
}

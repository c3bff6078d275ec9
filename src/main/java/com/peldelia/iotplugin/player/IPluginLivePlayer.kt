/*
 * Declares the live-stream player contract on top of IPluginPlayer. It adds two-way intercom,
 * audio processing setup (AEC, AGC, pitch filter, send toggle), definition switching and
 * connection state. Intercom and definition calls report through optional PlayerCallback objects,
 * whose null defaults let callers omit them.
 */
package com.peldelia.iotplugin.player

import com.gw.player.constants.AgcConfig
import com.landalia.iotvideo.player.entity.AudioFormat

interface IPluginLivePlayer : IPluginPlayer {
    /**
     * 开始对讲
     * @param callback 对讲回调
     */
    fun startIntercom(callback: PlayerCallback<Int>? = null, audioFormat : AudioFormat? = null)

    /**
     * 停止对讲
     * @param callback 对讲回调
     */
    fun endIntercom(callback: PlayerCallback<Int>? = null)

    /**
     * 配置AEC
     */
    fun configAEC(audioSource: Int, openTxAEC: Boolean, openSysAEC: Boolean = true)

    /**
     * 是否正在对讲
     */
    fun isIntercomActive(): Boolean

    /**
     * 配置录音过滤
     * @param pitch 录音变调
     */
    fun configFilterFormat(pitch: Float)

    /**
     * 配置AGC
     */
    fun configAgc(config: AgcConfig)

    /**
     * 是否正在向设备发送音频数据
     */
    fun setSendAudio(isSendAudio: Boolean)

    /**
     * 设置视频清晰度
     * @param definition 视频清晰度
     */
    fun setDefinition(definition: PlayerDefinition, callback: PlayerCallback<PlayerErrorInfo>? = null)

    /**
     * 是否正在连接
     */
    fun isConnected(): Boolean

    /**
     * Takes the same PlayerScreenCaptureConfig type that screenshot and startRecord use.
     */
    fun setLastSnapShotConfig(config: PlayerScreenCaptureConfig)
}

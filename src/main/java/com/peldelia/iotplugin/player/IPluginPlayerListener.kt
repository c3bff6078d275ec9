/*
 * Declares the callbacks a player uses to report state, timing, stream statistics, video size, AI
 * regions, user data and PTZ info to listeners added through addPlayerListener. Every method has
 * an empty default body, so an implementation overrides only the events it needs. Callers of
 * onError may omit the message, which then arrives as null.
 */
package com.peldelia.iotplugin.player

import com.peldelia.iotplugin.player.mediadata.AIFeatureRectInfo
import com.peldelia.iotplugin.player.mediadata.PtzInfo

/**
 * 播放器监听
 */
interface IPluginPlayerListener {
    /**
     * 状态改变时
     */
    fun onStatusChange(status: PlayerStatus) {}

    /**
     * 缓存进度
     */
    fun onCacheProgress(progress: Int) {}

    /**
     * 准备完成
     */
    fun onOpened(totalDuration: Long, playableDuration: Long) {}

    /**
     * 错误码
     */
    fun onError(errorCode: Int, errorMsg: String? = null) {}

    /**
     * 当前播放收到的码流长度
     */
    fun onRecvSpeedChange(recvSpeed: Long) {}

    /**
     * 当前播放时间变化
     */
    fun onPtsChange(pts: Long, position: Long, utcTime : Long) {}

    /**
     * pts的状态相对于从服务端取过来的时间变化
     */
    fun onRevVideoDuration(duration: Long) {}

    /**
     * fps 更新
     * expectedFps 期望fps
     */
    fun onFpsChange(expectedFps: Float, actualFps: Float) {}

    /**
     * 观看当前播放流的人数
     */
    fun onWatchingNumChange(number: Int) {}

    /**
     * 当前对讲的人数
     */
    fun onTalkingNumChange(num: Int) {}

    /**
     * 视频大小变化
     */
    fun onVideoSizeChange(videoWidth: Int, videoHeight: Int) {}

    /**
     * AI的区域框变更监听
     * @param rectInfos AI框列表
     */
    fun onAIFeatureRectChange(rectInfos: List<AIFeatureRectInfo>) {}

    /**
     * 接收到UserData数据
     */
    fun onRcvUserData(data: ByteArray) {}

    /**
     * Like the other events, PTZ info is ignored unless an implementation overrides this method.
     */
    fun onPtzInfoChange(ptzInfo: PtzInfo) {}
}

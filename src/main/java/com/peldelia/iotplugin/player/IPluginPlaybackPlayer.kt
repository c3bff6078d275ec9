package com.peldelia.iotplugin.player

import com.peldelia.iotplugin.entity.PlaybackNode

/**
 * Playback player: seeking needs the PlaybackNode as well as the UTC start time in milliseconds.
 * Rate range is 0.5 to 4, wider than IPluginMediaPlayer's 0.5 to 2.
 */
interface IPluginPlaybackPlayer : IPluginPlayer {

    /**
     * 设置回看请求视频资源
     * @param fileData 回看视频时间
     * @param startPlayTime 开始播放时间 utc时间，单位毫秒
     * @param cb 设置回看文件完成之后回调
     */
    fun setPlaybackFile(fileData : PlaybackNode, startPlayTime : Long, cb: PlayerCallback<Int>? = null)

    /**
     * 切换视频资源
     * @param fileData 回看视频时间
     * @param startPlayTime 开始播放时间 utc时间，单位毫秒
     * @param callback 回调
     */
    fun seek(fileData : PlaybackNode, startPlayTime : Long, callback: PlayerCallback<Int>? = null)

    /**
     * 设置播放速度
     * @param playRate 0.5 - 4
     */
    fun setPlayRate(playRate: Float, callback: PlayerCallback<PlayerErrorInfo>? = null)

    /**
     * 是否可以随意拖动
     */
    fun isSeekable(): Boolean

    /**
     * 暂停播放
     */
    fun pausePlay(callback: PlayerCallback<Int>? = null)
    /**
     * 继续播放
     */
    fun resumePlay(callback: PlayerCallback<Int>? = null)
}

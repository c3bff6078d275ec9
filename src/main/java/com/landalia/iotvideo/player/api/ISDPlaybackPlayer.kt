package com.landalia.iotvideo.player.api

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.player.playback.SpeedParams
import com.landalia.iotvideo.player.playback.entity.PlaybackFile

/**
 * 基于[IIoTPlayer]封装的SD卡播放器
 */
interface ISDPlaybackPlayer: IIoTPlayer {

    /**
     * 设置SDPlayer监听
     */
    fun setSDPlayListener(listener: SDPlaybackPlayerListener)

    /**
     * 传入PlaybackFile
     * @param fileData PlaybackFile 录像文件
     * @param startPlayTime Long 传入startTime则从起始时间开始，传入某具体时间则从该时间开始
     * @param cb IIoTCallback<Int>? 录像文件切换回调
     * @param accuracy Long 精准度
     * @param timeout Long 超时时间
     */
    fun setPlaybackFile(
        fileData: PlaybackFile,
        startPlayTime: Long = fileData.startTime,
        cb: IIoTCallback<Int>? = null,
        accuracy: Long = 5_000_000L,
        timeout: Long = 15_000_000L,
    )

    /**
     * 获取当前正在播放的录像文件
     */
    fun currentItem(): PlaybackFile?

    /**
     * 播放某具体时间的录像
     */
    fun seekToTime(
        fileData: PlaybackFile,
        startPlayTime: Long = fileData.startTime,
        cb: IIoTCallback<Int>? = null,
        accuracy: Long = 5_000_000L,
        timeout: Long = 15_000_000L,
    )

    /**
     * 暂停播放
     */
    fun pause(callback: IIoTCallback<ErrorInfo>?)

    /**
     * 继续播放
     */
    fun resume(callback: IIoTCallback<ErrorInfo>?)

    /**
     * 设置播放倍率
     * @param rate Float 播放倍率
     */
    fun setPlayRate(rate: Float, callback: IIoTCallback<ErrorInfo>?)

    /**
     * 设置自定义方式的播放倍速
     */
    fun setSpeedParams(
        params: SpeedParams,
        callback: IIoTCallback<ErrorInfo>?
    )

}

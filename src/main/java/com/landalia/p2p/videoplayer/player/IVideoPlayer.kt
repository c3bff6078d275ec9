package com.landalia.p2p.videoplayer.player

import com.landalia.p2p.entity.PlayerDataConfig
import com.landalia.p2p.videoplayer.codec.IAudioDecoder
import com.landalia.p2p.videoplayer.codec.IAudioEncoder
import com.landalia.p2p.videoplayer.codec.IVideoDecoder
import com.landalia.p2p.videoplayer.codec.IVideoEncoder
import com.landalia.p2p.videoplayer.render.IAudioRender
import com.landalia.p2p.videoplayer.render.IVideoRender

/**
 * 视频播放器接口（对音视频相关接口的集合）
 */
interface IVideoPlayer {
    /**
     * 切换清晰度
     *
     * @param definition
     * @return
     */
    fun changeDefinition(definition: Int): Boolean

    /**
     * IVideoPlayer 初始化方法
     */
    fun initPlayer()

    /**
     * 是否连接了
     *
     * @return
     */
    fun isConnected(): Boolean

    /**
     * 是否静音
     *
     * @return
     */
    fun isMute(): Boolean

    /**
     * 是否正在播放
     *
     * @return
     */
    fun isPlaying(): Boolean


    /**
     * 暂停
     */
    fun pausePlay()

    /**
     * 播放
     */
    fun play()

    /**
     * 准备
     */
    fun prepare()

    /**
     * 释放
     */
    fun release()

    /**
     * 恢复播放
     */
    fun resumePlay()

    /**
     * 抓拍
     *
     * @param path
     */
    fun screenshot(path: String, listener: IResultListener)

    /**
     * 设置码率回调
     *
     * @param listener
     */
    fun setAVBitRateListener(listener: IResultListener)

    /**
     * 设置音频解码器
     *
     * @param decoder
     */
    fun setAudioDecoder(decoder: IAudioDecoder)

    /**
     * 设置音频编码器
     *
     * @param encoder
     */
    fun setAudioEncoder(encoder: IAudioEncoder)

    /**
     * 设置音频渲染器
     *
     * @param audioRender IAudioRender
     */
    fun setAudioRender(audioRender: IAudioRender)

    /**
     * 设置播放数据来源
     *
     * @param id       唯一标志
     * @param callType 网络库类型
     * @param config   PlayerDataConfig
     */
    fun setDataResource(id: Long, callType: Int, config: PlayerDataConfig)

    /**
     * 设置静音
     *
     * @param mute
     */
    fun setMute(mute: Boolean)

    /**
     * 设置在线人数变化监听器
     *
     * @param listener
     */
    fun setOnlineNumberChangedListener(listener: IOnlineNumberChangedListener)

    /**
     * 设置播放器出错回调处理
     *
     * @param errorListener
     */
    fun setPlayerErrorListener(errorListener: IPlayerErrorListener)

    /**
     * 设置播放状态监听
     *
     * @param statusListener
     */
    fun setPlayerStatusListener(statusListener: IPlayerStatusListener)

    /**
     * 设置header（解码格式）监听
     *
     * @param avHeaderListener
     */
    fun setReceiveAVHeaderListener(avHeaderListener: IReceiveAVHeaderListener)

    /**
     * 设置视频解码器
     *
     * @param decoder IVideoDecoder
     */
    fun setVideoDecoder(decoder: IVideoDecoder)

    /**
     * 设置视频编码器
     *
     * @param encoder IVideoEncoder
     */
    fun setVideoEncoder(encoder: IVideoEncoder)

    /**
     * 设置视频 Pts 监听
     *
     * @param listener IVideoPtsListener
     */
    fun setVideoPtsListener(listener: IVideoPtsListener)

    /**
     * 设置视频渲染器
     *
     * @param videoRender IVideoRender
     */
    fun setVideoRender(videoRender: IVideoRender)

    /**
     * 设置渲染 View
     *
     * @param videoView IVideoView
     */
    fun setVideoView(videoView: IVideoView)

    /**
     * 开始录像
     *
     * @param path         路径
     * @param listener IRecordListener
     */
    fun startRecord(path: String, listener: IRecordListener)


    /**
     * 停止播放
     */
    fun stopPlay()

    /**
     * 停止录像
     */
    fun stopRecord()
}

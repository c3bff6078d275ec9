package com.peldelia.iotplugin.player

import com.gw.player.render.view.IGwVideoView
import com.landalia.iotvideo.player.api.IUserDataCallback

/**
 * Shared contract of the live, playback and media players.
 */
interface IPluginPlayer {
    /**
     * 设置播放器标识
     */
    fun getTag(): String

    /**
     * 创建播放器对象
     */
    fun createPlayer()

    /**
     * 初始化播放器
     */
    fun initPlayer()

    /**
     * 播放器添加一个播放视图
     */
    fun addVideoView(videoView: IGwVideoView)

    /**
     * 播放器移除一个播放视图
     */
    fun removeVideoView(videoView: IGwVideoView)

    /**
     * 启动播放器
     */
    fun startPlay()

    /**
     * 停止播放
     */
    fun stopPlay()

    /**
     * 停止录制
     */
    fun stopRecord(): Boolean

    /**
     * 是否正在录制
     */
    fun isRecording(): Boolean

    /**
     * 释放播放器资源，包括所有内存资源
     */
    fun releasePlayer()

    fun getVideoWidth(): Int
    fun getVideoHeight(): Int

    /**
     * 添加播放器监听器
     */
    fun addPlayerListener(listener: IPluginPlayerListener)

    /**
     * 移除播放器监听
     */
    fun removePlayerListener(listener: IPluginPlayerListener)

    /**
     * 是否需要硬解
     */
    fun setHWDecodeEnabled(isEnable: Boolean)

    /**
     * Sets the player's view mode; screenshots and recordings carry their own in
     * PlayerScreenCaptureConfig.viewMode.
     */
    fun setViewMode(videoViewMode: PluginVideoViewMode)

    /**
     * 交换两个view对应的view，
     * @param viewHandle1 view1 的 viewhandle
     * @param viewHandle2 view2 的 viewhandle
     */
    fun swapVideoView(viewHandle1: Int, viewHandle2: Int)

    /**
     * 只针对两个view的情况有效
     * 自动探查需要交换的view
     * @return 如果交换成功返回true，否则返回false
     */
    fun swapVideoViews(): Boolean

    /**
     * Receives the add and remove view requests described by IViewRenderListener.
     */
    fun setMultiVideoViewListener(listener: IViewRenderListener)
    /**
     * 截图
     * @param config 截图配置
     */
    fun screenshot(config: PlayerScreenCaptureConfig, listener: IPlayerScreenShotListener? = null)

    /**
     * 录制
     * @param config 截图配置
     */
    fun startRecord(
        config: PlayerScreenCaptureConfig,
        recordListener: IPlayerRecordListener? = null
    )

    /**
     * 设置静音模式
     * @param isMute true 静音，false 不静音
     */
    fun mute(isMute: Boolean)

    /**
     * 获取当前状态
     */
    fun getCurrentStatus(): PlayerStatus

    /**
     * 是否播放中
     */
    fun isPlaying(): Boolean

    /**
     * 是否静音
     */
    fun isMute(): Boolean

    /**
     * The default body does nothing, so a player that does not override it drops the data and
     * never invokes the callback. cameraId defaults to 0.
     */
    fun sendUserData(cameraId: Int = 0, data: ByteArray, callback: IUserDataCallback? = null) {}
}

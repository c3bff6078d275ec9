package com.gw.player

import android.graphics.RectF
import com.gw.player.constants.AgcConfig
import com.gw.player.constants.AudioNSMode
import com.gw.player.constants.PlaybackState
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.ScalingMode
import com.gw.player.constants.SeekFlag
import com.gw.player.constants.VideoViewMode
import com.gw.player.entity.ErrorInfo
import com.gw.player.entity.FrameInfo
import com.gw.player.entity.MediaData
import com.gw.player.mediaitem.IMediaItem
import com.gw.player.mediaitem.PlayerMediaItem
import com.gw.player.option.GwPlayerOption.Category
import com.gw.player.option.GwPlayerOption.Option
import com.gw.player.record.IMultiRecordListener
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.render.IAudioRender
import com.gw.player.render.IVideoRender
import com.gw.player.render.view.IGwVideoView
import com.gw.player.screenshot.IScreenShotListener
import com.gw.player.tracking.ITrackingObjectData

/**
 * 音视频播放器接口
 *
 * IGwPlayer 是音视频播放器的核心接口，定义了播放器的基本控制方法，
 * 包括播放控制、视频显示、事件监听、媒体管理和高级功能等。
 */
interface IGwPlayer {

    /**
     * 停止播放
     */
    fun stop()

    /**
     * 播放或继续播放
     *
     * @param offset 偏移量，可选参数，默认为 0
     */
    fun play(offset: Long = 0L)

    /**
     * 设置播放器事件监听器
     *
     * @param listener 事件监听器实例，用于接收播放器的各种事件回调
     */
    fun setListener(listener: IListener)

    /**
     * 设置多视图渲染监听器
     *
     * @param listener 多视图渲染监听器实例，用于处理多视图显示的动态添加和移除
     */
    fun setMultiViewListener(listener: IMultiViewRenderListener)

    /**
     * 暂停播放
     *
     * 暂停当前播放，可以通过 [resume] 恢复播放
     */
    fun pause()

    /**
     * 恢复播放
     *
     * 从暂停状态恢复播放
     */
    fun resume()

    /**
     * 释放播放器资源
     */
    fun shutdown()

    /**
     * 设置播放速度
     *
     * @param rate 播放速度倍数，如 1.0 为正常速度，2.0 为 2 倍速
     */
    fun setPlayRate(rate: Float)

    /**
     * 获取播放速度
     *
     * @return 当前播放速度倍数
     */
    fun getPlayRate(): Float

    /**
     * 设置配置选项（整数值）
     *
     * @param category 选项分类
     * @param option 选项类型
     * @param value 整数类型的配置值
     *
     * 注意：具体的配置选项定义请参考 [com.gw.player.option.GwPlayerOption.Category] 和 [com.gw.player.option.GwPlayerOption.Option]
     */
    fun setOptions(category: Category, option: Option, value: Int)

    /**
     * 设置配置选项（字符串值）
     *
     * @param category 选项分类
     * @param option 选项类型
     * @param value 字符串类型的配置值
     *
     * 注意：具体的配置选项定义请参考 [com.gw.player.option.GwPlayerOption.Category] 和 [com.gw.player.option.GwPlayerOption.Option]
     */
    fun setOptions(category: Category, option: Option, value: String)

    /**
     * 获取当前播放位置
     *
     * @return 当前播放位置
     */
    fun getCurrentTime(): Long

    /**
     * 获取媒体总时长
     *
     * @return 媒体总时长
     */
    fun getTotalDuration(): Long

    /**
     * 准备播放器
     */
    fun prepare()

    /**
     * 设置媒体资源
     *
     * @param resource 媒体资源路径或 URL
     */
    fun setMediaItem(resource: String)

    /**
     * 设置媒体项
     *
     * @param mediaItem 媒体项实例，包含媒体资源和相关配置
     */
    fun setMediaItem(mediaItem: IMediaItem)

    /**
     * 设置媒体项列表
     *
     * @param mediaItemList 播放器多媒体项实例，包含多个媒体项
     */
    fun setMediaItemList(mediaItemList: PlayerMediaItem)

    /**
     * 设置视频渲染器
     *
     * @param videoRender 视频渲染器实例，用于渲染视频帧到指定的显示目标
     */
    fun setVideoRender(videoRender: IVideoRender)

    /**
     * 设置音频渲染器
     *
     * @param audioRender 音频渲染器实例，用于音频播放和音量控制
     */
    fun setAudioRender(audioRender: IAudioRender)

    /**
     * 设置媒体数字超分辨率启用状态
     *
     * @param enable true 启用超分，false 禁用超分
     * @param listener 超分辨率结果监听器，可选参数，用于监听超分结果、耗时统计和输出尺寸变化
     * @return true 设置成功，false 设置失败
     */
    fun setVideoSREnable(enable: Boolean, listener: IVideoSRListener? = null): Boolean

    /**
     * 设置静音状态
     *
     * @param mute true 静音，false 取消静音
     * @param requestFocus 是否同时处理音频焦点，默认为 false
     */
    fun setMute(mute: Boolean, requestFocus: Boolean = false)

    /**
     * 设置视频显示组件
     *
     * @param videoView 视频显示组件实例，用于显示视频内容
     */
    fun setVideoView(videoView: IGwVideoView)

    /**
     * 添加视频显示组件
     *
     * @param videoView 视频显示组件实例
     * @return 视频显示组件句柄
     */
    fun addVideoView(videoView: IGwVideoView): Int

    /**
     * 移除视频显示组件
     *
     * @param videoView 视频显示组件实例
     * @return 移除成功返回 true，失败返回 false
     */
    fun removeVideoView(videoView: IGwVideoView): Boolean

    /**
     * 移除视频显示组件（使用句柄）
     *
     * @param viewHandle 视频显示组件句柄
     * @return 移除成功返回 true，失败返回 false
     */
    fun removeVideoView(viewHandle: Int): Boolean

    /**
     * 交换两个视频显示组件
     *
     * @return 交换成功返回 true，失败返回 false
     */
    fun swapVideoViews(): Boolean

    /**
     * 交换两个视频显示组件（使用组件实例）
     *
     * @param swapView1 第一个视频显示组件
     * @param swapView2 第二个视频显示组件
     * @return 交换成功返回 true，失败返回 false
     */
    fun swapVideoViews(swapView1: IGwVideoView, swapView2: IGwVideoView): Boolean

    /**
     * 交换两个视频显示组件（使用句柄）
     *
     * @param viewHandle1 第一个视频显示组件句柄
     * @param viewHandle2 第二个视频显示组件句柄
     * @return 交换成功返回 true，失败返回 false
     */
    fun swapVideoViews(viewHandle1: Int, viewHandle2: Int): Boolean

    /**
     * 设置视频显示模式
     *
     * 对于多视图播放场景，此方法会应用到所有视图。
     *
     * @param viewMode 视频显示模式
     * @param customRects 自定义矩形列表（可选参数）
     */
    fun setVideoViewMode(viewMode: VideoViewMode, customRects: List<RectF> = emptyList())

    /**
     * 获取当前视频显示模式
     *
     * @return 当前视频显示模式
     */
    fun videoViewMode(): VideoViewMode

    /**
     * 缩放模式
     *
     * 用于设置播放器画面的缩放方式
     */
    fun setScalingMode(scaleMode: ScalingMode)

    fun getScalingMode(): ScalingMode

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean

    /**
     * 是否正在缓冲
     */
    fun isBuffering(): Boolean

    /**
     * 是否已经准备好
     */
    fun isPrepared(): Boolean

    /**
     * 当前播放状态
     */
    fun getPlayState(): PlayerStateEnum

    /**
     * 是否静音
     */
    fun isMute(): Boolean

    /**
     * 获取当前播放的媒体项
     */
    fun getCurrentMediaItem(): IMediaItem?

    /**
     * 截屏，异步返回
     */
    fun screenshot(config: ScreenCaptureConfig, listener: IScreenShotListener?)

    /**
     * 开始录制
     * @param screenCaptureConfig 录制配置
     */
    fun startRecord(screenCaptureConfig: ScreenCaptureConfig, recordListener: IMultiRecordListener?)

    /**
     * 结束录制
     */
    fun stopRecord(): Boolean

    /**
     * 是否正在录制
     */
    fun isRecording(): Boolean

    /**
     * 获取错误信息
     *
     * @return 错误信息实例，如果没有错误则返回 null
     */
    fun getErrorInfo(): ErrorInfo?

    /**
     * 获取当前的音频渲染器
     *
     * @return 音频渲染器实例
     */
    fun getAudioRenderer(): IAudioRender?

    /**
     * 检查媒体是否可 seek
     *
     * @return true: 可 seek, false: 不可 seek
     */
    fun isSeekable(): Boolean

    /**
     * 请求音频焦点
     *
     * @param isRequest true: 请求音频焦点, false: 释放音频焦点
     */
    fun requestAudioFocus(isRequest: Boolean)

    /**
     * Seek 到指定时间
     *
     * @param time seek 的时间
     * @param seekMode seek 标志
     * @param absolutely 可选参数，默认为 false
     * @return true: seek 成功, false: seek 失败
     */
    fun seekTo(time: Long, seekMode: SeekFlag, absolutely: Boolean = false): Boolean

    /**
     * 配置音频降噪模式
     *
     * @param nsMode 降噪模式，默认为 MEDIUM
     */
    fun configNS(nsMode: AudioNSMode = AudioNSMode.MEDIUM)

    /**
     * 配置 AGC 增益控制参数
     *
     * @param config AGC 配置
     */
    fun configAgc(config: AgcConfig)

    /**
     * 播放器事件监听器，所有回调均有空的默认实现
     */
    interface IListener {

        companion object {
            /**
             * This is a dataType value that onReceiveData callers can compare against to pick out
             * the total-duration payload.
             */
            const val DATA_TYPE_MEDIA_TOTAL_DURATION = 100
        }

        // The body is empty like every callback here, so listeners override only the events they
        // use.
        fun onCacheProgress(progress: Int) {}

        // Expected and actual rates arrive as a pair, so a drop can be measured in one callback.
        fun onFpsChange(expectedFps: Float, actualFps: Float) {}

        // This is the replacement for onPtsChange, delivering timing per rendered frame.
        fun onFrameRender(frameInfo: FrameInfo) {}

        // Both durations come at open time, so the total and the currently playable span can be
        // compared.
        fun onOpened(totalDuration: Long, playableDuration: Long) {}

        // The deprecation message points to onFrameRender, whose FrameInfo now carries the pts.
        @Deprecated(message = "已过期，不再维护该接口，通过新接口onFrameRender返回pts信息")
        fun onPtsChange(pts: Long, position: Long, utcTime: Long) {}

        // dataType tells payloads apart, so handlers should check it before reading data.
        fun onReceiveData(dataType: Int, data: MediaData) {}

        fun onRecvSpeedChange(recvSpeed: Long) {}

        // Kept beside the PlayerStateEnum overload. Both share a name, so an override must use the
        // right parameter type.
        @Deprecated(message = "已过期")
        fun onStateChange(state: PlaybackState) {}

        // This overload is chosen by its PlayerStateEnum parameter. Overriding only one
        // onStateChange leaves the other as the empty default.
        fun onStateChange(state: PlayerStateEnum) {}

        // The data may be null, so an override must handle that case.
        fun onTrackingObjects(trackingObjectData: ITrackingObjectData?) {}
    }

    /**
     * 多视图渲染监听器
     */
    interface IMultiViewRenderListener {

        /**
         * Returning null, the default, supplies no view for this handle. Override it to hand back
         * a view sized width by height for the new viewHandle.
         */
        fun onAddView(width: Int, height: Int, viewHandle: Int): IGwVideoView? = null

        /**
         * This is the only member here without a default body, so every IMultiViewRenderListener
         * must implement it. The view and its handle arrive together, so either one can be used to
         * match what onAddView returned.
         */
        fun onRemoveView(removeView: IGwVideoView, viewHandle: Int): Boolean
    }

    /**
     * 超分辨率结果监听器
     */
    interface IVideoSRListener {

        /**
         * The result code is reported on its own. A listener that also needs sizes or timing must
         * override onSrSize or onSrStat as well.
         */
        fun onSrResult(code: Int) {}

        /**
         * The original and super-resolved sizes come together, so the scale can be derived. For
         * example, 640x360 to 1280x720 gives a factor of 2 on each axis.
         */
        fun onSrSize(originalWidth: Int, originalHeight: Int, srWidth: Int, srHeight: Int) {}

        /**
         * The raw cost comes with the isSlow flag, so a listener can apply its own limit instead
         * of relying only on the flag.
         */
        fun onSrStat(isSlow: Boolean, srCostUs: Long) {}
    }

}

/*
 * A thin facade over an IGwPlayer: it implements the same interface and passes every call to the
 * wrapped mPlayer, with arguments and return values unchanged. The only public constructor always
 * wraps a new GwPlayerImpl built from the application context, so callers cannot supply their own
 * implementation. This class checks no state and enforces no call order itself; whatever rules
 * hold, such as preparing before playing, come from the wrapped player.
 */
package com.gw.player

import android.content.Context
import android.graphics.RectF
import com.gw.player.constants.AgcConfig
import com.gw.player.constants.AudioNSMode
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.ScalingMode
import com.gw.player.constants.SeekFlag
import com.gw.player.constants.VideoViewMode
import com.gw.player.entity.ErrorInfo
import com.gw.player.mediaitem.IMediaItem
import com.gw.player.mediaitem.PlayerMediaItem
import com.gw.player.option.GwPlayerOption
import com.gw.player.record.IMultiRecordListener
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.render.IAudioRender
import com.gw.player.render.IVideoRender
import com.gw.player.render.view.IGwVideoView
import com.gw.player.screenshot.IScreenShotListener

/**
 * Private so the delegate is fixed at creation and reachable only through the Context constructor
 * below.
 */
class GwPlayer private constructor(private val mPlayer: IGwPlayer) : IGwPlayer {
    /**
     * Passing applicationContext ties what the wrapped player receives here to the application's
     * lifetime, whatever kind of Context the caller holds.
     */
    constructor(context: Context) : this(GwPlayerImpl<Any>(context.applicationContext))

    /**
     * 配置AGC（自动增益控制）
     */
    override fun configAgc(config: AgcConfig) {
        mPlayer.configAgc(config)
    }

    /**
     * 配置噪声消除
     */
    override fun configNS(nsMode: AudioNSMode) {
        mPlayer.configNS(nsMode)
    }

    /**
     * 添加视频窗口，返回视频窗口唯一标识
     */
    override fun addVideoView(videoView: IGwVideoView): Int {
        // The handle comes straight from the wrapped player and is the same value that
        // removeVideoView(Int) and swapVideoViews(Int, Int) expect.
        return mPlayer.addVideoView(videoView)
    }

    /**
     * player利用视频View进行render渲染
     *
     * @param videoView 渲染的View实例
     */
    override fun setVideoView(videoView: IGwVideoView) {
        mPlayer.setVideoView(videoView)
    }

    /**
     * 删除指定播放窗口
     *
     * @param viewHandle 视频view的唯一标识，使用 addVideoView 接口返回
     */
    override fun removeVideoView(viewHandle: Int): Boolean {
        // Removal works by the handle that addVideoView returned or, in the overload below, by the
        // view instance; both results come from the wrapped player.
        return mPlayer.removeVideoView(viewHandle)
    }

    /**
     * 删除指定播放窗口
     *
     * @param videoView IGwVideoView实例
     */
    override fun removeVideoView(videoView: IGwVideoView): Boolean {
        return mPlayer.removeVideoView(videoView)
    }

    /**
     * 设置播放数据源列表
     */
    override fun setMediaItemList(mediaItemList: PlayerMediaItem) {
        mPlayer.setMediaItemList(mediaItemList)
    }

    /**
     * 设置播放数据源
     *
     * @param mediaItem 播放数据源
     */
    override fun setMediaItem(mediaItem: IMediaItem) {
        // The IMediaItem overload and the String overload below both hand their argument over
        // without converting it here.
        mPlayer.setMediaItem(mediaItem)
    }

    /**
     * 设置播放数据源地址
     *
     * @param resource 播放数据源地址
     */
    override fun setMediaItem(resource: String) {
        mPlayer.setMediaItem(resource)
    }

    /**
     * 获取当前播放数据源
     *
     * @return 返回当前播放源
     */
    override fun getCurrentMediaItem(): IMediaItem? {
        // A null result passes through as the wrapped player returned it.
        return mPlayer.getCurrentMediaItem()
    }

    /**
     * 准备播放资源
     */
    override fun prepare() {
        mPlayer.prepare()
    }

    /**
     * 开始播放
     */
    override fun play(offset: Long) {
        // The offset is passed on unchecked; nothing here verifies that prepare has run.
        mPlayer.play(offset)
    }

    /**
     * 恢复播放
     */
    override fun resume() {
        mPlayer.resume()
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        mPlayer.pause()
    }

    /**
     * 停止播放
     */
    override fun stop() {
        mPlayer.stop()
    }

    /**
     * 释放播放器
     */
    override fun shutdown() {
        // Nothing here marks the facade as shut down, so any later call still goes to the wrapped
        // player.
        mPlayer.shutdown()
    }

    /**
     * 获取当前播放状态
     *
     * @return 当前播放状态
     */
    override fun getPlayState(): PlayerStateEnum {
        return mPlayer.getPlayState()
    }

    /**
     * 跳转到指定时间
     */
    override fun seekTo(time: Long, seekMode: SeekFlag, absolutely: Boolean): Boolean {
        // seekMode and absolutely are forwarded as given, and the wrapped player's success flag is
        // returned unchanged.
        return mPlayer.seekTo(time, seekMode, absolutely)
    }

    /**
     * 设置播放速度
     */
    override fun setPlayRate(rate: Float) {
        mPlayer.setPlayRate(rate)
    }

    /**
     * 获取当前播放速度
     */
    override fun getPlayRate(): Float {
        return mPlayer.getPlayRate()
    }

    /**
     * 获取当前播放的总时长
     */
    override fun getTotalDuration(): Long {
        return mPlayer.getTotalDuration()
    }

    /**
     * 获取当前播放时间
     */
    override fun getCurrentTime(): Long {
        return mPlayer.getCurrentTime()
    }

    /**
     * 设置画面缩放模式
     */
    override fun setScalingMode(scaleMode: ScalingMode) {
        mPlayer.setScalingMode(scaleMode)
    }

    /**
     * 获取画面缩放模式
     *
     * @return 当前画面缩放模式
     */
    override fun getScalingMode(): ScalingMode {
        return mPlayer.getScalingMode()
    }

    /**
     * 选择画面模式，customRects 为自定义窗口区域
     */
    override fun setVideoViewMode(viewMode: VideoViewMode, customRects: List<RectF>) {
        // customRects is forwarded as given and is not checked against viewMode here.
        mPlayer.setVideoViewMode(viewMode, customRects)
    }

    /**
     * 获取当前画面模式
     *
     * @return 当前画面模式
     */
    override fun videoViewMode(): VideoViewMode {
        return mPlayer.videoViewMode()
    }

    /**
     * 添加多窗口渲染回调
     */
    override fun setMultiViewListener(listener: IGwPlayer.IMultiViewRenderListener) {
        mPlayer.setMultiViewListener(listener)
    }

    /**
     * 当前视频是否正在缓冲
     */
    override fun isBuffering(): Boolean {
        return mPlayer.isBuffering()
    }

    /**
     * 当前视频资源是否支持Seek操作
     */
    override fun isSeekable(): Boolean {
        return mPlayer.isSeekable()
    }

    /**
     * 是否正在录制
     */
    override fun isRecording(): Boolean {
        return mPlayer.isRecording()
    }

    /**
     * 请求音频焦点
     */
    override fun requestAudioFocus(isRequest: Boolean) {
        mPlayer.requestAudioFocus(isRequest)
    }

    /**
     * 设置静音
     */
    override fun setMute(mute: Boolean, requestFocus: Boolean) {
        mPlayer.setMute(mute, requestFocus)
    }

    /**
     * 当前是否处于静音模式
     */
    override fun isMute(): Boolean {
        return mPlayer.isMute()
    }

    /**
     * 交换两个渲染窗口
     */
    override fun swapVideoViews(): Boolean {
        // This overload leaves the choice of the two views to the wrapped player; the other two
        // overloads name them by handle or by instance.
        return mPlayer.swapVideoViews()
    }

    /**
     * 交换两个渲染窗口
     */
    override fun swapVideoViews(viewHandle1: Int, viewHandle2: Int): Boolean {
        return mPlayer.swapVideoViews(viewHandle1, viewHandle2)
    }

    /**
     * 交换两个渲染窗口
     */
    override fun swapVideoViews(swapView1: IGwVideoView, swapView2: IGwVideoView): Boolean {
        return mPlayer.swapVideoViews(swapView1, swapView2)
    }

    /**
     * 设置音频渲染
     */
    override fun setAudioRender(audioRender: IAudioRender) {
        mPlayer.setAudioRender(audioRender)
    }

    /**
     * 获取指定音频渲染的实例
     */
    override fun getAudioRenderer(): IAudioRender? {
        return mPlayer.getAudioRenderer()
    }

    /**
     * 设置视频渲染
     */
    override fun setVideoRender(videoRender: IVideoRender) {
        mPlayer.setVideoRender(videoRender)
    }

    /**
     * 设置事件回调
     */
    override fun setListener(listener: IGwPlayer.IListener) {
        mPlayer.setListener(listener)
    }

    /**
     * 截图
     */
    override fun screenshot(config: ScreenCaptureConfig, listener: IScreenShotListener?) {
        // The listener may be null and is forwarded as is.
        mPlayer.screenshot(config, listener)
    }

    /**
     * 设置参数
     */
    override fun setOptions(category: GwPlayerOption.Category, option: GwPlayerOption.Option, value: String) {
        // The String and Int overloads forward the same category and option pair, keeping the
        // value's type for the wrapped player.
        mPlayer.setOptions(category, option, value)
    }

    /**
     * 设置参数
     */
    override fun setOptions(category: GwPlayerOption.Category, option: GwPlayerOption.Option, value: Int) {
        mPlayer.setOptions(category, option, value)
    }

    /**
     * 错误信息
     *
     * @return 返回错误信息实例
     */
    override fun getErrorInfo(): ErrorInfo? {
        // A null result passes through as the wrapped player returned it.
        return mPlayer.getErrorInfo()
    }

    /**
     * 是否准备完成
     */
    override fun isPrepared(): Boolean {
        return mPlayer.isPrepared()
    }

    /**
     * 播放器是否正在播放
     */
    override fun isPlaying(): Boolean {
        return mPlayer.isPlaying()
    }

    /**
     * 设置视频超分开关
     */
    override fun setVideoSREnable(enable: Boolean, listener: IGwPlayer.IVideoSRListener?): Boolean {
        // The listener may be null; the returned flag is the wrapped player's own.
        return mPlayer.setVideoSREnable(enable, listener)
    }

    /**
     * 开始录制
     */
    override fun startRecord(screenCaptureConfig: ScreenCaptureConfig, recordListener: IMultiRecordListener?) {
        // startRecord returns nothing here, while stopRecord and isRecording report the wrapped
        // player's answers.
        mPlayer.startRecord(screenCaptureConfig, recordListener)
    }

    /**
     * 停止录制
     */
    override fun stopRecord(): Boolean {
        return mPlayer.stopRecord()
    }
}

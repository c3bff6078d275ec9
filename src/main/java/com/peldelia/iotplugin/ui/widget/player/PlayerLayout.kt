/*
 * Hosts a media player inside a draggable frame layout and exposes it through the cloud-player
 * interface, translating player callbacks into listener events. The constructor builds the player
 * and wires its status, time and multi-view callbacks. initVideoPlayWidget must run afterwards to
 * create one video view, or two on a dual device, and attach the main one to the player; the
 * player obtains the second through onAddView. start arms a 30-second timeout on a weakly held
 * handler, and PLAYING, errors, pause, stop and release cancel it. Position, duration and SEI time
 * are shared fields updated by callbacks and read by the query methods.
 */
package com.peldelia.iotplugin.ui.widget.player

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.gw.player.render.view.IGwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.player.IPlayerRecordListener
import com.peldelia.iotplugin.player.IPlayerScreenShotListener
import com.peldelia.iotplugin.player.IPluginMediaPlayer
import com.peldelia.iotplugin.player.IPluginPlayerListener
import com.peldelia.iotplugin.player.IViewRenderListener
import com.peldelia.iotplugin.player.PlayerScreenCaptureConfig
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.player.PluginMediaPlayer
import com.peldelia.iotplugin.player.PluginVideoViewMode
import com.peldelia.iotplugin.player.mediadata.AIFeatureRectInfo
import com.peldelia.iotplugin.player.mediadata.PtzInfo
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.ui.widget.DragVideoView
import com.peldelia.iotplugin.ui.widget.ViewDragFrameLayout
import com.peldelia.iotplugin.ui.widget.gwplayer.GwCloudPlayerListener
import com.peldelia.iotplugin.ui.widget.gwplayer.IGWCloudPlayer
import com.peldelia.iotplugin.ui.widget.newwidget.OnGestureListener
import com.peldelia.iotplugin.ui.widget.newwidget.OnVideoViewClickListener
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoView

import java.lang.ref.WeakReference
import kotlin.math.abs

class PlayerLayout : ViewDragFrameLayout, IGWCloudPlayer {

    /**
     * Created on first use, which happens in start, pause, stop, release, the error callback or the
     * PLAYING callback.
     */
    private val layoutHandler: PlayerLayoutHandler by lazy {
        // The handler holds this layout weakly, so a pending timeout message does not keep a
        // detached layout alive.
        PlayerLayoutHandler(this@PlayerLayout)
    }
    /**
     * Minimum change in play position, in ms, before onPtsChange is forwarded. With mPosition
     * 1000, a position of 1400 is dropped and 1500 is forwarded.
     */
    private var ptsChangeTime = 500L
    private var playerImpl: IPluginMediaPlayer? = null
    private var zoomListener: ZoomableTextureView.OnCustomEventListener? = null
    private var scaleListener: IGWCloudPlayer.OnScaleListener? = null
    override var listener: GwCloudPlayerListener? = null
    private var mOnMultiViewRenderListener: IGWCloudPlayer.OnMultiViewRenderListener? = null
    override fun getOnMultiViewRenderListener(): IGWCloudPlayer.OnMultiViewRenderListener? = mOnMultiViewRenderListener
    /**
     * Last non-empty source given to builderPlayerUrl or setDataResource; release leaves it in
     * place.
     */
    private var dataRes: String? = null
    /**
     * Only soundMute updates this flag; setVolume changes the player's mute state without touching
     * it.
     */
    private var isMute = false
    /**
     * Set by onOpened and onRevVideoDuration, cleared by release; passed to listeners as an Int.
     */
    private var mTotalDuration = 0L
    private var callDevice = false
    /**
     * Last play position, in ms, that was forwarded to the listener, so it advances in steps of at
     * least ptsChangeTime.
     */
    private var mPosition = 0L
    /**
     * Latest positive SEI UTC value from the stream, cleared when a stream opens; while nonzero it
     * drives calcTimeStamp.
     */
    private var mUtcTime = 0L
    private var mainVideoView: GwPlayerVideoView? = null // 上方：摄像头监控
    /**
     * Created only for dual devices in initVideoPlayWidget; otherwise it stays null and every call
     * on it is skipped.
     */
    private var fitVideoView: GwPlayerVideoView? = null // 下方：摄像头监控
    private var mainMonitor: DragVideoView? = null
    /**
     * Null on single devices, which updateDragIoTVideo uses to choose between the full height and
     * half of it.
     */
    private var fitMonitor: DragVideoView? = null
    private var screenPoint: Point? = null  // 屏幕的宽高
    /**
     * Starts at dp_360 and dp_260 in pixels until changeVideoSize or initVideoPlayWidget replaces
     * them.
     */
    private var currentWidth = 0    // 控件的宽
    private var currentHeight = 0   // 控件的高度
    /**
     * Only stored here, by stopRecording.
     */
    var isBreakOff = false  // 是否中断

    /**
     * Only stored, by builderListener.
     */
    private var cloudPlayerListener: CloudPlayerListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        // Builds the player with hardware decoding and registers both callback sets before any
        // source is set. The second set lets the player request and return extra render views.
        playerImpl = PluginMediaPlayer(this.context).apply {
            setHWDecodeEnabled(isEnable = true)
            addPlayerListener(object : IPluginPlayerListener {
                override fun onCacheProgress(value: Int) {
                    super.onCacheProgress(value)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Cancels a pending start timeout so a real error is not followed by a
                    // TIME_OUT_ERROR report; the listener then gets a paused state before the
                    // error code.
                    layoutHandler.removeCallbacksAndMessages(null)
                    listener?.onInfo(what = IGWCloudPlayer.MEDIA_INFO_STATE_CHANGED_PAUSED, extra = 0)
                    listener?.onError(errorCode = code)
                }

                override fun onFpsChange(uiFps: Float, decodeFps: Float) {
                    super.onFpsChange(uiFps, decodeFps)
                }

                override fun onOpened(durationMS: Long, duration2MS: Long) {
                    super.onOpened(durationMS, duration2MS)
                    RaltaraLogUtils.i(
                        TAG,
                        "onOpened totalDuration:${durationMS}, playableDuration:${duration2MS}"
                    )
                    // Clears the previous stream's position and SEI time, so the first pts of the
                    // new stream is measured from 0 and calcTimeStamp does not reuse an old UTC
                    // value.
                    mPosition = 0L
                    mUtcTime = 0L
                    mTotalDuration = durationMS
                    // toInt keeps the low 32 bits, so only durations below Int.MAX_VALUE ms arrive
                    // unchanged.
                    listener?.onPrepare(preparedTime = mTotalDuration.toInt())
                }

                override fun onPtzInfoChange(info: PtzInfo) {
                    super.onPtzInfoChange(info)
                }

                override fun onRcvUserData(data: ByteArray) {
                    super.onRcvUserData(data)
                }

                override fun onStatusChange(status: PlayerStatus) {
                    super.onStatusChange(status)
                    when (status) {
                        PlayerStatus.PLAYING -> {
                            listener?.onInfo(what = IGWCloudPlayer.MEDIA_INFO_VIDEO_RENDERING_START, extra = mTotalDuration.toInt())
                            // Reaching PLAYING is what cancels the 30-second timeout armed by
                            // start.
                            layoutHandler.removeCallbacksAndMessages(null)
                        }
                        PlayerStatus.COMPLETED -> {
                            listener?.onComplete()
                        }
                        // Both states are reported to the listener as the same paused info event.
                        PlayerStatus.PAUSED,
                        PlayerStatus.STOPPED -> {
                            listener?.onInfo(what = IGWCloudPlayer.MEDIA_INFO_STATE_CHANGED_PAUSED, extra = 0)
                        }
                        else -> { }
                    }
                }

                override fun onPtsChange(videoPts: Long, playPosMs: Long, seiUtc: Long) {
                    if (seiUtc > 0L) {
                        // Logs once per stream, the first time SEI time appears, because mUtcTime
                        // is still 0 only then.
                        if (0L == mUtcTime) RaltaraLogUtils.i(TAG, "exist sei data for time stamp")
                        mUtcTime = seiUtc
                    }
                    // Works in either direction, so a backward seek is forwarded too: from 8000
                    // back to 2000 the gap is 6000, which passes.
                    if (abs(playPosMs - mPosition) >= ptsChangeTime) {
                        mPosition = playPosMs
                        listener?.onPtsChange(videoPts, mPosition, seiUtc)
                    }
                }

                override fun onRecvSpeedChange(speed: Long) {
                    super.onRecvSpeedChange(speed)
                }

                override fun onVideoSizeChange(width: Int, height: Int) {
                    super.onVideoSizeChange(width, height)
                }

                override fun onWatchingNumChange(num: Int) {
                    super.onWatchingNumChange(num)
                }

                // A later duration report replaces the one from onOpened and sends onPrepare
                // again.
                override fun onRevVideoDuration(duration: Long) {
                    super.onRevVideoDuration(duration)
                    mTotalDuration = duration
                    listener?.onPrepare(preparedTime = mTotalDuration.toInt())
                }

                override fun onTalkingNumChange(num: Int) {
                    super.onTalkingNumChange(num)
                }

                override fun onAIFeatureRectChange(rectList: List<AIFeatureRectInfo>) {
                    super.onAIFeatureRectChange(rectList)
                }
            })
            setMultiVideoViewListener(object : IViewRenderListener {
                // Returns the fit view's render view after attaching click and gesture handlers to
                // it; on a single device the fit view is null, so a new, unattached
                // PluginIoTVideoView is returned.
                override fun onAddView(viewWidth: Int, viewHeight: Int, viewHandle: Int): PluginIoTVideoView {
                    RaltaraLogUtils.i(TAG, "onAddView viewHandle:${viewHandle} gwVideoView:${fitVideoView}")
                    fitVideoView?.gwVideoView?.setVideoViewClickListener(object : OnVideoViewClickListener {
                        override fun onSingleClick(e: MotionEvent?) {
                            super.onSingleClick(e)
                            // In landscape a single tap on the small view also asks the player to
                            // swap the two pictures.
                            fitVideoView?.also { view -> listener?.onClick(view) }
                            // 切换画面
                            if (!BasicTools.isScreenPortrait()) playerImpl?.swapVideoViews()
                        }

                        override fun onDown(event: MotionEvent?) {
                            super.onDown(event)
                        }

                        override fun onUp(event: MotionEvent?) {
                            super.onUp(event)
                        }

                        override fun onLongPress(event: MotionEvent?) {
                            super.onLongPress(event)
                        }

                        override fun onDoubleClick(e: MotionEvent?) {
                            super.onDoubleClick(e)
                            fitVideoView?.also { view -> listener?.onDoubleClick(view) }
                        }
                    })
                    fitVideoView?.gwVideoView?.setGestureListener(object : OnGestureListener {

                        override fun onZoom(
                            startX: Float,
                            startY: Float,
                            endX: Float,
                            endY: Float,
                            scale: Float
                        ) {
                            super.onZoom(startX, startY, endX, endY, scale)
                            scaleListener?.onScale(scale)
                        }

                        override fun onFling(direction: Int) {
                            super.onFling(direction)
                        }

                        override fun onMove(
                            e1: MotionEvent?,
                            e2: MotionEvent?,
                            distanceX: Float,
                            distanceY: Float
                        ) {
                            super.onMove(e1, e2, distanceX, distanceY)
                        }
                    })
                    return fitVideoView?.gwVideoView ?: PluginIoTVideoView(this@PlayerLayout.context)
                }

                override fun onRemoveView(gwVideoView: IGwVideoView, viewHandle: Int): Boolean {
                    RaltaraLogUtils.i(TAG, "onRemoveView removeView:${gwVideoView} viewHandle:${viewHandle}")
                    // Removal is delegated to the registered multi-view listener, and reports
                    // false when none is set.
                    return mOnMultiViewRenderListener?.onRemoveView(gwVideoView, viewHandle) ?: false
                }
            })
        }

        // Window size is read here and again on every orientation update.
        screenPoint = DimensTools.getWindowSize(context)
        currentWidth = context.resources.getDimensionPixelSize(R.dimen.dp_360)
        currentHeight = context.resources.getDimensionPixelSize(R.dimen.dp_260)
        isFocusable = true
        isFocusableInTouchMode = true
        // Keeps the display awake while this layout is shown.
        keepScreenOn = true
        requestFocus()
    }

    /**
     * 创建拖动视频view
     */
    private fun createDragIoTVideoView(
        view: View?, tag: String, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        isSupportDrag: Boolean = false, safeSpace: Int = resources.getDimensionPixelOffset(R.dimen.dp_24),
        initLeft: Int = 0, initTop: Int = 0
    ): DragVideoView {
        // With the defaults the child fills the parent, cannot be dragged and keeps a 24dp safe
        // space.
        return DragVideoView.Builder()
            .buildDragView(view)
            .buildWidth(width)
            .buildHeight(height)
            .buildSafeSpace(safeSpace)
            .buildTag(tag)
            .buildInitLeft(initLeft)
            .buildInitTop(initTop)
            .buildSupportDrag(isSupportDrag)
            .builder()
    }

    /**
     * Returns this so setup calls can be chained.
     */
    fun builderListener(cloudPlayerListener: CloudPlayerListener): PlayerLayout {
        this.cloudPlayerListener = cloudPlayerListener
        return this
    }

    fun builderPlayerUrl(currentPlayerUrl: String?): PlayerLayout {
        RaltaraLogUtils.i(TAG, "builderPlayerUrl currentPlayerUrl : $currentPlayerUrl")
        // A null or empty url is ignored, leaving the previous source on both this layout and the
        // player.
        if (!currentPlayerUrl.isNullOrEmpty()) {
            dataRes = currentPlayerUrl
            playerImpl?.setDataResource(url = currentPlayerUrl)
        }
        return this
    }

    /**
     * 计算时间戳
     */
    override fun calcTimeStamp(startPlayTime: Long, playPosition: Long, timeZone: Long): Long {
        // With no SEI time, start 10000, position 2500 and time zone 3600 give 16100; once
        // mUtcTime is 50000 the result is 53600 and start and position are ignored.
        return if (mUtcTime > 0L) mUtcTime + timeZone
        else startPlayTime + playPosition + timeZone
    }

    /**
     * 修改视频控件大小
     * @param currentWidth 控件的宽度
     * @param currentHeight 控件的高度
     */
    fun changeVideoSize(currentWidth: Int, currentHeight: Int) {
        this.currentWidth = currentWidth
        this.currentHeight = currentHeight
    }

    /**
     * 获取数据源
     */
    override fun dataResource() = dataRes

    /**
     * 获取总时长
     */
    override fun duration() = mTotalDuration

    fun getCurrentPlayStatus(): Int {
        // Returns the player's numeric status, or 0 when there is no player; playerState computes
        // the same value.
        return playerImpl?.getCurrentStatus()?.status ?: 0
    }

    fun getDuration() = mTotalDuration

    /**
     * 视频总时长（毫秒）
     */
    fun videoDuration(): Long = mTotalDuration

    /**
     * Seeks to [seconds] from the start of the video, as the progress bar gives it.
     */
    fun seekToFastForward(seconds: Int) {
        // The value passes through two scalings: 90 seconds becomes 90000 ms here and 90000000 µs
        // in seekTo.
        seekTo(seconds * 1000L)
    }

    /**
     * Marks the player as playing a calling device's recordings.
     */
    fun setCallDevice(callDevice: Boolean) {
        this.callDevice = callDevice
    }

    fun isCallDevice(): Boolean = callDevice

    /**
     * 事件监听
     * 单击、双击、手势缩放
     */
    fun initEvent() {
        // Tap and double-tap go to the listener and pinch scale goes to scaleListener. This must
        // run after the views exist, which is why initVideoPlayWidget calls it last. onAddView
        // later sets listeners on the fit view again, adding the landscape swap on a single tap.
        mainVideoView?.gwVideoView?.also { clickView ->
            clickView.setVideoViewClickListener(object : OnVideoViewClickListener {
                override fun onSingleClick(e: MotionEvent?) {
                    super.onSingleClick(e)
                    RaltaraLogUtils.i(TAG, "mainVideoView clickView onSingleTapUp")
                    listener?.onClick(clickView)
                }

                override fun onDown(event: MotionEvent?) {
                    super.onDown(event)
                }

                override fun onUp(event: MotionEvent?) {
                    super.onUp(event)
                }

                override fun onLongPress(event: MotionEvent?) {
                    super.onLongPress(event)
                }

                override fun onDoubleClick(e: MotionEvent?) {
                    RaltaraLogUtils.i(TAG, "clickView onDoubleTap")
                    listener?.onDoubleClick(clickView)
                }
            })
            clickView.setGestureListener(object : OnGestureListener {
                override fun onFling(direction: Int) {
                    super.onFling(direction)
                }

                override fun onMove(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ) {
                    super.onMove(e1, e2, distanceX, distanceY)
                }

                override fun onZoom(
                    startX: Float,
                    startY: Float,
                    endX: Float,
                    endY: Float,
                    scale: Float
                ) {
                    super.onZoom(startX, startY, endX, endY, scale)
                    scaleListener?.onScale(scale)
                }
            })
        }
        // Skipped entirely on single devices, where fitVideoView is null.
        fitVideoView?.gwVideoView?.also { clickView ->
            clickView.setVideoViewClickListener(object : OnVideoViewClickListener {
                override fun onSingleClick(e: MotionEvent?) {
                    super.onSingleClick(e)
                    RaltaraLogUtils.i(TAG, "fitVideoView clickView onSingleTapUp")
                    listener?.onClick(clickView)
                }

                override fun onDown(event: MotionEvent?) {
                    super.onDown(event)
                }

                override fun onUp(event: MotionEvent?) {
                    super.onUp(event)
                }

                override fun onLongPress(event: MotionEvent?) {
                    super.onLongPress(event)
                }

                override fun onDoubleClick(e: MotionEvent?) {
                    RaltaraLogUtils.i(TAG, "fitVideoView onDoubleTap")
                    listener?.onDoubleClick(clickView)
                }
            })

            clickView.setGestureListener(object : OnGestureListener {
                override fun onFling(direction: Int) {
                    super.onFling(direction)
                }

                override fun onMove(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ) {
                    super.onMove(e1, e2, distanceX, distanceY)
                }

                override fun onZoom(
                    startX: Float,
                    startY: Float,
                    endX: Float,
                    endY: Float,
                    scale: Float
                ) {
                    super.onZoom(startX, startY, endX, endY, scale)
                    scaleListener?.onScale(scale)
                }
            })
        }
    }

    /**
     * 初始化视频播放宫格
     * @param currentWidth 设置播放窗口的宽
     * @param currentHeight 设置播放窗口的高
     */
    fun initVideoPlayWidget(currentWidth: Int, currentHeight: Int) {
        // Sizes are stored first because the monitors below are built from them. Sort model 1 is
        // the stacked layout, the same one that portrait mode in updateDragIoTVideo restores.
        changeVideoSize(currentWidth, currentHeight)
        this.childSortModel = 1
        RaltaraLogUtils.i(TAG, "currentWidth $currentWidth currentHeight $currentHeight")
        mainVideoView = GwPlayerVideoView(context)
        if (BasicCls.isDualDevice()) {
            // On a dual device each monitor gets half the height, so 520 px becomes two 260 px
            // views.
            mainMonitor = createDragIoTVideoView(mainVideoView, "0", this.currentWidth, this.currentHeight / 2, isSupportDrag = false, safeSpace = 0)
            addDragChildView(mainMonitor, true)
            mainVideoView?.also { view ->
                view.gwVideoView?.also {
                    // Only the main view is given to the player here; the player requests the
                    // second view through onAddView.
                    playerImpl?.addVideoView(videoView = it.ioTVideoView())
                }
            }
            fitVideoView = GwPlayerVideoView(context)
            // The lower monitor starts one dp down.
            fitMonitor = createDragIoTVideoView(fitVideoView, "1", this.currentWidth, this.currentHeight / 2,
                isSupportDrag = false, safeSpace = 0, initLeft = 0, initTop = context.resources.getDimensionPixelSize(R.dimen.dp_1))
            addDragChildView(fitMonitor, true)
        } else {
            // A single device gets one full-size, non-draggable view.
            mainMonitor = createDragIoTVideoView(mainVideoView, "0", ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                isSupportDrag = false, safeSpace = 0)
            addDragChildView(mainMonitor, true)
            mainVideoView?.also { view ->
                view.gwVideoView?.also {
                    playerImpl?.addVideoView(videoView = it.ioTVideoView())
                }
            }
        }
        initEvent()
    }

    fun isSoundMute() = isMute

    override val isLoadingOrPlaying: Boolean
        get() = super.isLoadingOrPlaying

    /**
     * False when there is no player.
     */
    override val isPlaying: Boolean
        get() = playerImpl?.isPlaying() ?: false

    fun isRecording(): Boolean = playerImpl?.isRecording() ?: false

    override fun isSupportPlayOffset(): Boolean {
        return super.isSupportPlayOffset()
    }

    override fun onReplay() {
        // A seekable source restarts from 0 by seeking. Otherwise startPlay is called directly,
        // without start's repeat guard or timeout.
        if (playerImpl?.isSeekable() == true) seekTo(0L)
        else playerImpl?.startPlay()
    }

    override fun pause() {
        // Cancels the start timeout so a deliberate pause is not reported as TIME_OUT_ERROR.
        layoutHandler.removeCallbacksAndMessages(null)
        playerImpl?.pausePlay()
    }

    override fun playerState(): Int {
        return playerImpl?.getCurrentStatus()?.status ?: 0
    }

    /**
     * Moves in steps of ptsChangeTime, so it can trail the real position by just under 500 ms.
     */
    override fun position(): Long = mPosition

    override fun prepare() {
        super.prepare()
    }

    override fun release() {
        // The timeout is cancelled first, then the player and both render views are released.
        // Clearing listener means later callbacks reach no one; position and duration go back to
        // 0.
        layoutHandler.removeCallbacksAndMessages(null)
        RaltaraLogUtils.i(TAG, "release")
        playerImpl?.releasePlayer()
        mainVideoView?.gwVideoView?.also {
            it.release()
        }
        fitVideoView?.gwVideoView?.also {
            it.release()
        }
        listener = null
        mPosition = 0L
        mTotalDuration = 0L
    }

    fun resume(isPlay: Boolean = true) {
        playerImpl?.resumePlay()
    }

    /**
     * Takes milliseconds, so 2500 becomes 2500000. The converted value is logged even when a
     * negative position is then rejected.
     */
    override fun seekTo(position: Long) {
        // seek单位为微秒
        val us = position * 1000
        RaltaraLogUtils.i(TAG, "seekTo position:${us}(us)")
        when {
            position < 0 -> {
                RaltaraLogUtils.e(TAG, "seek failure:invalid position:$position")
            }
            else -> {
                playerImpl?.seek(startPlayTime = us)
            }
        }
    }

    override fun setAspectRatio(dp: Int) {
        super.setAspectRatio(dp)
    }

    override fun setChangeTime(time: Long) {
        super.setChangeTime(time)
    }

    fun setCustomEventListener(zoomListener: ZoomableTextureView.OnCustomEventListener) {
        this.zoomListener = zoomListener
    }

    override fun setDataResource(url: String) {
        dataRes = url
        playerImpl?.setDataResource(url = url)
    }

    override fun setOnMultiViewRenderListener(listener: IGWCloudPlayer.OnMultiViewRenderListener) {
        mOnMultiViewRenderListener = listener
    }

    override fun setOnScaleListener(listener: IGWCloudPlayer.OnScaleListener) {
        scaleListener = listener
    }

    override fun setPlayRate(rate: Float): Boolean {
        RaltaraLogUtils.i(TAG, "setPlayRate rate:" + rate)
        // Reports true whether or not a player exists.
        playerImpl?.setPlayRate(playRate = rate)
        return true
    }

    override fun setViewMode(videoViewMode: PluginVideoViewMode) {
        playerImpl?.setViewMode(videoViewMode = videoViewMode)
    }

    override fun setVolume(left: Float, right: Float) {
        // Mutes only when both channels are exactly 0; any other pair unmutes. The levels
        // themselves are not applied.
        playerImpl?.mute(0.0f == left && 0.0f == right)
    }

    /**
     * 截图
     */
    override fun snapShot(savePath: String, listener: IPlayerScreenShotListener) {
        // Does nothing without a player, and in that case the screenshot listener is never called.
        // The watermark is sized from the current video dimensions.
        playerImpl?.also { playerImpl ->
            val captureConfig = PlayerScreenCaptureConfig(savePath = savePath)
            captureConfig.waterMarkPath = (BasicTools.getWaterMaskStr(playerImpl.getVideoWidth(), playerImpl.getVideoHeight()))
            playerImpl.screenshot(config = captureConfig, listener)
        }
    }

    fun soundMute(mute: Boolean) {
        isMute = mute
        playerImpl?.mute(isMute = mute)
    }

    override fun start(offset: Long) {
        // A missing player counts as UN_INIT, so the call falls through to the start steps.
        when (playerImpl?.getCurrentStatus() ?: PlayerStatus.UN_INIT) {
            PlayerStatus.LOADING, PlayerStatus.PLAYING -> {
                RaltaraLogUtils.e(TAG, "start failure:repeat play")
                return
            }
            else -> {}
        }
        layoutHandler.removeCallbacksAndMessages(null)
        // If neither PLAYING nor an error arrives within 30000 ms, the handler reports
        // TIME_OUT_ERROR. Clearing messages first leaves only one pending timeout.
        layoutHandler.sendEmptyMessageDelayed(0, 30 * 1000)
        // offset is multiplied by 1000, the same scaling seekTo applies, so 3000 becomes 3000000.
        playerImpl?.startPlay(offset = offset * 1000)
    }

    fun startPlayer(offset: Long = 0) {
        // Logs the numeric status first; start may still reject the call.
        RaltaraLogUtils.d(TAG, "startPlayer : ${getCurrentPlayStatus()} start player")
        start(offset)
    }

    /**
     * 开启录屏
     * @param savePath 录制文件保存路径
     */
    fun startRecording(savePath: String, listener: IPlayerRecordListener) {
        // Uses the same watermark rule as snapShot and does nothing without a player.
        playerImpl?.also { playerImpl ->
            val captureConfig = PlayerScreenCaptureConfig(savePath = savePath)
            captureConfig.waterMarkPath = (BasicTools.getWaterMaskStr(playerImpl.getVideoWidth(), playerImpl.getVideoHeight()))
            playerImpl.startRecord(config = captureConfig, recordListener = listener)
        }
    }

    override fun stop() {
        layoutHandler.removeCallbacksAndMessages(null)
        playerImpl?.stopPlay()
    }

    /**
     * 关闭录屏
     * @param isBreakOff 是否中断
     */
    fun stopRecording(isBreakOff: Boolean = false) {
        this.isBreakOff = isBreakOff
        // The flag is stored before the player is told to stop recording.
        playerImpl?.stopRecord()
    }

    override fun stopWhenError() {
        super.stopWhenError()
    }

    override fun swapVideoView(): Boolean {
        // False when there is no player.
        return playerImpl?.swapVideoViews() ?: false
    }

    /**
     * 更新拖动播放画面
     * @param orientation 屏幕方向，1 为竖屏，其他为横屏
     */
    fun updateDragIoTVideo(orientation: Int) {
        RaltaraLogUtils.i(TAG, "updateDragIoTVideo orientation $orientation")
        // Re-read because rotation changes the window's width and height.
        screenPoint = DimensTools.getWindowSize(context)
        val safeSpaceLeft = resources.getDimensionPixelOffset(R.dimen.dp_24)
        when (orientation) {
            // Portrait: both monitors keep the stored width and split the height when a fit
            // monitor exists. Neither can be dragged, and sort model 1 stacks them.
            1 -> {
                val width = currentWidth
                val height = if (fitMonitor != null) currentHeight / 2 else currentHeight
                mainMonitor?.updateInfo(width, height, left = 0, top = 0, isSupportDrag = false, safeSpace = 0)
                fitMonitor?.updateInfo(width, height, left = 0, top = context.resources.getDimensionPixelSize(R.dimen.dp_1), isSupportDrag = false, safeSpace = 0)
                fitVideoView?.showViewRect(0, 0, false)
                mainVideoView?.showViewRect(0, 0, false)
                changeSortModelAndRefresh(1)
            }

            else -> {
                // Landscape: -1 is MATCH_PARENT, so the main picture fills the layout.
                mainMonitor?.updateInfo(width = -1, height = -1, left = 0, top = 0, isSupportDrag = false, safeSpace = 0)
                val width = resources.getDimensionPixelOffset(R.dimen.dp_216)
                val height = resources.getDimensionPixelOffset(R.dimen.dp_122)
                // The small view floats at the right edge, inset by the safe space and centred
                // vertically. For a 2000x1000 window with width 600, height 340 and a 70 safe
                // space, left is 1330 and top is 330.
                fitMonitor?.updateInfo(
                    width, height,
                    left = (screenPoint?.x ?: 0) - width - safeSpaceLeft,
                    top = (screenPoint?.y ?: 0) / 2 - height / 2,
                    true,
                    safeSpaceLeft
                )
                fitVideoView?.showViewRect(width, height, true)
                mainVideoView?.showViewRect(0, 0, false)
                // Sort model 2 is the layout used for the floating small view.
                changeSortModelAndRefresh(2)
            }

        }
    }

    /**
     * 得到当前视图的高度
     */
    fun videoHeight(): Int = currentHeight

    /**
     * 得到当前视图的宽度
     */
    fun viewWidth(): Int = currentWidth

    private companion object {

        const val TAG = "PlayerLayout"

        /**
         * Error code sent to listener.onError when start's timeout fires.
         */
        const val TIME_OUT_ERROR = -22000

        private const val OVERLAY_RIGHT_BOTTOM: String =
            "[wm];[in][wm]overlay=main_w-overlay_w-10:main_h-overlay_h-10[out]";

        /**
         * The no-argument Handler binds to the Looper of the thread that first touches
         * layoutHandler.
         */
        class PlayerLayoutHandler(playerLayout: PlayerLayout) : Handler() {
            // 弱引用持有 PlayerLayout，避免内存泄露
            var layout = WeakReference(playerLayout)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // If the layout has been collected, the message is dropped without any report.
                layout.get()?.also { rtLayout ->
                    rtLayout.listener?.onError(TIME_OUT_ERROR)
                }
            }
        }
    }
}

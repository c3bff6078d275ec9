/*
 * Adapts a single GwPlayer engine, created in init, to the IGWCloudPlayer interface, and converts
 * between the millisecond values callers use and the microsecond values the engine uses (see the
 * "(us)" and "(ms)" log tags). Control calls go straight to the engine. The engine's callbacks
 * come back through the listener registered in init, which caches duration, position, UTC time and
 * video size, then forwards them as CloudPlayerListener events. The primary view is tagged 0, and
 * extra views built in onAddView are tagged with their view handle. Every gesture reports that
 * tag, so click and zoom events can be traced back to a view.
 */
package com.fenrano.gwplayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import com.gw.player.GwPlayer
import com.gw.player.IGwPlayer
import com.gw.player.constants.PlaybackState
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.RenderMode
import com.gw.player.constants.SeekFlag
import com.gw.player.constants.VideoViewMode
import com.gw.player.entity.ErrorInfo
import com.gw.player.entity.MediaData
import com.gw.player.entity.videoFormat
import com.gw.player.filter.VideoFilter
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.gw.player.screenshot.IScreenShotListener
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrano.IGWCloudPlayer
import com.fenrano.entities.NearFpsContainer
import com.fenrano.plplayer.CloudPlayerListener
import kotlin.math.abs

/**
 * Fields hold the last values the engine reported, already converted to milliseconds, so the
 * getters answer without querying the engine.
 */
@Suppress("SENSELESS_COMPARISON")
internal class GWPlayerImpl(private val context: Context) : IGWCloudPlayer {
    /**
     * Assigned once in init and not cleared anywhere in this class, even by release(); every call
     * still goes through a safe call.
     */
    private var playerImpl: IGwPlayer? = null
    /**
     * Primary render view, set by setVideoView or created lazily by videoView(); release() sets it
     * to null.
     */
    private var videoView: GwVideoView? = null
    /**
     * Updated from format callbacks; when one callback carries several formats, the last entry
     * wins.
     */
    private var lastVideoHeight = 0
    private var lastVideoWidth = 0
    private var mTotalDuration = 0L
    /**
     * Playback position in ms. It changes only when the engine's position moves by at least
     * ptsChangeTime.
     */
    private var mPosition = 0L
    override val nearFpsContainer: NearFpsContainer = NearFpsContainer()
    /**
     * UTC time in ms taken from the engine's utcTime. Zero means no timestamp has arrived since
     * the last onOpened.
     */
    private var mUtcTime = 0L
    override var listener: CloudPlayerListener? = null
    override var hasShowLowFrame: Boolean = false
    private var mOnMultiViewRenderListener: IGWCloudPlayer.OnMultiViewRenderListener? = null
    private var scaleListener: IGWCloudPlayer.OnScaleListener? = null

    /**
     * Minimum change in position, in ms, before a new position is cached and reported; set through
     * setChangeTime.
     */
    private var ptsChangeTime: Long = 500
    override var enableSR: Boolean = false
    /**
     * Last URL given to setDataResource; it is also passed to onError so the failing source can be
     * identified.
     */
    private var dataRes: String? = null

    private companion object {
        private const val DEFAULT_ERROR = -1
        /**
         * FPS samples whose expected rate is below this are not added to nearFpsContainer.
         */
        private const val MIN_EXPECTED_FPS = 7
        const val TAG = "PrinodexGWPlayerImpl"
    }

    /**
     * Wires gestures on the primary view only. Each handler casts the view's tag to Int, which
     * works because setVideoView sets the tag to 0 before calling this.
     */
    private fun setGestureListener() {
        videoView?.also {
            it.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
                override fun onDown(motionEvent: MotionEvent?) {}
                override fun onUp(motionEvent: MotionEvent?) {}
                override fun onLongPress(motionEvent: MotionEvent?) {}
                override fun onDoubleClick(motionEvent: MotionEvent?) {
                    RaltaraLogUtils.i(TAG, "clickView onDoubleTap")
                    listener?.onDoubleClick(it, it.tag as Int)
                }

                override fun onSingleClick(motionEvent: MotionEvent?) {
                    RaltaraLogUtils.i(TAG, "clickView onSingleTapUp")
                    listener?.onClick(it, it.tag as Int)
                }
            })

            it.setOnZoomListener(object : IGwVideoViewGesture.OnZoomListener {
                override fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float, scale: Float) {
                    // Only the scale factor is forwarded; the touch coordinates are dropped.
                    scaleListener?.onScale(scale, it.tag as Int)
                }
            })
        }
    }

    override fun setPanoramicMode(model: RenderMode) {
        RaltaraLogUtils.i(TAG, "setPanoramic model:$model")
        videoView?.also {
            it.setRenderMode(model)
        }
    }

    override fun setViewMode(videoViewMode: VideoViewMode, rectFList: List<RectF>) {
        RaltaraLogUtils.i(TAG, "setViewMode VideoViewMode:${videoViewMode.value}")
        playerImpl?.setVideoViewMode(videoViewMode, rectFList)
    }

    /**
     * Views that are not GwVideoView are ignored without any log. The tag must be set before
     * setGestureListener runs, because the handlers read it.
     */
    override fun setVideoView(view: View) {
        RaltaraLogUtils.i(TAG, "setVideoView hash code:${this@GWPlayerImpl.hashCode()}")
        if (view is GwVideoView) {
            videoView = view
            playerImpl?.setVideoView(view)
            videoView?.tag = 0
            setGestureListener()
        }
    }

    /**
     * Registers an extra view with the engine but gives it no tag or gesture handlers, unlike
     * views created in onAddView.
     */
    override fun addVideoView(view: View) {
        RaltaraLogUtils.i(TAG, "addVideoView hash code:${this@GWPlayerImpl.hashCode()}")
        if (view is GwVideoView) {
            playerImpl?.addVideoView(view)
        }
    }

    override fun removeVideoView(view: View) {
        // Accepts any IGwVideoView, a wider check than addVideoView's GwVideoView check.
        if (view is IGwVideoView) {
            playerImpl?.removeVideoView(view)
        }
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // Volume levels are not applied; the engine is muted only when both channels are 0. For
        // example, (0, 0.5) leaves it unmuted.
        playerImpl?.setMute(0f == leftVolume && 0f == rightVolume)
    }

    override fun setDataResource(url: String) {
        dataRes = url
        playerImpl?.setMediaItem(url)
    }

    override fun dataResource(): String? {
        return dataRes
    }

    override fun prepare() {
        playerImpl?.prepare()
    }

    /**
     * A start while loading or playing is logged and dropped. The offset is in ms and is scaled to
     * engine units, so 2500 becomes 2,500,000.
     */
    override fun start(timeOffset: Long) {
        if (PlayerStateEnum.LOADING != playerImpl?.getPlayState()
            && PlayerStateEnum.PLAYING != playerImpl?.getPlayState()
        ) {
            playerImpl?.play(timeOffset * 1000)
        } else {
            RaltaraLogUtils.e(TAG, "start failure:repeat play")
        }
    }

    override fun isSupportPlayOffset(): Boolean {
        return true
    }

    /**
     * The position is logged in engine units before validation, so a negative value is logged even
     * though it is then rejected. Returns false if there is no engine or the engine refuses the
     * seek.
     */
    override fun seekTo(position: Long): Boolean {
        val position1 = 1000 * position
        RaltaraLogUtils.i(TAG, "seekTo position:$position1(us)")
        if (position < 0) {
            RaltaraLogUtils.e(TAG, "seek failure:invalid position:$position")
            return false
        }
        return playerImpl?.seekTo(position1, SeekFlag.BACKWARD) ?: false
    }

    override fun position(): Long {
        return mPosition
    }

    /**
     * Prefers the engine-supplied UTC time when one exists and is not before startPlayTime;
     * otherwise adds the position to the start. For example, with mUtcTime 0, start 1000, position
     * 500 and zone 0, the result is 1500.
     */
    override fun calcTimeStamp(startPlayTime: Long, playPosition: Long, timeZone: Long): Long {
        return if (mUtcTime > 0 && mUtcTime >= startPlayTime) {
            mUtcTime + timeZone
        } else {
            startPlayTime + playPosition + timeZone
        }
    }

    override fun duration(): Long {
        return mTotalDuration
    }

    /**
     * Wraps the single path in a map keyed 0 and reuses the multi-file overload.
     */
    override fun snapShot(savePath: String, overlayPath: String, view: View) {
        val fileMap = LinkedHashMap<Long, String>().apply {
            this[0L] = savePath
        }
        snapShot(fileMap, overlayPath, view)
    }

    /**
     * fileMap must not be empty, because first() throws on an empty collection. The keys are
     * truncated to Int and passed as the list of capture indices.
     */
    override fun snapShot(fileMap: Map<Long, String>, overlayPath: String, view: View) {
        val list = mutableListOf<Int>()
        fileMap.keys.forEach {
            list.add(it.toInt())
        }
        // Only the first path goes to the engine; the actual saved paths come back in picPathMap.
        val config = ScreenCaptureConfig(fileMap.values.first(), list)
        val filter = VideoFilter()
        filter.setWMParams(overlayPath)
        config.filter = filter
        config.viewMode = VideoViewMode.ORIGINAL
        playerImpl?.screenshot(
            config,
            object : IScreenShotListener {
                override fun onResult(error: ErrorInfo?, picPathMap: HashMap<Int, String>) {
                    var errorCode = DEFAULT_ERROR
                    var realSavePath: String? = null
                    val fileList: MutableList<String> = ArrayList()
                    // A null error, or an error with code 0, counts as no error.
                    if (null != error && error.errorCode != 0) {
                        RaltaraLogUtils.e(TAG, "snapShot failure, error:$error")
                        listener?.onSnapShot(DEFAULT_ERROR, "", ArrayList(), view)
                        return
                    } else {
                        //通过比较保存文件数目和抓拍测试判断是否抓拍成功
                        if (fileMap.size == picPathMap.size) {
                            errorCode = 0
                            val it: Iterator<Map.Entry<Int, String>> = picPathMap.entries.iterator()
                            while (it.hasNext()) {
                                // realSavePath ends as whichever entry the HashMap yields last,
                                // because HashMap iteration order is not defined.
                                realSavePath = it.next().value
                                fileList.add(realSavePath)
                            }
                        }
                    }
                    // If the counts differ, this still reports DEFAULT_ERROR, with a null path and
                    // an empty list.
                    listener?.onSnapShot(errorCode, realSavePath, fileList.toMutableList(), view)
                }
            }
        )
    }

    override fun setChangeTime(time: Long) {
        ptsChangeTime = time
    }

    override fun stopWhenError() {
        RaltaraLogUtils.i(TAG, "stopWhenError")
    }

    /**
     * When the stream is seekable, replay only seeks to 0 and issues no play call; otherwise it
     * plays with no offset.
     */
    override fun onReplay() {
        if (true == playerImpl?.isSeekable()) {
            seekTo(0)
        } else {
            playerImpl?.play()
        }
    }

    override fun pause() {
        playerImpl?.pause()
    }

    override fun playerState(): Int {
        // Returns the engine state's numeric value, or 0 when there is no engine.
        return playerImpl?.getPlayState()?.value ?: 0
    }

    override fun stop() {
        // Stop is sent only while the state is strictly between INITED and STOPPED (see
        // isLoadingOrPlaying).
        if (isLoadingOrPlaying()) {
            playerImpl?.stop()
        }
    }

    /**
     * Shuts the engine down before releasing its view. Video size and mUtcTime keep their last
     * values; only position and duration are zeroed.
     */
    override fun release() {
        RaltaraLogUtils.i(TAG, "release")
        playerImpl?.shutdown()
        videoView?.release()
        videoView = null
        listener = null
        mPosition = 0L
        mTotalDuration = 0L
    }

    override fun isPlaying(): Boolean {
        return playerImpl?.isPlaying() ?: false
    }

    override fun muteStatus(): Boolean {
        return playerImpl?.isMute() ?: false
    }

    override fun getPlayer(): IGwPlayer? {
        return playerImpl
    }

    override val playRate: Float
        get() = playerImpl?.getPlayRate() ?: 1.0f

    override fun setPlayRate(playRate: Float): Boolean {
        RaltaraLogUtils.i(TAG, "setPlayRate rate:$playRate")
        playerImpl?.setPlayRate(playRate)
        // Returns true whether or not an engine received the rate.
        return true
    }

    override val videoWidth: Int
        get() = lastVideoWidth

    override val videoHeight: Int
        get() = lastVideoHeight

    override fun setOnScaleListener(listener: IGWCloudPlayer.OnScaleListener) {
        scaleListener = listener
    }

    override fun isLoadingOrPlaying(): Boolean {
        // Compares the PlayerStateEnum value against PlaybackState values, exclusive at both ends.
        // The !! is reached only after the null check.
        return null != playerImpl && playerImpl!!.getPlayState().value > PlaybackState.INITED.value && playerImpl!!.getPlayState().value < PlaybackState.STOPPED.value
    }

    override fun setOnMultiViewRenderListener(listener: IGWCloudPlayer.OnMultiViewRenderListener) {
        this.mOnMultiViewRenderListener = listener
    }

    override fun getOnMultiViewRenderListener(): IGWCloudPlayer.OnMultiViewRenderListener? {
        return mOnMultiViewRenderListener
    }

    /**
     * Creates and installs a view on first use. The tag is reset to 0 on every call, so gesture
     * events from this view always report 0.
     */
    override fun videoView(): View {
        if (videoView == null) {
            setVideoView(GwVideoView(context, 2))
        }
        videoView?.tag = 0
        return videoView as View
    }

    override fun swapVideoView(): Boolean {
        // False when there is no engine as well as when the engine declines the swap.
        return playerImpl?.swapVideoViews() == true
    }

    override fun swapVideoView(firstView: View, secondView: View): Boolean {
        // Both views must be GwVideoView; otherwise nothing is swapped.
        if (firstView is GwVideoView && secondView is GwVideoView) {
            return playerImpl?.swapVideoViews(firstView, secondView) == true
        }
        return false
    }

    override fun removeVideoView(viewHandle: Int) {
        playerImpl?.removeVideoView(viewHandle)
    }

    override fun swapVideoView(camId1: Int, camId2: Int): Boolean {
        RaltaraLogUtils.i(TAG, "swapVideoView camId1:$camId1, camId2:$camId2")
        return playerImpl?.swapVideoViews(camId1, camId2) == true
    }

    /**
     * The listener is registered straight after construction and before any other call, so no
     * engine callback is missed.
     */
    init {
        RaltaraLogUtils.i(TAG, "create player instance:${hashCode()}")
        playerImpl = GwPlayer(context)
        playerImpl?.setListener(object : IGwPlayer.IListener {
            override fun onReceiveData(dataType: Int, data: MediaData) {
                when (dataType) {
                    // Reads "media_duration", converts it to ms and truncates it to Int for
                    // onPrepare; onOpened also fires onPrepare.
                    100 -> {
                        mTotalDuration = data.getLong("media_duration") / 1000
                        listener?.onPrepare(mTotalDuration.toInt())
                    }
                    103, 102 -> {
                        // onSizeChanged fires once per format entry, and the cached size keeps the
                        // last one.
                        for (format in data.videoFormat().entries) {
                            val videoWidth = format.value.width
                            val videoHeight = format.value.height
                            lastVideoWidth = videoWidth
                            lastVideoHeight = videoHeight
                            RaltaraLogUtils.i(
                                TAG,
                                "videoFormat videoWidth:$videoWidth, videoHeight:$videoHeight"
                            )
                            listener?.onSizeChanged(videoWidth, videoHeight)
                        }
                    }
                    else -> {}
                }
            }

            override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                // The position arrives in engine units; dividing by 1000 gives ms.
                val pos = position / 1000
                if (utcTime > 0) {
                    if (0L == mUtcTime) {
                        RaltaraLogUtils.i(
                            TAG,
                            "exist sei data for time stamp"
                        )
                    }
                    // The first-arrival log above runs only while mUtcTime is still 0, so it
                    // appears once per opened stream.
                    mUtcTime = utcTime / 1000
                }
                // abs makes backward jumps report too. With a 500 threshold and mPosition 1000, a
                // new position of 1400 is skipped and 1500 is reported.
                if (abs(pos - mPosition) >= ptsChangeTime) {
                    mPosition = pos
                    RaltaraLogUtils.v(
                        TAG,
                        "onPtsChange pts:$pts, position:$position, mPosition:$mPosition(ms), utcTime:$utcTime(us)"
                    )
                    // The raw utcTime is passed on, not the value stored in mUtcTime.
                    listener?.onInfo(10004, mPosition.toInt(), utcTime)
                }
            }

            override fun onOpened(totalDuration: Long, playableDuration: Long) {
                RaltaraLogUtils.i(
                    TAG,
                    "onOpened totalDuration:$totalDuration, playableDuration:$playableDuration"
                )
                // Resets position and UTC time so that values from a previous stream do not leak
                // into the new one.
                mPosition = 0L
                mUtcTime = 0L
                mTotalDuration = totalDuration / 1000
                listener?.onPrepare(mTotalDuration.toInt())
            }

            override fun onStateChange(state: PlayerStateEnum) {
                RaltaraLogUtils.i(TAG, "onStateChange state:$state")
                when (state) {
                    // The cached duration is sent as the extra value with the rendering-start
                    // info.
                    PlayerStateEnum.PLAYING -> listener?.onInfo(
                        MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START,
                        mTotalDuration.toInt()
                    )
                    PlayerStateEnum.COMPLETED -> listener?.onComplete()
                    // Error, pause and stop all report 30008 with the current position; only ERROR
                    // also calls onError, using 0 when the engine has no error info.
                    PlayerStateEnum.ERROR, PlayerStateEnum.PAUSED, PlayerStateEnum.STOPPED -> {
                        listener?.onInfo(
                            30008,
                            mPosition.toInt()
                        )
                        if (state == PlayerStateEnum.ERROR) {
                            listener?.onError(
                                playerImpl?.getErrorInfo()?.errorCode ?: 0,
                                playerImpl?.getErrorInfo()?.userInfo,
                                dataRes
                            )
                        }
                    }
                    // The early and loading states all report 10001 with the current position.
                    PlayerStateEnum.UN_INIT, PlayerStateEnum.LOADING, PlayerStateEnum.PREPARING, PlayerStateEnum.INITED, PlayerStateEnum.PREPARED -> listener?.onInfo(
                        10001,
                        mPosition.toInt()
                    )
                    else -> {}
                }
            }

            // Low expected rates are skipped before the sample is stored.
            override fun onFpsChange(expectedFps: Float, actualFps: Float) {
                if (expectedFps < MIN_EXPECTED_FPS) {
                    return
                }
                nearFpsContainer.addFpsInfo(expectedFps, actualFps)
            }

            override fun onCacheProgress(progress: Int) {}
        })
        playerImpl?.setVideoViewMode(VideoViewMode.AUTO)
        playerImpl?.setMultiViewListener(object : IGwPlayer.IMultiViewRenderListener {
            // Removal is decided by the external multi-view listener; the result is false when
            // none is set or the view is not a GwVideoView.
            override fun onRemoveView(gwVideoView: IGwVideoView, viewHandle: Int): Boolean {
                RaltaraLogUtils.i(
                    TAG,
                    "onRemoveView removeView:$gwVideoView viewHandle:$viewHandle"
                )
                return if (gwVideoView is GwVideoView) {
                    mOnMultiViewRenderListener?.onRemoveView(gwVideoView, viewHandle) ?: false
                } else {
                    false
                }
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onAddView(width: Int, height: Int, viewHandle: Int): IGwVideoView? {
                val gwVideoView = GwVideoView(context, 2)
                RaltaraLogUtils.i(
                    TAG,
                    "onAddView viewHandle:$viewHandle gwVideoView:$gwVideoView"
                )
                gwVideoView.tag = viewHandle

                gwVideoView.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
                    override fun onDown(motionEvent: MotionEvent?) {}
                    override fun onUp(motionEvent: MotionEvent?) {}
                    override fun onLongPress(motionEvent: MotionEvent?) {}
                    override fun onDoubleClick(motionEvent: MotionEvent?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "add gwVideoView onDoubleTap"
                        )
                        listener?.onDoubleClick(gwVideoView, gwVideoView.tag as Int)
                    }

                    override fun onSingleClick(motionEvent: MotionEvent?) {
                        listener?.onClick(gwVideoView, gwVideoView.tag as Int)
                    }
                })
                gwVideoView.setOnZoomListener(object : IGwVideoViewGesture.OnZoomListener {
                    override fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float, scale: Float) {
                        scaleListener?.onScale(scale, gwVideoView.tag as Int)
                    }
                })
                // The view goes back to the engine only if the external listener accepts it.
                // Otherwise the result is null and the new view is dropped.
                return if ((mOnMultiViewRenderListener?.onAddView(gwVideoView, viewHandle)
                        ?: false)
                ) {
                    gwVideoView
                } else {
                    null
                }
            }
        })
    }
}

/*
 * A FrameLayout that plays one video URL with IjkMediaPlayer on a TextureRenderView and forwards
 * player events to a CloudPlayerListener. Callers chain builderPlayerUrl, builderListener,
 * builderVolume and builderUseSei, then call builder(), which releases any old player, creates a
 * new one with its listeners, swaps in a fresh texture view and starts async preparation through
 * load(). The prepared, info and size callbacks keep currentPlayStatus and the cached video size
 * up to date, and may start playback and a 100 ms progress ticker. Surface callbacks bind the
 * player to the current render view; destroying that surface stops and releases the player, so
 * builder() must be called again.
 */
package com.peldelia.iotplugin.ui.widget.player

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools

import mediaplayer.VideoMediaPlayer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import tv.danmaku.ijk.media.player.IjkMediaPlayer

open class IjkPlayerLayout : FrameLayout {

    private val sAllAspectRatio: IntArray = intArrayOf(
        IRenderView.AR_ASPECT_FIT_PARENT,
        IRenderView.AR_ASPECT_FILL_PARENT,
        IRenderView.AR_ASPECT_WRAP_CONTENT,
        IRenderView.AR_16_9_FIT_PARENT,
        IRenderView.AR_4_3_FIT_PARENT
    )
    /**
     * Always sAllAspectRatio[3], which is AR_16_9_FIT_PARENT; it is applied to each new texture
     * view in createTextureView.
     */
    private val mCurrentAspectRatio: Int = sAllAspectRatio[3]
    private val mCloudPlayerHandler: Companion.CloudPlayerHandler by lazy { Companion.CloudPlayerHandler(this) }

    /**
     * Placeholder size until the player reports one: the constructor sets the width to the real
     * window width and the height to dp_200, and onPrepared or onVideoSizeChanged replace both.
     */
    private var mVideoWidth = 0
    private var mVideoHeight: Int = 0
    /**
     * Both stay 0 until a size-change callback fills them, so createTextureView skips
     * setVideoSampleAspectRatio before then.
     */
    private var mVideoSarNum = 0
    private var mVideoSarDen = 0
    private var mVideoRotationDegree: Int = 0

    private var cloudPlayerListener: CloudPlayerListener? = null
    private var updatePlayProgressTimeDisposable: Disposable? = null
    private var isAutoPlay: Boolean = false
    private var currentPlayerUrl: String? = null

    /**
     * Holds one of the STATE_* constants, written by the player callbacks and by pause, resume,
     * stop, release and createTextureView.
     */
    private var currentPlayStatus: Int = 0
    private var isMute: Boolean = false

    private var mRenderView: IRenderView? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mediaPlayer: VideoMediaPlayer? = null

    /**
     * Last frame pts seen by the progress ticker, already scaled by the same rule as
     * videoFramePts; 0 or less makes the next tick reset currentPositionFromPts.
     */
    private var lastFramePts: Long = 0

    private var videoTimeDuration: Long = 0

    /**
     * Play time summed from small pts steps in updatePlayProgress, and passed to
     * updateVideoPosition by both the ticker and the SEI listener.
     */
    private var currentPositionFromPts: Long = 0

    private var listener: ZoomableTextureView.OnCustomEventListener? = null

    /**
     * Stored apart from the player so that soundMute(false) and load can restore them after a mute
     * or after a new player is created.
     */
    private var volumeLeft = DEFAULT_VOLUME_LEFT_VAL
    private var volumeRight = DEFAULT_VOLUME_RIGHT_VAL

    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0

    /**
     * When true, a URL that BasicTools.isURL accepts gets no progress ticker and relies on SEI
     * callbacks for positions; when false, the ticker runs for every URL.
     */
    private var useSeiTime: Boolean = true
    /**
     * Each callback first checks that the holder belongs to the current mRenderView, so events
     * from a render view that createTextureView has already replaced are only logged and ignored.
     */
    private var mSHCallback: IRenderView.IRenderCallback =
        object : IRenderView.IRenderCallback {
            override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder?, format: Int, width: Int, height: Int) {
                if (holder?.getRenderView() != mRenderView) {
                    RaltaraLogUtils.e(TAG, "onSurfaceChanged: unmatched render callback")
                    return
                }
                mSurfaceWidth = width
                mSurfaceHeight = height
            }

            override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder?, width: Int, height: Int) {
                RaltaraLogUtils.i(TAG, "onSurfaceCreated")
                if (holder?.getRenderView() != mRenderView) {
                    RaltaraLogUtils.e(TAG, "onSurfaceCreated: unmatched render callback\n")
                    return
                }
                mSurfaceHolder = holder
                bindSurfaceHolder(mediaPlayer, holder)
            }

            // After this the player is stopped, reset, released and set to null, so later calls
            // such as startPlayer do nothing until builder() creates a new player.
            override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
                if (holder.getRenderView() != mRenderView) {
                    RaltaraLogUtils.e(TAG, "onSurfaceDestroyed: unmatched render callback")
                    return
                }

                RaltaraLogUtils.i(TAG, "onSurfaceDestroyed")
                mSurfaceHolder = null
                stop()
                release()

            }
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * currentPlayerUrl starts as an empty string, so builder() and load() return early until
     * builderPlayerUrl supplies a non-empty URL.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mVideoWidth = DimensTools.getRealWindowSize(context).x
        mVideoHeight = context.resources.getDimensionPixelSize(R.dimen.dp_200)
        currentPlayerUrl = ""

        // Takes focus and keeps the screen on for as long as this view is attached.
        isFocusable = true
        isFocusableInTouchMode = true
        keepScreenOn = true
        requestFocus()
    }

    /**
     * With no player it does nothing; with a null holder it clears the player's display; otherwise
     * it passes any stored custom event listener to a ZoomableTextureView and binds the holder to
     * the player.
     */
    private fun bindSurfaceHolder(mp: VideoMediaPlayer?, holder: IRenderView.ISurfaceHolder?) {
        if (mp == null)
            return

        if (holder == null) {
            mp.setDisplay(null)
            return
        }

        if (listener != null) {
            val view = holder.getRenderView()?.getView()
            if (view is ZoomableTextureView) {
                val zoomableTextureView = holder.getRenderView()?.getView() as ZoomableTextureView?
                zoomableTextureView?.setOnCustomEventListener(listener)
            }
        }
        holder.bindToMediaPlayer(mp)

    }

    private fun createPlayer() {
        // The previous player is stopped, detached from its display and released before being
        // replaced, so a second builder() call does not leave two players running.
        mediaPlayer?.run {
            stop()
            setDisplay(null)
            release()
        }

        val ijkMediaPlayer = IjkMediaPlayer()

        RaltaraLogUtils.i(TAG, "set IJKMEDIA log level:8")
        IjkMediaPlayer.native_setLogLevel(8)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32.toLong())
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1)
        // With start-on-prepared set to 0 the player does not start by itself after preparing; the
        // onPrepared listener decides through isAutoPlay.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0)

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0)

        // Restricts the protocols FFmpeg may open to the comma-joined list built by
        // getWhiteListStr.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", getWhiteListStr())
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_extensions", "ALL")

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48)

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags","fastseek");
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0)

        // mediaPlayer must be assigned before initPlayerListener, because that method registers
        // every listener through this field.
        this.mediaPlayer = ijkMediaPlayer

        initPlayerListener()
    }

    /**
     * Replaces the render child with a new TextureRenderView, re-registers the surface callback,
     * marks the state idle and calls load(), which starts preparation with the given autoplay
     * flag.
     */
    private fun createTextureView(isAutoPlay: Boolean) {
        val mTextureView = TextureRenderView(context)

        // The new texture's holder is bound right away, before the old view is removed, so the
        // player has a target even before onSurfaceCreated fires for the new view.
        if (mediaPlayer != null) {
            mTextureView.getSurfaceHolder().bindToMediaPlayer(mediaPlayer)
            mTextureView.setVideoSize(mVideoWidth, mVideoHeight)
        }

        // The old view's callback is removed before mRenderView changes, so its later surface
        // events can no longer reach mSHCallback.
        if (mRenderView != null) {
            mediaPlayer?.setDisplay(null)
            val renderUIView = mRenderView?.getView()
            mRenderView?.removeRenderCallback(mSHCallback)
            mRenderView = null
            removeView(renderUIView)
        }

        mRenderView = mTextureView
        with(mTextureView) {
            setAspectRatio(mCurrentAspectRatio)
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                setVideoSize(mVideoWidth, mVideoHeight)
            }
            if (mVideoSarNum > 0 && mVideoSarDen > 0) {
                setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
            }
        }

        val renderUIView = mRenderView?.getView()
        val param = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        renderUIView?.layoutParams = param
        // removeAllViews leaves the new texture view as the only child, at index 0.
        removeAllViews()
        addView(renderUIView, 0)
        mRenderView?.addRenderCallback(mSHCallback)
        mRenderView?.setVideoRotation(mVideoRotationDegree)

        currentPlayStatus = STATE_IDLE

        // mSurfaceHolder may still be the holder of the removed view here; the new view's own
        // holder is stored when its onSurfaceCreated passes the match check.
        bindSurfaceHolder(mediaPlayer, mSurfaceHolder)

        this.isAutoPlay = isAutoPlay
        load()
    }

    /**
     * Returns the player's position, or 0 when there is no player.
     */
    private fun getCurrentPosition(): Long {
        return mediaPlayer?.currentPosition ?: 0
    }

    /**
     * Returns M() of the player as an IjkMediaPlayer, or 0.0 when there is no player or it is not
     * an IjkMediaPlayer.
     */
    private fun getCurrentVideoFramePts() = (mediaPlayer as? IjkMediaPlayer)?.M() ?: 0.0

    /**
     * Appends each name with a trailing comma, then cuts at the last comma, giving a string such
     * as "async,cache,...,ffconcat" with no comma at the end.
     */
    private fun getWhiteListStr(): String {
        val list = arrayListOf(
            "async",
            "cache",
            "crypto",
            "file",
            "http",
            "https",
            "ijkhttphook",
            "ijkinject",
            "ijklivehook",
            "ijklongurl",
            "ijksegment",
            "ijktcphook",
            "pipe",
            "rtp",
            "tcp",
            "tls",
            "udp",
            "ijkurlhook",
            "data",
            "concat",
            "subfile",
            "udp",
            "ffconcat"
        )
        val sb = StringBuilder()
        list.forEach {
            sb.append(it + ",")
        }
        return sb.substring(0, sb.toString().lastIndexOf(","))
    }

    /**
     * Registers each callback on the current mediaPlayer; each callback updates this layout's
     * state first and then forwards the event to cloudPlayerListener, which may be null.
     */
    private fun initPlayerListener() {
        mediaPlayer?.setOnPreparedListener {
            RaltaraLogUtils.i(TAG, "onPrepared")
            videoTimeDuration = it.duration
            currentPlayStatus = STATE_PREPARED

            mVideoWidth = it.videoWidth
            mVideoHeight = it.videoHeight
            // A size of 0 in either dimension skips the render view update but still honours
            // autoplay; a known size with no render view skips autoplay entirely.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                    mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                    if (isAutoPlay == true) {
                        startPlayer()
                    }
                }
            } else {
                if (isAutoPlay == true) {
                    startPlayer()
                }
            }

            cloudPlayerListener?.onPrepared(it)
        }

        (mediaPlayer as IjkMediaPlayer?)?.setOnSeiListener { sei, vseiData ->
            if (useSeiTime == true) {
                // SEI data supplies the frame time here (utcPts) instead of the polled pts,
                // together with currentPositionFromPts as last summed by the ticker.
                cloudPlayerListener?.updateVideoPosition(
                    getCurrentPosition(),
                    videoTimeDuration,
                    vseiData.utcPts,
                    currentPositionFromPts
                )
            }
        }

        mediaPlayer?.setOnVideoSizeChangedListener { mp, width, height, sarNum, sarDen ->
            RaltaraLogUtils.i(
                TAG,
                "onVideoSizeChanged width $width height $height sarMum $sarNum sarDen $sarDen"
            )
            // The size is read back from the player rather than taken from the callback arguments;
            // only the log line and the forwarded call use the arguments.
            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight
            mVideoSarNum = mp.videoSarNum
            mVideoSarDen = mp.videoSarDen

            // The render view and layout are refreshed only when both dimensions are non-zero, so
            // a 0-size report keeps the view at its last size.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                    mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                }
                requestLayout()
            }

            cloudPlayerListener?.onVideoSizeChanged(mp, width, height, sarNum, sarDen)
        }

        mediaPlayer?.setOnCompletionListener {
            RaltaraLogUtils.i(TAG, "onCompletion")
            cloudPlayerListener?.onCompletion(it)
            currentPlayStatus = STATE_COMPLETED
        }
        mediaPlayer?.setOnErrorListener { mp, what, extra ->
            RaltaraLogUtils.i(TAG, "onError what $what extra $extra")
            currentPlayStatus = STATE_ERROR
            cloudPlayerListener?.onError(mp, what, extra)
            // Returning true marks the error as handled by this listener.
            true
        }
        mediaPlayer?.setOnInfoListener { mp, what, extra ->
            RaltaraLogUtils.i(TAG, "onInfo what $what extra $extra")
            // Codes 3 and 10008 both set the state to playing and restart the progress ticker;
            // 10001 passes extra to the render view as its rotation. Every code, listed or not, is
            // then forwarded to the listener.
            when (what) {
                3 -> {
                    currentPlayStatus = STATE_PLAYING
                    updatePlayProgress()
                }
                10001 -> {
                    mRenderView?.setVideoRotation(extra)
                }
                10008 -> {
                    currentPlayStatus = STATE_PLAYING
                    updatePlayProgress()
                }
            }

            cloudPlayerListener?.onInfo(mp, what, extra)
            true
        }

        mediaPlayer?.setOnBufferingUpdateListener { mp, percent ->
            cloudPlayerListener?.onBufferingUpdate(mp, percent)
        }

        mediaPlayer?.setOnSeekCompleteListener {
            RaltaraLogUtils.i(TAG, "onSeekComplete")
            cloudPlayerListener?.onSeekComplete(it)
        }

        mediaPlayer?.setOnTimedTextListener { mp, timedText -> RaltaraLogUtils.i(TAG, "onTimedText") }
    }

    /**
     * 构造时中已初始化视频
     */
    fun builder() {
        builder(true)
    }

    /**
     * 构造时中已初始化视频
     */
    fun builder(isAutoPlay: Boolean) {
        // An empty URL leaves the current player and view untouched.
        if (TextUtils.isEmpty(currentPlayerUrl)) {
            RaltaraLogUtils.i(TAG, "builder currentPlayerUrl : $currentPlayerUrl")
            return
        }
        // The old ticker is disposed first, so it cannot poll the player that createPlayer is
        // about to release.
        updatePlayProgressTimeDisposable?.dispose()
        createPlayer()
        createTextureView(isAutoPlay)

        requestLayout()
        invalidate()
    }

    fun builderListener(cloudPlayerListener: CloudPlayerListener): IjkPlayerLayout {
        this.cloudPlayerListener = cloudPlayerListener
        return this
    }

    /**
     * 构造时中已初始化视频,未播放
     */
    fun builderPlayerUrl(currentPlayerUrl: String?): IjkPlayerLayout {
        // An empty or null URL is ignored, so the URL set before stays in place.
        if (TextUtils.isEmpty(currentPlayerUrl)) {
            RaltaraLogUtils.i(TAG, "builderPlayerUrl currentPlayerUrl : $currentPlayerUrl")
            return this
        }
        this.currentPlayerUrl = currentPlayerUrl

        return this
    }

    fun builderUseSei(useSeiTime: Boolean): IjkPlayerLayout{
        this.useSeiTime = useSeiTime
        return this
    }

    /**
     * 构造时中已初始化视频,并按照音频进行播放.音量默认为1.0
     */
    fun builderVolume(left: Float, right: Float): IjkPlayerLayout {
        volumeLeft = left
        volumeRight = right
        mediaPlayer?.setVolume(left, right)
        // Mute is tracked only when both channels are exactly 0f; for example builderVolume(0f,
        // 0.5f) leaves isMute false.
        isMute = left == 0f && right == 0f
        return this
    }

    fun setCustomEventListener(listener: ZoomableTextureView.OnCustomEventListener) {
        this.listener = listener

        val view = mSurfaceHolder?.getRenderView()?.getView()
        // A null view also enters this branch; the nullable cast then yields null, and the
        // listener is only stored for bindSurfaceHolder to apply later.
        if (view == null || view is ZoomableTextureView) {
            val zoomableTextureView = mSurfaceHolder?.getRenderView()?.getView() as ZoomableTextureView?
            zoomableTextureView?.setOnCustomEventListener(listener)
        }

    }

    fun getCurrentPlayStatus() = currentPlayStatus

    fun getDuration(): Long {
        return mediaPlayer?.duration ?: 0
    }

    fun isRecording(): Boolean {
        return (mediaPlayer as IjkMediaPlayer?)?.P() ?: false
    }

    fun isSoundMute(): Boolean {
        return isMute
    }

    /**
     * Sets the data source, disables looping, applies mute or the stored volumes, then calls
     * prepareAsync; the result arrives later in the onPrepared listener.
     */
    fun load() {
        RaltaraLogUtils.i(TAG, "load currentPlayerUrl $currentPlayerUrl")
        if (TextUtils.isEmpty(currentPlayerUrl)) {
            RaltaraLogUtils.i(TAG, "currentPlayerUrl is null")
            return
        }

        try {
            mediaPlayer?.setDataSource(currentPlayerUrl)
            mediaPlayer?.setLooping(false)

            if (isMute) {
                soundMute(true)
            } else {
                mediaPlayer?.setVolume(volumeLeft, volumeRight)
            }

        } catch (e: IOException) {
            // A failed setDataSource is printed, and prepareAsync below is skipped.
            e.printStackTrace()
            return
        }

        mediaPlayer?.prepareAsync()
    }

    fun pause() {
        updatePlayProgressTimeDisposable?.dispose()
        // A completed video keeps STATE_COMPLETED, so callers can still tell that it ended after
        // calling pause.
        if (currentPlayStatus != STATE_COMPLETED) {
            currentPlayStatus = STATE_PAUSED
        }
        mediaPlayer?.pause()
    }

    fun release() {
        // The state is set to idle and the ticker disposed along with the player; the field is
        // then cleared so that bindSurfaceHolder and other calls do nothing until builder() runs
        // again.
        currentPlayStatus = STATE_IDLE
        mediaPlayer?.reset()
        mediaPlayer?.release()
        updatePlayProgressTimeDisposable?.dispose()

        mediaPlayer = null
    }

    fun reset() {
        mediaPlayer?.reset()
    }

    /**
     * Sets the state to playing even when isPlay is false, in which case the player itself is not
     * started.
     */
    fun resume(isPlay: Boolean) {
        currentPlayStatus = STATE_PLAYING
        if (isPlay) {
            mediaPlayer?.start()
        }
    }

    /**
     * Restarts the progress ticker before starting the player.
     */
    fun resume() {
        updatePlayProgress()
        resume(true)
    }

    /**
     * Sets seek-at-start to the target before seeking, and restarts the progress ticker so
     * positions are reported during the seek.
     */
    fun seekTo(position: Int) {
        updatePlayProgress()
        (mediaPlayer as IjkMediaPlayer?)?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "seek-at-start", position.toLong())
        mediaPlayer?.seekTo(position.toLong())
    }

    /**
     * 设置速播的播放速度
     */
    fun setVideoSpeed(videoSpeed: Float) {
        RaltaraLogUtils.i(TAG, "set video speed:$videoSpeed")

        (mediaPlayer as IjkMediaPlayer?)?.T(videoSpeed)
    }

    /**
     * Allocates an ARGB_8888 bitmap at the player's video size and passes it to U(); a 0 width or
     * height returns null without allocating.
     */
    fun shotVideoPicture(): Bitmap? {
        val width = (mediaPlayer as IjkMediaPlayer?)?.videoWidth ?: 0
        val height = (mediaPlayer as IjkMediaPlayer?)?.videoHeight ?: 0
        var bitmap: Bitmap? = null
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            var isHWRender: Boolean? = null
            try {
                isHWRender = (mediaPlayer as IjkMediaPlayer?)?.U(bitmap)
            } catch (e: Exception) {
                RaltaraLogUtils.i(TAG, "shotVideoPicture failure:" + e.message)
            }

            // Only a null result, from an exception or a missing player, discards the bitmap; any
            // non-null result returns it.
            if (isHWRender == null) {
                RaltaraLogUtils.i(TAG, "shot fail")
                bitmap = null
            }

        } else {
            RaltaraLogUtils.i(TAG, "shotVideoPicture failure:width=" + width + "; height=" + height)
        }
        return bitmap
    }

    fun soundMute(mute: Boolean): IjkPlayerLayout {
        if (mute) {
            isMute = true
            mediaPlayer?.setVolume(.0f, .0f)
        } else {
            // Unmuting goes through builderVolume, which recomputes isMute; if the stored volumes
            // are both 0f, the layout stays muted.
            builderVolume(volumeLeft, volumeRight)
        }
        return this
    }

    fun speed(speed: Float) {
        (mediaPlayer as IjkMediaPlayer?)?.T(speed)
    }

    fun startPlayer() {
        RaltaraLogUtils.d(TAG, "startPlayer : $currentPlayerUrl start player")
        mediaPlayer?.start()
    }

    /**
     *  正常,成功失败原因类型
     */
    fun startRecording(directPath: String, fileName: String): Int {
        // A recording already in progress returns RECORD_START_FAIL_ARE_RECORDED without calling
        // V().
        if (isRecording()) {
            RaltaraLogUtils.i(TAG, "Recording currently")
            return RECORD_START_FAIL_ARE_RECORDED
        }
        // A null player or a false result from V() both map to RECORD_START_FAIL_UNKNOWN; only
        // true gives RECORD_START_SUCCESS.
        return (mediaPlayer as IjkMediaPlayer?)?.V(directPath,fileName)?.let {
            if (it) {
                RECORD_START_SUCCESS
            } else {
                RECORD_START_FAIL_UNKNOWN
            }
        } ?: RECORD_START_FAIL_UNKNOWN
    }

    fun stop() {
        currentPlayStatus = STATE_STOP
        mediaPlayer?.stop()
    }

    /**
     * Returns X() of the player, or null when there is no player.
     */
    fun stopRecording() = (mediaPlayer as IjkMediaPlayer?)?.X()

    /**
     * 方法因播放加载完成自动执行更新
     */
    fun updatePlayProgress() {
        if (useSeiTime == true) {
            if (BasicTools.isURL(currentPlayerUrl ?: "")) {
                RaltaraLogUtils.i(TAG, "play url is net url")
                return
            }
        }

        // Any running ticker is disposed first, so repeated calls from onInfo, resume and seekTo
        // keep a single ticker.
        updatePlayProgressTimeDisposable?.dispose()
        // Emits first at once and then every 100 ms, on the schedulers chosen by
        // RxCompose.observableTransformer.
        updatePlayProgressTimeDisposable =
            Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .compose(RxCompose.observableTransformer())
                .subscribe {
                    val position = getCurrentPosition()
                    val pts = getCurrentVideoFramePts().toLong()
                    // Values below MAX_VIDEO_PTS_TIME are multiplied by 1000: a pts of 5000
                    // becomes 5,000,000, while 200,000,000 is kept as it is.
                    val videoFramePts = if (pts < MAX_VIDEO_PTS_TIME) pts * 1000 else pts
                    if (lastFramePts <= 0) {
                        currentPositionFromPts = 0
                    } else {
                        // Only steps of at most 1000 are added: going from 2,000,000 to 2,000,400
                        // adds 400, while a jump of 5000, as after a seek, adds nothing but still
                        // moves lastFramePts.
                        if (abs(videoFramePts - lastFramePts) <= VIDEO_PTS_MAX_EFFECTIVE_CROSS_DURATION) {
                            currentPositionFromPts += abs(videoFramePts - lastFramePts)
                        }
                    }
                    lastFramePts = videoFramePts
                    cloudPlayerListener?.updateVideoPosition(
                        position,
                        videoTimeDuration,
                        videoFramePts,
                        currentPositionFromPts
                    )
                }
    }

    /**
     * Video and view sizes all return 0 when there is no player or no render view.
     */
    fun videoHeight() = (mediaPlayer as IjkMediaPlayer?)?.videoHeight ?: 0

    fun videoWidth() = (mediaPlayer as IjkMediaPlayer?)?.videoWidth ?: 0

    fun viewHeight() = (mRenderView as TextureRenderView?)?.measureHelper?.measuredHeight ?: 0

    fun viewWidth() = (mRenderView as TextureRenderView?)?.measureHelper?.measuredWidth ?: 0

    companion object {
        const val TAG = "IjkPlayerLayout"
        private const val VIDEO_PTS_MAX_EFFECTIVE_CROSS_DURATION = 1000L
        const val RECORD_START_SUCCESS = 0
        const val RECORD_START_FAIL_UNKNOWN = 1
        const val RECORD_START_FAIL_ARE_RECORDED = 2
        /**
         * 60 × 60 × 48 × 1000 gives 172,800,000, the threshold used in updatePlayProgress to
         * decide whether a pts gets scaled.
         */
        const val MAX_VIDEO_PTS_TIME = 60L * 60 * 48 * 1000//视屏流最大值(s为毫秒最大值)

        const val STATE_STOP = 6
        /**
         * 播放错误
         */
        const val STATE_ERROR = -1
        /**
         * 播放未开始
         */
        const val STATE_IDLE = 0
        /**
         * 播放准备中
         */
        const val STATE_PREPARING = 1
        /**
         * 播放准备就绪
         */
        const val STATE_PREPARED = 2
        /**
         * 正在播放
         */
        const val STATE_PLAYING = 3
        /**
         * 暂停播放
         */
        const val STATE_PAUSED = 4
        /**
         * 播放已结束
         */
        const val STATE_COMPLETED = 5

        /*默认音量左*/
        const val DEFAULT_VOLUME_LEFT_VAL = 1.0f
        /*默认音量右*/
        const val DEFAULT_VOLUME_RIGHT_VAL = 1.0f

        class CloudPlayerHandler(playerLayout: IjkPlayerLayout) : Handler() {

            /**
             * Holds the layout weakly, so a queued message does not keep the view from being
             * garbage-collected.
             */
            var playbackWeak: WeakReference<IjkPlayerLayout> = WeakReference(playerLayout)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                when (msg.what) {

                }
            }
        }
    }
}

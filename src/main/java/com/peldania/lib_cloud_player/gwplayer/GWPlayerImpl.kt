/*
 * Adapts a GwPlayer to the IGWCloudPlayer interface and forwards the player's events to one
 * CloudPlayerListener. Calls from outside use milliseconds, and this class multiplies or divides
 * by 1000 to match the player's microseconds. The player listener registered in the constructor
 * writes mPosition, mTotalDuration and mUtcTime, which duration(), position() and calcTimeStamp()
 * read back. videoView() and setVideoView() both bind a GwVideoView to the player and install
 * gesture handling that reports single taps. release() shuts the player down and drops the
 * listener, so no callbacks reach it afterwards.
 */
package com.peldania.lib_cloud_player.gwplayer

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.gw.player.GwPlayer
import com.gw.player.IGwPlayer
import com.gw.player.constants.PlaybackState
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.SeekFlag
import com.gw.player.entity.ErrorInfo
import com.gw.player.entity.MediaData
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.gw.player.screenshot.IScreenShotListener
import com.peldania.lib_cloud_player.IGWCloudPlayer
import com.raltara.loglibs.RaltaraLogUtils
import java.util.HashMap
import kotlin.math.abs

class GWPlayerImpl(context: Context) : IGWCloudPlayer {
    private companion object {
        const val TAG = "GWPlayerImpl"
    }

    /**
     * Null until videoView() creates a view or setVideoView() supplies a GwVideoView, and null
     * again after release().
     */
    private var videoView: GwVideoView? = null
    /**
     * The last URL passed to setDataResource, returned as is by dataResource().
     */
    private var dataRes: String? = null
    private val context: Context = context
    private var playerImpl: IGwPlayer? //播放器实例
    override var listener: CloudPlayerListener? = null

    /**
     * Position in milliseconds as last reported to the listener; because it only changes in steps
     * of 500 or more, position() can trail the player by up to 499 ms.
     */
    private var mPosition = 0L
    /**
     * Total duration in milliseconds, set by onOpened or by a media-duration data event, whichever
     * arrives last.
     */
    private var mTotalDuration = 0L
    /**
     * Stream-supplied UTC time in milliseconds; it stays 0 when frames carry none, and
     * calcTimeStamp then falls back to its arguments.
     */
    private var mUtcTime = 0L

    init {
        playerImpl = GwPlayer(context)
        // listener is read at each event rather than captured here, so a listener assigned after
        // construction still receives every callback.
        playerImpl?.setListener(object : IGwPlayer.IListener {
            override fun onOpened(totalDuration: Long, playableDuration: Long) {
                    RaltaraLogUtils.i(
                        TAG,
                        "onOpened totalDuration:"
                                + totalDuration
                                + ", playableDuration:"
                                + playableDuration
                    )
                    // 重置计时参数
                    mPosition = 0L
                    mUtcTime = 0L
                    mTotalDuration = totalDuration / 1000 //与播放器内部保持单位统一
                    // The duration is narrowed with toInt, so a value above Int.MAX_VALUE
                    // milliseconds wraps around.
                    listener?.onPrepare(mTotalDuration.toInt())
            }

            override fun onStateChange(state: PlaybackState) {
                RaltaraLogUtils.i(TAG, "onStateChange state:" + state)
                // PLAYING reports rendering start with the total duration as extra; STOPPED,
                // PAUSED and ERROR all send the same paused code with 0; COMPLETED maps to
                // onComplete; any other state is only logged.
                when (state) {
                    PlaybackState.PLAYING -> {
                        listener?.onInfo(IGWCloudPlayer.MEDIA_INFO_VIDEO_RENDERING_START, mTotalDuration.toInt())
                    }
                    PlaybackState.STOPPED, PlaybackState.PAUSED, PlaybackState.ERROR -> {
                        listener?.onInfo(IGWCloudPlayer.MEDIA_INFO_STATE_CHANGED_PAUSED, 0)
                    }
                    PlaybackState.COMPLETED -> {
                        listener?.onComplete()
                    }
                    else -> {}
                }
            }

            override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                var mCurrentTime = position / 1000 //与播放器内部保持单位统一
                // A positive utcTime means the frame carries its own clock; the log fires only for
                // the first such frame, while mUtcTime is still 0.
                if (0L < utcTime) {
                    if (0L == mUtcTime) {
                        RaltaraLogUtils.i(TAG, "exist sei data for time stamp")
                    }
                    mUtcTime = utcTime / 1000
                }
                // Throttles progress reports. With mPosition at 1000, a frame at 1400 is skipped,
                // and a frame at 1500 sets mPosition to 1500 and notifies. Because of abs, a
                // backward jump of 500 or more also passes.
                if (abs(mCurrentTime - mPosition) >= 500) {
                    mPosition = mCurrentTime
                    listener?.onInfo(IGWCloudPlayer.MEDIA_INFO_VIDEO_FRAME_RENDERING, mPosition.toInt())
                }
            }

            // Only the total-duration type is handled; it overwrites the value from onOpened and
            // sends onPrepare again, so a listener can see onPrepare twice.
            override fun onReceiveData(dataType: Int, data: MediaData) {
                when (dataType) {
                    // 媒体信息，携带总时长
                    IGwPlayer.IListener.DATA_TYPE_MEDIA_TOTAL_DURATION -> {
                        mTotalDuration = data.getLong("media_duration") / 1000
                        listener?.onPrepare(mTotalDuration.toInt())
                    }
                    else -> {}
                }
            }

            override fun onCacheProgress(progress: Int) {
            }
        })
    }

    /**
     * Does nothing while no view is set. Only a single tap reaches the listener, which gets the
     * view itself; down, double tap and long press are only logged.
     */
    private fun setGestureListener() {
        videoView?.let {
            it.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
                override fun onDown(e: MotionEvent?) {
                    RaltaraLogUtils.i(TAG, "onDown")
                }

                override fun onUp(e: MotionEvent?) {}
                override fun onSingleClick(e: MotionEvent?) {
                    listener?.onClick(it)
                }

                override fun onDoubleClick(e: MotionEvent?) {
                    RaltaraLogUtils.i(TAG, "onDoubleTap")
                }

                override fun onLongPress(e: MotionEvent?) {
                    RaltaraLogUtils.i(TAG, "onLongPress")
                }
            })
        }
    }

    override fun duration(): Long {
        return mTotalDuration
    }

    override fun dataResource(): String? {
        return dataRes
    }

    /**
     * Creates a texture-backed view on the first call and binds it to the player; later calls
     * return that same view until release() clears it.
     */
    override fun videoView(): View {
        if (null == videoView) {
            videoView = GwVideoView(context, GwVideoView.RENDER_VIEW_TYPE_TEXTURE_VIEW)
            playerImpl?.setVideoView(videoView as GwVideoView)
            setGestureListener()
        }
        return videoView as View
    }

    override fun snapShot(savePath: String) {
        playerImpl?.screenshot(ScreenCaptureConfig(savePath), object : IScreenShotListener {
            // A nonzero code, a null errorInfo (mapped to -1) or an empty map all report a null
            // path; otherwise only the entry under key 0 is passed on.
            override fun onResult(errorInfo: ErrorInfo?, pathMap: HashMap<Int, String>) {
                val code = errorInfo?.errorCode ?: -1
                if (code != 0 || pathMap.isNullOrEmpty()) {
                    listener?.onSnapShot(code, null)
                    return
                }
                listener?.onSnapShot(code, pathMap[0])
            }
        })
    }

    /**
     * Repeated calls are ignored while the player is loading or playing.
     */
    override fun start(offset: Long) {
        val state = playerImpl?.getPlayState()
        if (PlayerStateEnum.LOADING == state || PlayerStateEnum.PLAYING == state) {
            RaltaraLogUtils.e(TAG, "start failure:repeat play")
            return
        }
        playerImpl?.play(offset * 1000L) //毫秒（外部）-->微秒（内部播放器）
    }

    override fun stop() {
        // Outside the states accepted by isLoadingOrPlaying, this call does nothing.
        if (isLoadingOrPlaying()) {
            playerImpl?.stop()
        }
    }

    override fun isLoadingOrPlaying(): Boolean {
        playerImpl?.let {
            // True only for state values strictly between INITED and STOPPED, so the result
            // depends on how PlaybackState values are ordered.
            return it.getPlayState().value > PlaybackState.INITED.value && it.getPlayState().value < PlaybackState.STOPPED.value
        }
        return false
    }

    /**
     * Only logs; the player is not stopped here.
     */
    override fun stopWhenError() {
        RaltaraLogUtils.i(TAG, "stopWhenError")
    }

    /**
     * mUtcTime and dataRes keep their values here; only position, duration, view and listener are
     * cleared.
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

    override fun setVideoView(view: View) {
        // A view that is not a GwVideoView is ignored without any notice.
        if (view is GwVideoView) {
            videoView = view
            playerImpl?.setVideoView(videoView as GwVideoView)
            setGestureListener()
        }
    }

    override fun onReplay() {
        playerImpl?.let {
            // Seekable (on-demand) media restarts by seeking to 0; otherwise play() is called
            // again with no offset.
            if (true == it.isSeekable()) { //点播
                seekTo(0L)
            } else {
                it.play()
            }
        }
    }

    override fun setVolume(left: Float, right: Float) {
        // Mute is on only when both channels are exactly 0, and no other level reaches the player:
        // (0.5, 0) simply leaves sound on.
        playerImpl?.setMute(0.0f == left && 0.0f == right)
    }

    override fun isSupportPlayOffset(): Boolean {
        return true
    }

    override fun pause() {
        playerImpl?.pause()
    }

    override fun seekTo(position: Long) {
        val seekTime = position * 1000L //毫秒（外部）-->微秒（内部播放器）
        RaltaraLogUtils.i(TAG, "seekTo position:${seekTime}(us)")
        // A negative position is rejected after the conversion has been logged; valid seeks use
        // key-frame seeking.
        if (position < 0L) {
            RaltaraLogUtils.e(TAG, "seek failure:invalid position:$position")
            return
        }
        playerImpl?.seekTo(seekTime, SeekFlag.KEY_FRAME)
    }

    override fun setDataResource(url: String) {
        dataRes = url
        playerImpl?.setMediaItem(url)
    }

    override fun prepare() {
        playerImpl?.prepare()
    }

    override fun position(): Long {
        return mPosition
    }

    override fun isPlaying(): Boolean {
        playerImpl?.let {
            return it.isPlaying()
        }
        return false
    }

    override fun setPlayRate(rate: Float): Boolean {
        RaltaraLogUtils.i(TAG, "setPlayRate rate:${rate}")
        playerImpl?.setPlayRate(rate)
        // Always reports success, whatever the player does with the rate.
        return true
    }

    override fun playerState(): Int {
        playerImpl?.let {
            // Returns the player's raw state value, or 0 when there is no player or no state.
            return it.getPlayState()?.value ?: 0
        }
        return 0
    }

    override fun calcTimeStamp(startPlayTime: Long, playPosition: Long, timeZone: Long): Long {
        // A stream clock takes priority: mUtcTime 1000000 with timeZone 3600000 gives 4600000.
        // Without one, the three arguments are simply added together.
        if (mUtcTime > 0) {
            return mUtcTime + timeZone
        }
        return startPlayTime + playPosition + timeZone
    }
}

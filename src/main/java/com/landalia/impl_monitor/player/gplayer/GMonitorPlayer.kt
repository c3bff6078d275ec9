/*
 * Wraps a GwMonitorPlayer and a GL video view behind the MonitorPlayerImpl contract. Construction
 * picks the view from the device type, routes its gestures to mVideoViewListener, builds the
 * player through an overridable factory, binds audio source and view, then registers player
 * listeners. Those listeners turn status, error, pts, viewer-count and bit-rate events into calls
 * on listeners held by the base class or on two copy-on-write lists that also cache the last
 * value. Play controls pause or resume the view's renderer before driving the player; stop and
 * release run only after the renderer confirms its pause.
 */
package com.landalia.impl_monitor.player.gplayer

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import com.gw.player.IGwPlayer
import com.raltara.loglibs.RaltaraLogUtils
import com.raltara.pano.PanoView
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.player.IVideoRecordCallback
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.player.MonitorPlayerImpl
import com.landalia.impl_monitor.player.PlayerErrorInfo
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.p2p.entity.PlayerDataConfig
import com.landalia.p2p.videoplayer.codec.AVHeader
import com.landalia.p2p.videoplayer.player.GwMonitorPlayer
import com.landalia.p2p.videoplayer.player.GwPanoramaVideoView
import com.landalia.p2p.videoplayer.player.GwVideoView
import com.landalia.p2p.videoplayer.player.IOnlineNumberChangedListener
import com.landalia.p2p.videoplayer.player.IPauseVideoRenderCallback
import com.landalia.p2p.videoplayer.player.IPlayerErrorListener
import com.landalia.p2p.videoplayer.player.IPlayerStatusListener
import com.landalia.p2p.videoplayer.player.IRecordListener
import com.landalia.p2p.videoplayer.player.IResultListener
import com.landalia.p2p.videoplayer.player.IVideoPtsListener
import com.landalia.p2p.videoplayer.player.IVideoView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Construction throws IllegalArgumentException for any deviceType other than 2, 3 or 4; callType
 * is kept for the gesture choice and the media channel mapping.
 */
open class GMonitorPlayer(context: Context, deviceType: Int, callType: Int) :
    MonitorPlayerImpl() {

    companion object {
        private const val TAG = "GMonitorPlayer"
    }

    /**
     * Assigned once in init from onCreateGwVideoPlayer; every control method delegates to it.
     */
    internal lateinit var mVideoPlayer: GwMonitorPlayer
    /**
     * GwVideoView for device types 2 and 4, GwPanoramaVideoView for type 3; the render
     * pause/resume calls go through this view.
     */
    private var mVideoView: IVideoView

    /**
     * Both stay -1 only until init copies the constructor arguments in.
     */
    private var mDeviceType = -1
    private var mCallType = -1

    /**
     * RGBA background in the 0..1 range GL expects, e.g. 35 / 255 ≈ 0.137 for red, with full
     * alpha; only the flat video view receives it.
     */
    private val mColors =
        floatArrayOf(35f / 255.0f, 36f / 255.0f, 44f / 255.0f, 1.0f)

    /**
     * Listeners may be added or removed while player callbacks iterate, which CopyOnWriteArrayList
     * tolerates without a ConcurrentModificationException.
     */
    private val mVideoBitRateListenerList = CopyOnWriteArrayList<IVideoBitRateListener>()
    /**
     * Last reported bit rate; -1 means none yet, and only positive values are replayed to new
     * listeners.
     */
    private var mLastVitRate = -1

    private val mNumberChangedListenerList = CopyOnWriteArrayList<INumberChangedListener>()
    /**
     * Last reported online viewer count; -1 means none yet.
     */
    private var mLastWatchNumber = -1

    /**
     * Order matters: the view must exist before setVideoView, and initPlayer must run after
     * mVideoPlayer is assigned.
     */
    init {
        mVideoView = when (deviceType) {
            2,
            4 -> {
                GwVideoView(context).apply {
                    updateBGColors(mColors)
                    // True only for deviceType 4 with callType 1; deviceType 2 never gets the 3D
                    // detector.
                    setIs3DGestureDetector(4 == deviceType && 1 == callType)
                    setSingleTapUpListener {
                        mVideoViewListener?.onSingleClick(it)
                    }
                    setOnDoubleClickListener {
                        mVideoViewListener?.onDoubleClick(it)
                    }
                    setOnSingleMoveListener { e1, e2 ->
                        RaltaraLogUtils.i(TAG, "onSingleMoveClick")
                        mVideoViewListener?.onSingleMoveClick(e1!!, e2!!)
                    }
                    setOnFlingListener {
                        RaltaraLogUtils.i(TAG, "onFling orientation:$it")
                        mVideoViewListener?.onFling(it)
                    }
                }
            }
            3 -> {
                GwPanoramaVideoView(context).apply {
                    // Panorama taps forward null instead of the MotionEvent, so listeners must not
                    // depend on the event here.
                    setClickListenerCallback(object : PanoView.ClickListenerCallback {
                        override fun oneClick(e: MotionEvent?) {
                            mVideoViewListener?.onSingleClick(null)
                        }

                        override fun doubleClick(e: MotionEvent?) {
                            mVideoViewListener?.onDoubleClick(null)
                        }

                    })
                }
            }
            else -> {
                RaltaraLogUtils.e(TAG, "unknown deviceType:${deviceType}")
                throw IllegalArgumentException("GMonitorPlayer unknown deviceType:${deviceType}")
            }
        }
        mDeviceType = deviceType
        mCallType = callType

        // Called from init, so an override runs before any subclass property initializers and must
        // not read subclass state.
        mVideoPlayer = onCreateGwVideoPlayer(callType)
        mVideoPlayer.setAudioSource(PlayerUtils.getAudioRecordType())
        mVideoPlayer.setVideoView(mVideoView)
        initPlayer()
    }

    /**
     * Factory hook for subclasses; the default ignores callType.
     */
    open fun onCreateGwVideoPlayer(callType: Int): GwMonitorPlayer {
        return GwMonitorPlayer()
    }

    private fun initPlayer() {
        mVideoPlayer.setPlayerStatusListener(object : IPlayerStatusListener {
            override fun onStatusChange(status: Int) {
                RaltaraLogUtils.i(TAG, "onStatusChange status:${status}")
                // The raw player status is converted by PlayerUtils and stored in the base field
                // before listeners see it.
                mPlayerStatus = PlayerUtils.transformGPlatformStatus(status)
                mMonitorStatusListener?.onStatusChange(mPlayerStatus)
            }
        })
        mVideoPlayer.setPlayerErrorListener(object : IPlayerErrorListener {
            override fun onError(errorOption: Int, errorCode: Int) {
                RaltaraLogUtils.e(TAG, "player error errorCode:${errorCode} errorOption:${errorOption}")
                // Each error starts its own coroutine that waits one second on IO and then reports
                // on Main; the listener is read only at that point, so one cleared by
                // releasePlayer receives nothing.
                MainScope().launch(Dispatchers.IO) { //延迟一秒后在主线程回调错误
                    delay(1000)
                    launch(Dispatchers.Main) {
                        // Argument order is errorCode first, then errorOption; the last two fields
                        // are always 0 here.
                        mMonitorErrorListener?.onError(
                            PlayerErrorInfo(errorCode, errorOption, 0, 0)
                        )
                    }
                }
            }
        })
        mVideoPlayer.setVideoPtsListener(object : IVideoPtsListener {
            override fun onVideoPts(pts: Long) {

                mVideoPtsListener?.onPtsChange(pts)
            }
        })
        mVideoPlayer.setOnlineNumberChangedListener(object : IOnlineNumberChangedListener {
            override fun onOnlineNumberChanged(num: Int) {
                RaltaraLogUtils.i(TAG, "onOnlineNumberChanged: $num")
                // Cached before notifying so listeners added later get this count replayed.
                mLastWatchNumber = num
                mNumberChangedListenerList.forEach {
                    it.onNumberChanged(num)
                }
            }

        })
        mVideoPlayer.setAVBitRateListener(object : IResultListener {
            override fun onResult(code: Int, msg: String) {
                // The bit rate arrives in code; msg is ignored.
                mLastVitRate = code
                mVideoBitRateListenerList.forEach {
                    it.onVideoBitRateChange(code)
                }
            }
        })
    }

    /**
     * Intentionally empty: this player reports no stuck events.
     */
    override fun reportMonitorStuck(
        videoCount: Int,
        connectType: Byte,
        dev4gFormat: Byte
    ) {
    }

    override fun ptzControl(direction: Int, data: ByteArray?) {
        // Only deviceType 4 with non-null data uses hxstPtzControl; null data or any other device
        // falls back to the direction-only call.
        if (mDeviceType == 4 && data != null) {
            mVideoPlayer.hxstPtzControl(direction, data)
        } else {
            mVideoPlayer.ptzControl(direction)
        }
    }

    override fun addNumberChangedListener(listener: INumberChangedListener) {
        // CopyOnWriteArrayList.add always returns true, so a duplicate listener is added again and
        // replayed; a cached value of 0 or -1 is not replayed.
        if (mNumberChangedListenerList.add(listener) && mLastWatchNumber > 0) {
            listener.onNumberChanged(mLastWatchNumber)
        }
    }

    /**
     * Removes only the first occurrence if the listener was added more than once.
     */
    override fun removeNumberChangedListener(listener: INumberChangedListener): Boolean {
        return mNumberChangedListenerList.remove(listener)
    }

    override fun addVideoBitRateListener(listener: IVideoBitRateListener) {
        if (mVideoBitRateListenerList.add(listener) && mLastVitRate > 0) {
            listener.onVideoBitRateChange(mLastVitRate)
        }
    }

    override fun removeVideoBitRateListener(listener: IVideoBitRateListener): Boolean {
        return mVideoBitRateListenerList.remove(listener)
    }

    /**
     * Always null; this implementation exposes no IGwPlayer.
     */
    override fun getPlayer(): IGwPlayer? {
        return null
    }

    override fun getMonitorView(): View? {
        // The cast succeeds only when the chosen view is a GLSurfaceView.
        return mVideoView as GLSurfaceView
    }

    override fun setPanoramaMode(mode: Int) {
        super.setPanoramaMode(mode)
        // The base class records the mode; only the panorama view applies it, flat views ignore
        // it.
        if (mVideoView is GwPanoramaVideoView) {
            (mVideoView as GwPanoramaVideoView).setShowMode(mode)
        }
    }

    /**
     * Maps stored definition codes to player codes: 10→6, 11→5, 12→7, and anything else, e.g. 0,
     * falls back to 6.
     */
    private fun getRelDefinition(definition: Int): Int {
        RaltaraLogUtils.i(TAG, "load sp definition:$definition")
        return when (definition) {
            10 -> {
                6
            }
            11 -> {
                5
            }
            12 -> {
                7
            }
            else -> {
                6
            }
        }
    }

    override fun setMute(isMute: Boolean) {
        RaltaraLogUtils.i(TAG, "setMute isMute:${isMute}")
        mVideoPlayer.setMute(isMute)
    }

    override fun isConnected(): Boolean {
        return mVideoPlayer.isConnected()
    }

    override fun isPlaying(): Boolean {
        return mVideoPlayer.isPlaying()
    }

    override fun startPlay() {
        RaltaraLogUtils.i(TAG, "startPlay")
        // Resuming the renderer before play lets the first decoded frames be drawn.
        mVideoView.getVideoRender().onResume()
        mVideoPlayer.play()
    }

    override fun pausePlay() {
        RaltaraLogUtils.i(TAG, "pausePlay")
        // The renderer is paused first so no frames are drawn while the player pauses.
        mVideoView.getVideoRender().onPause()
        mVideoPlayer.pausePlay()
    }

    override fun resumePlay() {
        RaltaraLogUtils.i(TAG, "resumePlay")
        mVideoView.getVideoRender().onResume()
        mVideoPlayer.resumePlay()
    }

    override fun stopPlay() {
        RaltaraLogUtils.i(TAG, "stopPlay")
        // Stopping is asynchronous: the player stops on an IO coroutine only after the renderer
        // confirms its pause, so this method returns before playback has ended.
        mVideoView.getVideoRender().onPause(object : IPauseVideoRenderCallback {
            override fun onPauseSuccess() {
                MainScope().launch(Dispatchers.IO) {
                    mVideoPlayer.stopPlay()
                }
            }
        })
    }

    override fun preparePlay() {
        // Base preparation runs before the player prepares.
        super.preparePlay()

        mVideoPlayer.prepare()
    }

    override fun setLastFramePath(path: String) {
        RaltaraLogUtils.i(TAG, "setLastFramePath path:${path}")
        mVideoPlayer.setLastFramePath(path)
    }

    override fun setPlayerDataResource(dataResource: MonitorDataResource) {
        // The definition goes through getRelDefinition, and the playback file name is passed as
        // UTF-8 bytes.
        val config = PlayerDataConfig.Builder()
            .setDefinition(getRelDefinition(dataResource.monitorDefinition))
            .setDeviceIp(dataResource.devLocalNetIp)
            .setPassword(dataResource.password)
            .setPlaybackFileName(dataResource.playbackFileName.toByteArray(Charsets.UTF_8))
            .setPlaybackFilePts(dataResource.playbackPos.toInt())
            .setChannelId(dataResource.channelId)
            .build()

        RaltaraLogUtils.i(TAG, "setPlayerDataResource config:${config}")

        // strToLong can throw NumberFormatException for a non-numeric device id; it is logged and
        // setDataResource is skipped, leaving the player without a source.
        try {
            mVideoPlayer.setDataResource(
                dataResource.deviceId.strToLong(),
                // callType 转换为媒体通道类型
                when (mCallType) {
                    // Call type to media channel: 2→2, 3→3, 4→0, any other value, e.g. 1, →1.
                    2 -> {
                        2
                    }
                    3 -> {
                        3
                    }
                    4 -> {
                        0
                    }
                    else -> {
                        1
                    }
                }, config
            )
        } catch (e: NumberFormatException) {
            RaltaraLogUtils.e(TAG, "device id is invalid")
        }
    }

    override fun screenShot(path: String, callback: IResultCallback) {
        RaltaraLogUtils.i(TAG, "screenShot path:${path}")
        // The screenshot succeeds when code is 0; any other code goes to onError with the player's
        // message.
        mVideoPlayer.screenshot(path, object : IResultListener {
            override fun onResult(code: Int, msg: String) {
                RaltaraLogUtils.i(TAG, "screenShot result code:${code} msg:${msg}")
                if (code == 0) {
                    callback.onSuccess()
                } else {
                    callback.onError(code, msg)
                }
            }
        })
    }

    override fun startRecord(path: String, callback: IVideoRecordCallback?) {
        RaltaraLogUtils.i(TAG, "startRecord path:${path}")
        // Each record event is forwarded unchanged; a null callback still starts recording but
        // reports nothing.
        mVideoPlayer.startRecord(path, object : IRecordListener {
            override fun onStartRecord() {
                RaltaraLogUtils.i(TAG, "onStartRecord")
                callback?.onStartRecord()
            }

            override fun onRecordTimeUpdate(videoTime: Long, audioTime: Long) {
                callback?.onRecordTimeUpdate(videoTime, audioTime)
            }

            override fun onRecordError(errorCode: Int) {
                RaltaraLogUtils.e(TAG, "onRecordError errorCode:${errorCode}")
                callback?.onRecordError(errorCode)
            }

            override fun onStopRecord(code: Int, path: String) {
                RaltaraLogUtils.i(TAG, "onStopRecord code:${code} path:${path}")
                callback?.onStopRecord(code, path)
            }
        })
    }

    override fun stopRecord() {
        RaltaraLogUtils.i(TAG, "stopRecord")
        mVideoPlayer.stopRecord()
    }

    override fun startTalk(openTxAEC: Boolean, callback: IResultCallback) {
        RaltaraLogUtils.i(TAG, "startTalk")
        mVideoPlayer.startTalk(object : IResultListener {
            override fun onResult(code: Int, msg: String) {
                // Talk results count code 1 as success, unlike the screenshot's 0; e.g. code 0
                // here reaches onError.
                if (1 == code) {
                    callback.onSuccess()
                } else {
                    callback.onError(code, msg)
                }
            }
        })
    }

    /**
     * stopTalk uses the same rule: only code 1 is reported as success.
     */
    override fun stopTalk(callback: IResultCallback) {
        RaltaraLogUtils.i(TAG, "stopTalk")
        mVideoPlayer.stopTalk(object : IResultListener {
            override fun onResult(code: Int, msg: String) {
                if (1 == code) {
                    callback.onSuccess()
                } else {
                    callback.onError(code, msg)
                }
            }
        })
    }

    /**
     * Release is asynchronous and happens only after the renderer confirms its pause.
     */
    override fun releasePlayer() {
        RaltaraLogUtils.i(TAG, "releasePlayer")
        mVideoView.getVideoRender().onPause(object : IPauseVideoRenderCallback {
            override fun onPauseSuccess() {
                RaltaraLogUtils.i(TAG, "releasePlayer onPauseSuccess")
                // Clearing these first means pending delayed error reports and late status or pts
                // events are dropped instead of reaching stale listeners.
                mMonitorStatusListener = null
                mMonitorErrorListener = null
                mVideoPtsListener = null

                mVideoPlayer.release()
            }
        })
    }

    /**
     * Specific to this class, not part of MonitorPlayerImpl; the header, possibly null, goes
     * straight to the player.
     */
    fun setCaptureAVHeader(header: AVHeader?){
        RaltaraLogUtils.i(TAG, "setCaptureAVHeader")
        mVideoPlayer.setCaptureAVHeader(header)
    }

    override fun setDefinition(definition: Int) {
        RaltaraLogUtils.i(TAG, "setDefinition definition:${definition}")
        // Uses the same mapping as setPlayerDataResource, e.g. 11 switches the running stream to
        // player code 5.
        mVideoPlayer.changeDefinition(getRelDefinition(definition))
    }
}

/*
 * Wraps an IGwPlayer behind the IPluginPlayer interface. Subclasses create the underlying player
 * in createPlayer, and initPlayer then hooks its callbacks so that state changes, timing, user
 * data and media metadata reach every registered IPluginPlayerListener. Commands such as play,
 * stop, mute, screenshot, record and view swapping pass straight through to the wrapped player,
 * with plugin config and listener types converted on the way. The wrapper keeps its own state only
 * for the listener list, an optional multi-view render listener and the last known video width and
 * height. initPlayer must run before any method that reaches the player, because the player field
 * is lateinit.
 */
package com.peldelia.iotplugin.player

import android.graphics.Rect
import com.gw.player.IGwPlayer
import com.gw.player.constants.PlaybackState
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.VideoViewMode
import com.gw.player.entity.FrameInfo
import com.gw.player.entity.MediaData
import com.gw.player.entity.aiFeature
import com.gw.player.entity.ptzCoords
import com.gw.player.record.IMultiRecordListener
import com.gw.player.record.RecordResult
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoView
import com.gw.player.tracking.ITrackingObjectData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.AIoTBasePlayer
import com.landalia.iotvideo.player.api.IUserDataCallback
import com.landalia.iotvideo.player.api.IoTPlayerListener
import com.landalia.iotvideo.player.constant.ConnectionState
import com.peldelia.iotplugin.player.mediadata.AIFeatureRectInfo
import com.peldelia.iotplugin.player.mediadata.PtzInfo
import java.util.concurrent.CopyOnWriteArrayList

abstract class APluginBasePlayer : IPluginPlayer {

    val tag: String
        /**
         * The JVM getter is renamed because the default accessor name for tag would clash with the
         * getTag() method it delegates to.
         */
        @JvmName("tagValue") get() = getTag()

    /**
     * Assigned only through setMPlayer; reading it through getMPlayer before then throws
     * UninitializedPropertyAccessException, which is why initPlayer checks isInitialized after
     * createPlayer.
     */
    private lateinit var mPlayer: IGwPlayer

    /**
     * Copy-on-write, so each dispatch loop iterates over a snapshot, and a listener added or
     * removed from inside a callback does not disturb the loop in progress.
     */
    private val mPlayerListenerList: MutableList<IPluginPlayerListener> = CopyOnWriteArrayList()

    /**
     * Answers the wrapped player's add-view and remove-view requests; it is null until
     * setMultiVideoViewListener is called and null again after releasePlayer.
     */
    private var mMultiViewRenderListener: IViewRenderListener? = null

    /**
     * Holds the last video size reported through media data type 103; both values stay 0 until
     * such data arrives.
     */
    private var mVideoWidth = 0
    private var mVideoHeight = 0

    fun getMPlayer() = mPlayer

    /**
     * Returns the live list rather than a copy, so the callbacks set up in initPlayer also reach
     * listeners added later.
     */
    fun getMPlayerListenerList(): MutableList<IPluginPlayerListener> {
        return mPlayerListenerList
    }

    fun setMPlayer(player: IGwPlayer) {
        mPlayer = player
    }

    override fun addPlayerListener(listener: IPluginPlayerListener) {
        RaltaraLogUtils.i(
            getTag(),
            "addPlayerListener listener:$listener"
        )
        // A listener that is already registered is not added again, so it gets each event once
        // rather than once per registration.
        if (!mPlayerListenerList.contains(listener))
            mPlayerListenerList.add(listener)
    }

    override fun addVideoView(videoView: IGwVideoView) {
        RaltaraLogUtils.i(
            getTag(),
            "addVideoView"
        )
        getMPlayer().addVideoView(videoView)
    }

    override fun getCurrentStatus(): PlayerStatus {
        // Maps the player's state into PlayerStatus through its numeric value.
        return PlayerStatus.transform(getMPlayer().getPlayState().value)
    }

    override fun getVideoHeight(): Int {
        return mVideoHeight
    }

    override fun getVideoWidth(): Int {
        return mVideoWidth
    }

    override fun initPlayer() {
        RaltaraLogUtils.i(
            getTag(),
            "initPlayer"
        )
        // createPlayer is the subclass hook, and the check below requires it to have assigned the
        // player; otherwise initialization fails with a RuntimeException before any callback is
        // attached.
        createPlayer()
        if (!this::mPlayer.isInitialized) {
            RaltaraLogUtils.e(getTag(), "player is`t initialized")
            throw RuntimeException("player is`t initialized")
        }
        // An AIoTBasePlayer gets an IoTPlayerListener, and any other IGwPlayer gets a plain
        // IListener. The two branches forward different events: only this one relays fps, user
        // data, receive speed and watching count, while only the other relays cache progress and
        // onOpened.
        if (mPlayer is AIoTBasePlayer) {
            (mPlayer as AIoTBasePlayer).setIoTListener(object : IoTPlayerListener {
                override fun onCacheProgress(progress: Int) {
                    super.onCacheProgress(progress)
                }

                // Connection state changes are only logged, not forwarded to listeners.
                override fun onConnStateChange(state: ConnectionState) {
                    super.onConnStateChange(state)
                    RaltaraLogUtils.i(getTag(), "onConnStateChange $state")
                }

                override fun onFpsChange(expectedFps: Float, actualFps: Float) {
                    super.onFpsChange(expectedFps, actualFps)
                    getMPlayerListenerList().forEach {
                        it.onFpsChange(expectedFps, actualFps)
                    }
                }

                override fun onFrameRender(info: FrameInfo) {
                    super.onFrameRender(info)
                }

                override fun onOpened(totalDuration: Long, playableDuration: Long) {
                    super.onOpened(totalDuration, playableDuration)
                }

                override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                    super.onPtsChange(pts, position, utcTime)
                    getMPlayerListenerList().forEach {
                        // All three values are divided by 1000 with integer truncation, so a pts
                        // of 2,999 reaches listeners as 2.
                        it.onPtsChange(pts / 1000, position / 1000, utcTime / 1000)
                    }
                }

                override fun onRcvExtraData(data: ByteArray) {
                    super.onRcvExtraData(data)
                }

                override fun onRcvUserData(data: ByteArray, pts: Long) {
                    super.onRcvUserData(data, pts)
                    getMPlayerListenerList().forEach {
                        // The pts that arrives with the data is not passed on; listeners receive
                        // only the bytes.
                        it.onRcvUserData(data)
                    }
                }

                override fun onReceiveData(dataType: Int, data: MediaData) {
                    super.onReceiveData(dataType, data)
                    // Both branches send media metadata to onReceiveMediaData, so it is handled
                    // the same way for either player kind.
                    onReceiveMediaData(dataType, data)
                }

                override fun onRecvSpeedChange(recvSpeed: Long) {
                    super.onRecvSpeedChange(recvSpeed)
                    getMPlayerListenerList().forEach {
                        it.onRecvSpeedChange(recvSpeed)
                    }
                }

                @Deprecated("\u5df2\u8fc7\u671f")
                override fun onStateChange(state: PlaybackState) {
                    super.onStateChange(state)
                }

                override fun onTrackingObjects(data: ITrackingObjectData?) {
                    super.onTrackingObjects(data)
                }

                override fun onWatchingNumChange(number: Int) {
                    super.onWatchingNumChange(number)
                    getMPlayerListenerList().forEach {
                        it.onWatchingNumChange(number)
                    }
                }

                override fun onStateChange(playerStatus: PlayerStateEnum) {
                    super.onStateChange(playerStatus)
                    // The qualified this is needed because an unqualified onStateChange here would
                    // resolve to this listener's own override and call itself, instead of reaching
                    // the outer private method that fans the status out.
                    this@APluginBasePlayer.onStateChange(playerStatus)
                }

            })
        } else {
            mPlayer.setListener(object : IGwPlayer.IListener {
                override fun onCacheProgress(progress: Int) {
                    super.onCacheProgress(progress)
                    getMPlayerListenerList().forEach {
                        it.onCacheProgress(progress)
                    }
                }

                override fun onFpsChange(expectedFps: Float, actualFps: Float) {
                    super.onFpsChange(expectedFps, actualFps)
                }

                override fun onFrameRender(info: FrameInfo) {
                    super.onFrameRender(info)
                }

                override fun onOpened(totalDuration: Long, playableDuration: Long) {
                    super.onOpened(totalDuration, playableDuration)
                    getMPlayerListenerList().forEach {
                        // Both durations are divided by 1000 before dispatch, truncating toward
                        // zero.
                        it.onOpened(totalDuration / 1000, playableDuration / 1000)
                    }
                }

                override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                    super.onPtsChange(pts, position, utcTime)
                    getMPlayerListenerList().forEach {
                        it.onPtsChange(pts / 1000, position / 1000, utcTime / 1000)
                    }
                }

                override fun onReceiveData(dataType: Int, data: MediaData) {
                    super.onReceiveData(dataType, data)
                    onReceiveMediaData(dataType, data)
                }

                override fun onRecvSpeedChange(recvSpeed: Long) {
                    super.onRecvSpeedChange(recvSpeed)
                }

                @Deprecated("\u5df2\u8fc7\u671f")
                override fun onStateChange(state: PlaybackState) {
                    super.onStateChange(state)
                }

                override fun onTrackingObjects(data: ITrackingObjectData?) {
                    super.onTrackingObjects(data)
                }

                override fun onStateChange(playerStatus: PlayerStateEnum) {
                    super.onStateChange(playerStatus)
                    this@APluginBasePlayer.onStateChange(playerStatus)
                }
            })
        }
        // Registered for both player kinds. Without a multi-view listener, remove requests answer
        // false and add requests answer null.
        mPlayer.setMultiViewListener(object : IGwPlayer.IMultiViewRenderListener {
            override fun onRemoveView(removeView: IGwVideoView, viewHandle: Int): Boolean {
                RaltaraLogUtils.i(getTag(), "onRemoveView")
                return mMultiViewRenderListener?.onRemoveView(removeView, viewHandle) ?: false
            }

            override fun onAddView(width: Int, height: Int, viewHandle: Int): GwVideoView? {
                RaltaraLogUtils.i(getTag(), "onAddView width:$width height:$height")
                // The view returned by the plugin listener is converted with ioTVideoView before
                // it goes back to the player.
                return mMultiViewRenderListener?.onAddView(width, height, viewHandle)?.ioTVideoView()
            }
        })
    }

    override fun isMute(): Boolean {
        return getMPlayer().isMute()
    }

    override fun isPlaying(): Boolean {
        return getMPlayer().isPlaying()
    }

    override fun isRecording(): Boolean {
        return getMPlayer().isRecording()
    }

    override fun mute(isMute: Boolean) {
        RaltaraLogUtils.i(
            getTag(),
            "mute isMute:$isMute"
        )
        getMPlayer().setMute(isMute)
    }

    override fun releasePlayer() {
        RaltaraLogUtils.i(
            getTag(),
            "releasePlayer"
        )
        // Drops every plugin listener and the multi-view listener, so later player callbacks reach
        // no one on the plugin side.
        mPlayerListenerList.clear()
        mMultiViewRenderListener = null
    }

    override fun removePlayerListener(listener: IPluginPlayerListener) {
        RaltaraLogUtils.i(
            getTag(),
            "removePlayerListener listener:$listener"
        )
        // A listener that is not in the list is ignored.
        if (mPlayerListenerList.contains(listener))
            mPlayerListenerList.remove(listener)
    }

    override fun removeVideoView(videoView: IGwVideoView) {
        RaltaraLogUtils.i(
            getTag(),
            "removeVideoView"
        )
        getMPlayer().removeVideoView(videoView)
    }

    override fun screenshot(config: PlayerScreenCaptureConfig, listener: IPlayerScreenShotListener?) {
        RaltaraLogUtils.i(
            getTag(),
            "screenshot config:$config"
        )
        // The plugin config and the optional listener are converted into the player's own types; a
        // null listener stays null.
        getMPlayer().screenshot(config.toScreenCaptureConfig(), listener?.toScreenShotListener())
    }

    override fun setHWDecodeEnabled(isEnable: Boolean) {
    }

    override fun setMultiVideoViewListener(listener: IViewRenderListener) {
        RaltaraLogUtils.i(
            getTag(),
            "setMultiVideoViewListener"
        )
        mMultiViewRenderListener = listener
    }

    override fun setViewMode(videoViewMode: PluginVideoViewMode) {
        // Converts the plugin mode into the player's VideoViewMode through its numeric value.
        getMPlayer().setVideoViewMode(VideoViewMode.transform(videoViewMode.value))
    }

    override fun startPlay() {
        RaltaraLogUtils.i(
            getTag(),
            "startPlay"
        )
        getMPlayer().play()
    }

    override fun startRecord(
        config: PlayerScreenCaptureConfig,
        recordListener: IPlayerRecordListener?,
    ) {
        RaltaraLogUtils.i(
            getTag(),
            "startRecord config:$config"
        )
        // onStartRecord fires before the player is asked to start, so it is called even if
        // recording then reports an error.
        recordListener?.onStartRecord()
        getMPlayer().startRecord(
            config.toScreenCaptureConfig(),
            object : IMultiRecordListener {
                override fun onProgress(
                    viewIndex: Int,
                    duration: Long,
                    rcvBytes: Long,
                    totalBytes: Long,
                ) {
                    super.onProgress(viewIndex, duration, rcvBytes, totalBytes)
                    recordListener?.onRecordProgress(viewIndex, duration, rcvBytes, totalBytes)
                }

                override fun onSuccess(result: RecordResult) {
                    recordListener?.onRecordSuccess(result.viewIndex, result.path)

                }

                override fun onError(result: RecordResult) {
                    recordListener?.onRecordError(
                        result.viewIndex,
                        PlayerErrorInfo(result.errorInfo.errorCode, result.errorInfo.errorMsg)
                    )
                }

                override fun onCompleted() {
                    recordListener?.onRecordCompleted()
                }
            })
    }

    override fun stopPlay() {
        RaltaraLogUtils.i(
            getTag(),
            "stopPlay"
        )
        getMPlayer().stop()
    }

    override fun stopRecord(): Boolean {
        return getMPlayer().stopRecord()
    }

    override fun swapVideoView(viewHandle1: Int, viewHandle2: Int) {
        RaltaraLogUtils.i(
            getTag(),
            "swapVideoView viewHandle1:$viewHandle1 viewHandle2:$viewHandle2"
        )
        getMPlayer().swapVideoViews(viewHandle1, viewHandle2)
    }

    override fun swapVideoViews(): Boolean {
        RaltaraLogUtils.i(
            getTag(),
            "swapVideoViews"
        )
        return getMPlayer().swapVideoViews()
    }

    override fun sendUserData(dataType: Int, bs: ByteArray, callback: IUserDataCallback?) {
        super.sendUserData(dataType, bs, callback)
    }

    private fun onStateChange(state: PlayerStateEnum) {
        // Uses the same numeric-value mapping as getCurrentStatus.
        val playerStatus: PlayerStatus = PlayerStatus.transform(state.value)
        RaltaraLogUtils.i(
            getTag(),
            "onStateChange status:${playerStatus.status} playerStatus:$playerStatus"
        )
        // On ERROR, every listener first gets onError with the player's error details and then
        // onStatusChange. If the player has no error info, only onStatusChange is sent.
        if (state == PlayerStateEnum.ERROR) {
            mPlayer.getErrorInfo()?.let { errorInfo ->
                getMPlayerListenerList().forEach {
                    it.onError(errorInfo.errorCode, errorInfo.errorMsg)
                }
            }
        }
        getMPlayerListenerList().forEach {
            it.onStatusChange(playerStatus)
        }
    }

    /**
     * Handles media data types 100, 103, 104 and 105; any other type is only logged.
     */
    private fun onReceiveMediaData(dataType: Int, data: MediaData) {
        RaltaraLogUtils.i(
            getTag(),
            "onReceiveMediaData dataType:$dataType data:$data"
        )
        when (dataType) {
            // PTZ coordinates changed
            104 -> {
                val ptzCoords = data.ptzCoords()
                if (ptzCoords.isNotEmpty()) {
                    // Only the first coordinate is used, and x and y are truncated to Int. An
                    // empty list sends no callback but is still logged.
                    val ptzCoord = ptzCoords[0]
                    getMPlayerListenerList().forEach {
                        it.onPtzInfoChange(
                            PtzInfo(
                                ptzCoord.x.toInt(),
                                ptzCoord.y.toInt(),
                                ptzCoord.electronicZoom,
                                ptzCoord.showKeyZone,
                                ptzCoord.withPtz
                            )
                        )
                    }
                }
                RaltaraLogUtils.i(
                    getTag(),
                    "onPtzChange ptzCoords:$ptzCoords"
                )
            }

            // video size changed
            103 -> {
                var videoWidth = mVideoWidth
                var videoHeight = mVideoHeight
                // Every key with the width or height prefix is read, and each value that differs
                // from the stored size overwrites the pending one. For example, with 1280 stored,
                // video_width_0=1920 and then video_width_1=1280 give 1920, because the second
                // entry matches the stored width and is skipped. Values must be Long, or the cast
                // throws.
                data.map.forEach {
                    if (it.key.startsWith("video_width_")) {
                        val newRecordVideoWidth = (it.value as Long).toInt()
                        if (mVideoWidth != newRecordVideoWidth) {
                            videoWidth = newRecordVideoWidth
                        }
                    }

                    if (it.key.startsWith("video_height_")) {
                        val newVideoHeight = (it.value as Long).toInt()
                        if (mVideoHeight != newVideoHeight) {
                            videoHeight = newVideoHeight
                        }
                    }
                }
                mVideoWidth = videoWidth
                mVideoHeight = videoHeight
                // Listeners are notified even when neither dimension changed.
                getMPlayerListenerList().forEach {
                    it.onVideoSizeChange(mVideoWidth, mVideoHeight)
                }
                RaltaraLogUtils.i(
                    getTag(),
                    "onVideoSize VideoWidth:$mVideoWidth VideoHeight:$mVideoHeight"
                )
            }

            // AI feature rectangles
            105 -> {
                // Each feature's rectangle is copied into a new android.graphics.Rect, with the
                // last argument fixed to true. An empty feature list still produces a callback,
                // carrying an empty list.
                val aiFeatureRectInfoList = mutableListOf<AIFeatureRectInfo>()
                data.aiFeature().forEach {
                    aiFeatureRectInfoList.add(
                        AIFeatureRectInfo(
                            Rect(
                                it.rect.left,
                                it.rect.top,
                                it.rect.right,
                                it.rect.bottom
                            ),
                            it.confidence,
                            it.type,
                            it.sourceId,
                            true
                        )
                    )
                }
                getMPlayerListenerList().forEach {
                    it.onAIFeatureRectChange(aiFeatureRectInfoList)
                }
                RaltaraLogUtils.i(
                    getTag(),
                    "onAIFeatureRectChange aiFeatureRects:$aiFeatureRectInfoList"
                )
            }

            // media duration
            100 -> {
                // A missing key reads as 0. The value is divided by 1000 before dispatch, so
                // 90,500 becomes 90.
                val mediaDuration = data.getLong("media_duration", 0)
                getMPlayerListenerList().forEach {
                    it.onRevVideoDuration(mediaDuration / 1000)
                }
            }
        }
    }
}

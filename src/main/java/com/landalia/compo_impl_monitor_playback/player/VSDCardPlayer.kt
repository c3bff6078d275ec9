/*
 * Wraps an SDPlaybackPlayer for one device to play back SD-card recordings, and turns its listener
 * events into this class's callbacks and fields. Construction applies the view mode and any debug
 * decoder or AV options. It then installs a playback listener that relays file boundaries, play
 * time, video size, mapped state and FPS samples, plus a multi-view listener that hands view
 * creation and removal to the registered OnMultiViewListener. Callers register callbacks, set a
 * playback file, then drive start, pause, resume and stop; release drops every callback before
 * shutting the player down. Snapshot and record both build a ScreenCaptureConfig from a map of
 * view index to output path.
 */
package com.landalia.compo_impl_monitor_playback.player

import android.os.Build
import com.gw.player.IGwPlayer
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.VideoViewMode
import com.gw.player.entity.ErrorInfo
import com.gw.player.entity.MediaData
import com.gw.player.entity.videoFormat
import com.gw.player.filter.VideoFilter
import com.gw.player.option.GwPlayerOption
import com.gw.player.record.IMultiRecordListener
import com.gw.player.record.RecordResult
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.render.view.IGwVideoView
import com.gw.player.screenshot.IScreenShotListener
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.iotvideo.player.SDPlaybackPlayer
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.api.SDPlaybackPlayerListener
import com.landalia.iotvideo.player.playback.entity.PlaybackFile
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrano.aidefinition.IPlayerAIDefinition
import com.fenrano.entities.NearFpsContainer

/**
 * Implements both the SD-card player contract and the AI definition contract; super-resolution
 * state comes from the IPlayerAIDefinition defaults.
 */
class VSDCardPlayer(initConfig: InitPlayerConfig) : ISDCardPlayer, IPlayerAIDefinition {
    /**
     * Stays null until setPlaybackFileCallback is called, so file begin and end events arriving
     * before then are only logged.
     */
    private var onPlaybackFileCallback: ISDCardPlayer.OnPlaybackFileCallback? = null
    private val mDeviceId: String = initConfig.deviceId
    private val mPlayer: SDPlaybackPlayer = SDPlaybackPlayer(initConfig.deviceId)
    private var mOnMultiViewListener: ISDCardPlayer.OnMultiViewListener? = null
    /**
     * Defaults to 640x360 until onReceiveData reports a video format; written from the player's
     * listener callback.
     */
    var videoWidth = 640
    var videoHeight = 360
    /**
     * Receives the mapped status and an error code that is 0 unless the raw state is ERROR.
     */
    var mOnPlayStateChangedListener: ((PlaybackPlayerStatus, Int) -> Unit)? = null
        set(value) {
            field = value
        }
    /**
     * Receives the UTC time when the player reports one, otherwise the pts.
     */
    var mOnPlayTimeChangedListener: ((Long) -> Unit)? = null
        set(value) {
            field = value
        }
    override fun getPlayer(): IGwPlayer? = mPlayer
    override fun isPlaying(): Boolean = mPlayer.isPlaying()
    override fun isConnectingOrConnected(): Boolean = mPlayer.isConnectingOrConnected
    override fun isConnected(): Boolean = mPlayer.isConnected()
    override fun isRecording(): Boolean = mPlayer.isRecording()
    override val playRate: Float
        get() = mPlayer.getPlayRate()

    override var enableSR: Boolean = false
    override var hasShowLowFrame: Boolean = false
    override val videoSREnable: Boolean
        get() = super<IPlayerAIDefinition>.videoSREnable
    /**
     * Filled by onFpsChange with expected/actual FPS pairs, skipping samples whose expected rate
     * is below MIN_EXPECTED_FPS.
     */
    override val nearFpsContainer: NearFpsContainer = NearFpsContainer()

    init {
        mPlayer.setVideoViewMode(initConfig.videoViewMode)
        // -1 means no override; the option is set only when the debug API exists and returns a
        // non-null value.
        var encodeDecodeOption = -1
        val serviceApi: IDebugApi? = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
        serviceApi?.encodeDecodeOption?.let {
            encodeDecodeOption = it
        }
        if (encodeDecodeOption != -1) {
            mPlayer.setOptions(
                GwPlayerOption.Category.GW_OPTION_PLAYER_CATEGORY,
                GwPlayerOption.Option.GW_PLAYER_HW_DEC_OPTION,
                encodeDecodeOption
            )
        }
        // Same -1 sentinel as the decoder option; the AV debug option is applied only when a debug
        // API is registered and its value is not -1.
        var avOption = -1
        serviceApi?.let {
            avOption = it.avDebugOption
        }
        if (avOption != -1) {
            mPlayer.setOptions(
                GwPlayerOption.Category.GW_OPTION_PLAYER_CATEGORY,
                GwPlayerOption.Option.GW_PLAYER_AV_DEBUG_OPTION,
                avOption
            )
        }
        mPlayer.setSDPlayListener(object : SDPlaybackPlayerListener {
            override fun onBeginOfFile(fileTime: Long) {
                RaltaraLogUtils.i("VSDCardPlayer", "onBeginOfFile:$fileTime")
                onPlaybackFileCallback?.onFileBegin(fileTime)
            }

            override fun onEndOfFile(fileTime: Long, error: ErrorInfo?) {
                RaltaraLogUtils.i("VSDCardPlayer", "onEndOfFile:$fileTime")
                onPlaybackFileCallback?.onFileEnd(fileTime)
            }

            override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                // Example: utcTime 0 with pts 5000 passes 5000; any non-zero utcTime wins over
                // pts.
                mOnPlayTimeChangedListener?.invoke(if (utcTime != 0L) utcTime else pts)
            }

            override fun onReceiveData(dataType: Int, data: MediaData) {
                when(dataType) {
                    // Only data types 102 and 103 carry video size; every format entry overwrites
                    // both fields, so the last entry iterated wins.
                    102,
                    103 -> {
                        data.videoFormat().forEach {
                            videoWidth = it.value.width
                            videoHeight = it.value.height
                        }
                        RaltaraLogUtils.i("VSDCardPlayer","onReceiveData videoSize videoWidth:$videoWidth, videoHeight:$videoHeight")
                    }
                }
            }

            override fun onStateChange(state: PlayerStateEnum) {
                RaltaraLogUtils.i("VSDCardPlayer", "sdCardPlayer state:$state")
                mOnPlayStateChangedListener?.let {
                    // The error code is read from the player only for ERROR, and missing error
                    // info yields 0; the whole block is skipped when no listener is set.
                    var errorCode = 0
                    if (state == PlayerStateEnum.ERROR) {
                        errorCode = mPlayer.getErrorInfo()?.errorCode ?: 0
                    }
                    val status = transformPlaybackStatus(state)
                    it.invoke(status, errorCode)
                }
            }

            override fun onFpsChange(expectedFps: Float, actualFps: Float) {
                // The check is strictly less-than, so an expected rate of 6.9 is dropped and 7.0
                // is kept.
                if (expectedFps < MIN_EXPECTED_FPS) return
                nearFpsContainer.addFpsInfo(expectedFps, actualFps)
            }

        })
        mPlayer.setMultiViewListener(object : IGwPlayer.IMultiViewRenderListener {
            override fun onAddView(width: Int, height: Int, viewHandle: Int): IGwVideoView? {
                RaltaraLogUtils.i("VSDCardPlayer", "onAddView:$viewHandle")
                // Returns null when no multi-view listener is registered.
                return mOnMultiViewListener?.onAddView(width, height, viewHandle)
            }

            override fun onRemoveView(removeView: IGwVideoView, viewHandle: Int): Boolean {
                RaltaraLogUtils.i("VSDCardPlayer", "onRemoveView:$viewHandle")
                // Reports false when no multi-view listener is registered.
                return mOnMultiViewListener?.onRemove(removeView, viewHandle) ?: false
            }
        })
        mPlayer.connectState
    }

    /**
     * PAUSED, STOPPED and STOPPING all collapse to PAUSE; any state not listed, such as connecting
     * or buffering states, is reported as LOADING.
     */
    private fun transformPlaybackStatus(playerState: PlayerStateEnum): PlaybackPlayerStatus {
        return when (playerState) {
            PlayerStateEnum.PLAYING -> PlaybackPlayerStatus.PLAYING
            PlayerStateEnum.PAUSED,
            PlayerStateEnum.STOPPED,
            PlayerStateEnum.STOPPING -> PlaybackPlayerStatus.PAUSE

            PlayerStateEnum.COMPLETED -> PlaybackPlayerStatus.COMPLETE
            PlayerStateEnum.ERROR -> PlaybackPlayerStatus.ERROR
            else -> PlaybackPlayerStatus.LOADING
        }
    }

    override fun addOnMultiViewListener(listener: ISDCardPlayer.OnMultiViewListener) {
        mOnMultiViewListener = listener
    }

    override fun mute(mute: Boolean) {
        mPlayer.setMute(mute, false)
    }

    override fun pause() {
        mPlayer.pause()
    }

    /**
     * Callbacks are cleared before shutdown, so events the player emits while shutting down reach
     * no listener.
     */
    override fun release() {
        mOnMultiViewListener = null
        mOnPlayStateChangedListener = null
        mOnPlayTimeChangedListener = null
        onPlaybackFileCallback = null
        mPlayer.shutdown()
    }

    override fun resume() {
        mPlayer.resume()
    }

    /**
     * The caller's callback gets true on success and false on error; onStart is ignored.
     */
    override fun setPlayRate(rate: Float, callback: (Boolean) -> Unit) {
        mPlayer.setPlayRate(rate, object : IIoTCallback<ErrorInfo> {
            override fun onError(e: ErrorInfo?) {
                RaltaraLogUtils.i("VSDCardPlayer", "setPlayRate onError:${e?.errorCode.toString()}")
                callback.invoke(false)
            }

            override fun onStart() {
            }

            override fun onSuccess(t: ErrorInfo) {
                RaltaraLogUtils.i("VSDCardPlayer", "setPlayRate onSuccess:${t?.errorCode.toString()}")
                callback.invoke(true)
            }
        })
    }

    /**
     * startPlayTime travels separately from the file bounds; the outcome is only logged, so
     * callers learn of playback through the state and file callbacks.
     */
    override fun setPlaybackFile(sdCardPlaybackFile: SDCardPlaybackFile) {
        mPlayer.setPlaybackFile(
            PlaybackFile(
                sdCardPlaybackFile.startTime,
                sdCardPlaybackFile.endTime,
                sdCardPlaybackFile.duration,
                sdCardPlaybackFile.type
            ),
            sdCardPlaybackFile.startPlayTime,
            object :
                IIoTCallback<Int> {
                override fun onError(e: ErrorInfo?) {
                    RaltaraLogUtils.e(
                        "VSDCardPlayer",
                        "setPlaybackFile onError:${e?.errorCode.toString()}"
                    )
                }

                override fun onStart() {
                }

                override fun onSuccess(t: Int) {
                    RaltaraLogUtils.i("VSDCardPlayer", "setPlaybackFile onSuccess:$t")
                }
            })
    }

    override fun setPlaybackFileCallback(callback: ISDCardPlayer.OnPlaybackFileCallback) {
        this.onPlaybackFileCallback = callback
    }

    override fun snapShot(
        fileMap: Map<Long, String>,
        waterMaskPath: String,
        callback: (Boolean, String?) -> Unit
    ) {
        // Map keys become Int view indices; Long keys outside Int range are truncated by toInt.
        val viewList = fileMap.keys.map { it.toInt() }
        val viewMode: VideoViewMode
        val screenConfig: ScreenCaptureConfig
        // A single key of -1 captures the whole picture in ORIGINAL mode; any other key set
        // captures the listed views in AUTO mode. Both use the map's first value as the output
        // path, and an empty map makes first() throw.
        if (viewList.size == 1 && viewList[0] == -1) {
            viewMode = VideoViewMode.ORIGINAL
            screenConfig = ScreenCaptureConfig(fileMap.values.first())
        } else {
            viewMode = VideoViewMode.AUTO
            screenConfig = ScreenCaptureConfig(fileMap.values.first(), viewList)
        }
        // An empty watermark path leaves the capture without a filter.
        if (waterMaskPath.isNotEmpty()) {
            val filter = VideoFilter()
            filter.setWMParams(waterMaskPath)
            screenConfig.filter = filter
        }
        screenConfig.viewMode = viewMode
        mPlayer.screenshot(screenConfig, object : IScreenShotListener {
            override fun onResult(errorInfo: ErrorInfo?, resultMap: HashMap<Int, String>) {
                var tmpFile: String? = null
                val tmpSnapViews = ArrayList<String>()
                // Success needs one result per requested entry and either no error info or code 0.
                // Example: two keys requested but one result returned gives callback(false, null).
                if (fileMap.size == resultMap.size && (errorInfo == null || errorInfo.errorCode == 0)) {
                    resultMap.forEach {
                        tmpFile = it.value
                        tmpSnapViews.add(it.value)
                    }
                } else {
                    callback(false, null)
                }
                // On success the callback gets the path of the last entry iterated in resultMap.
                if (tmpFile != null) {
                    callback(true, tmpFile)
                }
            }

        })
    }

    override suspend fun setVideoSREnable(
        enabled: Boolean,
        callback: (Boolean, Long) -> Unit
    ): Boolean {
        return super<IPlayerAIDefinition>.setVideoSREnable(enabled, callback)
    }

    override fun startPlay(offsetTime: Long) {
        mPlayer.play(offsetTime)
    }

    override fun startRecord(
        fileMap: Map<Long, String>,
        waterMaskPath: String,
        recordProgressCallback: (Long) -> Unit,
        callback: (Boolean, String?) -> Unit
    ) {
        val viewList = fileMap.keys.map { it.toInt() }
        var notNeedWaterMark = false

        // 不需要加水印：支持 32 位但不支持 64 位 ABI
        if (Build.SUPPORTED_32_BIT_ABIS.isNotEmpty() && Build.SUPPORTED_64_BIT_ABIS.isEmpty()) {
            notNeedWaterMark = true
        }

        // Uses the first map value as the output path, so an empty fileMap throws here.
        val screenConfig = ScreenCaptureConfig(fileMap.values.first(), viewList)

        // 根据 ABI 配置水印参数
        val filter = VideoFilter()
        if (!notNeedWaterMark) {
            filter.setWMParams(waterMaskPath)
        }
        screenConfig.filter = filter
        screenConfig.viewMode = VideoViewMode.ORIGINAL

        // Local to each startRecord call; it is cleared on success or error so later progress
        // events are not forwarded.
        var recording = true
        mPlayer.startRecord(screenConfig, object : IMultiRecordListener {
            override fun onCompleted() {

            }

            override fun onError(result: RecordResult) {
                RaltaraLogUtils.e("VSDCardPlayer", "startRecord onError:${result.errorInfo}")
                result.errorInfo.errorCode
                recording = false
                // Errors report a fixed message instead of a path, so callers can tell failures
                // only by the false flag.
                callback(false, "record failed")
            }

            override fun onProgress(
                viewIndex: Int,
                duration: Long,
                rcvBytes: Long,
                totalBytes: Long
            ) {
                // Progress from any view index is forwarded as its duration alone.
                if (recording) {
                    recordProgressCallback(duration)
                }
            }

            // Only this path delivers the recorded file path to the caller.
            override fun onSuccess(result: RecordResult) {
                recording = false
                callback(true, result.path)
            }
        })
    }

    override fun stop() {
        mPlayer.stop()
    }

    /**
     * Returns the player's immediate result; the recorded file path arrives through the listener
     * passed to startRecord.
     */
    override fun stopRecord(): Boolean {
        return mPlayer.stopRecord()
    }

    override fun swapVideoView(firstVideoViewId: Int, secondVideoViewId: Int) {
        mPlayer.swapVideoViews(firstVideoViewId, secondVideoViewId)
    }

    companion object {
        private const val TAG: String = "VSDCardPlayer"
        /**
         * Compared against the expected rate in onFpsChange; lower rates are not stored in
         * nearFpsContainer.
         */
        private const val MIN_EXPECTED_FPS = 7 // 预期FPS小于7帧时不缓存
    }
}

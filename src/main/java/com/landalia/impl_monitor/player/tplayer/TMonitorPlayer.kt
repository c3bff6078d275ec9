/*
 * Wraps a LivePlayer to serve the monitor-player contract. setPlayerDataResource releases any
 * earlier player, builds a new LivePlayer for the device, and applies connection options, audio
 * format, debug options and definition. It then calls initPlayer, which installs the single
 * IoTPlayerListener. That listener feeds player events into the fields and listener lists held
 * here: video size, fps samples, playback timestamps, user data, watcher counts and receive speed,
 * plus status or error callbacks. Nearly every other method forwards to monitorPlayer, its
 * intercom or its videoCall through safe calls, so each does nothing until setPlayerDataResource
 * has run.
 */
package com.landalia.impl_monitor.player.tplayer

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View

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
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoView
import com.gw.player.screenshot.IScreenShotListener
import com.gw.player.tracking.ITrackingObjectData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.entity.MonitorErrorEntity
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IRenderFpsChangeListener
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.player.MonitorPlayerImpl
import com.landalia.impl_monitor.player.PlayerErrorInfo
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.iotvideo.message.MessageResult
import com.landalia.iotvideo.player.LivePlayer
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.api.IUserDataCallback
import com.landalia.iotvideo.player.api.IVideoCall
import com.landalia.iotvideo.player.api.IoTPlayerListener
import com.landalia.iotvideo.player.constant.AudioCodecId
import com.landalia.iotvideo.player.constant.CameraPosition
import com.landalia.iotvideo.player.constant.ConnectionIntOption
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.iotvideo.player.constant.VideoOrientation
import com.landalia.iotvideo.player.entity.AudioFormat
import com.landalia.iotvideo.player.intercom.AECConfig
import com.landalia.iotvideo.player.intercom.AudioFilterFormat
import com.landalia.iotvideo.player.video_call.VideoFormat
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.phone.MobilePhoneUtils

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * The default parameter makes the context field the application context of ctx, so an Activity
 * passed as ctx is not held by that field.
 */
class TMonitorPlayer(ctx: Context, private val context: Context = ctx.applicationContext) :
    MonitorPlayerImpl() {

    /**
     * Stays null until setPlayerDataResource runs, and is replaced on every later call. Every use
     * goes through a safe call, so while it is null each forwarding method is a no-op or returns
     * its fallback.
     */
    private var monitorPlayer: LivePlayer? = null

    /**
     * Null means no definition has been applied yet. getDefinition then reports SD, and the
     * listener-taking setDefinition treats null as different from any requested value.
     */
    private var currentDefinition: Int? = null

    private var audioCaptureFormat: AudioFormat? = null

    /**
     * Holds the last value given to changeSoundType, even one that matched no filter template.
     */
    private var currentSoundType = 0f

    /**
     * Used only to post sendUserData reply callbacks to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Together with videoHeight, stays 0 until onReceiveData delivers a video format. Both hold
     * the last entry iterated from that format map.
     */
    private var videoWidth = 0

    private var videoHeight = 0

    private var fpsListener: IRenderFpsChangeListener? = null

    private var timeListener: ((Long) -> Unit)? = null

    private var userDataListener: IMonitorPlayer.IUserDataListener? = null

    private var videoCallListener: IMonitorPlayer.IVideoCallListener? = null

    /**
     * Defaults to a no-op so onTrackingObjects can invoke it without a null check.
     */
    private var onTrackingObjectsBlock: (ITrackingObjectData) -> Unit = {}

    /**
     * Copy-on-write lets the player callbacks iterate a snapshot while listeners are added or
     * removed from another thread.
     */
    private val mNumberChangedListenerList =
        CopyOnWriteArrayList<INumberChangedListener>()

    private val mVideoBitRateListenerList =
        CopyOnWriteArrayList<IVideoBitRateListener>()

    override fun cameraRotation(degree: Int) {
        monitorPlayer?.videoCall?.setRotationDegree(degree)
    }


    override fun getMonitorView(): View? {
        return null
    }

    /**
     * Takes a screenshot of the default camera id -1 and discards both outcomes.
     */
    override fun saveLastFrame(path: String) {
        screenShot(path, object : IResultCallback {
            override fun onSuccess(code: Int, msg: String) {
            }

            override fun onError(errorCode: Int, errorMsg: String) {
            }

        })
    }

    /**
     * Sends with camera id 0 and no reply callback.
     */
    override fun sendUserData(data: ByteArray?) {
        sendUserData(0x00, data)
    }

    override fun setCaptureVideoPath(path: String) {
    }

    override fun setDefaultRenderView(rednerView: GwVideoView) {
        monitorPlayer?.setVideoView(rednerView)
    }

    override fun setOnReceiveEncodeListener(listener: () -> Unit) {
    }

    /**
     * Invoked later from onTrackingObjects, but only with non-null data.
     */
    override fun setOnTrackingObjects(block: (ITrackingObjectData) -> Unit) {
        onTrackingObjectsBlock = block
    }

    override fun setReceiveAVHeaderListener(listener: () -> Unit) {
    }

    /**
     * Views on the player, and the views removeVideoView(null) took off for a later addVideoView(null).
     */
    private val videoViews = mutableListOf<GwVideoView>()
    /**
     * Only removeVideoView(null) fills this list, and only addVideoView(null) drains it.
     */
    private val removedVideoViews = mutableListOf<GwVideoView>()

    /**
     * A non-null view is tracked and attached on its own. Null instead re-adds every view parked
     * by removeVideoView(null) and empties the park list. Views are tracked even while
     * monitorPlayer is null, but they are then attached to nothing, and adding the same view twice
     * tracks it twice.
     */
    override fun addVideoView(videoView: GwVideoView?) {
        val views = if (videoView != null) listOf(videoView) else removedVideoViews.toList().also { removedVideoViews.clear() }
        views.forEach {
            videoViews.add(it)
            monitorPlayer?.addVideoView(it)
        }
    }

    /**
     * Null detaches every tracked view and parks a copy, so two views removed this way come back
     * together with addVideoView(null). The return is true whenever the list acted on was
     * non-empty, so a non-null view always yields true, even one that was never tracked.
     */
    override fun removeVideoView(videoView: GwVideoView?): Boolean {
        val views = if (videoView != null) listOf(videoView) else videoViews.toList().also { removedVideoViews.addAll(it) }
        views.forEach {
            videoViews.remove(it)
            monitorPlayer?.removeVideoView(it)
        }
        return views.isNotEmpty()
    }

    override fun setVideoView(videoView: GwVideoView) {
        monitorPlayer?.setVideoView(videoView)
    }

    /**
     * The player asks the listener for a view per camera. A removal whose view is not a
     * GwVideoView is refused with false and never reaches the listener.
     */
    override fun setRenderViewChangeListener(listener: IMonitorPlayer.OnMultiViewRenderListener) {
        monitorPlayer?.setMultiViewListener(object : IGwPlayer.IMultiViewRenderListener {
            override fun onAddView(width: Int, height: Int, cameraId: Int): GwVideoView? {
                return listener.onAddView(width, height, cameraId)
            }

            override fun onRemoveView(view: IGwVideoView, cameraId: Int): Boolean {
                return if (view !is GwVideoView) {
                    false
                } else {
                    listener.onRemoveView(view, cameraId)
                }
            }

        })
    }

    override fun swapVideoView(camId1: Int, camId2: Int) {
        monitorPlayer?.swapVideoViews(camId1, camId2)
    }

    /**
     * Caches and forwards without waiting for a result, so unlike the listener-taking overload it
     * never rolls currentDefinition back.
     */
    override fun setDefinition(definition: Int) {
        currentDefinition = definition
        monitorPlayer?.setDefinition(VideoDefinition.transform(definition))
    }

    override fun setVideoFluctuationListener(listener: IRenderFpsChangeListener) {
        fpsListener = listener
    }

    override fun setOnTimeListener(listener: (Long) -> Unit) {
        timeListener = listener
    }

    override fun setMute(isMute: Boolean) {
        monitorPlayer?.setMute(isMute)
    }

    /**
     * Camera ids come from the map keys, but the output file is only the first value. fileMap must
     * not be empty, because first() throws on an empty map.
     */
    override fun startRecord(
        fileMap: Map<Long, String>,
        waterMaskPath: String,
        listener: ((Int, String) -> Unit)?
    ): Boolean {
        val cameraIds = fileMap.keys.map { it.toInt() }
        // False only on a device that lists 32-bit ABIs and no 64-bit ABIs. There the watermark
        // parameters are skipped, but the empty VideoFilter is still attached.
        val setWaterMark: Boolean = !(Build.SUPPORTED_32_BIT_ABIS.isNotEmpty() && Build.SUPPORTED_64_BIT_ABIS.isEmpty())

        val captureConfig = ScreenCaptureConfig(fileMap.values.first(), cameraIds)
        val videoFilter = VideoFilter()
        if (setWaterMark) {
            videoFilter.setWMParams(waterMaskPath)
        }
        captureConfig.filter = videoFilter
        captureConfig.viewMode = VideoViewMode.ORIGINAL

        monitorPlayer?.startRecord(captureConfig, object : IMultiRecordListener {
            override fun onSuccess(result: RecordResult) {
                listener?.invoke(0, "")
            }

            override fun onError(result: RecordResult) {
                RaltaraLogUtils.e(TAG, "startRecord onError:${result.errorInfo}")
                listener?.invoke(result.errorInfo.errorCode, "record failed")
            }

            override fun onCompleted() {
            }

        })
        // Returns true whatever happens. The outcome comes through listener: (0, "") on success,
        // or the record error code with "record failed".
        return true
    }

    override fun setUserDataListener(listener: IMonitorPlayer.IUserDataListener) {
        userDataListener = listener
    }

    /**
     * Null data is sent as an empty array.
     */
    override fun sendUserData(camId: Byte, data: ByteArray?) {
        sendUserData(camId, data ?: byteArrayOf(), null)
    }

    /**
     * Needs monitorPlayer already built. setPlayerDataResource calls it last, after all options
     * are set.
     */
    private fun initPlayer(dataResource: MonitorDataResource) {
        monitorPlayer?.setIoTListener(object : IoTPlayerListener {
            override fun onReceiveData(dataType: Int, data: MediaData) {
                RaltaraLogUtils.i(TAG, "onReceiveData dataType:$dataType")
                // Video size is read only for dataType 102 or 103. Other types are only logged.
                if (dataType == 102 || dataType == 103) {
                    val formatMap = data.videoFormat()
                    formatMap.forEach {
                        videoWidth = it.value.width
                        videoHeight = it.value.height
                    }
                    RaltaraLogUtils.i(TAG, "onReceiveData videoSize videoWidth:$videoWidth, videoHeight:$videoHeight")
                }
            }

            // On ERROR, the player's error info is logged and its userInfo JSON is parsed into
            // MonitorErrorEntity for unlockUtc and qualityMask. Missing values become 0, and
            // errorCode fills both of the first two PlayerErrorInfo arguments. Every other state
            // is mapped by PlayerUtils.transformTPlatformStatus and sent to the status listener.
            override fun onStateChange(state: PlayerStateEnum) {
                RaltaraLogUtils.i(TAG, "onStateChange state:$state")
                if (state == PlayerStateEnum.ERROR) {
                    val errorInfo = monitorPlayer?.getErrorInfo()
                    val errorCode = errorInfo?.errorCode
                    val errorMsg = errorInfo?.errorMsg
                    val userInfo = errorInfo?.userInfo
                    RaltaraLogUtils.e(TAG, "errorInfo errorCode:$errorCode, errorMsg:$errorMsg, userData:$userInfo")
                    val monitorErrorEntity = GsonKit.jsonToEntity(
                        errorInfo?.userInfo,
                        MonitorErrorEntity::class.java
                    )
                    mMonitorErrorListener?.onError(
                        PlayerErrorInfo(
                            errorInfo?.errorCode ?: 0,
                            errorInfo?.errorCode ?: 0,
                            monitorErrorEntity?.unlockUtc ?: 0,
                            monitorErrorEntity?.qualityMask ?: 0
                        )
                    )
                } else {
                    mMonitorStatusListener?.onStatusChange(PlayerUtils.transformTPlatformStatus(state))
                }
            }

            override fun onTrackingObjects(trackingObjectData: ITrackingObjectData?) {
                if (trackingObjectData == null) return
                onTrackingObjectsBlock(trackingObjectData)
            }

            // fpsListener hears every sample, but nearFpsContainer only gets those with
            // expectedFps of at least MIN_EXPECTED_FPS (7). For example, expected 5 with actual 5
            // is reported and dropped, while expected 15 with actual 12 is reported and stored.
            override fun onFpsChange(expectedFps: Float, actualFps: Float) {
                RaltaraLogUtils.i(TAG, "onFpsChange expectedFps:$expectedFps, actualFps:$actualFps")
                fpsListener?.onFpsChange(expectedFps, actualFps)
                if (expectedFps < MIN_EXPECTED_FPS) {
                    // samples below the minimum expected fps are not recorded
                    return
                }
                nearFpsContainer.addFpsInfo(expectedFps, actualFps)
            }

            override fun onPtsChange(pts: Long, cachePts: Long, randomTs: Long) {
                timeListener?.invoke(pts)
            }

            override fun onRcvUserData(data: ByteArray, randomTs: Long) {
                userDataListener?.onUserDataReceive(data, randomTs)
            }

            // Each registered listener receives the new watcher count.
            override fun onWatchingNumChange(number: Int) {
                mNumberChangedListenerList.forEach {
                    it.onNumberChanged(number)
                }
            }

            // toInt keeps only the low 32 bits, so a speed above Int.MAX_VALUE arrives changed.
            override fun onRecvSpeedChange(recvSpeed: Long) {
                mVideoBitRateListenerList.forEach {
                    it.onVideoBitRateChange(recvSpeed.toInt())
                }
            }

        })
        // The view mode and custom rect from the data resource are applied once per player setup.
        monitorPlayer?.setVideoViewMode(
            VideoViewMode.transform(dataResource.viewMode.value),
            dataResource.customRect
        )

    }

    /**
     * Listeners are cleared before stop and shutdown, so events arriving then or later are not
     * forwarded to them. The number and bit-rate lists and the tracking block are kept.
     * monitorPlayer keeps the shut-down instance until setPlayerDataResource replaces it.
     */
    override fun releasePlayer() {
        timeListener = null
        videoCallListener = null
        userDataListener = null
        fpsListener = null
        mMonitorStatusListener = null
        mMonitorErrorListener = null
        stopPlay()
        monitorPlayer?.shutdown()
    }

    override fun isTalking(): Boolean {
        return monitorPlayer?.intercom?.isIntercomActive ?: false
    }

    override fun isPlaying(): Boolean {
        return monitorPlayer?.isPlaying() == true
    }

    override fun getCurrentSoundType(): Float {
        return currentSoundType
    }

    /**
     * Only exact values 0, -6 and 12 select a filter template. Any other value leaves the filter
     * unchanged but is still stored, so getCurrentSoundType returns it.
     */
    override fun changeSoundType(soundType: Float) {
        if (soundType == 0f) {
            monitorPlayer?.intercom?.configFilterFormat(AudioFilterFormat.ORIGINAL_TEMPLATE)
        } else if (soundType == -6f) {
            monitorPlayer?.intercom?.configFilterFormat(AudioFilterFormat.MAN_TEMPLATE)
        } else if (soundType == 12f) {
            monitorPlayer?.intercom?.configFilterFormat(AudioFilterFormat.WOMAN_TEMPLATE)
        }
        currentSoundType = soundType
    }

    /**
     * Order matters: the old player is released first, connection options and audio format go on
     * the new player, debug options and definition follow, and initPlayer attaches the listener
     * last.
     */
    override fun setPlayerDataResource(dataResource: MonitorDataResource) {
        releasePlayer()
        val debugApi =
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
        monitorPlayer = LivePlayer(dataResource.deviceId)
        monitorPlayer?.setConnOptInt(ConnectionIntOption.DEV_FUNC_CFG, dataResource.devConfig)
        monitorPlayer?.setConnOptInt(ConnectionIntOption.APP_STATE, dataResource.fourGState)
        val deviceModel = DeviceUtils.getDeviceModel()
        val devUpper: String = deviceModel.uppercase()
        monitorPlayer?.intercom?.configAudioFormat(AudioFormat(AudioCodecId.AMR, 8000, 160, 1, 16, 0))
        val definition = VideoDefinition.transform(dataResource.monitorDefinition)
        RaltaraLogUtils.i(TAG, "setPlayerDataResource dataResource:$dataResource, deviceModel:$devUpper, definition:$definition")

        val devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )
        // Without a device-model API, pids is -1 and is still passed to getLatencyOption.
        val pids = devModelInfoApi?.getPids(dataResource.deviceId) ?: -1L
        val latencyOption = debugApi?.getLatencyOption(pids)
        if (latencyOption != null)
            monitorPlayer?.setOptions(
                GwPlayerOption.Category.GW_OPTION_PLAYER_CATEGORY,
                GwPlayerOption.Option.GW_PLAYER_LATENCY_OPTION,
                latencyOption
            )
        // -1 stands for "no override" here and for avDebugOption below. Only other values reach
        // the player options.
        val decodeEncodeOption = debugApi?.encodeDecodeOption ?: -1
        if (decodeEncodeOption != -1)
            monitorPlayer?.setOptions(
                GwPlayerOption.Category.GW_OPTION_PLAYER_CATEGORY,
                GwPlayerOption.Option.GW_PLAYER_HW_DEC_OPTION,
                decodeEncodeOption
            )
        val avDebugOption = debugApi?.avDebugOption ?: -1
        if (avDebugOption != -1)
            monitorPlayer?.setOptions(
                GwPlayerOption.Category.GW_OPTION_PLAYER_CATEGORY,
                GwPlayerOption.Option.GW_PLAYER_AV_DEBUG_OPTION,
                avDebugOption
            )
        RaltaraLogUtils.i(TAG, "setPlayerDataResource pids:$pids, latencyOption:$latencyOption, decodeEncodeOption:$decodeEncodeOption, avDebugOption:$avDebugOption")
        // The definition is both cached and sent, so getDefinition matches what the new player was
        // given.
        currentDefinition = dataResource.monitorDefinition
        monitorPlayer?.setDefinition(VideoDefinition.transform(dataResource.monitorDefinition))
        initPlayer(dataResource)
    }

    override fun getPlayer(): IGwPlayer? {
        return monitorPlayer
    }

    /**
     * videoCallListener is read when each event fires, so releasePlayer clearing it silences the
     * callbacks. The aspect ratio is a float division, for example 1280 by 720 gives about 1.78. A
     * height of 0 gives Infinity or NaN.
     */
    override fun addDevVideoCallListener(listener: IMonitorPlayer.IVideoCallListener) {
        videoCallListener = listener
        monitorPlayer?.videoCall?.setListener(object : IVideoCall.Listener {
            override fun onReceiveVideoFormat(videoFormat: VideoFormat) {
                RaltaraLogUtils.i(TAG, "onReceiveVideoFormat format:${videoFormat}")
                videoCallListener?.onReceiveAspectRatio(videoFormat.width.toFloat() / videoFormat.height)
            }

            override fun onReqToggleVideoCall(isOn: Boolean) {
                RaltaraLogUtils.i(TAG, "onReqToggleVideoCall isOn:$isOn")
                // Only a request to turn the call off is forwarded.
                if (!isOn) videoCallListener?.onlCallClose()
            }
        })
    }

    /**
     * A listener already present is ignored. A new one immediately receives 1 as its starting
     * count, before any report from the player.
     */
    override fun addNumberChangedListener(listener: INumberChangedListener) {
        if (mNumberChangedListenerList.contains(listener)) return
        mNumberChangedListenerList.add(listener)
        listener.onNumberChanged(1)
    }

    /**
     * A new listener immediately receives 0, before the first onRecvSpeedChange.
     */
    override fun addVideoBitRateListener(listener: IVideoBitRateListener) {
        if (mVideoBitRateListenerList.contains(listener)) return
        mVideoBitRateListenerList.add(listener)
        listener.onVideoBitRateChange(0)
    }

    /**
     * Only 2 maps to LANDSCAPE_LEFT. Every other value selects PORTRAIT.
     */
    override fun cameraOrientation(orientation: Int) {
        val video = if (2 == orientation) {
            VideoOrientation.LANDSCAPE_LEFT
        } else {
            VideoOrientation.PORTRAIT
        }
        monitorPlayer?.videoCall?.setVideoOrientation(video)
        RaltaraLogUtils.i(TAG, "setCaptureScreenDir:$video")
    }

    override fun closeCamera() {
        monitorPlayer?.videoCall?.endVideoCall(object : IIoTCallback<Int> {})
    }

    override fun getDefinition(): Int {
        return currentDefinition ?: VideoDefinition.SD.definition
    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    override fun isCameraOpen(): Boolean {
        return monitorPlayer?.videoCall?.isVideoCallActive() ?: false
    }

    override fun isConnected(): Boolean {
        return monitorPlayer?.isConnected() ?: false
    }

    override fun isMute(): Boolean {
        return monitorPlayer?.isMute() ?: false
    }

    override fun isRecording(): Boolean {
        return monitorPlayer?.isRecording() ?: false
    }

    /**
     * The preview view and camera position are set before startVideoCall. The caller hears 0 on
     * success, or the error code (or -1) with its message (or an empty string) on failure.
     */
    override fun openCamAndPreview(
        context: Context,
        textureView: GwVideoView,
        position: CameraPosition,
        callback: IResultCallback
    ) {
        monitorPlayer?.videoCall?.setPreview(textureView, object : IIoTCallback<VideoFormat> {
            override fun onSuccess(data: VideoFormat) {
            }

        })
        monitorPlayer?.videoCall?.setCameraPosition(position)
        monitorPlayer?.videoCall?.startVideoCall(object : IIoTCallback<Int> {
            override fun onError(error: ErrorInfo?) {
                RaltaraLogUtils.i(TAG, "openCamAndPreview onError:${error}")
                callback.onError(error?.errorCode ?: -1, error?.errorMsg ?: "")
            }

            override fun onSuccess(data: Int) {
                RaltaraLogUtils.i(TAG, "openCamAndPreview onSuccess")
                callback.onSuccess(0)
            }

        })
    }

    override fun removeNumberChangedListener(listener: INumberChangedListener): Boolean {
        return mNumberChangedListenerList.remove(listener)
    }

    override fun removeVideoBitRateListener(listener: IVideoBitRateListener): Boolean {
        return mVideoBitRateListenerList.remove(listener)
    }

    /**
     * The empty watermark path means the fileMap screenShot attaches no filter.
     */
    override fun saveLastFrame(fileMap: Map<Long, String>) {
        screenShot(fileMap, "", object : IResultCallback {
            override fun onSuccess(code: Int, msg: String) {
            }

            override fun onError(errorCode: Int, errorMsg: String) {
            }

        })
    }

    /**
     * Delegates to the camera-id overload with the default id -1.
     */
    override fun screenShot(path: String, quality: Int, callback: IResultCallback) {
        screenShot(path, -1L, callback)
    }

    /**
     * Builds a one-entry map so every screenshot path ends in the fileMap overload.
     */
    override fun screenShot(path: String, cameraId: Long, callback: IResultCallback) {
        val fileMap = mutableMapOf<Long, String>()
        fileMap[cameraId] = path
        screenShot(fileMap, "", callback)
    }

    /**
     * fileMap must not be empty, since first() throws, and its first value is the only path handed
     * to ScreenCaptureConfig. A single key of -1 captures in ORIGINAL mode without a camera list.
     * Any other key set captures those cameras in AUTO mode, for example keys 0 and 1. A watermark
     * filter is attached only for a non-empty path.
     */
    override fun screenShot(fileMap: Map<Long, String>, waterMaskPath: String, callback: IResultCallback) {
        val cameraIds = fileMap.keys.map { it.toInt() }
        val viewMode: VideoViewMode
        val captureConfig: ScreenCaptureConfig
        if (cameraIds.size == 1 && cameraIds[0] == -1) {
            viewMode = VideoViewMode.ORIGINAL
            captureConfig = ScreenCaptureConfig(fileMap.values.first())
        } else {
            viewMode = VideoViewMode.AUTO
            captureConfig = ScreenCaptureConfig(fileMap.values.first(), cameraIds)
        }
        if (waterMaskPath.isNotEmpty()) {
            val wmFilter = VideoFilter()
            wmFilter.setWMParams(waterMaskPath)
            captureConfig.filter = wmFilter
        }
        captureConfig.viewMode = viewMode

        monitorPlayer?.screenshot(captureConfig, object : IScreenShotListener {
            override fun onResult(error: ErrorInfo?, result: HashMap<Int, String>) {
                var returnPath: String? = null
                val fileSize = fileMap.size
                val filePathSize = result.size
                var errorCodeSnap = 0
                val filePaths = arrayListOf<String>()
                // Success needs as many result paths as requested entries, plus no error or error
                // code 0. For example, asking for two cameras and getting back one path calls
                // onError(-1, "snap failed"). On success the path reported is the last entry
                // iterated from the result HashMap.
                if (fileSize == filePathSize && (error == null || error.errorCode == 0)) {
                    result.forEach {
                        returnPath = it.value
                        filePaths.add(it.value)
                    }
                } else {
                    errorCodeSnap = -1
                    callback.onError(errorCodeSnap, "snap failed")
                }

                // onSuccess fires only if a path was collected, so the failure branch above never
                // also reports success.
                if (returnPath != null) {
                    callback.onSuccess(errorCodeSnap, returnPath ?: "")
                }

            }

        })
    }

    override fun screenShot(path: String, callback: IResultCallback) {
        screenShot(path, -1L, callback)
    }

    override fun stopRecord() {
        monitorPlayer?.stopRecord()
    }

    /**
     * The AEC config is set before the intercom starts: 0 on Samsung devices, otherwise 7. An
     * error that arrives as null reaches neither callback.
     */
    override fun startTalk(openTxAEC: Boolean, callback: IResultCallback) {
        val isSupportAec =
            if (MobilePhoneUtils.isSamsungDevice()) 0 else 7
        monitorPlayer?.intercom?.aecConfig = AECConfig(isSupportAec, openTxAEC, false)
        monitorPlayer?.intercom?.startIntercom(object : IIoTCallback<Int> {
            override fun onSuccess(data: Int) {
                callback.onSuccess()
            }

            override fun onError(error: ErrorInfo?) {
                if (error == null) return
                callback.onError(error.errorCode, error.errorMsg)
            }
        })
    }

    override fun stopTalk(callback: IResultCallback) {
        monitorPlayer?.intercom?.endIntercom(object : IIoTCallback<Int> {
            override fun onSuccess(data: Int) {
                callback.onSuccess()
            }

            // A null error is dropped, so the caller gets no callback in that case.
            override fun onError(error: ErrorInfo?) {
                if (error == null) return
                callback.onError(error.errorCode, error.errorMsg)
            }

        })
    }

    /**
     * A second play while the player is connecting or connected is refused and logged with the
     * current state.
     */
    override fun startPlay() {
        monitorPlayer?.let {
            if (it.isConnectingOrConnected) {
                RaltaraLogUtils.e(TAG, "start play failure:repeat play, state:${it.getPlayState()}")
                return
            }
            it.play()
        }
    }

    override fun startPreview(textureView: TextureView) {
        monitorPlayer?.videoCall?.startVideoCall()
    }

    override fun stopPlay() {
        RaltaraLogUtils.i(TAG, "stopPlay")
        monitorPlayer?.stop()
    }

    override fun stopPreview() {
        monitorPlayer?.videoCall?.endVideoCall()
    }

    override fun switchCamera(context: Context) {
        monitorPlayer?.videoCall?.switchCamera()
    }

    override fun reportMonitorStuck(videoCount: Int, connectType: Byte, dev4gFormat: Byte) {
        // not support report monitor stuck for tplatform solution
    }

    /**
     * Null data goes out as an empty array. With no callback, null is passed and replies are not
     * observed. Otherwise both reply paths post to the main thread and return FINISHED. An error
     * delivers its code (or -1), an empty array and pts 0.
     */
    override fun sendUserData(camId: Byte, data: ByteArray?, callback: ((Int, ByteArray, Long) -> Unit)?) {
        monitorPlayer?.sendUserData(camId.toInt(), data ?: byteArrayOf(), 15000000L, callback?.let {
            object : IUserDataCallback {
                override fun onError(error: ErrorInfo?): MessageResult {
                    mainHandler.post { it.invoke(error?.errorCode ?: -1, byteArrayOf(), 0) }
                    RaltaraLogUtils.e(TAG, "sendUserData onError:$error")
                    return MessageResult.FINISHED
                }

                override fun onRecvData(data: ByteArray, pts: Long): MessageResult {
                    mainHandler.post { it.invoke(0, data, pts) }
                    return MessageResult.FINISHED
                }

            }
        })
    }

    /**
     * currentDefinition is updated before the player answers, and a failed reply rolls it back
     * only if it still equals this request. For example, from 1 a request for 2 sets it to 2, a
     * request for 3 then sets 3, and a failed reply for 2 leaves 3 in place. A request equal to
     * the cached value reports true without contacting the player. While monitorPlayer is null the
     * cache changes but listener is never called.
     */
    override fun setDefinition(definition: Int, listener: ((Boolean) -> Unit)?) {
        RaltaraLogUtils.i(
            TAG,
            "setDefinition " +
                    "definition:$definition, " +
                    "currentDefinition:${currentDefinition}, " +
                    "sdkDefinition:${VideoDefinition.transform(definition)} "
        )
        if (currentDefinition == null || definition != currentDefinition) {
            val previousDefinition = currentDefinition
            currentDefinition = definition
            monitorPlayer?.setDefinition(
                VideoDefinition.transform(definition),
                object : IIoTCallback<ErrorInfo> {
                    override fun onSuccess(data: ErrorInfo) {
                        // listener reports true only when the returned error code is 0; otherwise
                        // the previous definition is restored.
                        if (data.errorCode != 0 && currentDefinition == definition) currentDefinition = previousDefinition
                        listener?.invoke(data.errorCode == 0)
                    }

                    override fun onError(error: ErrorInfo?) {
                        // The same guard as the success path keeps a newer request's value from
                        // being overwritten.
                        if (currentDefinition == definition) currentDefinition = previousDefinition
                        listener?.invoke(false)
                    }
                }
            )
        } else {
            listener?.invoke(true)
        }
    }

    companion object {
        private const val TAG = "TMonitorPlayer"

        private const val CLOSE_MJPEG_ENCODE_YUC420_YUVJ420 = 1L

        private const val OPEN_MJPEG_ENCODE_YUC420_YUVJ420 = 0L

        /**
         * Threshold used by onFpsChange to decide which fps samples go into nearFpsContainer.
         */
        private const val MIN_EXPECTED_FPS = 7

        private const val FPS_OK_RATE = 0.8f

        /**
         * 设备机型:PIXEL
         */
        private const val DEVICE_PIXEL = "PIXEL"

        private val DEFAULT_OPEN_SR_TIMEOUT = 15.seconds

        private val DEFAULT_CLOSE_SR_TIMEOUT = 200.milliseconds


    }

}

/*
 * Runs cloud playback of device events and feeds the results back to the UI through LiveData,
 * lambdas and a status channel. getPlayUrl posts a stream address, and the UI passes it to
 * setVideoPath on the player that initPlayer built. Player callbacks are turned into
 * PlaybackStatus updates, duration and progress ticks, and snapshot results. Free-length checks in
 * overFreePlaySeconds gate play, seek and pause for devices whose value-added service is not
 * active. updateEvent and toggleAIDefinition apply AI definition to the shown event, either to its
 * image or to the live video, and stream progress through aiProcessStatus.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Size
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.http2.SubscriberCallback
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.RenderMode
import com.gw.player.constants.VideoViewMode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.api.IToastApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus
import com.landalia.api_monitor.entity.ToastAIOpenResult
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.bitmap_utils.BitmapUtils
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.impl_monitor.entity.PlayBackViewBean
import com.landalia.impl_monitor.entity.PlaybackStatus
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.manger.OnMonitorStatusListener
import com.landalia.impl_monitor.manger.OnNotifyMonitorDataChangedListener
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R_2
import com.landalia.t_saas.bean.http.CloudPlaybackAddress
import com.fenrano.GWCloudPlayer
import com.fenrano.IGWCloudPlayer
import com.fenrano.plplayer.CloudPlayerListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

/**
 * Keeps a single player instance across calls until releasePlayer, so initPlayer must run before
 * the playback, view and snapshot methods do anything; until then they are no-ops or return
 * defaults.
 */
class PlaybackViewVM : ABaseVM() {

    companion object {
        private const val TAG = "PlaybackViewVM"
    }

    /**
     * Receives the address posted by getPlayUrl, or null when the request failed or returned no
     * address.
     */
    val playUrlLD = MutableLiveData<String?>()
    /**
     * Set only by initPlayer and cleared by releasePlayer; every other method calls it through a
     * safe call, so it does nothing while this is null.
     */
    private var cloudPlayer: IGWCloudPlayer? = null
    private var deviceId: String? = null
    /**
     * Wall-clock time of the last frame-rendering notification, used to keep progress callbacks at
     * least 100 ms apart.
     */
    private var lastNotifyPtsTime = 0L

    /**
     * Receives the render pts divided by 1000 on throttled frame-rendering events, for example
     * 5,000,000 becomes 5000.
     */
    private var panoramaPtsListener: IGWCloudPlayer.OnPtsChangedListener? = null

    /**
     * 是否被静音
     */
    val muteLD = MutableLiveData<Boolean>()

    //首个免费时长结束弹框显示livedata
    val showFreeDialogLD = MutableLiveData<Boolean>()

    //视频尺寸
    private var videoWidth = 640
    /**
     * Starts at 640x360 and is replaced by onSizeChanged. snapShot passes the current size to the
     * watermark overlay lookup.
     */
    private var videoHeight = 360
    /**
     * Set by snapShot and read later in the byte-array snapshot callback; when it is null that
     * callback reports failure.
     */
    private var snapPath: String? = null
    private var snapView: View? = null

    /**
     * 是否上报过ai清晰度免费
     */
    private val hasReportFreeUse = AtomicBoolean(false)

    /**
     * 展示给用户的事件
     */
    private val _currentEventBean = MutableLiveData<PlayBackViewBean?>()
    /**
     * Replaced as a whole by copies whenever AI definition adds or removes an image file, so
     * observers get a new bean rather than a changed one.
     */
    val currentEventBean: LiveData<PlayBackViewBean?> = _currentEventBean

    /**
     * ai清晰开启状态
     */
    private val _aiEnable = MutableLiveData<Boolean>()
    val aiEnableLD: LiveData<Boolean> = _aiEnable
    /**
     * Reads false until a value has been set on the LiveData. Since postValue is asynchronous,
     * this can still show the old value just after a post.
     */
    val aiEnable: Boolean
        get() = _aiEnable.value ?: false

    /**
     * Makes sure the slow-frame toast appears at most once for each view model instance.
     */
    private var hasShowLowFrame = false

    /**
     * Returns an empty list for a null deviceId, so callers can loop over it without a null check.
     */
    private fun getMonitorDataChangeListener(deviceId: String?): ArrayList<OnNotifyMonitorDataChangedListener> {
        return deviceId?.let {
            NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(it)
        } ?: arrayListOf()
    }

    /**
     * Has the same null handling as the data-change lookup, but returns the status listeners for
     * the device.
     */
    private fun getMonitorStatusListenerList(deviceId: String?): ArrayList<OnMonitorStatusListener> {
        return deviceId?.let {
            NotifyMonitorManager.getMonitorStatusListenerList(it)
        } ?: arrayListOf()
    }

    /**
     * Only takes effect when the player already exists; the listener is not kept for a player
     * created later.
     */
    fun addMultiViewListener(listener: IGWCloudPlayer.OnMultiViewRenderListener) {
        cloudPlayer?.setOnMultiViewRenderListener(listener)
    }

    fun addVideoView(videoView: View) {
        cloudPlayer?.addVideoView(videoView)
    }

    /**
     * Returns 0 before initPlayer or after releasePlayer.
     */
    fun getCurrentPosition(): Long {
        return cloudPlayer?.position() ?: 0L
    }

    /**
     * Fetches the address through the mediator's value-added and cloud component. If that
     * component is missing, nothing is posted and playUrlLD keeps its old value.
     */
    fun getPlayUrl(deviceId: String, startTime: Long, endTime: Long) {
        val devVasAndCloudApi =
            GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)
        devVasAndCloudApi?.getPlayAddress(
            deviceId,
            startTime,
            endTime,
            object : SubscriberCallback<CloudPlaybackAddress> {
                override fun onStart() {

                }

                override fun onNext(playAddress: CloudPlaybackAddress?) {
                    // A response with no address object, or an address with a null url, both lead
                    // to null being posted.
                    if (playAddress?.address != null) {
                        playUrlLD.postValue(playAddress.address?.url)
                    } else {
                        playUrlLD.postValue(null)
                    }
                }

                // Errors are not told apart from a missing address; both post null.
                override fun onError(error_code: String?, throwable: Throwable?) {
                    playUrlLD.postValue(null)
                }
            })
    }

    /**
     * Truncates to whole seconds and shows hours only when there is at least one. For example,
     * 3,725,000 ms gives 3725 s, which is "01:02:05", and 65,400 ms gives "01:05".
     */
    fun getStrByDuration(duration: Long): String {
        val second = duration / 1000
        val date = second % 60
        val min = second / 60 % 60
        val hour = second / 3600
        return if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, min, date)
        } else {
            String.format("%02d:%02d", min, date)
        }
    }

    /**
     * Rounds up to the next whole second, unlike getStrByDuration. For example, 65,400 ms gives
     * ceil(65.4) = 66 s, which is "01:06", and 1 ms gives "00:01".
     */
    fun getStrByDurationUpInt(duration: Long): String {
        return ceil(duration / 1000.0).toInt().let { totalSecond ->
            val second = totalSecond % 60
            val min = totalSecond / 60 % 60
            val hour = totalSecond / 3600
            if (hour > 0) {
                String.format("%02d:%02d:%02d", hour, min, second)
            } else {
                String.format("%02d:%02d", min, second)
            }
        }
    }

    /**
     * Builds the player and its listener only on the first call. Later calls only update the
     * deviceId field and return the same view, so the lambdas passed to the first call stay in use
     * until releasePlayer. Inside the callbacks, deviceId means this call's parameter, not the
     * field.
     */
    fun initPlayer(
        context: Context,
        deviceId: String?,
        scaleListener: IGWCloudPlayer.OnScaleListener,
        playStatusListener: (playbackStatus: PlaybackStatus, duration: Long) -> Unit,
        videoDurationListener: (duration: Long) -> Unit,
        playingDurationListener: (timeStamp: Long, duration: Long) -> Unit,
        snapListener: ((result: Boolean, path: String) -> Unit)? = null,
        clickListener: ((videoView: View, tag: Int) -> Unit)?,
        doubleClickListener: ((videoView: View, tag: Int) -> Unit)?
    ): View? {
        this.deviceId = deviceId
        // Guards against a second player. Without it, each call would replace the listener and
        // leak the earlier player.
        if (cloudPlayer == null) {
            val debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
            // 播放器类型：调试开启QL播放器时为1，否则为2
            val usePLPlayer =
                if (debugApi?.isEnableQLPlayer == true) 1 else 2
            cloudPlayer = GWCloudPlayer(context, usePLPlayer)
            cloudPlayer?.videoView()
            cloudPlayer?.setAspectRatio(1)
            cloudPlayer?.setOnScaleListener(scaleListener)
            cloudPlayer?.setChangeTime(100)
            val appShell = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
            val userMute =
                appShell?.getUserMuteStatus(IAppShellApi.MuteModule.MONITOR_EVENT) ?: false
            val volume = if (userMute) 0.0f else 1.0f
            // Restores the mute choice saved by setVolume, so a muted user stays muted in a new
            // player; setVolume also saves the value again.
            setVolume(volume, volume)
            cloudPlayer?.listener = object : CloudPlayerListener() {
                override fun onPrepare(preparedTime: Int) {
                    RaltaraLogUtils.i(TAG, "plPlayer onPrepare")
                    // Both listeners read the duration again from the player, and get 0 if it was
                    // released.
                    playStatusListener(PlaybackStatus.PREPARE, cloudPlayer?.duration() ?: 0)
                    videoDurationListener(cloudPlayer?.duration() ?: 0)
                }

                // Reports the error details through the app shell, then returns the base class
                // result, so the default error handling is kept.
                override fun onError(what: Int, userInfo: String?, dataSource: String?): Boolean {
                    RaltaraLogUtils.e(TAG, "onError: $what")
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                        ?.staticsPlayError(
                            userInfo,
                            dataSource
                        )
                    return super.onError(what, userInfo, dataSource)
                }

                override fun onInfo(what: Int, extra: Int, pts: Long) {
                    when (what) {
                        // 帧渲染
                        10004 -> {
                            // Progress is sent only while playing, so frames rendered while paused
                            // or seeking do not move the UI timeline.
                            if (isPlaying()) {
                                val current = System.currentTimeMillis()
                                // Throttles to one update per 100 ms. A frame at 1,050 ms after
                                // one sent at 1,000 ms is dropped, while one at 1,100 ms is sent.
                                if ((current - lastNotifyPtsTime) >= 100) {
                                    if (AppEnv.IS_DEBUG) {
                                        RaltaraLogUtils.d(
                                            TAG,
                                            "MEDIA_INFO_VIDEO_FRAME_RENDERING"
                                        )
                                    }
                                    lastNotifyPtsTime = current
                                    playStatusListener(
                                        PlaybackStatus.PLAYING,
                                        cloudPlayer?.duration() ?: 0
                                    )
                                    playingDurationListener(
                                        extra.toLong(),
                                        cloudPlayer?.duration() ?: 0
                                    )
                                    // Divides the pts by 1000 before passing it on, for example
                                    // 12,000,000 becomes 12000.
                                    val seek = pts / 1000
                                    panoramaPtsListener?.onPtsChanged(seek)
                                }
                            }
                        }

                        // 开始渲染
                        3, 10002 -> {
                            // Sends the duration before START_PLAY so the UI already knows the
                            // length when it reacts to the start.
                            videoDurationListener(cloudPlayer?.duration() ?: 0)
                            playStatusListener(
                                PlaybackStatus.START_PLAY,
                                cloudPlayer?.duration() ?: 0
                            )
                        }

                        // 免费时长用完时回调COMPLETE，否则回调PAUSE
                        30008 -> {
                            // With no deviceId, this event sends no status at all. Otherwise the
                            // current position decides whether the free part has been used up.
                            deviceId?.let { devId ->
                                if (overFreePlaySeconds(
                                        devId,
                                        cloudPlayer?.position() ?: 0
                                    )
                                ) {
                                    playStatusListener(
                                        PlaybackStatus.COMPLETE,
                                        cloudPlayer?.duration() ?: 0
                                    )
                                } else {
                                    playStatusListener(
                                        PlaybackStatus.PAUSE,
                                        cloudPlayer?.duration() ?: 0
                                    )
                                }
                            }

                        }
                    }
                }

                // Only keeps the size for later snapshots; nothing is sent to the UI.
                override fun onSizeChanged(width: Int, height: Int) {
                    videoWidth = width
                    videoHeight = height
                }

                override fun onComplete() {
                    RaltaraLogUtils.i(TAG, "event playComplete")
                    playStatusListener(
                        PlaybackStatus.COMPLETE, cloudPlayer?.duration() ?: 0
                    )
                }

                override fun onSnapShot(
                    resultCode: Int,
                    savePath: String?,
                    pathList: MutableList<String>,
                    view: View
                ) {
                    // Only a zero result code leads to any callback. A null savePath reports
                    // failure, while a non-null one saves every path in the list to the gallery
                    // before the listeners hear of success.
                    if (resultCode == 0) {
                        if (savePath != null) {
                            pathList.forEach {
                                SaveImageUtils.saveImgToGallery(
                                    it, 0, arrayOf(
                                        IScreenshotApi.SCREENSHOT_PATH,
                                        VideoRecordConstants.LOCAL_VIDEO_PATH
                                    )
                                )
                            }
                            ScreenshotShutSoundUtils.getInstance().start(context)
                            // Listeners are invoked on the main scope because this callback may
                            // come from a player thread; the count passed is the number of saved
                            // images.
                            MainScope().launch {
                                snapListener?.invoke(true, savePath)
                                getMonitorDataChangeListener(
                                    deviceId
                                ).forEach { listener ->
                                    listener.onSnapSuccess(
                                        savePath,
                                        pathList.size,
                                        view
                                    )
                                }
                            }
                        } else {
                            snapListener?.invoke(false, "")
                        }
                    }
                }

                // Decodes the bytes and writes them to the path stored by snapShot. A null byte
                // array, or no stored path, reports failure with an empty path.
                override fun onSnapShot(imgData: ByteArray?) {
                    if (imgData == null) {
                        snapListener?.invoke(false, "")
                        return
                    }
                    RaltaraLogUtils.i(TAG, "onSnapShot")
                    val bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.size)
                    var job: Job? = null
                    // Listeners get the saved path and the view from the last snapShot call.
                    snapPath?.let {
                        BitmapUtils.saveBitmapToSDCard(bitmap, it)
                        SaveImageUtils.saveImgToGallery(
                            it, 0, arrayOf(
                                IScreenshotApi.SCREENSHOT_PATH,
                                VideoRecordConstants.LOCAL_VIDEO_PATH
                            )
                        )
                        ScreenshotShutSoundUtils.getInstance().start(context)
                        job = MainScope().launch {
                            snapListener?.invoke(true, it)
                            getMonitorDataChangeListener(deviceId).forEach { listener ->
                                listener.onSnapSuccess(it, view = snapView)
                            }
                        }
                    }
                    // job stays null only when there was no stored path, so this is the failure
                    // branch for that case.
                    if (job == null) {
                        snapListener?.invoke(false, "")
                    }
                }

                override fun onClick(videoView: View, tag: Int) {
                    clickListener?.invoke(videoView, tag)
                }

                override fun onDoubleClick(videoView: View, tag: Int) {
                    doubleClickListener?.invoke(videoView, tag)
                }
            }
        }
        // Returns the player's video view, or null when no player exists.
        return cloudPlayer?.videoView()
    }

    fun isPlaying(): Boolean {
        return cloudPlayer?.isPlaying() ?: false
    }

    /**
     * Treats a missing player as INITED and uses an empty device id when none is set, so the
     * free-length check then depends on the account and pay lookups for an empty id.
     */
    fun onPlayStatusClick() {
        val playerState = cloudPlayer?.playerState()
            ?: PlayerStateEnum.INITED.value
        val seek = cloudPlayer?.position() ?: 0
        val haveFree = overFreePlaySeconds(deviceId ?: "", seek)

        // Once playback has completed, or the position is past the free length for an inactive or
        // expired service, a tap replays from the start instead of resuming.
        if (playerState == PlayerStateEnum.COMPLETED.value || haveFree) {
            onReplay()
        } else {
            if (cloudPlayer?.isPlaying() == true) {
                pausePlay()
            } else {
                startPlay()
            }
        }
    }


    /**
     * Delegates to the player's own replay.
     */
    fun onReplay() {
        cloudPlayer?.onReplay()
    }

    /**
     * 是否超过免费回看时长
     */
    fun overFreePlaySeconds(deviceId: String, duration: Long): Boolean {
        // Reads the free length in seconds, but compares it with a duration in milliseconds. With
        // 4 free seconds and an expired service, 3,999 ms gives false and 4,000 ms gives true.
        val spManager = GwCompoMediator.getInstance().getCompoApi(
            AccountRaltaraSPApi::class.java
        )

        // Free length in seconds, 4 when the account store is missing. Outside the Prinodex app the
        // OEM value replaces it.
        var freePlayBackSeconds = spManager?.getFreeVideoSecond(deviceId) ?: 4

        val payServerApi =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
        val serverType = payServerApi?.devVasServerStatus(deviceId)

        val pluginApi = GwCompoMediator.getInstance().getCompoApi(
            IPluginApi::class.java
        )
        // This only applies when the plugin component exists and reports the other app kind; the
        // plugin value then fully replaces the account value.
        if (pluginApi != null && !pluginApi.isPrinodexApp) {
            freePlayBackSeconds = pluginApi.getOEMFreeEventTime(deviceId)
        }

        // An active service, or any status other than not activated or expired, never reaches the
        // limit, whatever the duration.
        return (serverType == IDevPayServerApi.ServerType.NOT_ACTIVATED
                || serverType == IDevPayServerApi.ServerType.EXPIRED)
                && duration >= freePlayBackSeconds * 1000L
    }

    fun pausePlay() {
        cloudPlayer?.pause()
    }

    /**
     * Clearing the field lets the next initPlayer build a new player with new listeners.
     */
    fun releasePlayer() {
        cloudPlayer?.release()
        cloudPlayer = null
    }

    /**
     * The progress is in milliseconds and is checked against the free length first. Past it, the
     * free dialog is shown and the player is neither moved nor started.
     */
    fun seekTo(deviceId: String, progress: Long) {
        if (overFreePlaySeconds(deviceId, progress)) {
            showFreeDialogLD.postValue(true)
        } else {
            cloudPlayer?.seekTo(progress)
            if (cloudPlayer?.isPlaying() == false) {
                cloudPlayer?.start()
            }
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setOnPtsChangedListener(listener: IGWCloudPlayer.OnPtsChangedListener) {
        this.panoramaPtsListener = listener
    }

    fun setPanoramicMode(model: RenderMode) {
        cloudPlayer?.setPanoramicMode(model)
    }

    fun setSpeed(speed: Float) {
        cloudPlayer?.setPlayRate(speed)
    }

    fun setVideoPath(url: String) {
        cloudPlayer?.setDataResource(url)
    }

    fun setVideoViewMode(videoViewMode: VideoViewMode) {
        cloudPlayer?.setViewMode(videoViewMode)
    }

    /**
     * Posts the mute state and saves it for the monitor-event module. Mute means both channels are
     * exactly 0.0; any non-zero channel counts as unmuted.
     */
    fun setVolume(left: Float, right: Float) {
        cloudPlayer?.setVolume(left, right)
        val isMute = left == 0.0f && right == 0.0f
        muteLD.postValue(isMute)
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.setUserMuteStatus(
            IAppShellApi.MuteModule.MONITOR_EVENT, isMute
        )
    }

    /**
     * Stores the first path from the map for the byte-array callback, and the view for its
     * listeners, then asks the player to take the snapshot with a watermark overlay sized to the
     * last known video size.
     */
    fun snapShot(deviceId: String, pathMap: MutableMap<Long, String>, view: View) {
        RaltaraLogUtils.i(TAG, "snapShot size:${pathMap.size}")
        snapPath = pathMap.values.first()
        val screenOverlayPath = MonitorScreenshotUtils.getWaterOverlayPath(
            true,
            videoWidth,
            videoHeight,
            deviceId
        )
        snapView = view
        cloudPlayer?.snapShot(pathMap, screenOverlayPath!!, view)
    }

    fun startPlay() {
        cloudPlayer?.start()
    }

    fun swapVideoView(camId1: Int, camId2: Int): Boolean {
        return cloudPlayer?.swapVideoView(camId1, camId2) ?: false
    }

    /**
     * ai清晰开关
     */
    fun toggleAIDefinition(context: Context?) {
        // Requests the opposite of the current switch value; optAIDefinition then reverts it if
        // the operation fails.
        setAIEnable(!aiEnable, context)
    }

    /**
     * Capacity 1: send suspends while an earlier status is still unread, while trySend drops the
     * status instead of waiting.
     */
    val aiProcessStatus: Channel<AIDefinitionProcessStatus> = Channel(1)

    /**
     * 设置ai清晰开关
     */
    private fun setAIEnable(aiEnable: Boolean, context: Context?) {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            optAIDefinition(aiEnable, context)
        }
    }

    /**
     * 对当前事件设置ai清晰
     */
    private suspend fun optAIDefinition(aiEnable: Boolean, context: Context?) {
        // With no event shown, nothing happens and the switch is not changed.
        val currentValue = currentEventBean.value ?: return
        val eventInfo = currentValue.eventInfo
        val oldValue = this.aiEnable
        // 用户确认过设置值
        val userChecked = oldValue != aiEnable
        // The switch is updated before the work runs so the UI shows the choice right away. When
        // the requested value equals the current one, for example when updateEvent re-applies the
        // setting, the switch is not touched.
        if (userChecked) {
            _aiEnable.postValue(aiEnable)
        }
        // Image events get a processed image file, while video events turn on super resolution in
        // the player.
        val optResult = if (!eventInfo.isVideo) {
            optImageAIDefinition(aiEnable, context)
        } else {
            optVideoAIDefinition(aiEnable, context)
        }
        // Only a change the user asked for is reverted; a failed re-apply for a new event leaves
        // the switch as it was.
        if (userChecked && !optResult) {
            _aiEnable.postValue(!aiEnable)
        }

        // A free-use report is made only when enabling succeeded.
        if (!aiEnable || !optResult) return
        reportEnableAIDefinitionSuccess()
    }

    /**
     * Returns true only when the event bean really changed. Disabling without an AI image, or
     * enabling when one already exists, returns false.
     */
    private suspend fun optImageAIDefinition(aiEnable: Boolean, context: Context?): Boolean {
        val currentValue = currentEventBean.value ?: return false
        val aiDefinitionCompo = GwCompoMediator.getInstance().getCompoApi(
            IAIDefinitionApi::class.java
        ) ?: return false
        val eventInfo = currentValue.eventInfo
        // Disabling just drops the processed file from a copy of the event, so the UI goes back to
        // the original image.
        if (!aiEnable) {
            if (eventInfo.aiDefinitionImageFile == null) return false
            val newEventInfo = eventInfo.copy(
                aiDefinitionImageFile = null
            )
            val newValue = currentValue.copy(
                eventInfo = newEventInfo
            )
            _currentEventBean.postValue(newValue)
            GwCompoMediator.getInstance().getCompoApi(IToastApi::class.java)
                ?.show(R_2.string.prinodex_toast_opt_ai_definition_closed)
            return true
        }
        // Status order on success is visible, loading, success, hidden; each failure path sends
        // hidden and shows a failure toast.
        if (eventInfo.aiDefinitionImageFile != null) return false
        // These sends suspend on the one-slot channel until the collector reads, which keeps the
        // UI states in order.
        aiProcessStatus.send(AIDefinitionProcessStatus.Gone(gone = false))
        aiProcessStatus.send(AIDefinitionProcessStatus.PlayLoading)
        val originImagePath = aiDefinitionCompo.downloadEventImageIfCache(
            imgUrl = eventInfo.imgUrl,
            alarmId = eventInfo.alarmId,
        )
        // Handles a failed download of the original event image.
        if (originImagePath == null) {
            aiProcessStatus.send(AIDefinitionProcessStatus.Gone(gone = true))
            aiDefinitionCompo.toastAIResult(ToastAIOpenResult.Fail(context, deviceId))
            return false
        }
        // Handles a failed image processing step.
        val aiDefinitionImageFile = aiDefinitionCompo.imageAIDefinition(originImagePath)
        if (aiDefinitionImageFile == null) {
            aiProcessStatus.send(AIDefinitionProcessStatus.Gone(gone = true))
            aiDefinitionCompo.toastAIResult(ToastAIOpenResult.Fail(context, deviceId))
            return false
        }
        val newEventInfo = eventInfo.copy(
            aiDefinitionImageFile = aiDefinitionImageFile
        )
        val newValue = currentValue.copy(
            eventInfo = newEventInfo
        )
        _currentEventBean.postValue(newValue)
        aiProcessStatus.send(AIDefinitionProcessStatus.PlaySuccess)
        aiProcessStatus.send(AIDefinitionProcessStatus.Gone(gone = true))
        return true
    }

    /**
     * Returns false when there is no player or AI component. Disabling when super resolution is
     * already off still counts as a success.
     */
    private suspend fun optVideoAIDefinition(aiEnable: Boolean, context: Context?): Boolean {
        val playerCompo = cloudPlayer ?: return false
        val aiDefinitionCompo = GwCompoMediator.getInstance().getCompoApi(
            IAIDefinitionApi::class.java
        ) ?: return false
        if (!aiEnable) {
            if (!playerCompo.videoSREnable) return true
            playerCompo.setVideoSREnable(false, onSlow = { _, _ -> })
            GwCompoMediator.getInstance().getCompoApi(IToastApi::class.java)
                ?.show(R_2.string.prinodex_toast_opt_ai_definition_closed)
            return true
        }
        aiProcessStatus.send(AIDefinitionProcessStatus.Gone(gone = false))
        aiProcessStatus.trySend(AIDefinitionProcessStatus.PlayLoading)
        // A player that is not playing is restarted, with stop then start, before super resolution
        // is turned on.
        if (!playerCompo.isPlaying()) {
            playerCompo.stop()
            playerCompo.start()
        }
        // Turns super resolution off first so that enabling always starts from a known state.
        playerCompo.setVideoSREnable(false, onSlow = { _, _ -> })
        // The slow callback only acts when slow frames are reported and a deviceId is set. It
        // shows the one-time toast and reports the video size and average time.
        val success = playerCompo.setVideoSREnable(true, onSlow = { isSlow, avgTime ->
            deviceId?.let {
                if (isSlow) {
                    showAiDefinitionLowFrameToast(isSlow)
                    aiDefinitionCompo.reportAIDefinitionSlow(
                        it,
                        Size(playerCompo.videoWidth, playerCompo.videoHeight),
                        avgTime
                    )
                }
            }
        })
        // On success, trySend is used for the success status, so it is dropped if the channel slot
        // is still full; the hidden status after it is always sent.
        if (success) {
            aiProcessStatus.trySend(AIDefinitionProcessStatus.PlaySuccess)
            aiDefinitionCompo.toastAIResult(ToastAIOpenResult.Success)
        } else {
            aiDefinitionCompo.toastAIResult(ToastAIOpenResult.Fail(context, deviceId))
        }
        aiProcessStatus.send(AIDefinitionProcessStatus.Gone(gone = true))
        return success
    }

    /**
     * The AtomicBoolean allows at most one report attempt for each view model instance. Once it is
     * set, later calls return early, even when this attempt ended without reporting because the AI
     * component is missing or a plan is subscribed.
     */
    private suspend fun reportEnableAIDefinitionSuccess() {
        RaltaraLogUtils.i(TAG, "reportEnableAIDefinitionSuccess")
        // Returns before touching the flag when no deviceId is set, so a later call with a device
        // can still report.
        val deviceId = this@PlaybackViewVM.deviceId ?: return
        RaltaraLogUtils.i(TAG, "reportEnableAIDefinitionSuccess.deviceId = $deviceId")
        // 免费资格只开通一次，不判断免费资格有效期
        if (!hasReportFreeUse.compareAndSet(false, true)) {
            RaltaraLogUtils.i(TAG, "reportEnableAIDefinitionSuccess.hasReportFreeUse")
            return
        }
        val aiDefinitionCompo = GwCompoMediator.getInstance().getCompoApi(
            IAIDefinitionApi::class.java
        ) ?: return
        // Subscribed devices are never reported as free use.
        if (aiDefinitionCompo.isPlanSubscribed(deviceId)) return
        aiDefinitionCompo.reportUseFree(deviceId)
    }

    /**
     * 更新当前展示给用户的事件
     *
     * @param eventInfo 事件
     * @param isFirstEvent 是否是时间轴的第一个事件
     * @param isLastEvent 是否是时间轴的最后一个事件
     */
    fun updateEvent(
        eventInfo: EventInfo,
        isFirstEvent: Boolean,
        isLastEvent: Boolean,
        context: Context?
    ) {
        RaltaraLogUtils.i(
            TAG, "updateEvent("
                    + "eventInfo=" + eventInfo + ","
                    + "isFirstEvent=" + isFirstEvent + ","
                    + "isLastEvent=" + isLastEvent + ","
                    + "context=" + context + ","
                    + ")"
        )
        // The value is set directly instead of posted, because viewModelScope runs on the main
        // thread. This way optAIDefinition reads the new event at once, and the current switch
        // value is applied to it.
        viewModelScope.launch {
            val newValue = PlayBackViewBean(
                eventInfo,
                isFirstEvent,
                isLastEvent
            )
            // This replaces any AI image from the previous event, since the bean is built from the
            // given event info.
            _currentEventBean.value = newValue
            optAIDefinition(aiEnable, context)
        }
    }

    /**
     * Posting null makes optAIDefinition do nothing until another event is set.
     */
    fun updateEmptyEvent() {
        RaltaraLogUtils.i(TAG, "updateEmptyEvent")
        _currentEventBean.postValue(null)
    }

    /**
     * Shows the toast only once, on the first slow report for this view model; later slow reports
     * stay silent.
     */
    private fun showAiDefinitionLowFrameToast(isSlow: Boolean) {
        if (!hasShowLowFrame && isSlow) {
            GwToast.showLong(R_2.string.prinodex_txt_ai_definition_slow_frame)
            hasShowLowFrame = true
        }
    }
}

/*
 * Plays recordings stored on a device's SD card: it loads per-day file lists, per-month date lists
 * and per-day record-type lists through PlaybackFileMgr, caches them in maps keyed by "yyyy-MM-dd"
 * or month strings, and hands the chosen file and time to a VSDCardPlayer. Foreground day loads
 * enter through loadPlayback or scrollToPosition, which check battery-drain mode and SD card
 * status; save-power devices must also answer a low-power heartbeat before their file list is
 * requested. Each foreground load stamps activeLoadKey, and a callback whose key no longer matches
 * is dropped, so a slower earlier request cannot override a newer one. Player events go back out
 * through LiveData, and lifecycle callbacks pause, resume and release the player. initPlayer must
 * run first, because every player call is skipped while sdCardPlayer is null.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.util.Size
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.gw.player.constants.VideoViewMode
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.api_backstage_task.api.OnDeviceInfoChangedListenerImpl
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.api.DevModelInfoType
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IDevModelInfoChangeApi
import com.landalia.compo_dev_setting.api.OnDevModelInfoChangedListener
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import com.landalia.compo_impl_monitor_playback.player.ISDCardPlayer
import com.landalia.compo_impl_monitor_playback.player.InitPlayerConfig
import com.landalia.compo_impl_monitor_playback.player.PlaybackPlayerStatus
import com.landalia.compo_impl_monitor_playback.player.SDCardPlaybackFile
import com.landalia.compo_impl_monitor_playback.player.VSDCardPlayer
import com.landalia.compo_impl_monitor_playback.vm.VPlaybackVM
import com.landalia.iotvideo.player.playback.DeleteCallback
import com.landalia.iotvideo.player.playback.FileCallback
import com.landalia.iotvideo.player.playback.PlaybackFileMgr
import com.landalia.iotvideo.player.playback.PlaybackListCfg
import com.landalia.iotvideo.player.playback.PlaybackProtocol
import com.landalia.iotvideo.player.playback.entity.PlaybackDelResult
import com.landalia.iotvideo.player.playback.entity.PlaybackFile
import com.landalia.iotvideo.player.playback.entity.PlaybackPage
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.ApSettingStValData
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VSdcardPlaybackVM : VPlaybackVM(), OnDevModelInfoChangedListener {

    /**
     * Receives the SD card status whenever a load finds it is not 1, or when a model-info change
     * reports a new value outside formatting.
     */
    private val sdCardStatusLD = MutableLiveData<Int>()
    /**
     * Sorted record-type list of the most recently loaded day, posted by postPlaybackTypeList.
     */
    private val playbackTypeLD = MutableLiveData<List<PlaybackFile>>()
    /**
     * Record-type lists per "yyyy-MM-dd" day, kept sorted by start time so
     * findAovPlaybackFileByTime can binary-search them; a present key also stops
     * loadSDCardPlayback from requesting that day's types again.
     */
    internal val playbackFileTypeMap = mutableMapOf<String, MutableList<PlaybackFile>>()
    /**
     * Cached status, 0 when the API gave none; onResume resumes only while it is 1, and
     * onDevModelInfoChanged posts only when a fresh value differs from it.
     */
    private var currentSDCardStatus = 0
    /**
     * Dates with recordings per month string; a present key, even one holding an empty list, makes
     * loadPlaybackDates skip that month.
     */
    internal val playbackDatesMap = mutableMapOf<String, MutableList<Long>>()
    private var sdCardPlayer: VSDCardPlayer? = null

    /**
     * Created only for save-power devices in initPlayer and cancelled in onDestroy.
     */
    private var heartBeatTimer: CountDownTimer? = null
    /**
     * Start time requested on a first load when it falls on a different day than the one being
     * loaded; sendStartPlay sets it and clears it once a same-day first load is handled.
     */
    internal var otherDateStartPlayTime: Long? = null
    /**
     * File containing the play position, used to filter pts updates before they reach playPtsLD;
     * set by resetCurrentPlaybackFile.
     */
    private var currentPlaybackFile: LocalPlaybackFile? = null
    /**
     * Counts restarts granted by needRestartError, which grants them only while the count is below
     * 3.
     */
    private var reStartPlayCount = 0

    /**
     * True from a format request until it fails or onFormatSDResult reports 0 or -1 for this
     * device; while true, onDevModelInfoChanged does not post SD status changes.
     */
    private var sdCardFormatting = false
    /**
     * Key of the newest foreground load, in the form built by buildLoadKey; canNotifyActiveLoad
     * compares callbacks' keys against it.
     */
    internal var activeLoadKey = ""

    /**
     * Registered only after a format request succeeds, and removed in onDestroy.
     */
    private val modelInfoChangeListener = object : OnDeviceInfoChangedListenerImpl(){

        override fun onFormatSDResult(devId: String, result: Int) {
            RaltaraLogUtils.i(TAG, "onFormatSDResult: $devId, $result")
            // Only 0 and -1 end the formatting state; any other result leaves sdCardFormatting
            // set, so status changes stay suppressed.
            if (result == 0 || result == -1) {
                if (deviceId == devId) {
                    sdCardFormatting = false
                }
            }
        }
    }

    /**
     * Registers for model-info changes at construction; onDestroy performs the matching removal.
     */
    init {
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi::class.java)
            ?.addDevModelInfoChangedListener(this)
    }

    override val vmType: VPlaybackVM.VMType get() = VPlaybackVM.VMType.V_SDCARD

    /**
     * Builds the player for deviceId and wires its callbacks; with a null context no player is
     * created and playerInitCallback gets false, although the heartbeat timer can still start for
     * a save-power device.
     */
    override fun initPlayer(
        context: Context?,
        playerInitCallback: (Boolean) -> Unit,
        addViewCallback: (View) -> Unit,
        removeViewCallback: (type: Int, removeView: View) -> Unit
    ) {
        context?.run {
            val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            // Defaults to one stream when the model-info API is missing.
            val videoCount = compoApi?.getDevVideoCount(this@VSdcardPlaybackVM.deviceId) ?: 1
            // Only a gun-ball device with exactly two video streams gets the divided view; for
            // example a gun-ball device reporting 3 streams, or a non-gun-ball device reporting 2,
            // uses AUTO.
            val viewMode = if (compoApi?.isGunBallDevice(this@VSdcardPlaybackVM.deviceId) == true && videoCount == 2) {
                VideoViewMode.V_E_DIV
            } else {
                VideoViewMode.AUTO
            }
            sdCardPlayer = VSDCardPlayer(InitPlayerConfig(this@VSdcardPlaybackVM.deviceId, viewMode))
            // Resets speed to 1x on the freshly built player; the result is discarded.
            setPlayRate(1f) {}
            sdCardPlayer?.addOnMultiViewListener(InitPlayerViewListener(removeViewCallback,
                this@VSdcardPlaybackVM, this@run, addViewCallback))
            // Each state change is posted as a one-entry map from state to error code.
            sdCardPlayer?.mOnPlayStateChangedListener = { state, errorCode ->
                RaltaraLogUtils.i(TAG, "mOnPlayStateChangedListener: $state, errorCode:$errorCode")
                playerStatusLD.postValue(mutableMapOf(state to errorCode))
            }
            // pts is divided by 1000 first; for example pts 45,678 gives 45, which always reaches
            // playbackTime but reaches playPtsLD only when it lies within currentPlaybackFile's
            // start and end, inclusive.
            sdCardPlayer?.mOnPlayTimeChangedListener = { pts ->
                val ptsSec = pts / 1000
                _playbackTime.postValue(ptsSec)
                currentPlaybackFile?.apply {
                    if (ptsSec in startTime..endTime) {
                        playPtsLD.postValue(ptsSec)
                    }
                } ?: run {
                    RaltaraLogUtils.i(TAG, "mOnPlayTimeChangedListener: $ptsSec, currentPlaybackFile is null")
                }
            }
            sdCardPlayer?.setPlaybackFileCallback(object : ISDCardPlayer.OnPlaybackFileCallback{
                // When the player enters a new file, the current file is re-resolved from that
                // file's start time and delayThenLoadPlaybackFiles is launched on the IO
                // dispatcher.
                override fun onFileBegin(fileStartTime: Long) {
                    resetCurrentPlaybackFile(fileStartTime)
                    MainScope().launch(Dispatchers.IO) {
                        this@VSdcardPlaybackVM.delayThenLoadPlaybackFiles(fileStartTime)
                    }
                }

                override fun onFileEnd(fileStartTime: Long) {
                }
            })
        }

        // Save-power devices get the repeating heartbeat started here, independent of whether a
        // player was created.
        if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportSavePower(deviceId) == true) {
            timeToHeartBeat(deviceId)
        }
        // Reports success only when a player exists, which requires a non-null context.
        playerInitCallback(sdCardPlayer != null)
    }

    /**
     * Looks up the 4G card type through the account manager, falling back to a fixed
     * AccountMgrInstance entry when AccountMgrApi is missing; the lookup runs on the calling
     * thread, and only the goTo4GHome overload is posted to the main scope, with an empty name in
     * place of null.
     */
    fun goTo4GHome(promotionName: String?) {
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
            ?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        val fourCardType = accountMgr.getHttpService().getFourCardType(deviceId.strToLong())
        MainScope().launch {
            goTo4GHome(fourCardType, promotionName ?: "")
        }
    }

    /**
     * Latest play position from the player's pts callback, already divided by 1000.
     */
    private val _playbackTime = MutableLiveData<Long>()
    val playbackTime: MutableLiveData<Long>
        get() = _playbackTime

    override fun isRecording(): Boolean {
        return sdCardPlayer?.isRecording() ?: false
    }

    /**
     * Reloads the whole day around currentTime with firstLoad false, so sendStartPlay starts from
     * the earliest file of that day and currentTime only selects the day.
     */
    fun reloadCurrentPlayback(currentTime: Long) {
        val startTime = GwTimeUtils.getTodayStart(currentTime)
        val endTime = GwTimeUtils.getTodayEnd(currentTime)
        loadPlayback(
            deviceId,
            startTime,
            endTime,
            true,
            false,
            currentTime
        )
    }

    override fun isPlaying(): Boolean {
        return sdCardPlayer?.isPlaying() ?: false
    }

    /**
     * Moves playback to time: for a cached day getNearlyPlaybackFile picks the file at once,
     * otherwise the day is loaded first and the lookup runs only when that load reports success.
     */
    override fun scrollToPosition(time: Long, findOtherDayFile: Boolean, loadEvent: Boolean) {
        val sdCardStatus = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getSDCardStatus(deviceId)
        // Unlike loadPlayback, the SD card check here comes before the battery-drain check; a
        // missing status is stored as 0.
        if (sdCardStatus != 1) {
            RaltaraLogUtils.e(TAG, "scrollToPosition sdCardStatus:$sdCardStatus")
            currentSDCardStatus = sdCardStatus ?: 0
            sdCardStatusLD.postValue(currentSDCardStatus)
            return
        }
        val batteryDrainMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isBatteryDrainMode(deviceId) ?: false
        if (batteryDrainMode) {
            RaltaraLogUtils.i(TAG, "scrollToPosition battery drain mode can not load playback files")
            playerStatusLD.postValue(
                mutableMapOf(
                    PlaybackPlayerStatus.LOAD_FILE_ERROR to MonitorConstants.TErrorOption.ERROR_BATTERY_DRAIN_MODE.code
                )
            )
            return
        }

        val dateKey = GwTimeUtils.formatTime(time, "yyyy-MM-dd")
        // Events are reused from rvEventMap when present, otherwise loaded for the whole day of
        // time.
        if (playbackFileMap.containsKey(dateKey)) {
            getNearlyPlaybackFile(time, findOtherDayFile)
            if (loadEvent) {
                if (rvEventMap.containsKey(dateKey)) {
                    eventLoadFromCacheLD.postValue(dateKey)
                } else {
                    loadEvent(deviceId, GwTimeUtils.getTodayStart(time), GwTimeUtils.getTodayEnd(time), false, true)
                }
            }
        } else {
            // No requestLoadKey is passed, so loadSDCardPlayback makes this call the active load
            // itself.
            loadSDCardPlayback(
                deviceId,
                GwTimeUtils.getTodayStart(time),
                GwTimeUtils.getTodayEnd(time),
                0L,
                loadNextPrevious = true,
                callback = {sucessLoad->
                    if (sucessLoad) {
                        getNearlyPlaybackFile(time, findOtherDayFile)
                    }
                }
            )
        }
    }

    /**
     * Foreground day load: battery-drain mode stops it with LOAD_FILE_ERROR; otherwise the request
     * key becomes active and either the save-power or the direct path runs, each calling
     * sendStartPlay once files arrive.
     */
    override fun loadPlayback(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        startPlay: Boolean,
        firstLoad: Boolean,
        startPlayTime: Long
    ) {
        RaltaraLogUtils.i(
            TAG,
            "loadPlayback deviceId:$deviceId startTime:$startTime, endTime:$endTime, firstLoad:$firstLoad, startPlay:$startPlay"
        )
        val batteryDrainMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isBatteryDrainMode(deviceId) ?: false
        if (batteryDrainMode) {
            RaltaraLogUtils.i(TAG, "battery drain mode can not load playback files")
            playerStatusLD.postValue(
                mutableMapOf(
                    PlaybackPlayerStatus.LOAD_FILE_ERROR to MonitorConstants.TErrorOption.ERROR_BATTERY_DRAIN_MODE.code
                )
            )
            return
        }
        val supportSavePower =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportSavePower(deviceId) ?: false
        // Stamping the key before either path starts lets an earlier load still in flight see a
        // different activeLoadKey and drop its result; for example, requesting day B while day A's
        // heartbeat is pending makes A's heartbeat callback return without loading.
        val requestLoadKey = buildLoadKey(deviceId, startTime, endTime)
        activeLoadKey = requestLoadKey
        if (supportSavePower) {
            lowPowerLoadPlayback(startTime, endTime, firstLoad, startPlayTime, requestLoadKey)
        } else {
            loadSDCardPlayback(
                deviceId,
                startTime,
                endTime,
                0L,
                loadNextPrevious = true,
                requestLoadKey = requestLoadKey,
                callback = {sucessLoad ->
                    if (sucessLoad) {
                        sendStartPlay(startTime, firstLoad, startPlayTime)
                    }
                }
            )
        }
    }

    /**
     * Asks the device to turn its camera on; loadDialogState is 2 during the request and 1 once it
     * ends either way. On success the cached action is changed locally and pushed back through
     * refreshAction before playback is requested.
     */
    fun openCamera(time: Long) {
        val utils = IotDeviceActionUtils.getInstance()
        loadDialogState.postValue(2)
        utils.actionTurnOnOrOffCamera(deviceId, true, object : IotDeviceActionUtils.OnDeviceActionListener {
                override fun onActionFailed(errorCode: Int, errorMsg: String?) {
                    loadDialogState.postValue(1)
                    GwToast.showShort(R_2.string.operator_error)
                }

                override fun onActionSuccess() {
                    loadDialogState.postValue(1)
                    val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    val action = compoApi?.getAction(deviceId)
                    action?.cameraOn?.stVal = 1 // 1表示开启
                    action?.let {
                        compoApi?.refreshAction(deviceId, it)
                    }

                    startPlayLD.postValue(time) // 开机成功保存时间之后，去播放
                }

            })
    }

    /**
     * Loads the dates that have recordings in month; the range from getCurrentMonthRange is
     * multiplied by 1000 for the config, and the reply, retries included, is handled by
     * PlaybackDatesCallback with reTryCount.
     */
    override fun loadPlaybackDates(
        deviceId: String,
        month: String,
        loadNextPrevious: Boolean,
        reTryCount: Int
    ) {
        val batteryDrainMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isBatteryDrainMode(deviceId) ?: false
        if (batteryDrainMode) {
            RaltaraLogUtils.i(TAG, "battery drain mode can not load playback dates")
            playerStatusLD.postValue(
                mutableMapOf(
                    PlaybackPlayerStatus.LOAD_FILE_ERROR to MonitorConstants.TErrorOption.ERROR_BATTERY_DRAIN_MODE.code
                )
            )
            return
        }
        // A month already in the map is never requested again, even if its earlier list was empty.
        if (playbackDatesMap.containsKey(month)) {
            RaltaraLogUtils.i(TAG, "month have loaded:${month}")
            return
        }
        val playbackDates = playbackDatesMap[month] ?: run {
            mutableListOf()
        }
        val (monthStartTime, monthEndTime) = getCurrentMonthRange(month)

        val playbackListCfg = PlaybackListCfg(
            deviceId,
            startTime = monthStartTime * 1000,
            endTime = monthEndTime * 1000,
            pageIndex = 0
        )
        RaltaraLogUtils.i(TAG, "loadPlaybackDates: $playbackListCfg")
        PlaybackFileMgr.getDateList(
            playbackListCfg,
            PlaybackDatesCallback(
                playbackDates,
                this@VSdcardPlaybackVM,
                month,
                loadNextPrevious,
                deviceId,
                reTryCount
            )
        )
    }

    /**
     * Stores the user's mute choice for the playback module before applying it, so the choice is
     * kept even when no player exists.
     */
    override fun mute(mute: Boolean) {
        RaltaraLogUtils.i(TAG, "mute status:$mute")
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
            ?.setUserMuteStatus(IAppShellApi.MuteModule.PLAYBACK, mute)
        sdCardPlayer?.mute(mute)
    }

    /**
     * 判断是否需要重启播放
     */
    fun needRestartError(errorCode: Int): Boolean {
        // Only these connection-loss codes qualify, and for them a restart is granted while fewer
        // than three have been granted: the first three qualifying errors return true and raise
        // the count to 3, a fourth returns false. Any other code returns false without touching
        // the count.
        val needRestartPlay = if (errorCode == MonitorConstants.TErrorOption.ERROR_APP_OFFLINE.code
            || errorCode == MonitorConstants.TErrorOption.ERROR_DEVICE_REJECT_CALL.code
            || errorCode == MonitorConstants.TErrorOption.ERROR_DEVICE_HANGUP.code
            || errorCode == MonitorConstants.TErrorOption.ERROR_DEVICE_NORMAL_HANGUP.code
            || errorCode == MonitorConstants.TErrorOption.ERROR_CALLING_SEND_TIMEOUT.code
            || errorCode == MonitorConstants.TErrorOption.ERROR_SERVER_NOT_ASSIGN_ADDRESS.code
            || errorCode == MonitorConstants.TErrorOption.ERROR_DEVICE_RECONNECT_TIMEOUT.code
            || errorCode == MonitorConstants.TErrorOption.ERROR_TIMEOUT_DISCONNECT.code
        ) {
            reStartPlayCount < 3
        } else {
            false
        }
        if (needRestartPlay) {
            reStartPlayCount++
        }
        return needRestartPlay
    }

    /**
     * 发送开始播放的时间
     */
    internal fun sendStartPlay(loadStartTime: Long, firstLoad: Boolean, startPlayTime: Long) {
        RaltaraLogUtils.i(
            TAG,
            "sendStartPlay loadStartTime:$loadStartTime, firstLoad:$firstLoad, startPlayTime:$startPlayTime"
        )

        // On a first load, a non-zero startPlayTime on another day is parked instead of played;
        // otherwise getFirstLoadPlayTime picks the time, and a null result marks the day as having
        // no file.
        if (firstLoad) {
            val startPlayDate = GwTimeUtils.formatTime(startPlayTime, "yyyy-MM-dd")
            val loadDate = GwTimeUtils.formatTime(loadStartTime, "yyyy-MM-dd")
            RaltaraLogUtils.i(TAG, "sendStartPlay startPlayDate:$startPlayDate, loadDate:$loadDate")
            if (startPlayDate != loadDate && startPlayTime != 0L) {
                //开始播放的时间不在加载的日期，先保存起来
                otherDateStartPlayTime = startPlayTime
            } else {
                val firstPlayTime = getFirstLoadPlayTime(startPlayTime)
                if (firstPlayTime != null) {
                    startPlayLD.postValue(firstPlayTime)
                    dayNotHaveFileLD.postValue(false)
                } else {
                    dayNotHaveFileLD.postValue(true)
                }
                otherDateStartPlayTime = null
            }
        } else {
            // Later loads ignore startPlayTime and always start at the earliest file of the loaded
            // day; the sort is in place on the cached list, so playbackFileMap stays ordered by
            // start.
            val loadDate = GwTimeUtils.formatTime(loadStartTime, "yyyy-MM-dd")
            val localPlaybackFiles = playbackFileMap[loadDate]
            RaltaraLogUtils.i(
                TAG,
                "sendStartPlay loadDate:$loadDate, localPlaybackFiles:$localPlaybackFiles"
            )
            if (localPlaybackFiles.isNullOrEmpty()) {
                dayNotHaveFileLD.postValue(true)
            } else {
                if (localPlaybackFiles.size > 1) {
                    localPlaybackFiles.sortWith { file1, file2 ->
                        file1.startTime.compareTo(file2.startTime)
                    }
                }
                startPlayLD.postValue(localPlaybackFiles[0].startTime)
                dayNotHaveFileLD.postValue(false)
            }
        }
    }

    /**
     * Save-power path of loadPlayback: a cached day is served without waking the device, otherwise
     * a heartbeat must succeed before the file list is requested. reTryCount counts failed
     * heartbeats for this one request.
     */
    private fun lowPowerLoadPlayback(
        startTime: Long,
        endTime: Long,
        firstLoad: Boolean,
        startPlayTime: Long,
        requestLoadKey: String,
        reTryCount: Int = 0
    ) {
        val date = GwTimeUtils.formatTime(startTime, "yyyy-MM-dd")
        // The cache branch of loadSDCardPlayback answers without a device request.
        if (playbackFileMap.containsKey(date)) {
            //跳过发送心跳这一步
            loadSDCardPlayback(
                deviceId,
                startTime,
                endTime,
                0L,
                loadNextPrevious = true,
                requestLoadKey = requestLoadKey,
                callback = {
                    RaltaraLogUtils.i(TAG, "lowPowerLoadPlayback load from cache: $it")
                    if (it) {
                        sendStartPlay(startTime, firstLoad, startPlayTime)
                    }
                }
            )
        } else {
            // A retry scheduled for a load that has since been replaced stops here, before any
            // status is posted.
            if (!canNotifyActiveLoad(requestLoadKey)) {
                RaltaraLogUtils.i(TAG, "ignore stale lowPowerLoadPlayback, requestLoadKey:$requestLoadKey, activeLoadKey:$activeLoadKey")
                return
            }
            // Each attempt, retries included, re-checks online state and SD card and posts LOADING
            // again.
            if (!prepareActivePlaybackLoad(deviceId)) {
                return
            }
            // The heartbeat reply can arrive after another load took over, so the key is checked
            // again inside the callback.
            sendHeartBeat(deviceId, sendSuccess = { success, errorCode ->
                RaltaraLogUtils.i(TAG, "lowPowerLoadPlayback sendHeartBeat success:$success, errorCode:$errorCode")
                if (!canNotifyActiveLoad(requestLoadKey)) {
                    RaltaraLogUtils.i(TAG, "ignore stale lowPowerLoadPlayback callback, requestLoadKey:$requestLoadKey, activeLoadKey:$activeLoadKey")
                    return@sendHeartBeat
                }
                if (success) {
                    loadSDCardPlayback(
                        deviceId,
                        startTime,
                        endTime,
                        0L,
                        loadNextPrevious = true,
                        requestLoadKey = requestLoadKey,
                        callback = {
                            RaltaraLogUtils.i(TAG, "loadPlayback onReceiveData: $it")
                            if (it) {
                                sendStartPlay(startTime, firstLoad, startPlayTime)
                            }
                        }
                    )
                } else {
                    handleLowPowerLoadHeartBeatFailed(
                        startTime,
                        endTime,
                        firstLoad,
                        startPlayTime,
                        requestLoadKey,
                        reTryCount,
                        errorCode
                    )
                }

            })
        }
    }

    /**
     * Reachability counts as true when the device list shows onLineState 1 or the app is in AP
     * mode. Offline posts ERROR with DEVICE_OFFLINE, an SD status other than 1 goes to
     * sdCardStatusLD, and both return false; success posts LOADING with code 0 and returns true.
     */
    private fun prepareActivePlaybackLoad(deviceId: String): Boolean {
        val isOnLine = (GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(deviceId)?.onLineState == 1)
                || (GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
            ?.isApMode() ?: false)
        if (!isOnLine) {
            playerStatusLD.postValue(
                mutableMapOf(
                    PlaybackPlayerStatus.ERROR to MonitorConstants.TErrorOption.DEVICE_OFFLINE.code
                )
            )
            RaltaraLogUtils.e(TAG, "device is offline show offline tips")
            return false
        }

        val sdCardStatus = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getSDCardStatus(deviceId)
        currentSDCardStatus = sdCardStatus ?: 0
        RaltaraLogUtils.i(TAG, "loadPlayback sdCardStatus:$sdCardStatus")
        if (sdCardStatus != 1) {
            sdCardStatusLD.postValue(currentSDCardStatus)
            return false
        }
        playerStatusLD.postValue(mutableMapOf(PlaybackPlayerStatus.LOADING to 0))
        return true
    }

    /**
     * With MAX_LOAD_RETRY_COUNT at 3, failures at reTryCount 0, 1 and 2 each schedule another
     * attempt and a failure at 3 posts LOAD_FILE_ERROR with that heartbeat's error code, so at
     * most four heartbeats are sent per request.
     */
    private fun handleLowPowerLoadHeartBeatFailed(
        startTime: Long,
        endTime: Long,
        firstLoad: Boolean,
        startPlayTime: Long,
        requestLoadKey: String,
        reTryCount: Int,
        errorCode: Int
    ) {
        RaltaraLogUtils.e(TAG, "lowPowerLoadPlayback sendHeartBeat failed, resend:${reTryCount}, requestLoadKey:$requestLoadKey")
        if (!canNotifyActiveLoad(requestLoadKey)) {
            RaltaraLogUtils.i(TAG, "ignore stale lowPowerLoadPlayback failed, requestLoadKey:$requestLoadKey, activeLoadKey:$activeLoadKey")
            return
        }
        if (reTryCount >= MAX_LOAD_RETRY_COUNT) {
            playerStatusLD.postValue(
                mutableMapOf(
                    PlaybackPlayerStatus.LOAD_FILE_ERROR to errorCode
                )
            )
        } else {
            lowPowerLoadPlayback(startTime, endTime, firstLoad, startPlayTime, requestLoadKey, reTryCount + 1)
        }
    }

    /**
     * The result reaches sendSuccess through HeartBeatPenetrateListener; when IDevIotPenetrateApi
     * is missing nothing is sent and sendSuccess is not invoked.
     */
    private fun sendHeartBeat(deviceId: String, sendSuccess: ((success: Boolean, errorCode: Int) -> Unit)? = null) {
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
            ?.lowPowerHeartbeat(deviceId, HeartBeatPenetrateListener(sendSuccess))
    }

    /**
     * Prefetches the day before and after in the background: both bounds move by
     * DateUtils.DAY_IN_MILLIS, days dayHaveLoadPlayback reports as loaded are skipped, and
     * loadNextPrevious stays false, so these loads skip the active-key, online and SD checks and
     * trigger no further neighbor loads.
     */
    internal fun loadNextPreviousPlayback(deviceId: String, startTime: Long, endTime: Long) {
        val oneDayTime = DateUtils.DAY_IN_MILLIS
        val preStartTime = startTime - oneDayTime
        val nextStartTime = startTime + oneDayTime
        val preDayLoad = dayHaveLoadPlayback(preStartTime)
        if (!preDayLoad) {
            loadSDCardPlayback(deviceId, preStartTime, endTime - oneDayTime, 0L)
        }
        val nextDayLoad = dayHaveLoadPlayback(nextStartTime)
        if (!nextDayLoad) {
            loadSDCardPlayback(deviceId, nextStartTime, endTime + oneDayTime, 0L)
        }
    }

    /**
     * The countdown length is Long.MAX_VALUE, so onTick keeps firing every 3 seconds until
     * onDestroy cancels the timer; ticks send heartbeats without a result callback.
     */
    private fun timeToHeartBeat(deviceId: String) {
        heartBeatTimer = object : CountDownTimer((Long.MAX_VALUE), 3 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                sendHeartBeat(deviceId)
            }

            override fun onFinish() {

            }
        }
        heartBeatTimer?.start()
    }

    /**
     * Requests one page of a day's file list and hands the reply to SdcardPlaybackCallback along
     * with the date, the list to fill, the key, the bounds and the retry count. loadNextPrevious
     * true marks a foreground load that may notify callback, checks device state and prefetches
     * neighbors; false is a quiet background load.
     */
    internal fun loadSDCardPlayback(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        loadPage: Long,
        loadNextPrevious: Boolean = false,
        reTryCount: Int = 0,
        requestLoadKey: String? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val loadKey = requestLoadKey ?: buildLoadKey(deviceId, startTime, endTime)
        // Only a fresh foreground call without its own key claims activeLoadKey; later pages,
        // retries and calls from loadPlayback keep the key they were given or built.
        if (loadNextPrevious && loadPage == 0L && reTryCount == 0 && requestLoadKey == null) {
            activeLoadKey = loadKey
        }

        val date = GwTimeUtils.formatTime(startTime, "yyyy-MM-dd")
        var playbackFiles = playbackFileMap[date]
        // Cache branch: a day already in playbackFileMap is not requested again for page 0. The
        // callback fires only for the active foreground load, events come from cache or are
        // loaded, neighbors are prefetched, and the type list is fetched if that day has none.
        if (playbackFiles != null && loadPage == 0L) {
            RaltaraLogUtils.i(
                TAG,
                "date have loaded:${date}, loadNextPrevious:$loadNextPrevious，" +
                    " playbackFiles:${playbackFiles}"
            )
            if (rvEventMap.containsKey(date)) {
                if (loadNextPrevious && canNotifyActiveLoad(loadKey, loadNextPrevious)) {
                    callback?.invoke(true)
                    eventLoadFromCacheLD.postValue(date)
                }
            } else {
                if (loadNextPrevious && canNotifyActiveLoad(loadKey, loadNextPrevious)) {
                    callback?.invoke(true)
                }
                // Events are loaded whenever the day lacks them, whether or not this load is still
                // the active one.
                loadEvent(deviceId, startTime, endTime, false, true)
            }
            if (loadNextPrevious && canNotifyActiveLoad(loadKey, loadNextPrevious)) {
                loadNextPreviousPlayback(deviceId, startTime, endTime)
            }
            if (!playbackFileTypeMap.containsKey(date)) {
                RaltaraLogUtils.i(TAG, "load AOV playback type from playback cache branch date:$date")
                loadPlaybackTypeList(deviceId, startTime, endTime, 0)
            }
            return
        }

        // Foreground loads check reachability and SD card before the request; background loads
        // skip this block entirely.
        if (loadNextPrevious && canNotifyActiveLoad(loadKey, loadNextPrevious)) {
            val isOnline = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(deviceId)
                ?.onLineState == 1
            val isApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
                ?.isApMode() ?: false
            if (!(isOnline || isApMode)) {
                playerStatusLD.postValue(
                    mutableMapOf(
                        PlaybackPlayerStatus.ERROR to MonitorConstants.TErrorOption.DEVICE_OFFLINE.code
                    )
                )
                RaltaraLogUtils.e(TAG, "device is offline show offline tips")
                return
            }
            val sdCardStatus =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getSDCardStatus(deviceId)
            currentSDCardStatus = sdCardStatus ?: 0
            RaltaraLogUtils.i(TAG, "loadPlayback sdCardStatus:$sdCardStatus")
            if (sdCardStatus != 1) {
                sdCardStatusLD.postValue(currentSDCardStatus)
                return
            }
            playerStatusLD.postValue(mutableMapOf(PlaybackPlayerStatus.LOADING to 0))
        }

        // The same list object is filled by the callback, so results of successive pages
        // accumulate into one day list.
        if (playbackFiles == null) {
            playbackFiles = mutableListOf()
        }
        // Both bounds are multiplied by 1000 for the config, and loadPage becomes the page index.
        val playbackListCfg = PlaybackListCfg(
            deviceId, startTime = startTime * 1000, endTime = endTime * 1000, pageIndex = loadPage.toInt()
        )

        RaltaraLogUtils.i(TAG, "loadSDCardPlayback: $playbackListCfg, loadNextPrevious:$loadNextPrevious, loadPage:$loadPage")
        PlaybackFileMgr.getFileList(
            playbackListCfg,
            SdcardPlaybackCallback(
                loadNextPrevious,
                this@VSdcardPlaybackVM,
                loadKey,
                date,
                playbackFiles,
                deviceId,
                startTime,
                endTime,
                callback,
                reTryCount,
                loadPage
            )
        )
    }

    /**
     * Background loads (loadNextPrevious false) always pass; foreground ones pass only while their
     * key is still the active one.
     */
    internal fun canNotifyActiveLoad(requestLoadKey: String?, loadNextPrevious: Boolean = true): Boolean {
        return !loadNextPrevious || requestLoadKey == activeLoadKey
    }

    /**
     * For example device "7" with bounds 100 and 200 gives "7-100-200", so two loads of the same
     * range share a key.
     */
    private fun buildLoadKey(deviceId: String, startTime: Long, endTime: Long): String {
        return "$deviceId-$startTime-$endTime"
    }

    /**
     * Fetches the day of startTime from startTime to that day's end, page by page, appending to
     * the cached list. After the last page it loads the day's events, posts the whole file map and
     * loads the type list; after every non-empty page it re-resolves currentPlaybackFile from
     * beginTime.
     */
    internal fun loadNewPlaybackFileList(beginTime: Long, startTime: Long, loadPage: Long) {
        val date = GwTimeUtils.formatTime(startTime, "yyyy-MM-dd")
        var playbackFiles = playbackFileMap[date]
        if (playbackFiles == null) {
            playbackFiles = mutableListOf()
        }
        val todayEnd = GwTimeUtils.getTodayEnd(startTime)
        val playbackListCfg = PlaybackListCfg(
            deviceId, startTime = startTime * 1000, endTime = todayEnd * 1000, pageIndex = loadPage.toInt()
        )

        RaltaraLogUtils.i(TAG, "loadNewPlaybackFileList: loadPage:$loadPage, config:$playbackListCfg")
        PlaybackFileMgr.getFileList(
            playbackListCfg,
            object : FileCallback {
                override fun onReceiveData(playbackData: PlaybackPage, error: ErrorInfo?) {
                    RaltaraLogUtils.i(TAG, "loadSDCardPlayback onReceiveData: $playbackData")
                    // Missing error info counts as success; a reply carrying an error code is
                    // dropped without further pages.
                    val errorCode = error?.errorCode ?: 0
                    val currentPageIndex = playbackData.pageIndex
                    val totalPage = playbackData.totalPage
                    if (errorCode == 0) {
                        if (totalPage > 0) {
                            playbackData.items?.forEach {
                                playbackFiles.add(
                                    LocalPlaybackFile(
                                        startTime = it.startTimeMS(),
                                        endTime = it.endTimeMS(),
                                        recordType = it.type
                                    )
                                )
                            }
                            playbackFileMap[date] = playbackFiles
                            // Pages are zero-based: with totalPage 3, replies for pages 0 and 1
                            // request the next page and page 2 finishes the day.
                            if (currentPageIndex < totalPage - 1) {
                                loadNewPlaybackFileList(beginTime, startTime, currentPageIndex + 1)
                            } else {
                                loadEvent(deviceId, startTime, todayEnd, false, true)
                                loadPlaybackLD.postValue(playbackFileMap)
                                loadPlaybackTypeList(deviceId, startTime, todayEnd, 0)
                            }
                            resetCurrentPlaybackFile(beginTime)
                        } else {
                            // With no pages the list is still stored, so the day counts as loaded.
                            playbackFiles.addAll(mutableListOf())
                            playbackFileMap[date] = playbackFiles
                        }
                    }
                }
            }
        )
    }

    /**
     * An exact start match at whole-second precision wins, otherwise the last file whose range
     * contains time; for example time 5,400 matches a file starting at 5,100 because both divide
     * to 5. If neither matches, currentPlaybackFile becomes null; if the day is not cached it
     * keeps its old value.
     */
    private fun resetCurrentPlaybackFile(time: Long) {
        GwTimeUtils.formatTime(time, "yyyy-MM-dd")?.run {
            playbackFileMap[this]?.apply {
                currentPlaybackFile = this.firstOrNull {
                        (it.startTime / 1000) == (time / 1000)
                    } ?: this.lastOrNull {
                        it.endTime / 1000 >= (time / 1000) && (time / 1000) >= it.startTime / 1000
                    }
                }
        }
    }

    /**
     * Plays the cached file containing playTime, bounds inclusive; the list is sorted first so the
     * earliest such file wins. Times are multiplied by 1000 for SDCardPlaybackFile, and the player
     * is started only when it reports being neither connecting nor connected; with no player or no
     * covering file nothing happens.
     */
    fun seek(playTime: Long) {
        val date = GwTimeUtils.formatTime(playTime, "yyyy-MM-dd")
        playbackFileMap[date]?.let {
            if (it.size > 1) {
                it.sortWith { file1, file2 ->
                    file1.startTime.compareTo(file2.startTime)
                }
            }
            val playbackFile = it.firstOrNull { file -> !(file.startTime > playTime || file.endTime < playTime) }
            RaltaraLogUtils.i(TAG, "set playbackFile:$playbackFile")
            if (playbackFile == null) {
                return
            }
            sdCardPlayer?.setPlaybackFile(SDCardPlaybackFile(playbackFile.startTime * 1000, playbackFile.endTime * 1000, 0, playbackFile.recordType, playTime * 1000))
            if (sdCardPlayer?.isConnectingOrConnected() == false) {
                sdCardPlayer?.startPlay(0L)
            }
        }
    }

    fun obtainSdCardStatusLD() = sdCardStatusLD

    fun obtainPlaybackTypeLD() = playbackTypeLD

    /**
     * Reports 1 when no player exists.
     */
    override val playRate: Float get() {
        return sdCardPlayer?.playRate ?: 1f
    }

    /**
     * Requests up to MAX_PLAYBACK_TYPE_COUNT entries in descending order with no type filter;
     * PlaybackTypeListCallback receives the unscaled bounds.
     */
    internal fun loadPlaybackTypeList(deviceId: String, startTime: Long, endTime: Long, pageIndex: Int) {
        val playbackListCfg = PlaybackListCfg(
            deviceId,
            startTime = startTime * 1000,
            endTime = endTime * 1000,
            pageIndex = pageIndex,
            countPerPage = MAX_PLAYBACK_TYPE_COUNT,
            filterType = "",
            recOpts = 0L,
            ascendingOrder = false,
            protocolVersion = PlaybackProtocol.PLAYBACK_PROTOCOL_V2.value // 使用播放协议V2获取type（AOV录像的type值最低位为1）
        )
        PlaybackFileMgr.getRecTypeList(
            playbackListCfg,
            PlaybackTypeListCallback(
                startTime,
                this@VSdcardPlaybackVM,
                deviceId,
                endTime
            )
        )
    }

    /**
     * Sorting by startTimeMS makes the binary search in findAovPlaybackFileByTime valid whatever
     * order the device returned; the list replaces any earlier entry for date.
     */
    internal fun postPlaybackTypeList(date: String, playbackFiles: MutableList<PlaybackFile>) {
        if (playbackFiles.size > 1) {
            playbackFiles.sortWith(compareBy { it.startTimeMS() })
        }
        playbackFileTypeMap[date] = playbackFiles
        val aovCount = playbackFiles.count { isAovPlaybackType(it) }
        RaltaraLogUtils.i(
            TAG,
            "postPlaybackTypeList date:$date, fileCount:${playbackFiles.size}," +
                " aovCount:$aovCount, first:${playbackFiles.firstOrNull()?.startTimeMS()}" +
                ", last:${playbackFiles.lastOrNull()?.endTimeMS()}"
        )
        playbackTypeLD.postValue(playbackFiles)
    }

    /**
     * AOV录像的type值最低位为1
     */
    private fun isAovPlaybackType(playbackFile: PlaybackFile): Boolean {
        // A type that is not numeric is never treated as AOV, so strToInt only sees numeric text.
        if (!GwStringUtils.isNumeric(playbackFile.type)) {
            return false
        }
        return BitUtils.getBitValue(playbackFile.type.strToInt(), 0) == 1
    }

    /**
     * Expects files sorted by start time, as postPlaybackTypeList leaves them; overlapping files
     * are handled by the backward scan below.
     */
    internal fun findAovPlaybackFileByTime(playbackFiles: List<PlaybackFile>, time: Long): PlaybackFile? {
        if (playbackFiles.isEmpty()) {
            return null
        }
        // 二分查找最后一个开始时间不晚于time的文件
        var low = 0
        var high = playbackFiles.lastIndex
        var index = -1
        // For starts 100, 200 and 300 with time 250: mid 1 has start 200, so index becomes 1 and
        // low 2; mid 2 has start 300, so high becomes 1 and the loop ends with index 1.
        while (low <= high) {
            // ushr keeps the midpoint non-negative even if low + high overflows.
            val mid = (low + high) ushr 1
            if (playbackFiles[mid].startTimeMS() <= time) {
                index = mid
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        if (index < 0) {
            return null
        }
        // Walks back from that file while files still end at or after time, returning the nearest
        // AOV file that covers time; the first file ending before time stops the scan.
        for (i in index downTo 0) {
            val file = playbackFiles[i]
            if (file.endTimeMS() < time) {
                break
            }
            if (isAovPlaybackType(file) && time in file.startTimeMS()..file.endTimeMS()) {
                return file
            }
        }
        return null
    }

    /**
     * The day's type list is copied with toList, so the lookup on MainScope works on a snapshot
     * even if the map entry changes meanwhile; an uncached day gives an empty list.
     */
    fun isAovPlaybackFile(time: Long, resultCallback: (Long, Boolean) -> Unit) {
        val date = GwTimeUtils.formatTime(time, "yyyy-MM-dd")
        val playbackFiles = playbackFileTypeMap[date]?.toList() ?: emptyList()
        MainScope().launch {
            isAovPlaybackFile(playbackFiles, time, resultCallback)
        }
    }

    override fun pausePlay() {
        RaltaraLogUtils.i(TAG, "pausePlay")
        sdCardPlayer?.pause()
    }

    /**
     * Toggles recording: a running recording is stopped, otherwise a new one starts at the
     * camera's record path with a watermark sized from the video, 640x360 when the player has no
     * size. An empty record path returns without any callback; progress 0 is reported before
     * recording is requested, and recording starts only when an overlay path is returned.
     */
    override fun recordClick(
        callback: (success: Boolean, recordFilePath: String?) -> Unit,
        progressCallback: (recordProgress: Long, isChanged: Boolean) -> Unit
    ) {
        var isNeedRecordProgress = true
        if (sdCardPlayer?.isRecording() == true) {
            isNeedRecordProgress = false
            sdCardPlayer?.stopRecord()
        } else {
            val recordFilePath = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                ?.getRecordFilePathWithCamId(deviceId)
            val waterOverlayPath =
                GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                    ?.getWaterOverlayPath(
                        false,
                        sdCardPlayer?.videoWidth ?: 640,
                        sdCardPlayer?.videoHeight ?: 360,
                        deviceId
                    )
            if (recordFilePath.isNullOrEmpty()) {
                RaltaraLogUtils.i(TAG, "recordClick: map is null")
                return
            }
            progressCallback(0, false)
            if (waterOverlayPath != null) {
                sdCardPlayer?.startRecord(
                    recordFilePath,
                    waterOverlayPath,
                    recordProgressCallback = { progress->
                        if (isNeedRecordProgress) {
                            progressCallback(progress, true)
                        }
                    },
                    callback = { success, recordPath->
                        callback(success, recordPath ?: "")
                    }
                )
            }
        }
    }

    override fun resumePlay() {
        RaltaraLogUtils.i(TAG, "resumePlay")
        sdCardPlayer?.resume()
    }

    /**
     * Uses the same watermark sizing as recording and an empty overlay path when none is returned;
     * a missing snapshot path returns without calling callback, and a null result path reaches
     * callback as "".
     */
    override fun snapShot(view: View, callback: (success: Boolean, filePath: String?) -> Unit) {
        val snapshotPathWithCamId =
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                ?.getSnapshotPathWithCamId(deviceId, false)
        val waterOverlayPath =
            GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                ?.getWaterOverlayPath(
                    false,
                    sdCardPlayer?.videoWidth ?: 640,
                    sdCardPlayer?.videoHeight ?: 360,
                    deviceId
                ) ?: ""
        RaltaraLogUtils.i(TAG, "snapShot: $snapshotPathWithCamId, overlayPath:$waterOverlayPath")
        if (snapshotPathWithCamId.isNullOrEmpty()) {
            RaltaraLogUtils.i(TAG, "snapShot: map is null")
            return
        }
        sdCardPlayer?.snapShot(snapshotPathWithCamId, waterOverlayPath) {success, path->
            callback(success, path ?: "")
        }
    }

    /**
     * With no player, callback is never called.
     */
    override fun setPlayRate(rate: Float, callback: (Boolean) -> Unit) {
        sdCardPlayer?.setPlayRate(rate) {success ->
            RaltaraLogUtils.i(TAG, "setPlayRate:$rate")
            callback(success)
        }
    }

    /**
     * A hidden fragment is not paused here; any other owner pauses playback.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (owner is Fragment && owner.isHidden) {
            RaltaraLogUtils.i(TAG, "onPause isHidden")
        } else {
            pausePlay()
        }
    }

    /**
     * Resume is skipped for hidden fragments, when the cached SD status is not 1, or when the
     * current day was marked as having no file.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (owner is Fragment && owner.isHidden) {
            RaltaraLogUtils.i(TAG, "onResume isHidden")
        } else {
            if (currentSDCardStatus != 1) {
                RaltaraLogUtils.i(TAG, "currentSDCardStatus is error:$currentSDCardStatus")
                return
            }
            if (dayNotHaveFileLD.value == true) {
                RaltaraLogUtils.i(TAG, "today not have file")
                return
            }
            resumePlay()
        }
    }

    /**
     * Unregisters both listeners, stops the heartbeat timer and releases the player.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi::class.java)
            ?.removeDevModelInfoChangedListener(this)
        heartBeatTimer?.cancel()
        sdCardPlayer?.release()
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)
            ?.removeOnDeviceInfoChangedListener(modelInfoChangeListener)
    }

    /**
     * Only PRO_READONLY changes for this device matter; the fresh SD status is posted when it
     * differs from the cached one and no format is in progress.
     */
    override fun onDevModelInfoChanged(deviceId: String, modelType: DevModelInfoType) {
        if (deviceId == this.deviceId) {
            when (modelType) {
                DevModelInfoType.PRO_READONLY -> {
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.run {
                        val sdCardStatus = getSDCardStatus(deviceId)
                        RaltaraLogUtils.i(TAG, "onDevModelInfoChanged sdCardStatus: $sdCardStatus, sdCardFormatting:$sdCardFormatting, currentSDCardStatus:$currentSDCardStatus")
                        if (currentSDCardStatus != sdCardStatus && !sdCardFormatting) {
                            currentSDCardStatus = sdCardStatus
                            sdCardStatusLD.postValue(sdCardStatus)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Deletes one event's range on the card: event times are multiplied by 1000 and paired with
     * the record type of the day's first cached file, and with no cached files nothing is sent.
     * The reply only resets loadDialogState and is logged; cached lists are not changed here.
     */
    override fun deleteCardPlaybackEvent(eventInfo: EventInfo) {
        loadDialogState.postValue(2)
        val date = GwTimeUtils.formatTime(eventInfo.startTime, "yyyy-MM-dd")
        val localPlaybackFiles = playbackFileMap[date] ?: mutableListOf()
        if (localPlaybackFiles.isEmpty()) {
            loadDialogState.postValue(1)
            return
        }
        val startMs = eventInfo.startTime * 1000
        val endMs = eventInfo.endTime * 1000

        val files = arrayOf(
            PlaybackFile(
                startMs,
                endMs,
                endMs - startMs,
                localPlaybackFiles[0].recordType
            )
        )

        PlaybackFileMgr.deleteFiles(
            deviceId,
            files,
            object : DeleteCallback {
                override fun onReceiveData(
                    delFailFiles: Array<PlaybackDelResult>,
                    totalDelCnt: Int,
                    totalFailCnt: Int,
                    error: ErrorInfo?
                ) {
                    loadDialogState.postValue(1)
                    RaltaraLogUtils.i(
                        TAG,
                        "onReceiveData: delFailFiles:$delFailFiles, totalDelCnt:$totalDelCnt, totalFailCnt:$totalFailCnt, error:$error"
                    )
                }
            }
        )
    }

    override fun swapVideoView(firstVideoViewId: Int, secondVideoViewId: Int) {
        sdCardPlayer?.swapVideoView(firstVideoViewId, secondVideoViewId)
    }

    /**
     * Returns false without a player; on a successful switch the duration and current video size
     * are reported to IAIDefinitionApi.
     */
    override suspend fun setVideoSREnable(enable: Boolean): Boolean {
        return sdCardPlayer?.setVideoSREnable(enable) { success, durationMs ->
            val devId = deviceId
            GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)?.apply {
                if (sdCardPlayer != null && success) {
                    reportAIDefinitionSlow(
                        devId,
                        Size(sdCardPlayer!!.videoWidth, sdCardPlayer!!.videoHeight),
                        durationMs
                    )
                }
            }
        } ?: false
    }

    override val videoSREnable: Boolean get() {
        return sdCardPlayer?.videoSREnable ?: false
    }

    /**
     * AP mode sends an ApSettingStValData(1) JSON payload, otherwise the plain string "1". The
     * formatting flag is set before the request; failure clears it and resets the dialog, while
     * success only registers modelInfoChangeListener, which clears the flag when the format result
     * arrives.
     */
    fun formatSDCard() {
        val isApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
            ?.isApMode() ?: false
        val jsonStr = if (isApMode) {
            GsonKit.entityToJsonStr(ApSettingStValData(1))
        } else {
            "1"
        }
        RaltaraLogUtils.i(TAG, "formatSDCard jsonData:$jsonStr, apMode:$isApMode")
        sdCardFormatting = true
        loadDialogState.postValue(2)
        IotDeviceActionUtils.getInstance()
            .actionFormatTFCard(deviceId, jsonStr, isApMode, object : IotDeviceActionUtils.OnDeviceActionListener{
                override fun onActionFailed(errorCode: Int, errorMsg: String?) {
                    loadDialogState.postValue(1)
                    sdCardFormatting = false
                    RaltaraLogUtils.i(TAG, "formatSDCard onActionFailed errorCode:$errorCode, errorMsg:$errorMsg")
                }

                override fun onActionSuccess() {
                    GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)
                        ?.addOnDeviceInfoChangedListener(modelInfoChangeListener)
                    RaltaraLogUtils.i(TAG, "formatSDCard onActionSuccess")
                }

            })
    }

    /**
     * Shifts a "yyyy-MM" month by one and lets Calendar roll the year, so December steps forward
     * to January of the next year.
     */
    private fun getNextOrPreviousMonth(currentMonth: String, isNext: Boolean): String {
        val format: DateFormat = SimpleDateFormat("yyyy-MM")
        val calendar = Calendar.getInstance()
        val date = format.parse(currentMonth) ?: return currentMonth
        calendar.time = date
        if (isNext) {
            calendar.add(Calendar.MONTH, 1)
        } else {
            calendar.add(Calendar.MONTH, -1)
        }
        return format.format(calendar.time)
    }

    /**
     * Prefetches the months on both sides of lastMonth with loadNextPrevious false and reTryCount
     * 3; months already in playbackDatesMap are skipped by loadPlaybackDates.
     */
    internal fun loadNextPreviousMothDates(deviceId: String, lastMonth: String) {
        var nextMonth = getNextOrPreviousMonth(lastMonth, true)
        loadPlaybackDates(deviceId, nextMonth, false, 3)
        val previousMonth = getNextOrPreviousMonth(lastMonth, false)
        loadPlaybackDates(deviceId, previousMonth, false, 3)
    }

    companion object {
        private const val TAG = "VSdcardPlaybackVM"

        /**
         * Page size for record-type requests, so most days fit in one page.
         */
        private const val MAX_PLAYBACK_TYPE_COUNT: Int = 10000

        /**
         * Number of retries after failed heartbeats in the save-power path before LOAD_FILE_ERROR
         * is posted.
         */
        private const val MAX_LOAD_RETRY_COUNT: Int = 3
    }
}

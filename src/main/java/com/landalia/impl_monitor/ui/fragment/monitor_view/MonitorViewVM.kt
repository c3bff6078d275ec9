/*
 * Runs live monitoring of one device for the UI. It creates or rebinds a monitor player and
 * registers itself as that player's error, status, counter, bitrate and user-data listener. It
 * turns those callbacks into LiveData values for the views, and it forwards device events to the
 * per-device listener lists kept by NotifyMonitorManager. Most methods read the shared mDeviceId
 * and monitorPlayer, so startMonitor or initMonitorViewData must set the device before bindPlayer
 * or any device command runs. Player errors wait 300 ms in a queue of channels, and startPlay
 * cancels the waiting ones. Free-watch time, preset moves, bird identification, definition
 * switching and white-light brightness are also tracked here.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.entity.UpdateDev
import com.landalia.api_cloud_smartguard.entity.Pet
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_user_center.IUserSettingApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.entity.BirdQueryImageResult
import com.landalia.impl_monitor.entity.CameraZoomInfo
import com.landalia.impl_monitor.entity.DefinitionBean
import com.landalia.impl_monitor.entity.InfoAndSnapshot
import com.landalia.impl_monitor.entity.ZoomViewInfo
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.manger.OnMonitorStatusListener
import com.landalia.impl_monitor.manger.OnNotifyMonitorDataChangedListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorPlayerApi
import com.landalia.p2p.constants.PlayerConstants
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.ui.widget.MonitorStatusView
import com.landalia.impl_monitor.ui.widget.monitor_talking.MonitorTakingViewInfo
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.penetrate.PenetratePreset
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.widget_common.ktx.Quad
import com.landalia.widget_common.seekbar.ArcSeekBar
import com.landalia.widget_common.widget.AnimalInfo
import com.cydara.entity.Device4GPropertiesModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.entity.FourGPlayState
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.player.PlayerErrorInfo
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import kotlinx.coroutines.MainScope
import com.gw.player.entity.GwPoint
import com.gw.player.tracking.ITrackingObjectData
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.impl_monitor.entity.TrackedObjInfo
import com.landalia.widget_common.ktx.saveImageToFile
import java.io.File
import java.util.Date
import kotlinx.coroutines.withContext
import android.util.Size
import android.view.View
import com.gw.player.constants.TrackingObjectType
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.res_shared.R
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_monitor.sa.MonitorSAUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.t_saas.bean.prowritable.ShowDetectType
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.landalia.widget_common.ktx.plus
import com.landalia.widget_common.ktx.plusTriple
import com.landalia.widget_common.ktx.renderRectLiveData
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.map
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.impl_monitor.ui.widget.string_window.ClarityItem
import com.landalia.impl_monitor.ui.widget.string_window.SoundModeItem
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.t_saas.bean.ProReadOnly
import com.landalia.t_saas.bean.penetrate.PenetrateNewWhiteLight
import com.landalia.widget_common.ktx.plusQuad
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.IPagePlugin
import com.prinodex.component_modules.api_plugin.hasAccountRecharge
import com.prinodex.component_modules.api_plugin.open4GCardOrderPage
import com.prinodex.component_modules.api_plugin.reportCardRechargeId
import com.landalia.lib_utils.http.ServerRetCodeException
import kotlin.Pair
import kotlinx.coroutines.delay
import com.google.gson.JsonObject
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IjkError
import com.landalia.iotvideo.player.constant.CameraPosition
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import android.os.Looper
import com.gw.player.entity.ErrorInfo
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead
import com.fenrano.aidefinition.IPlayerAIDefinition
import com.landalia.api_monitor.constants.MonitoringType
import com.landalia.impl_monitor.player.FluctuationStrategy
import com.landalia.impl_monitor.entity.ZoomInfoType
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

/**
 * Implements five listener interfaces so one object can take every player callback.
 * addMonitorPlayerListener registers it for all five, and startMonitor registers it through the
 * player's set/add methods.
 */
class MonitorViewVM : ABaseVM(), IMonitorErrorListener, IMonitorStatusListener,
    INumberChangedListener, IVideoBitRateListener, IMonitorPlayer.IUserDataListener {

    companion object {
        private const val TAG = "MonitorViewVM"
        /**
         * getDefaultPtzCamId uses BALL_CAMERA_INDEX - 1, which is camera 0, and
         * DIGITAL_GUN_CAMERA_INDEX, which is camera 1, so both constants equal 1 but select
         * different cameras.
         */
        private const val BALL_CAMERA_INDEX = 1
        private const val DIGITAL_GUN_CAMERA_INDEX = 1
        /**
         * The same number as the literal 20149 in stopTalk's error branch, where it counts as a
         * finished stop.
         */
        private const val ERROR_DEVICE_HANGUP_CALL = 20149           //设备正在通话回调
        /**
         * The same number as the literal 20148 that stopTalk treats as a finished stop.
         */
        private const val ERROR_MULTI_USER_NOT_SUPPORT = 20148
        /**
         * These keys name the map entries of monitorStatusLD and monitorMuteLD. postStatus writes
         * 1, 2 and 3 as literals, and startRecord and mute write 4 and 5 as literals, so these
         * values must stay equal to those literals for readers that look entries up by constant.
         */
        const val KEY_ERROR_MSG = 2
        const val KEY_ERROR_CODE = 3
        const val KEY_RECORD = 4
        const val KEY_MUTE = 5
        const val KEY_STATUS = 1

        //单次查询鸟类间隔
        private const val QUERY_BIRD_DURATION = 3000L

        /**
         * Used by the suspending changeDefinition: if the player has not answered within 10
         * seconds, that call returns false.
         */
        private val SET_DEFINITION_TIMEOUT = 10.seconds

        private const val FREE_VIEW_TIME_TIP_INTERVAL = 300L

        /**
         * The same number as the literal 21000 that stopTalk treats as a finished stop.
         */
        private const val ERROR_IOT_TIME_OUT = 21000 //设备不存在或无响应，请检查设备

        /**
         * 揭示窗显示秒数
         */
        private const val REVEAL_SCREEN_SHOW_TIME = 5 * 1000

        /**
         * 柱状视图自动隐藏时间
         */
        private const val SEEK_BAR_HIDE_TIME = 5 * 1000L
    }

    /**
     * Records whether the voice talk or the camera preview was opened first. stopPreview stops the
     * talk only when the camera came first, and openCamAndPreview starts the talk in speaker mode
     * only in that case.
     */
    enum class FirstOpenType(desc: String) {
        NONE("暂无"),
        VOICE("先点的语音"),
        CAMERA("先点的视频")
    }

    /**
     * Read once when the VM is built, with false when the settings API is absent. shakeHead
     * mirrors left/right and up/down commands using these flags so that the camera moves the way
     * the flipped picture suggests.
     */
    var isVerticalFlip =
        GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)?.getIsVerticalFlip() ?: false
    var isHorizontalFlip =
        GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)?.getIsHorizontalFlip() ?: false
    /**
     * Start of the current stretch of playback counted as free-watch time; 0 means nothing is
     * being counted. PLAYING sets it, and saveFreeMonitorTime, startMonitor and startPlay(Boolean)
     * reset it to 0.
     */
    var startMonitorTimeMills = 0L

    /**
     * The last bitrate and viewer count reported by the player. notifyWatchAndSpeed always sends
     * both together, so each callback updates one of them and resends the pair.
     */
    private var monitorBitRate = 0
    private var viewNum = 1
    /**
     * Created on first use and bound to the main dispatcher, so the zoom LiveData can be set with
     * setValue inside its coroutines.
     */
    private val mainScope by lazy { CoroutineScope(Dispatchers.Main) }//主协程
    /**
     * 监控状态信息
     */
    val monitorStatusLD = MutableLiveData<Map<Int, Any>>()

    /**
     * Keyed by KEY_RECORD (4) for recording, KEY_MUTE (5) for mute and
     * MonitorPlayerConstants.STATUS_IS_MUTE from onMute. Each post carries just one key.
     */
    val monitorMuteLD = MutableLiveData<Map<Int, Boolean>>()

    /**
     * Gate for PTZ commands: shakeToPreset always checks it, and shakeHead checks it unless its
     * fource argument is true.
     */
    var isPtzSelected = true
    /**
     * Message ids sent by shakeToPreset. Preset replies reach the listeners only when their msgId
     * is still in this list, and shakeToPresetCallback removes the ids of replies that were
     * superseded or were stale.
     */
    private var shakePresetMsgIdList = ArrayList<Int>()
    /**
     * 监控当前时间戳(毫秒)
     */
    val monitorPtsLD = MutableLiveData<Long>()

    /**
     * 4G是否禁止播放
     */
    val showProhibitDialogLD = MutableLiveData<Boolean>()
    /**
     * Render views in the order the player uses. startMonitor adds the first view with tag 0, and
     * onAddView adds more views tagged with their view handle. bindPlayer passes the list to
     * initPlayer, so it must be filled before the first bind.
     */
    var videoViewList = ArrayList<GwVideoView>()

    /**
     * The list size last reported through videoViewCallback. onAddView calls back only when the
     * size differs from this value, so the UI is not told twice about the same layout.
     */
    private var videoViewSize = 0

    /**
     * searchLocalDev appends every device it finds, so results from repeated searches pile up in
     * this list.
     */
    var localDevs = ArrayList<DeviceInfo>()

    /**
     * Set by startMonitor and initMonitorViewData and cleared by releasePlayer. While it is null,
     * most device-scoped methods do nothing or fall back to defaults.
     */
    var mDeviceId: String? = null

    /**
     * Start of the current error window; 0 means no error since the last PLAYING. onError marks
     * errors within 20 s of this time, and errorRecovery then suppresses ERROR_OPTION_3 during
     * that window.
     */
    private var firstErrorTimestamp = 0L

    /**
     * Time of the last brightness value actually sent to the device.
     * updateChangeWhiteLightBrightness uses it to send at most one value per 100 ms.
     */
    private var lastChangeWhiteLightBatteryTime = 0L
    /**
     * The delayed send of the latest throttled brightness. Each new value cancels it, so only the
     * newest value waits.
     */
    private var pendingWhiteLightBrightnessJob: Job? = null
    /**
     * Filled by get4GDeviceProperties. When it is null there is no captcha limit and postSwitchNet
     * gives no advice to switch networks.
     */
    private var device4GPropertiesModel: Device4GPropertiesModel? = null

    /**
     * The one countdown toward the captcha. startFreeMonitorTimer cancels the old timer before
     * creating a new one.
     */
    private var freeMonitorTimer: CountDownTimer? = null

    /**
     * Created by startMonitor through PlayerUtils.createPlayer, or by bindPlayer through
     * IMonitorPlayerApi when it is null. release and releaseOrBack set it to null.
     */
    private var monitorPlayer: IMonitorPlayer? = null

    private val _defaultBrightness = MutableLiveData<Int>()

    /**
     * first is whether the light is on; second is whether the state is known and the control
     * should show. A failed query posts (false, false).
     */
    private val _whiteLightOnStatus = MutableLiveData<Pair<Boolean, Boolean>>()

    /**
     * Caches the entitlement after the first lookup. A null result is stored as null, so the next
     * call looks it up again.
     */
    private val aiEntitlementInfo = AtomicReference<AIEntitlementInfo?>(null)

    /**
     * 是否需要验证码
     */
    val showVerifyCodeLD = MutableLiveData<Boolean>()

    //等待预设截图超时定时器
    private val presetWaitSnapshotData: MutableMap<PenetratePreset, Long> = ConcurrentHashMap()

    /**
     * The last aspect ratio the device reported for a video call; only the listener in
     * startMonitor sets it.
     */
    var videoCallFrameAspectRatio: Float = 0f
        private set

    private val _videoCallFormat = MutableLiveData<Float>()
    val videoCallFormat: LiveData<Float> = _videoCallFormat

    private val _recordTime = MutableLiveData<String>()
    val recordTime: LiveData<String> = _recordTime

    private val _audioCall = MutableLiveData<Boolean>()
    val audioCall: LiveData<Boolean> = _audioCall

    private val _videoCall = MutableLiveData<Boolean>()
    val videoCall: LiveData<Boolean> = _videoCall

    /**
     * Stalls counted since the last PLAYING or error. It is sent with every reportMonitorStuck
     * call, and onError and status changes reset it to 0.
     */
    private var videoKarTunCount = 0

    /**
     * Starts as false; get4GDeviceStreamObservable sets it to true when the 4G balance allows only
     * the low-quality stream.
     */
    private val _onlyUseLowerDefinition = MutableLiveData(false)
    /**
     * True while a changeDefinition request is waiting for the player's answer;
     * onChangeDefinitionResult sets it back to false.
     */
    private val _isPlayerChangeDefinition: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 是否是用户主动点击了切换清晰度
     */
    private val _changeByUser: MutableLiveData<Boolean> = MutableLiveData()
    internal val _currentDefinition: MutableLiveData<DefinitionBean> = MutableLiveData()

    private val _viewTalkingInfo = MutableLiveData<MonitorTakingViewInfo>()

    private val _cameraZoomInfo = MutableLiveData<List<CameraZoomInfo>>()
    private val _cameraZoomViewUpdate = MutableLiveData<ZoomViewInfo>()

    private val _viewRenderModeV = MutableLiveData<Pair<String, Int>>()

    private val _arcSeekBarVisibility = MutableLiveData<Pair<ArcSeekBar, Int>>()

    private val _monitorStatusViewListener =
        MutableLiveData<MonitorStatusView.OnButtonClickListener>()

    private val _monitorToastStr = MutableLiveData<CharSequence>()

    /**
     * All zoom edits run as coroutines on the main dispatcher. This mutex keeps each
     * read-modify-write of the zoom list whole, even when a coroutine suspends while waiting.
     */
    private val updateCameraZoomMutex = Mutex(false)

    private var firstOpenType = FirstOpenType.NONE

    /**
     * Holds one channel per error that is still inside its 300 ms wait. startPlay closes every
     * channel in the queue, which drops those errors before errorRecovery runs.
     */
    private val onErrorDelayChannels = ConcurrentLinkedQueue<Channel<Boolean>>()

    /**
     * Set by the view through setShowClarityChangeWindow; showClarityChangeWindow does nothing
     * until it is set.
     */
    private var _showClarityChangeWindow: (suspend () -> Unit)? = null

    /**
     * Set by the view; startTalkWithPermission passes its flag to this block, and the block asks
     * for permission and starts the talk.
     */
    private var _startTalkWithPermission: ((Boolean) -> Unit)? = null

    /**
     * Only setNeedOpenVideoCallWhenPlaying sets it to true, and videoCallReplay clears it before
     * it restarts the stream.
     */
    var needOpenVideoCallWhenPlaying: Boolean = false
        private set
    /**
     * Queries the device's white light and sends the result to every data listener for that
     * device. An error is ignored, so the listeners keep whatever state they showed before.
     */
    private fun getWhiteLightStatus(deviceId: String) {
        val iDevIotPenetrateApi = GwCompoMediator.getInstance().getCompoApi(
            IDevIotPenetrateApi::class.java
        )
        iDevIotPenetrateApi?.getWhiteLightStatus(deviceId, object : OnPenetrateListener<Boolean> {
            override fun onPenetrateSuccess(open: Boolean) {
                RaltaraLogUtils.i(TAG, "getWhiteLightStatus isOpen:$open")
                getNotifyMonitorDataChangedListenerList(deviceId).forEach {
                    it.onWhiteLightStatusChanged(deviceId, open)
                }
            }

            override fun onPenetrateError(errorCode: Int) {

            }
        })
    }

    /**
     * On devices with per-camera PTZ data, the camera's flag word must pass supportPtz; for
     * example, a flag of 3 passes and 0 fails. On other devices, only the camera that
     * getDefaultPtzCamId picks counts as supporting PTZ.
     */
    private fun camIdSupportPtz(deviceId: String, camId: Int): Boolean {
        val iDevModelInfoApi = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )
        return if (iDevModelInfoApi?.supportPtzWithCamId(deviceId) == true) {
            supportPtz(
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getPtzWithCamId(deviceId, camId) ?: 0
            )
        } else {
            getDefaultPtzCamId(deviceId) == camId
        }
    }

    /**
     * With per-camera PTZ data, it returns the first of cameras 0 to 2 whose flags pass
     * supportPtz, or 0 if none passes. For example, flags 0, 3, 0 give camera 1. Without that
     * data, a gun-ball device that is not ball-ball gives 1, and any other device gives 0.
     */
    private fun getDefaultPtzCamId(deviceId: String): Int {
        val isGunBall = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )?.isGunBallDevice(deviceId) ?: false
        val isBallBall = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )?.ballBallDev(deviceId) ?: false
        return if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportPtzWithCamId(deviceId) == true
        ) {
            // 多摄设备取第一个支持云台的镜头
            0.until(3).firstOrNull { camId ->
                val ptz =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getPtzWithCamId(deviceId, camId) ?: 0
                supportPtz(ptz)
            } ?: 0
        } else {
            //没有多摄属性的，需要根据设备类型判断
            if (isGunBall && !isBallBall) {//只有枪球设备才会默认是枪机
                DIGITAL_GUN_CAMERA_INDEX
            } else {//其余默认是主摄像头
                BALL_CAMERA_INDEX - 1
            }
        }
    }

    private fun getWaterMaskPath(
        snapShot: Boolean, videoWidth: Int, videoHeight: Int, deviceId: String
    ): String {
        return MonitorScreenshotUtils.getWaterOverlayPath(
            snapShot, videoWidth, videoHeight, deviceId
        )
    }

    /**
     * Treats the device as updating for 10 minutes (600000 ms) after the recorded upgrade start.
     * For example, a start 5 minutes ago gives true, and a start 11 minutes ago gives false. An
     * unparsable record or a missing backstage API gives false.
     */
    private fun devUpdating(deviceId: String): Boolean {
        val backstageTaskApi =
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        if (backstageTaskApi != null) {
            val updateDevStr = backstageTaskApi.getUpdateDevInfo(deviceId)
            RaltaraLogUtils.i(TAG, "save updateDevInfo:$updateDevStr")
            val updateDev =
                GsonKit.jsonToEntity(
                    updateDevStr,
                    UpdateDev::class.java
                )
            val currentTime = System.currentTimeMillis()
            //update time overtime 10min
            return updateDev != null && currentTime - updateDev.startUpdateTime < 600000
        }
        return false
    }

    /**
     * Returns true only when none of the four values is true; null counts as not true. For
     * example, (null, false, null, null) gives true, and (false, true, false, false) gives false.
     */
    private fun canChangeDefinitionFrom(
        quad: Quad<Boolean?, Boolean?, Boolean?, Boolean?>
    ): Boolean {
        val (it0, it1, it2, it3) = quad
        if (it0 == true) return false
        if (it1 == true) return false
        if (it2 == true) return false
        return it3 != true
    }

    /**
     * Clears the in-flight flag before calling the listener, so a listener that reads
     * isPlayerChangeDefinition already sees false.
     */
    private fun onChangeDefinitionResult(
        vm: MonitorViewVM,
        listener: ((Boolean) -> Unit)?,
        success: Boolean
    ) {
        vm.setIsPlayerChangeDefinition(false)
        listener?.invoke(success)
    }

    /**
     * Returns the manager's own list when there is one, so callers iterate the live list. A null
     * id or a device with no entry gives a new empty list.
     */
    internal fun getNotifyMonitorDataChangedListenerList(deviceId: String?): ArrayList<OnNotifyMonitorDataChangedListener> {
        deviceId?.let {
            NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
                ?.let { list ->
                    return list
                }
        }
        return arrayListOf()
    }

    /**
     * Same lookup as getNotifyMonitorDataChangedListenerList, but for status listeners; a null id
     * or no entry gives a new empty list.
     */
    private fun getMonitorStatusListenerList(deviceId: String?): ArrayList<OnMonitorStatusListener> {
        deviceId?.let { id ->
            NotifyMonitorManager.getMonitorStatusListenerList(id)?.let { list ->
                return list
            }
        }
        return arrayListOf()
    }

    /**
     * Cancels any running countdown, then compares the seconds already watched today with
     * triggerCaptchaSec. For example, with a limit of 600 and 450 seconds watched, it starts a
     * 150-second timer; with 600 watched, it shows the captcha at once. It does nothing when the
     * model is absent or the limit is 0 or less.
     */
    private fun getFreeMonitorTime() {
        cancelFreeMonitorTimer()
        device4GPropertiesModel?.let {
            if (it.triggerCaptchaSec > 0) {
                val date = GwTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
                val useMonitorVerifyDuration = it.triggerCaptchaSec
                val watchTime = mDeviceId?.let {
                    // Watched time is stored per device and per calendar day, so the count starts
                    // again from 0 on a new date.
                    MonitorSPUtils.instance.getFreeWatchTime(it, date!!)
                } ?: 0
                RaltaraLogUtils.i(TAG, "watchTime:$watchTime,serverWatchTime:$useMonitorVerifyDuration")
                if (watchTime >= useMonitorVerifyDuration) {
                    showVerifyCodeLD.postValue(true)
                } else {
                    startFreeMonitorTimer((useMonitorVerifyDuration - watchTime).toLong())
                }
            }
        }
    }

    private fun onDeletePresetResult(
        code: Int,
        data: ByteArray,
        extra: Long
    ) {
        RaltaraLogUtils.i(TAG, "deletePreset sendUserData code:$code")
    }

    /**
     * A result code of 0 is reported to the callback as success.
     */
    private fun onAddPresetResult(
        callback: (Boolean) -> Unit,
        code: Int,
        data: ByteArray,
        extra: Long
    ) {
        RaltaraLogUtils.i(TAG, "addPreset sendUserData code:$code")
        callback.invoke(code == 0)
    }

    /**
     * Forces the split view mode only for a gun-ball device with exactly two video streams; any
     * other resource keeps its viewMode.
     */
    private fun addVideoViewMode(dataResource: MonitorDataResource) {
        val deviceId = dataResource.deviceId
        GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java
        )?.let { devModelInfoApi ->
            val cameraNum: Int =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevVideoCount(deviceId) ?: 1
            val isGunBall = devModelInfoApi.isGunBallDevice(deviceId) && cameraNum == 2
            if (isGunBall) {
                RaltaraLogUtils.i(TAG, "set force split video frame")
                dataResource.viewMode = MonitorConstants.VideoViewMode.V_E_DIV
            }
        }
    }

    // 记录等待清晰度切换的完成
    val _aiDefinitionProcessStatus = Channel<AIDefinitionProcessStatus>(1)
    /**
     * compareAndSet lets reportEnableAIDefinitionSuccess report only the first success made
     * through this VM.
     */
    val hasBeenOpenAIDefinition = AtomicReference(false)

    private val _autoOpenAI = MutableLiveData<Boolean>()
    /**
     * onStatusChange posts true only while the value is still null, so the automatic AI switch-on
     * fires at most once, and distinctUntilChanged hides repeated values.
     */
    val autoOpenAI: LiveData<Boolean> = _autoOpenAI.distinctUntilChanged()

    /**
     * The latest bird objects together with the tracking frame they came from, posted by
     * startMonitorTrackingObjects. getBirdQueryImage reads this value.
     */
    private val _trackedInfoSnapshot: MutableLiveData<InfoAndSnapshot> =
        MutableLiveData<InfoAndSnapshot>()

    /**
     * Tracking id mapped to the last identification result for that bird: Success with the pet, or
     * ServerQueryFail with the time of the failed query.
     */
    private val _birdImageMap: MutableLiveData<Map<Int,BirdQueryImageResult>> = MutableLiveData()

    /**
     * Used only with tryLock, so a query that starts while another is running is skipped, not
     * queued.
     */
    private val queryBirdImageMutex = Mutex()

    private var _onBirdItemClickListener: (pet: Pet?,speciesImageLoaded: Boolean) -> Unit = { _,_ ->  }

    /**
     * One animal-info LiveData per video view, built once by animalInfoLiveData and then returned
     * from this cache.
     */
    private val videoViewAnimInfoLDMap = mutableMapOf<GwVideoView, LiveData<List<AnimalInfo>>>()

    /**
     * Sends the viewer count and the bitrate divided by 1000 as strings; for example, 256000
     * becomes "256".
     */
    private fun notifyWatchAndSpeed() {
        getNotifyMonitorDataChangedListenerList(mDeviceId).forEach { listener ->
            listener.onNotifyWatchNumAndSpeed(
                viewNum.toString(),
                (monitorBitRate / 1000).toString()
            )
        }
    }

    /**
     * 是否是预置点移动的消息
     */
    private fun isShakePresetMessage(msgId: Int): Boolean {

        shakePresetMsgIdList.forEach {
            if (msgId == it) {
                return true
            }
        }

        return false
    }

    /**
     * Whether the error code belongs to the errors after which playback should be restarted.
     */
    internal fun needRestartError(errorCode: Int): Boolean {
        return errorCode == MonitorConstants.TErrorOption.ERROR_APP_OFFLINE.code
                || errorCode == MonitorConstants.TErrorOption.ERROR_DEVICE_REJECT_CALL.code
                || errorCode == MonitorConstants.TErrorOption.ERROR_DEVICE_HANGUP.code
                || errorCode == MonitorConstants.TErrorOption.ERROR_DEVICE_NORMAL_HANGUP.code
                || errorCode == MonitorConstants.TErrorOption.ERROR_CALLING_SEND_TIMEOUT.code
                || errorCode == MonitorConstants.TErrorOption.ERROR_SERVER_NOT_ASSIGN_ADDRESS.code
                || errorCode == MonitorConstants.TErrorOption.ERROR_DEVICE_RECONNECT_TIMEOUT.code
                || errorCode == MonitorConstants.TErrorOption.ERROR_TIMEOUT_DISCONNECT.code
    }

    private fun notifyPlaying() {
        getMonitorStatusListenerList(mDeviceId).forEach { listener ->
            listener.onPlaying()
        }
    }

    private fun notifyStartPlay() {
        getMonitorStatusListenerList(mDeviceId).forEach { listener ->
            listener.onStartPlay()
        }
    }

    internal fun notifyStopPlay() {
        getMonitorStatusListenerList(mDeviceId).forEach { listener ->
            listener.onStopPlay()
        }
    }

    /**
     * Checks the cases in order: a device upgrade, the device actively hanging up (nothing
     * posted), a device the list reports as offline, the three 4G quality or prohibition options,
     * and then postSwitchNet for everything else. The 4G quality options save the new state and
     * restart playback instead of reporting an error.
     */
    internal fun postDevOffLineError(errorInfo: PlayerErrorInfo) {

        val errorOption = errorInfo.errorOption
        val errorCode = errorInfo.errorCode

        val deviceId = mDeviceId
        deviceId?.let {
            val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(deviceId)
            // A device missing from the device list counts as online (1), so only a listed offline
            // device takes the offline branch.
            val onLineState = contact?.onLineState ?: 1
            RaltaraLogUtils.i(
                "MonitorViewVM",
                "deviceId:$deviceId, deviceOnlineState:$onLineState"
            )
            if (devUpdating(it)) {
                RaltaraLogUtils.i("MonitorViewVM", "device is update now:$deviceId")
                postStatus(
                    MonitorConstants.MonitorStatus.STOP,
                    MonitorConstants.TErrorOption.DEVICE_UPDATE_NOW.code,
                    PlayerUtils.getErrorMsg(AppEnv.APP, MonitorConstants.TErrorOption.DEVICE_UPDATE_NOW.code, 0)
                )
            } else {
                if (MonitorConstants.TErrorOption.DEVICE_ACTIVELY_HANG_UP.code == errorOption) {
                    RaltaraLogUtils.i("MonitorViewVM", "onError device actively hang up")
                    return
                }
                // When the option already is DEVICE_OFFLINE, this branch is skipped and the error
                // reaches postSwitchNet with its own code.
                if (onLineState == 0 && MonitorConstants.TErrorOption.DEVICE_OFFLINE.code != errorOption) {
                    postStatus(
                        MonitorConstants.MonitorStatus.STOP,
                        MonitorConstants.TErrorOption.DEVICE_OFFLINE.code,
                        PlayerUtils.getErrorMsg(AppEnv.APP, errorOption, 0, false)
                    )
                } else if (MonitorConstants.TErrorOption.ERROR_USE_LOW_QUALITY.code == errorOption) {
                    GwToast.showShort(R_2.string.resolution_limit_by_traffic)
                    MonitorSPUtils.instance
                        .saveFourGDefinitionState(deviceId, FourGPlayState.Prohibit.state)
                    // Must run after saveFourGDefinitionState, because setMonitorDataResource
                    // reads that saved state to choose LD or SD before startPlay.
                    setMonitorDataResource(deviceId)
                    monitorPlayer?.startPlay()
                } else if (MonitorConstants.TErrorOption.ERROR_USE_USER_DEFINE_QUALITY.code == errorOption) {
                    MonitorSPUtils.instance
                        .saveFourGDefinitionState(deviceId, FourGPlayState.Open.state)
                    setMonitorDataResource(deviceId)
                    monitorPlayer?.startPlay()
                } else if (MonitorConstants.TErrorOption.ERROR_PROHIBITED_MONITOR.code == errorOption) {
                    // The saved unlock time is what the 4G prohibition is measured against later;
                    // it comes from the error's unlockUtc.
                    mDeviceId?.let {
                        MonitorSPUtils.instance.saveFourGPlayState(
                            it,
                            FourGPlayState.Prohibit.state
                        )
                        MonitorSPUtils.instance.saveFourGOpeningTime(
                            it,
                            errorInfo.unlockUtc
                        )
                    }
                    postProhibitPlay()
                } else {
                    postSwitchNet(deviceId, errorOption)
                }
            }
        } ?: postStatus(
            MonitorConstants.MonitorStatus.STOP,
            errorCode,
            PlayerUtils.getErrorMsg(AppEnv.APP, errorOption, 0)
        )
    }

    /**
     * Reports playback as stopped with the connection-lost code and also raises the 4G prohibit
     * dialog.
     */
    private fun postProhibitPlay() {
        val errorOption = MonitorConstants.TErrorOption.ERROR_COMMON_CONNECT_LOST.code
        postStatus(
            MonitorConstants.MonitorStatus.STOP,
            errorOption,
            PlayerUtils.getErrorMsg(AppEnv.APP, errorOption, errorOption)
        )
        showProhibitDialogLD.postValue(true)
    }

    /**
     * For a 4G device whose signal is at or below switchMinSignal while the SuggestSwitch bit is
     * set, the posted code becomes the automatic or the manual operator change, depending on the
     * SupportSwitch bit. For example, switchMinSignal -90 and RSSI -95 qualify. The message is
     * still built from the original code, with needSwitchNet set.
     */
    private fun postSwitchNet(deviceId: String, errorCode: Int) {
        val signalRssi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getSignalRssi(deviceId) ?: 0
        var errorOption = errorCode
        var needSwitchNet = false
        if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isSupport4G(deviceId) == true
        ) {
            device4GPropertiesModel?.let {
                if (it.switchMinSignal >= signalRssi && BitUtils.getBitValue(
                        it.networkAdvice,
                        Device4GPropertiesModel.NetworkAdviceBit.SuggestSwitch.bit
                    ) == 1
                ) {
                    errorOption = if (BitUtils.getBitValue(
                            it.networkAdvice,
                            Device4GPropertiesModel.NetworkAdviceBit.SupportSwitch.bit
                        ) != 0
                    ) {
                        MonitorConstants.TErrorOption.ERROR_AUTO_CHANGE_OPERATOR.code
                    } else {
                        MonitorConstants.TErrorOption.ERROR_CHANGE_OPERATOR.code
                    }
                    needSwitchNet = true
                }
            }
        }
        postStatus(
            MonitorConstants.MonitorStatus.STOP,
            errorOption,
            PlayerUtils.getErrorMsg(AppEnv.APP, errorCode, 0, needSwitchNet)
        )
    }

    /**
     * Queries the bird images of the objects tracked in the latest snapshot, if there is one.
     */
    private fun getBirdQueryImage() {
        val (infos, trackingObj) = _trackedInfoSnapshot.value ?: return
        trackingObj ?: return
        viewModelScope.launch {
            queryBirdImageWithLock(trackingObj, infos.toSet())
        }
    }

    /**
     * Returns early for an empty set, no device, or inactive BIS service. It also returns when
     * every id already has a result and all of them are successes, or when the newest failure is
     * less than 3 s old. For example, ids {3, 5} with 3 a success and 5 failed 2 s ago are
     * skipped.
     */
    internal suspend fun queryBirdImageWithLock(
        trackingObj: ITrackingObjectData,
        objInfos: Set<TrackedObjInfo>
    ) {
        if (objInfos.isEmpty()) {
            RaltaraLogUtils.e(TAG, "queryBirdImageWithLock objInfos.isEmpty()")
            return
        }
        val deviceId = mDeviceId
        if (deviceId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "queryBirdImageWithLock mDeviceId is null or empty")
            return
        }
        val devPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
        if (IDevPayServerApi.ServerType.ACTIVATED != devPayServerApi?.devBISStatus(deviceId)) {
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock devBISStatus not activated")
            return
        }

        val objIds = objInfos.map { it.id }
        val oldMap = birdImageMap.value ?: mapOf()
        val imageResults = oldMap.filterKeys { k -> objIds.contains(k) }.values
        RaltaraLogUtils.i(TAG, "queryBirdImageWithLock imageResults=${imageResults}")
        // The sizes match only when every queried id already has an entry; any id without an entry
        // forces a new query.
        if (imageResults.size == objIds.size) {
            if (imageResults.all { it is BirdQueryImageResult.Success }) {
                RaltaraLogUtils.i(TAG, "queryBirdImageWithLock all success")
                return
            } else {
                val lastQueryTime =
                    (imageResults.filterIsInstance<BirdQueryImageResult.ServerQueryFail>()
                        .maxByOrNull { it.timeInfo })?.timeInfo
                if (lastQueryTime != null) {
                    val timeGap = Date().time - lastQueryTime.time
                    if (timeGap < 3000) {
                        RaltaraLogUtils.i(
                            TAG,
                            "queryBirdImageWithLock lastQueryTime not null and time gap less than 3s"
                        )
                        return
                    }
                }
            }
        }

        // The try block starts only after the lock is held, so the finally block never unlocks a
        // mutex this call did not lock.
        if (!queryBirdImageMutex.tryLock()) {
            return // 已加锁
        }
        RaltaraLogUtils.i(TAG, "queryBirdImageWithLock() start")
        try {
            //保存截图
            val saveImageDir = File(AppEnv.APP.filesDir, "TrackingSnapShot")
            if (!saveImageDir.exists()) {
                saveImageDir.mkdirs()
            }
            // The file is named per device and overwritten on each query, so only the latest
            // tracking snapshot is kept.
            val saveImageFile = File(saveImageDir, mDeviceId + ".jpg")
            val trackingSnapshot = trackingObj.saveImageToFile(saveImageFile)
            val filePath = trackingSnapshot?.filePath
            if (trackingSnapshot == null || filePath.isNullOrEmpty()) {
                RaltaraLogUtils.e(TAG, "queryBirdImageWithLock saveImageToFile failed")
                return
            }
            if (!saveImageFile.exists()) {
                RaltaraLogUtils.e(TAG, "queryBirdImageWithLock file not exists()")
                return
            }

            //鸟身份识别
            val birdEntity =
                MonitorBirdIdentityMgr.queryBirdIdentity(saveImageFile.absolutePath, deviceId)
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock birdEntity=${birdEntity}")
            val petMap = birdEntity?.identifyData?.pets
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock pets=${petMap}")
            // Each pet's box corners are mapped to tracking ids with a 0.2 threshold, and the
            // first id is taken. An id of 0 or no id drops that pet.
            val idAndPet = if (petMap?.isNotEmpty() == true) {
                petMap.mapNotNull {
                    val position = it.position
                    if (position == null)
                        null
                    else {
                        val objRect = listOf(
                            GwPoint(position.leftBottomX, position.leftBottomY),
                            GwPoint(position.rightTopX, position.rightTopY)
                        )
                        val ids = trackingObj.mapCoordsToTrackingId(objRect, 0.2f)
                        RaltaraLogUtils.i(TAG, "queryBirdImageWithLock ids=${ids.contentToString()}")
                        val id = ids.firstOrNull()
                        if (id != null && id != 0)
                            id to BirdQueryImageResult.Success(it)
                        else null
                    }
                }.toMap()
            } else {
                RaltaraLogUtils.e(TAG, "queryBirdImageWithLock.pets is null or empty")
                val lastQueryTime = Date()
                objIds.associateWith { BirdQueryImageResult.ServerQueryFail(lastQueryTime) }
            }
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock oldMap=$oldMap")
            // New results replace old ones for the same id, and other ids keep their old values.
            // Ids that were queried but not matched on the success path get no entry and are
            // queried again next time.
            val newMap = oldMap + idAndPet
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock newMap=$newMap")
            // The LiveData is set on the main thread with setValue, so observers see the new map
            // before the lock is released.
            withContext(Dispatchers.Main) {
                _birdImageMap.value = newMap
            }
        } finally {
            RaltaraLogUtils.i(TAG, "queryBirdImageWithLock() end")
            queryBirdImageMutex.unlock()
        }
    }

    /**
     * Adds the seconds since startMonitorTimeMills to today's saved total, stores that sum and
     * stops counting. For example, playback that started 90 s ago plus 200 s already saved stores
     * and returns 290. It returns 0 when the model has a limit of 0 or less, when nothing is being
     * counted, or when there is no device.
     */
    private fun saveFreeMonitorTime(): Int {
        if (device4GPropertiesModel != null) {
            val triggerCaptchaTime = device4GPropertiesModel!!.triggerCaptchaSec
            if (triggerCaptchaTime <= 0) {
                return 0
            }
        }
        if (startMonitorTimeMills > 0) {
            val endTime = System.currentTimeMillis()
            val curDate = GwTimeUtils.formatTime(endTime, "yyyy-MM-dd")
            if (mDeviceId != null) {
                val freeMonitor = MonitorSPUtils.instance
                    .getFreeWatchTime(mDeviceId!!, curDate!!)
                // Integer division drops partial seconds; 1999 ms of playback adds 1 second.
                val totalFreeMonitorTime = ((endTime - startMonitorTimeMills) / 1000) + freeMonitor
                saveFreeMonitorTime(curDate, totalFreeMonitorTime.toInt())
                startMonitorTimeMills = 0L
                return totalFreeMonitorTime.toInt()
            }
        } else {
            RaltaraLogUtils.i(TAG, "device monitor not showing")
        }
        return 0
    }

    /**
     * When 4G is prohibited, it picks LD if clarityItemList has more than two entries and SD
     * otherwise. For example, a device with 3 channels gets LD. In all other states it uses
     * PlayerUtils' saved definition. The resource is handed to the player after addVideoViewMode
     * may have forced the split mode.
     */
    private fun setMonitorDataResource(monitorDeviceId: String) {
        val fourGDefinitionState = MonitorSPUtils.instance.getFourGDefinitionState(monitorDeviceId)
        var definition: Int

        definition = if (FourGPlayState.Prohibit.state == fourGDefinitionState) {
            // clarityItemList is built from mDeviceId, not monitorDeviceId, and has three entries
            // unless the device has exactly two channels.
            if (clarityItemList.size > 2) {
                VideoDefinition.LD.definition
            } else {
                VideoDefinition.SD.definition
            }
        } else {
            PlayerUtils.getMonitorDefinition(monitorDeviceId)
        }
        val devConfig = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getDevConfig(monitorDeviceId)
        RaltaraLogUtils.i(TAG, "devConfig:$devConfig")
        val monitorDataResource = MonitorDataResource().apply {
            this.deviceId = monitorDeviceId
            this.monitorDefinition = definition
            this.fourGState = fourGDefinitionState
            this.devConfig = devConfig
                ?: 0
        }
        addVideoViewMode(monitorDataResource)
        monitorPlayer?.setPlayerDataResource(monitorDataResource)
    }

    /**
     * Reports slow AI definition for the current video size only when enable is true and the
     * device, the AI service and the player all exist.
     */
    private fun setPlayerAIDefinitionEnableCallback(enable: Boolean, level: Long) {
        val deviceId = mDeviceId ?: return
        val aiDefinitionService = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java) ?: return
        val monitorPlayer = monitorPlayer ?: return
        if (!enable) return
        val size = Size(monitorPlayer.getVideoWidth(), monitorPlayer.getVideoHeight())
        aiDefinitionService.reportAIDefinitionSlow(deviceId, size, level)
    }

    /**
     * Only the first data entry's position id is forwarded, and only when the reply's msgId is one
     * that shakeToPreset sent and that is still listed.
     */
    private fun shakePresetReceive(penetratePreset: PenetratePreset) {
        if (shakePresetMsgIdList.isEmpty() || penetratePreset.data.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "shakePresetMsgIdList isEmpty or penetratePreset is null,not shakePreset")
            return
        }
        RaltaraLogUtils.i(TAG, "shakePresetReceive camId:${penetratePreset.data[0].camId} msgId:${penetratePreset.msgId} positionId:${penetratePreset.data[0].positionId}")

        if (isShakePresetMessage(penetratePreset.msgId)) {
            val positionId = penetratePreset.data[0].positionId
            getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
                it.shakeToPresetReceive(positionId)
            }
        }
    }

    // Keeps only the newest pts for each identical preset result; older duplicates are dropped.
    private fun shakeToPresetCallback(msgFlag: Int, content: ByteArray, pointsMill: Long) {
        // Only flag 0 carries a preset reply; any other flag is ignored.
        if (msgFlag != 0) return
        val json = String(content)
        val penetratePreset = GsonKit.jsonToEntity(json, PenetratePreset::class.java)
        if (penetratePreset == null) {
            RaltaraLogUtils.e(TAG, "shakeToPreset parse data failure")
            return
        }

        // Two replies count as the same when their data lists have the same size and the same
        // camId, ret and positionId at each index; msgId is not compared.
        val find = presetWaitSnapshotData.entries.find {
            if (it.key.data.size <= 0 || it.key.data.size != penetratePreset.data.size) {
                return@find false
            }
            it.key.data.forEachIndexed { index, data ->
                if (data.camId != penetratePreset.data[index].camId || data.ret != penetratePreset.data[index].ret || data.positionId != penetratePreset.data[index].positionId) {
                    return@find false
                }
            }
            return@find true
        }
        // For example, reply A at pts 1000 is stored. A matching reply B at 1200 replaces A and
        // removes A's msgId. A matching reply C at 900 is dropped, and C's msgId is removed.
        if (find == null) {
            RaltaraLogUtils.i(TAG, "shakeToPreset add new preset data to map, pts:$pointsMill msgId:${penetratePreset.msgId}")
            presetWaitSnapshotData[penetratePreset] = pointsMill
        } else {
            if (pointsMill > find.value) {
                presetWaitSnapshotData.remove(find.key)
                presetWaitSnapshotData[penetratePreset] = pointsMill
                shakePresetMsgIdList.remove(find.key.msgId)
                RaltaraLogUtils.i(TAG, "shakeToPreset exist same data, new pts:$pointsMill old pts:${find.value} msgId:${penetratePreset.msgId}")
            } else {
                shakePresetMsgIdList.remove(penetratePreset.msgId)
                RaltaraLogUtils.i(TAG, "shakeToPreset invalid data, new pts:$pointsMill <= old pts:${find.value} msgId:${penetratePreset.msgId}")
            }
        }
    }

    /**
     * The argument is in seconds and is turned into milliseconds; for example, 150 gives 150000
     * ms. When the timer finishes, it stores the full limit as today's watched time, so the next
     * getFreeMonitorTime shows the captcha at once.
     */
    private fun startFreeMonitorTimer(millisecond: Long) {
        RaltaraLogUtils.i(TAG, "startFreeMonitorTimer time:$millisecond")
        freeMonitorTimer?.cancel()
        freeMonitorTimer = object : CountDownTimer(millisecond * 1000, 1000) {
            override fun onFinish() {
                RaltaraLogUtils.i(TAG, "startFreeMonitorTimer onFinish")
                val currentTime = System.currentTimeMillis()
                if (device4GPropertiesModel != null) {
                    val triggerCaptchaTime = device4GPropertiesModel!!.triggerCaptchaSec
                    if (triggerCaptchaTime > 0) {
                        val curDate = GwTimeUtils.formatTime(currentTime, "yyyy-MM-dd")
                        saveFreeMonitorTime(curDate!!, triggerCaptchaTime)
                    }
                }
                showVerifyCodeLD.postValue(true)
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        freeMonitorTimer?.start()
    }

    /**
     * Keeps only bird objects, tags each with the frame's stream index and posts them with the
     * frame, so a later bird query can crop from the same frame.
     */
    private fun startMonitorTrackingObjects(trackingData: ITrackingObjectData) {
        RaltaraLogUtils.i(TAG, "startMonitor.setOnTrackingObjects: ${trackingData.getObjects()}")
        val streamIndex = trackingData.getStreamIndex()
        val infos = trackingData.getObjects()
            .filter { it.objectType == TrackingObjectType.OBJECT_TYPE_BIRD.value }
            .map {
                TrackedObjInfo(it.id, it.rectX, it.rectY, it.rectWidth, it.rectHeight, streamIndex, it.objectType)
            }
        RaltaraLogUtils.i(TAG, "startMonitor.setOnTrackingObjects.infos: $infos")
        _trackedInfoSnapshot.postValue(InfoAndSnapshot(infos, trackingData))
    }

    private fun startMonitorHeaderReceived() {
        RaltaraLogUtils.i(TAG, "receiveAvHeader")
    }

    // Delivers every waiting preset result whose target pts has been rendered.
    private fun startMonitorPtsChanged(pts: Long) {
        monitorPtsLD.postValue(pts / 1000)
        if (presetWaitSnapshotData.isEmpty()) return
        val reachedPresets = ArrayList<PenetratePreset>()
        for ((preset, targetPts) in presetWaitSnapshotData) {
            if (pts >= targetPts) {
                RaltaraLogUtils.i(TAG, "take preset snapshot render frame pts:$pts target pts:$targetPts")
                shakePresetReceive(preset)
                reachedPresets.add(preset)
            }
        }
        reachedPresets.forEach { presetWaitSnapshotData.remove(it) }
    }

    private fun startMonitorKarTunReport(isVideoKarTunCount: Boolean) {
        videoKarTunReport(isVideoKarTunCount)
    }

    /**
     * The count grows only when the caller flags a stall, but a report is sent on every call. For
     * example, PLAYING resets the count and reports 0.
     */
    private fun videoKarTunReport(isVideoKarTunCount: Boolean = false) {
        if (mDeviceId != null) {
            if (isVideoKarTunCount) {
                videoKarTunCount++
            }
            val connectType = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getDevConnectType(mDeviceId!!) ?: 0
            monitorPlayer?.reportMonitorStuck(videoKarTunCount, connectType.toByte(), 0)
        }
    }

    /**
     * Always posts recording as stopped (key 4 false). On success, every file is copied to the
     * gallery, and the first path and the file count go to the listeners; this path expects at
     * least one file. On failure, a false record-success flag is saved under recordSuccessKey.
     */
    private fun startRecordResult(filePaths: Map<Long, String>, deviceId: String, requester: View?, recordSuccessKey: String, result: Int, errorMsg: String) {
        RaltaraLogUtils.i(TAG, "startRecord:${result},errorMsg:${errorMsg}")
        val map = HashMap<Int, Boolean>()
        map[4] = false
        monitorMuteLD.postValue(map)
        if (result == 0) {
            for ((_, filePath) in filePaths) {
                SaveImageUtils.saveImgToGallery(filePath, 1,
                    arrayOf(IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH)
                )
            }
            val filePath = filePaths.values.first()
            getNotifyMonitorDataChangedListenerList(deviceId).forEach {
                it.onRecordOrDownLoadSuccess(filePath, filePaths.size, requester)
            }
            GwToast.showLong(R.string.recoder_stop)
        } else {
            GwToast.showLong(R.string.recoder_error)
            MonitorSPUtils.instance.setRecordSuccess(recordSuccessKey, false)
            RaltaraLogUtils.i(TAG, "startRecord success false")
        }
    }

    @Synchronized
    fun addCameraZoomInfo(info: CameraZoomInfo) {
        mainScope.launch {
            updateCameraZoomMutex.withLock {
                val newList = _cameraZoomInfo.value.orEmpty().toMutableList()
                newList.add(info)
                _cameraZoomInfo.value = newList
            }
        }
    }

    /**
     * Sends an add-preset message, operation 1, whose msgId is the current time in seconds. The
     * callback reports success only when the response type is 1 and the data is not empty.
     */
    fun addPreset(camId: Int, positionId: Int, addSuccessCallback: (Boolean) -> Unit) {
        val penetratePreset = PenetratePreset(6)
        val llID = intArrayOf(positionId)
        penetratePreset.setData(1, llID, camId)
        penetratePreset.msgId = (System.currentTimeMillis() / 1000).toInt()

        val json = GsonUtils.entity2Json(penetratePreset)
        RaltaraLogUtils.i("MonitorViewVM", "addPreset:$positionId, camId:$camId, json:$json")

        monitorPlayer?.sendUserData(camId.toByte(), json.toByteArray()) { resType, data, _ ->
            addSuccessCallback(resType == 1 && data.isNotEmpty())
        }
    }

    /**
     * Returns the cached LiveData for a view when there is one. Otherwise it combines the view's
     * render rectangle, the tracked objects and the bird results, drops repeats, and reads the
     * three feature flags once. A view keeps the flags captured at its first call.
     */
    fun animalInfoLiveData(videoView: GwVideoView): LiveData<List<AnimalInfo>> {
        RaltaraLogUtils.i("MonitorViewVM", "animalInfoLiveData")
        val liveDataMap = videoViewAnimInfoLDMap
        val lastLd = liveDataMap[videoView]
        if (lastLd != null) {
            RaltaraLogUtils.i("MonitorViewVM", "animalInfoLiveData.lastLd is not null")
            return lastLd
        }
        val renderRectLD = videoView.renderRectLiveData()
        val trackedInfoSnapshot = trackedInfoSnapshot
        val birdImageMap = birdImageMap
        val renderRectWithAIInfoLD =
            (renderRectLD + trackedInfoSnapshot).plusTriple(
                birdImageMap
            ).distinctUntilChanged()

        val devBISStatus = mDeviceId?.let {
            IDevPayServerApi.ServerType.ACTIVATED ==
                    GwCompoMediator.getInstance()
                        .getCompoApi(IDevPayServerApi::class.java)
                        ?.devBISStatus(it)
        } ?: false
        val isSupportBirdDet = mDeviceId?.let {
            GwCompoMediator.getInstance()
                .getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportBIS(it)
        } ?: false
        val isHasShowFrameTypeOpenBirdBit = mDeviceId?.let {
            val iDevModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            val hasOpenMainSwitchShowFrame = iDevModelInfoApi?.hasOpenMainSwitchShowFrame(it) ?: false
            val detectTypeSelected = iDevModelInfoApi?.hasOpenShowFrameByDetectType(it, ShowDetectType.FRAME_TYPE_BIRD_BIT) ?: false
            hasOpenMainSwitchShowFrame && detectTypeSelected
        } ?: false

        // Upstream values are combined on the IO dispatcher before AnimalInfoFlow turns them into
        // animal infos for this view.
        return AnimalInfoFlow(
            renderRectWithAIInfoLD.asFlow().flowOn(Dispatchers.IO),
            videoView,
            isSupportBirdDet,
            isHasShowFrameTypeOpenBirdBit,
            devBISStatus,
            this
        ).asLiveData().also {
            liveDataMap[videoView] = it
        }
    }
 
    /**
     * Posts the loading state 2 before the request. The collector then handles the result and
     * updates the dialog state from it.
     */
    fun applyWhiteList(deviceId: String, context: Context) {
        loadDialogState.postValue(2)
        viewModelScope.launch {
            handleGetWhiteListDeviceFlow(deviceId).collect(ApplyWhiteListCollector(this@MonitorViewVM, context))
        }
    }
 
    fun cameraOrientation(orientation: Int) {
        monitorPlayer?.cameraOrientation(orientation)
    }

    fun cameraRotation(degree: Int) {
        monitorPlayer?.cameraRotation(degree)
    }

    /**
     *  取消免费视频的定时器
     */
    fun cancelFreeMonitorTimer() {
        freeMonitorTimer?.cancel()
    }
    
    /**
     * 改变AI识别的处理状态
     */
    fun changeAiDefinitionProcessStatus(newStatus: AIDefinitionProcessStatus) {
        RaltaraLogUtils.i("MonitorViewVM", "changeAiDefinitionProcessStatus($newStatus)")
        _aiDefinitionProcessStatus.trySend(newStatus)
    }
    
    /**
     *  参数：isChangeSuccess  是否修改成功
     */
    fun changeDefinition(definition: Int, listener: ((isChangeSuccess: Boolean) -> Unit)?) {
        RaltaraLogUtils.i("MonitorViewVM", "changeDefinition:$definition")
        if (monitorPlayer == null) {
            listener?.invoke(false)
            return
        }
        setIsPlayerChangeDefinition(true)
        monitorPlayer?.setDefinition(definition) { isChangeSuccess ->
            onChangeDefinitionResult(this, listener, isChangeSuccess)
        }
    }
    
    /**
     * Saves and posts only when the mode differs from the one saved for this user and device, so
     * repeating the current mode emits nothing.
     */
    fun changeDeviceViewMode(deviceId: String, viewMode: Int) {
        RaltaraLogUtils.i("MonitorViewVM", "changeDeviceViewMode($deviceId,$viewMode)")
        val loginUserId: String =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val monitorSPUtils: MonitorSPUtils?  = MonitorSPUtils.instance
        if (monitorSPUtils?.getLastPanoramaMode(loginUserId, deviceId) != viewMode) {
            // 保存信息
            monitorSPUtils?.saveLastPanoramaMode(loginUserId, deviceId, viewMode)
            _viewRenderModeV.postValue(deviceId to viewMode)
        }
    }
    
    fun changeFocusZoom(deviceId: String, currentZoom: Float, listener: ((Boolean) -> Unit)? = null) {
        IotDeviceWriteUtils.getInstance().writeFocusZoom(
            deviceId,
            currentZoom.toString(),
            ChangeFocusZoomListener(deviceId, listener, currentZoom)
        )
    }

    /**
     * Values 0, -6 and 12 are reported to statistics as "0", "2" and "1". Any other value reaches
     * the player but is not reported.
     */
    fun changeSoundType(soundType: Float) {
        monitorPlayer?.changeSoundType(soundType)
        when (soundType) {
            0f -> MonitorSAUtils.statisticsSoundMode("0")
            -6f -> MonitorSAUtils.statisticsSoundMode("2")
            12f -> MonitorSAUtils.statisticsSoundMode("1")
        }
    }

    /**
     * Asks the device to switch to network mode 0; the listener object handles the reply.
     */
    fun changeToNetMode(deviceId: String) {
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)?.switchNetMode(deviceId, 0, ChangeToNetModeListener())
    }

    fun closeCamera(deviceId: String) {
        monitorPlayer?.closeCamera()
    }
 
    /**
     * Success and error both refresh the light status from the device and post loading state 1, so
     * the UI never keeps a state it only guessed.
     */
    fun closeWhiteLight(deviceId: String, isOpen: Boolean) {
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)?.changeWhiteLightMode(deviceId, isOpen, object : OnPenetrateListener<String> {
            override fun onPenetrateError(errorCode: Int) {
                getWhiteLightStatus(deviceId)
                loadDialogState.postValue(1)
            }

            override fun onPenetrateSuccess(t: String) {
                getWhiteLightStatus(deviceId)
                loadDialogState.postValue(1)
            }
        })
    }

    /**
     * Shows the AI label only while AI super-resolution is on and no video call is active;
     * otherwise it returns the given resource.
     */
    fun definitionOrAiRes(@StringRes originalRes: Int): Int {
        return if (isEnablePlayerAIDefinition() && videoCall.value != true) R_2.string.prinodex_text_ai else originalRes
    }

    /**
     * Sends a delete-preset message, operation 0, with every position id in one message. Its
     * response is ignored.
     */
    fun deletePreset(camId: Int, positionIds: IntArray) {
        val penetratePreset = PenetratePreset(6)
        penetratePreset.setData(0, positionIds, camId)
        penetratePreset.msgId = (System.currentTimeMillis() / 1000).toInt()

        val json = GsonUtils.entity2Json(penetratePreset)
        RaltaraLogUtils.i("MonitorViewVM", "deletePreset:${positionIds.contentToString()}, camId:$camId, json:$json")

        monitorPlayer?.sendUserData(camId.toByte(), json.toByteArray()) { _, _, _ ->
        }
    }

    /**
     * Takes the 4G switching and captcha settings from the cached device. When the device is not
     * found, any earlier model is kept.
     */
    fun get4GDeviceProperties(deviceId: String) {
        val device = DeviceUtils.getDeviceById(deviceId)
        if (device != null) {
            device4GPropertiesModel = Device4GPropertiesModel(
                device.switchMinSignal,
                device.networkAdvice,
                device.triggerCaptchaSec
            )
        }
    }

    fun getAiDefinitionProcessStatus(): Channel<AIDefinitionProcessStatus> = _aiDefinitionProcessStatus

 

    /**
     * Registers this VM for the same five callbacks that removeMonitorPlayerListener removes, so a
     * bind and unbind pair leaves no listener behind.
     */
    private fun addMonitorPlayerListener() {
        monitorPlayer?.apply {
            addMonitorErrorListener(this@MonitorViewVM)
            addMonitorStatusListener(this@MonitorViewVM)
            addNumberChangedListener(this@MonitorViewVM)
            addVideoBitRateListener(this@MonitorViewVM)
            addUserDataListener(this@MonitorViewVM)
        }
    }

    private fun removeMonitorPlayerListener() {
        monitorPlayer?.apply {
            removeMonitorErrorListener(this@MonitorViewVM)
            removeMonitorStatusListener(this@MonitorViewVM)
            removeNumberChangedListener(this@MonitorViewVM)
            removeVideoBitRateListener(this@MonitorViewVM)
            removeUserDataListener(this@MonitorViewVM)
        }
    }
    val defaultBrightness: LiveData<Int> get() = _defaultBrightness
    val whiteLightOnStatus: LiveData<Pair<Boolean, Boolean>> get() = _whiteLightOnStatus

    /**
     * Looks the entitlement up once per VM and serves it from the cache after that. With no API or
     * a null result, it returns an entitlement built as (false, 0, 0).
     */
    suspend fun getAiEntitlementInfo(): AIEntitlementInfo {
        var result: AIEntitlementInfo?
        if (aiEntitlementInfo.get() == null) {
            result = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
                ?.getAIEntitlementInfo(mDeviceId ?: "")
            aiEntitlementInfo.set(result)
        } else {
            result = aiEntitlementInfo.get()
        }
        return result ?: AIEntitlementInfo(false, 0, 0)
    }

    /**
     * 更新加载弹框状态
     */
    fun postLoadDialogState(state: Int) {
        loadDialogState.postValue(state)
    }

    /**
     * Posts a single-entry map, so an observer sees only the category that changed.
     */
    fun updateMonitorStatusLD(category: Int, status: Any) {
        val map = mapOf(category to status)
        monitorStatusLD.postValue(map)
    }

    fun updateMonitorMuteLD(category: Int, isMute: Boolean) {
        val map = mapOf(category to isMute)
        monitorMuteLD.postValue(map)
    }

    /**
     * Hides the captcha before replaying, so the view does not block the restarted stream.
     */
    fun continuePlayAfterVerify() {
        showVerifyCodeLD.postValue(false)
        monitorPlayer?.replay()
    }

    fun playVideo() {
        monitorPlayer?.start()
    }

    fun pauseVideo(reason: Int) {
        monitorPlayer?.pause(reason)
    }

    fun stopVideo() {
        Log.d("mDeviceId", "stopVideo() called,$mDeviceId")
        monitorPlayer?.stop()
    }

    /**
     * initPlayer runs only when the player is first created; an existing player is rebound and its
     * listeners are added again. videoViewList must therefore be filled before the first call.
     */
    fun bindPlayer() {
        // If mDeviceId is null or the player API is absent, no player is created, and the listener
        // registration and initPlayer that follow do nothing.
        Log.d("mDeviceId", "bindPlayer() called,$mDeviceId")
        if (monitorPlayer != null) {
            monitorPlayer?.bindPlayer()
            addMonitorPlayerListener()
            Log.d("mDeviceId", "bindPlayer()  exit!")
            return
        }
        monitorPlayer = mDeviceId?.let {
            GwCompoMediator.getInstance()
                .getCompoApi(IMonitorPlayerApi::class.java)?.newMonitorPlayer(it)
        }
        Log.d("mDeviceId", "bindPlayer() monitorPlayer:$monitorPlayer")
        addMonitorPlayerListener()
        monitorPlayer?.initPlayer(videoViewList)
    }

    /**
     * Listeners are removed before unInitPlayer, so callbacks the player raises while
     * uninitialising no longer reach this VM.
     */
    fun unbindPlayer() {
        Log.d("mDeviceId", "unbindPlayer() called,$mDeviceId")
        removeMonitorPlayerListener()
        monitorPlayer?.unInitPlayer()
    }

    /**
     * The device id must be set first, because both white-light queries send their results to
     * LiveData that is read for this device.
     */
    fun initMonitorViewData(deviceId: String) {
        mDeviceId = deviceId
        getChangeWhiteLightBrightness(deviceId)
        queryWhiteLightSwitchState(deviceId)
    }

    fun changeSoundMode(soundType: Float) {
        monitorPlayer?.changeSoundMode(soundType)
    }

    /**
     * Resumes a paused player. A player that is not paused but is auto-recording has its
     * auto-recording stopped.
     */
    fun resumePlayback() {
        if (monitorPlayer?.isPause() == true) {
            playVideo()
        } else if (monitorPlayer?.getIsAutoRecording() == true) {
            Log.d("mDeviceId", "播放失败，停止定时录制")
            monitorPlayer?.stopAutoRecord()
        }
    }

    /**
     * Status 1 is a normal connection, and only then does the bird query start. Every status is
     * posted to the view.
     */
    override fun onPrepared(status: Int) {
        Log.d("mDeviceId", "onPrepared() called")
        if (status == 1) {//正常连接
            PlayerUtils.getLog()?.e("getParameters() " + monitorPlayer?.getParameters())
            getBirdQueryImage()
        }
        updateMonitorStatusLD(MonitorPlayerConstants.STATUS_ON_PREPARE, status)
    }

    override fun onError(error: IjkError) {
        updateMonitorStatusLD(MonitorPlayerConstants.STATUS_ON_ERROR, error)
    }

    override fun onWarning(warning: IjkError) {
        updateMonitorStatusLD(MonitorPlayerConstants.STATUS_ON_WARING, warning)
    }

    override fun onStreamNo(no: Int) {
        updateMonitorStatusLD(MonitorPlayerConstants.STATUS_ON_STREAM_NO, no)
    }

    override fun onMute(isMute: Boolean) {
        updateMonitorMuteLD(MonitorPlayerConstants.STATUS_IS_MUTE, isMute)
    }

    /**
     * Only the first counter in the array is published.
     */
    override fun onCurrentNumberChanged(current: LongArray) {
        monitorPtsLD.postValue(current[0])
    }

    override fun onTotalNumberChanged(total: LongArray) {}

    override fun onSpeedChanged(speed: Long) {
        updateMonitorStatusLD(MonitorPlayerConstants.STATUS_SPEED_CHANGE, speed)
    }

    override fun onVideoBitRateChanged(bitrate: Long) {
        updateMonitorStatusLD(MonitorPlayerConstants.STATUS_VIDEO_BIT_RATE_CHANGE, bitrate)
    }

    /**
     * Posts width, height and kbps; the frame rate is not passed on.
     */
    override fun onVideoResolution(width: Int, height: Int, kbps: Int, frameRate: Int) {
        updateMonitorStatusLD(
            MonitorPlayerConstants.STATUS_VIDEO_RESOLUTION_CHANGE,
            Triple(width, height, kbps)
        )
    }

    override fun onStopAutoRecord(data: String) {
        updateMonitorStatusLD(MonitorPlayerConstants.STATUS_STOP_AUTO_RECORD, data)
    }

    fun openMute() {
        monitorPlayer?.openMute()
    }

    fun closeMute() {
        monitorPlayer?.closeMute()
    }

    fun stopAutoRecord() {
        monitorPlayer?.stopAutoRecord()
    }

    fun isAutoRecord(): Boolean = monitorPlayer?.getIsAutoRecording() == true

    fun playSuccess(): Boolean = monitorPlayer?.isPlaying() == true
    fun startAutoRecordManual() = monitorPlayer?.startAutoRecordManual()
    fun stopAutoRecordManual() = monitorPlayer?.stopAutoRecordManual()
    /**
     * Clears the pending video-call flag before restarting, so the restarted stream does not open
     * the call again.
     */
    fun videoCallReplay() {
        needOpenVideoCallWhenPlaying = false
        replay(videoCallStream = true)
    }

    /**
     * The unbind and bind pair rebinds the existing player and registers the listeners again; then
     * the stream restarts, as a video-call stream when the flag is set.
     */
    private fun replay(
        videoCallStream: Boolean = false,
    ) {
        unbindPlayer()
        bindPlayer()
        monitorPlayer?.replay(videoCallStream)
    }

    /**
     * Starts from the camera saved for this user and device and resets it when that camera no
     * longer supports PTZ. A reset gives the default PTZ camera. For example, a saved camera 2
     * without PTZ becomes the default. A digital gun-ball device without close-up screen always
     * ends up on camera 0.
     */
    fun getSavePtzCamId(deviceId: String): Int {
        val userid = GwCompoMediator
            .g()
            .getCompoApi(AccountSPApi::class.java)
            ?.getUserId() ?: "1"
        var lastPtzCamId =
            MonitorSPUtils.instance.getlastPtzCamId(userid, deviceId)
        RaltaraLogUtils.i("MonitorViewVM", "lastPtzCamId:$lastPtzCamId")
        if (!camIdSupportPtz(deviceId, lastPtzCamId)) {
            RaltaraLogUtils.i("MonitorViewVM", "lastPtzCamId not support ptz, need reset")
            lastPtzCamId = -1
        }
        if (-1 == lastPtzCamId) {
            lastPtzCamId = getDefaultPtzCamId(deviceId)
        }

        val isGunball = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.isDigitalGunBallDevice(deviceId) ?: false
        val isOpenCloseUp = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.isOpenCloseUpScreen(deviceId) ?: false
        if (isGunball && !isOpenCloseUp && lastPtzCamId > 0) {
            lastPtzCamId = 0
        }
        return lastPtzCamId
    }

    /**
     * Posts the loading state and then runs the player's change at once through
     * betterDeviceNetwork. Unlike changeDefinition with a listener, it does not set the in-flight
     * flag.
     */
    fun changeDefinition(deviceId: String, definition: Int) {
        loadDialogState.postValue(LoadDialogState.LOADING)
        betterDeviceNetwork(deviceId, "change_definition ${definition}", 10) {
            monitorPlayer?.changeDefinition(definition)
        }
    }

    /**
     * Camera ids whose status layout should stay visible; needShowStatusLayout checks the player's
     * current camera, or 0 when there is no player.
     */
    private val needShowStatusLayoutCam = mutableListOf<Int>()

    private fun addKey(key: Int) {
        needShowStatusLayoutCam.add(key)
    }

    private fun removeKey(key: Int) {
        needShowStatusLayoutCam.remove(key)
    }

    val onlyUseLowerDefinition: LiveData<Boolean> get() = _onlyUseLowerDefinition
    val changeByUser: LiveData<Boolean> get() = _changeByUser

    /**
     * True during a video call. Otherwise it needs a change made by the user, no lower-only limit
     * and a player change in flight. For example, (false, true, false, true) gives true and
     * (false, true, true, true) gives false. Each read builds a new combined LiveData, so
     * observers should keep and observe one instance.
     */
    val canChangeDefinition: LiveData<Boolean>
        get() = (videoCall + changeByUser).plusTriple(onlyUseLowerDefinition)
            .plusQuad(isPlayerChangeDefinition()).map {
                val videoCall = it.first
                if (videoCall == true) {
                    true
                } else {
                    val changeByUser = it.second
                    val onlyUseLowerDefinition = it.third
                    val playChangeDefinition = it.fourth
                    changeByUser == true && onlyUseLowerDefinition != true && playChangeDefinition == true
                }
            }

    val currentDefinition: LiveData<DefinitionBean> get() = _currentDefinition

    val viewTalkingInfo: LiveData<MonitorTakingViewInfo> get() = _viewTalkingInfo

    val cameraZoomInfo: LiveData<List<CameraZoomInfo>> get() = _cameraZoomInfo

    val cameraZoomViewUpdate: LiveData<ZoomViewInfo> get() = _cameraZoomViewUpdate

    val viewRenderModeV: LiveData<Pair<String, Int>> get() = _viewRenderModeV

    val arcSeekBarVisibility: LiveData<Pair<ArcSeekBar, Int>> get() = _arcSeekBarVisibility

    val monitorStatusViewListener: LiveData<MonitorStatusView.OnButtonClickListener> get() = _monitorStatusViewListener

    val monitorToastStr: LiveData<CharSequence> get() = _monitorToastStr
    /**
     * Falls back to camera 0 when there is no player.
     */
    val needShowStatusLayout: Boolean
        get() = needShowStatusLayoutCam.contains(
            (monitorPlayer?.getCurentVideoCamId() ?: 0)
        )

    /**
     * Each read wraps the source in a new distinctUntilChanged LiveData, so two reads give two
     * separate objects.
     */
    val trackedInfoSnapshot: LiveData<InfoAndSnapshot>
        get() = _trackedInfoSnapshot.distinctUntilChanged()

    val birdImageMap: MutableLiveData<Map<Int, BirdQueryImageResult>> get() = _birdImageMap

    /**
     * Posts the brightness the device reports, or 0 when the reply cannot be parsed. An error is
     * only logged, so the shown brightness stays as it was.
     */
    fun getChangeWhiteLightBrightness(deviceId: String) {
        GwCompoMediator
            .g()
            .getCompoApi(IDevIotPenetrateApi::class.java)
            ?.getNewWhiteLightBrightness(deviceId,
                object : OnPenetrateListener<String> {
                    override fun onPenetrateSuccess(data: String) {
                        RaltaraLogUtils.i("MonitorViewVM", "getChangeWhiteLightBrightness success:$data")
                        val newWhiteLightEntity =
                            GsonKit.jsonToEntity(data, PenetrateNewWhiteLight::class.java)
                        _defaultBrightness.postValue(newWhiteLightEntity?.data?.brightness ?: 0)
                    }

                    override fun onPenetrateError(code: Int) {
                        RaltaraLogUtils.e("MonitorViewVM", "getChangeWhiteLightBrightness errorCode:$code")
                    }
                })
    }

    /**
     * 查询白光开关状态
     *
     * @param deviceId deviceId
     */
    private fun queryWhiteLightSwitchState(deviceId: String) {
        GwCompoMediator
            .g()
            .getCompoApi(IDevIotPenetrateApi::class.java)
            ?.getNewWhiteLightSwitchState(deviceId,
                object : OnPenetrateListener<String> {
                    override fun onPenetrateSuccess(data: String) {
                        PlayerUtils.getLog()?.i("queryWhiteLightSwitchState success:$data")
                        val light = GsonKit.jsonToEntity(data, PenetrateNewWhiteLight::class.java)
                        _whiteLightOnStatus.postValue(
                            Pair(
                                light?.data?.isOpen == true,
                                light != null
                            )
                        )
                    }

                    override fun onPenetrateError(code: Int) {
                        _whiteLightOnStatus.postValue(Pair(false, false))
                        PlayerUtils.getLog()?.e("queryWhiteLightSwitchState errorCode:$code")
                    }
                })
    }

    /**
     * Any value other than HD or SD gets the LD text.
     */
    fun getDefinitionText(definition: Int): String? {
        val app = AppEnv.getInstance().application()
        return when (definition) {
            VideoDefinition.HD.definition -> app.getString(R.string.ultra_clear)
            VideoDefinition.SD.definition -> app.getString(R.string.video_mode_hd)
            else -> app.getString(R.string.video_mode_ld)
        }
    }

    /**
     * Any value other than HD or SD gets the LD icon.
     */
    fun getDefinitionIconRes(definition: Int): Int {
        return when (definition) {
            VideoDefinition.HD.definition -> R.drawable.old_icon_clear
            VideoDefinition.SD.definition -> R.drawable.old_icon_sc
            else -> R.drawable.old_icon_fc
        }
    }

    /**
     * Builds the HD, SD and LD entries in that order and selects the one matching the current
     * definition; the list is empty when there is no device.
     */
    val definitionList: List<DefinitionBean>
        get() {
            val infoList = arrayListOf<DefinitionBean>()
            mDeviceId?.let {
                val defBean = DefinitionBean()
                val defBean1 = DefinitionBean()
                val defBean2 = DefinitionBean()

                // When the device id's hash equals the value parsed from
                // GW_EXTRA_HASH_MONITOR_PROHIBIT_DEVICE_ID, the saved 4G definition is used;
                // otherwise PlayerUtils' monitor definition is used.
                val definition = if (GW_EXTRA_HASH_MONITOR_PROHIBIT_DEVICE_ID.strToInt() == mDeviceId.hashCode()) {
                    GW_EXTRA_KEY_MONITOR_IS_WHICH_FLOW.strToInt() ?: -1
                    getFourGDefinition(it)
                } else {
                    PlayerUtils.getMonitorDefinition(it)
                }

                // Any definition other than LD or HD selects the SD entry.
                if (definition == VideoDefinition.LD.definition) {
                    defBean2.select = true
                } else if (definition == VideoDefinition.HD.definition) {
                    defBean.select = true
                } else {
                    defBean1.select = true
                }

                defBean.definition = VideoDefinition.HD.definition
                defBean.text = AppEnv.APP.getString(R.string.ultra_clear)
                defBean.setRightIcon(R.drawable.old_icon_clear)

                defBean1.definition = VideoDefinition.SD.definition
                defBean1.text = AppEnv.APP.getString(R.string.video_mode_hd)
                defBean1.setRightIcon(R.drawable.old_icon_sc)

                defBean2.definition = VideoDefinition.LD.definition
                defBean2.text = AppEnv.APP.getString(R.string.video_mode_ld)
                defBean2.setRightIcon(R.drawable.old_icon_fc)

                infoList.add(defBean)
                infoList.add(defBean1)
                infoList.add(defBean2)
            }
            return infoList
        }

    /**
     * A device with exactly two channels gets HD and SD; any other count gets HD, SD and LD. The
     * last entry hides its divider line. HD, and SD in the three-entry list, are enabled by
     * canChangeDefinition_2. For example, a 3-channel device with 4G prohibited has LD selected.
     * The list is empty without a device.
     */
    val clarityItemList: List<ClarityItem>
        get() {
            val infoList = arrayListOf<ClarityItem>()
            mDeviceId?.let {
                val defBean = ClarityItem()
                val defBean1 = ClarityItem()
                val defBean2 = ClarityItem()

                // Falls back to VIDEO_RESOLUTION_COUNT_2 when the model API is absent.
                val channelCount = GwCompoMediator
                    .g()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.getVideoChanelSize(mDeviceId!!) ?: ProReadOnly.DevInfo.VIDEO_RESOLUTION_COUNT_2

                val fourGDefinitionState =
                    MonitorSPUtils.instance.getFourGDefinitionState(mDeviceId!!)

                // 4G禁止播放时按通道数取低画质
                val definition = if (FourGPlayState.Prohibit.state == fourGDefinitionState) {
                    if (channelCount > ProReadOnly.DevInfo.VIDEO_RESOLUTION_COUNT_2) {
                        VideoDefinition.LD.definition
                    } else {
                        VideoDefinition.SD.definition
                    }
                } else {
                    PlayerUtils.getMonitorDefinition(it)
                }

                if (definition == VideoDefinition.LD.definition) {
                    defBean2.select = true
                } else if (definition == VideoDefinition.HD.definition) {
                    defBean.select = true
                } else {
                    defBean1.select = true
                }

                if (channelCount == 2) {
                    defBean.definition = VideoDefinition.HD
                    defBean.text = AppEnv.APP.getString(R_2.string.ultra_clear)
                    defBean.enable = canChangeDefinition_2
                    defBean1.definition = VideoDefinition.SD
                    defBean1.text = AppEnv.APP.getString(R_2.string.video_mode_hd)
                    defBean1.showLine = false
                    infoList.add(defBean)
                    infoList.add(defBean1)
                } else {
                    defBean.definition = VideoDefinition.HD
                    defBean.text = AppEnv.APP.getString(R_2.string.ultra_clear)
                    defBean.enable = canChangeDefinition_2
                    defBean1.definition = VideoDefinition.SD
                    defBean1.text = AppEnv.APP.getString(R_2.string.video_mode_hd)
                    defBean1.enable = canChangeDefinition_2
                    defBean2.definition = VideoDefinition.LD
                    defBean2.text = AppEnv.APP.getString(R_2.string.video_mode_ld)
                    defBean2.showLine = false
                    infoList.add(defBean)
                    infoList.add(defBean1)
                    infoList.add(defBean2)
                }
            }
            return infoList
        }

    /**
     * 音效模式列表
     */
    val soundModeList: List<SoundModeItem>
        get() {
            val list = arrayListOf<SoundModeItem>()
            val item = SoundModeItem()
            item.text = AppEnv.APP.getString(R_2.string.AA2654)
            item.setMode(0.0f)
            item.select = 0.0f == monitorPlayer?.getCurrentSoundType()
            list.add(item)
            val item1 = SoundModeItem()
            item1.text = AppEnv.APP.getString(R_2.string.AA2656)
            item1.setMode(-6.0f)
            item1.select = -6.0f == monitorPlayer?.getCurrentSoundType()
            list.add(item1)
            val item2 = SoundModeItem()
            item2.text = AppEnv.APP.getString(R_2.string.AA2655)
            item2.setMode(12.0f)
            item2.select = 12.0f == monitorPlayer?.getCurrentSoundType()
            item2.showLine = false
            list.add(item2)
            return list
        }

    /**
     * 是否可以切换画质
     */
    val canChangeDefinition_2: Boolean
        get() {
            return videoCall.value == true || (changeByUser.value == true &&
                    onlyUseLowerDefinition.value != true && isPlayerChangeDefinition().value == true)
        }

    /**
     * 获取支持变焦的镜头Id列表
     */
    fun getSeekBarCamIds(deviceId: String): List<Int> {
        val supportZoomWCamIds = GwCompoMediator
            .g()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getSupportZoomWCamIds(deviceId) ?: arrayListOf()

        val supportZoom = GwCompoMediator
            .g()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.isSupportZoom(deviceId) ?: false

        val devVideoCount = GwCompoMediator
            .g()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getDevVideoCount(deviceId) ?: 1

        val ids = arrayListOf<Int>()
        ids.addAll(supportZoomWCamIds)

        if (supportZoom) {
            if (supportZoomWCamIds.size < devVideoCount) {
                for (i in 0 until devVideoCount) {
                    if (!ids.contains(i)) {
                        ids.add(i)
                    }
                }
            }
        }
        return ids
    }

    /**
     * Returns -1 when the model API is absent.
     */
    fun getAvatarCamId(): Int {
        return GwCompoMediator.getInstance()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getAvatarCamId(mDeviceId ?: "") ?: -1
    }

    /**
     * 改变镜头
     *
     * @param deviceId deviceId
     * @param camId    camId
     */
    fun changeMonitorCam(deviceId: String, camId: Int) {
        Log.d("mDeviceId", "changeMonitorCam() called,camId:$camId deviceId:$deviceId")
        PlayerUtils.getLog()?.d("changeMonitorCam changeCam_$camId")
        monitorPlayer?.also { player ->
            if (player.getCurentVideoCamId() == camId) {
                return
            }
            player.stopAutoRecord()
            if (!player.isPlayerCreated(camId)) {
                unbindPlayer()
            }
            var isSuccess = false
            // isSuccess is set only by this callback, and the delayed check below reads it to
            // decide whether loading is shown.
            player.changeCam(camId) {
                isSuccess = true
                player.start(camId)
            }
            //1秒后还未开始播放则loading
            if (player.isPlayerCreated(camId)) {
                return
            }
            viewModelScope.launch {
                delay(1000)
                if (!isSuccess) {
                    updateMonitorStatusLD(MonitorPlayerConstants.STATUS_PRE_CHANGE_CAM, camId)
                }
            }
        }
    }

    /**
     * 是否支持dual
     */
    fun isSupportDual(): Boolean = monitorPlayer?.getCamCount()?.let { it > 1 } ?: false

    /**
     * 更新预览视图和拾音开关
     *
     * @param deviceId deviceId
     * @return Tts是否有播放
     */
    fun initPreviewAndTalkV(deviceId: String): Boolean {
        val userId = GwCompoMediator
            .g()
            .getCompoApi(AccountSPApi::class.java)
            ?.getUserId() ?: "1"

        val renderMode: Int = MonitorSPUtils
            .instance
            .getPreviewAndTalkVStatus(userId, deviceId)

        val isPlayTTS = renderMode == 2

        when (renderMode) {
            1 -> {
                if (monitorPlayer?.getCamCount() != 2) {
                    disableRenderMode(0, R.string.JX1110)
                }
            }
            2 -> {
                if (monitorPlayer?.getCamCount() != 2) {
                    disableRenderMode(1, R.string.JX1111)
                    disableRenderMode(
                        MonitorPlayerConstants.PREVIEW_AND_TALK_V_TWO,
                        R.string.JX1112
                    )
                }
            }
            0 -> {
                if (monitorPlayer?.getCamCount() != 2) {
                    disableRenderMode(MonitorPlayerConstants.PREVIEW_AND_TALK_V_TWO, R.string.JX1112)
                }
            }
        }
        _viewRenderModeV.postValue(Pair(deviceId, renderMode))
        return isPlayTTS
    }

    /**
     * 切换预览和拾音开关视图
     *
     * @param renderMode renderMode
     */
    fun setRenderModeView(renderMode: Int) {
        when (renderMode) {
            1 -> {
                monitorPlayer?.setRenderMode(arrayOf(0, 1))
            }
            MonitorPlayerConstants.PREVIEW_AND_TALK_V_TWO -> {
                monitorPlayer?.setRenderMode(arrayOf(0, 1, 2))
            }
            else -> {
                monitorPlayer?.setRenderMode(arrayOf(0))
            }
        }
    }

    fun cacheClearDrawable() {
        monitorPlayer?.cacheClearDrawable()
    }

    /**
     * Disables the mode in the player and saves that same mode as the preview status.
     */
    fun disableRenderMode(mode: Int, strId: Int) {
        monitorPlayer?.disableRenderMode(mode)
        setPreviewTalkingV(mode)
    }

    /**
     * Saved per user and device; without a device nothing is stored.
     */
    fun setPreviewTalkingV(mode: Int) {
        val userId = GwCompoMediator
            .g()
            .getCompoApi(AccountSPApi::class.java)
            ?.getUserId() ?: "1"
        //startTalkingV 保存
        mDeviceId?.apply {
            MonitorSPUtils.instance.setPreviewAndTalkVStatus(userId, this, mode)
        }
    }

    /**
     * Runs only without the plugin API or inside the Prinodex app. On 2300, a balance above 100
     * saves SD and allows every definition; otherwise it saves LD and restricts to the lower one.
     * Either way the 4G state becomes PlayError.
     */
    private fun get4GDeviceStreamObservable(
        dev: String,
        promotionName: String?,
    ) {
        val compoApi =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (null == compoApi || compoApi.isPrinodexApp) {
            loadDialogState.postValue(LoadDialogState.LOADING)

            val authKey: IoTVideoSDK.IoTVideoAuthKey = IoTVideoSDK.IoTVideoAuthKey()
            authKey.setEntity(GwCompoMediator.getInstance()
                .getCompoApi(AuthService::class.java)
                ?.getAuthorizationInfo()?.accountCode ?: "")
            authKey.setKey(GwCompoMediator.getInstance()
                .getCompoApi(AuthService::class.java)
                ?.getAuthorizationInfo()?.accessToken ?: "")

            // Code 2300 means data is left. A balance over 100 saves SD and lifts the lower-only
            // limit; for example, 150 gives SD and 80 gives LD only. Any other code either opens
            // the card order page, when no recharge id is reported, or goes to goToV4g.
            IoTAccountMgrHttp.getDeviceStreamsFlow(dev.strToLong(), authKey)
                .collectIgnoreError {
                    loadDialogState.postValue(LoadDialogState.SUCCESS)
                    when (it.code) {
                        2300 -> {
                            //有流量
                            if (it.balance > 100) {
                                MonitorSPUtils
                                    .instance
                                    .saveFourGDefinition(dev, VideoDefinition.SD.definition)
                                _onlyUseLowerDefinition.postValue(false)
                            } else {
                                //0.1 G低质量流
                                MonitorSPUtils
                                    .instance
                                    .saveFourGDefinition(dev, VideoDefinition.LD.definition)
                                _onlyUseLowerDefinition.postValue(true)
                            }

                            MonitorSPUtils
                                .instance
                                .saveFourGDefinitionState(
                                    dev,
                                    FourGPlayState.PlayError.state
                                )
                        }
                        else -> {
                            //无流量
                            if (!compoApi.reportCardRechargeId(mDeviceId)) {
                                compoApi.open4GCardOrderPage(mDeviceId)
                            } else {
                                goToV4g(dev, promotionName)
                            }
                        }
                    }
                }.onError { e ->
                    loadDialogState.postValue(LoadDialogState.FAILURE_API)
                    // Server code 2100 shows the API failure. Code 2102 opens the order page or
                    // the traffic flow in the same way as a response with no data left. Other
                    // causes also show the failure.
                    when (val cause = e.cause) {
                        is ServerRetCodeException -> {
                            when (cause.retCode) {
                                2100 -> {
                                    loadDialogState.postValue(LoadDialogState.FAILURE_API)
                                }
                                2102 -> {
                                    if (compoApi.hasAccountRecharge()) {
                                        if (!compoApi.reportCardRechargeId(mDeviceId)) {
                                            compoApi.open4GCardOrderPage(mDeviceId)
                                        } else {
                                            goToV4g(dev, promotionName)
                                        }
                                    } else {
                                        goToV4g(dev, promotionName)
                                    }
                                }
                            }
                        }
                        else -> {
                            loadDialogState.postValue(LoadDialogState.FAILURE_API)
                        }
                    }
                }
        }
    }

    /**
     * 跳转4G流量页面
     */
    fun goToV4g(deviceId: String, promotionName: String?) {
        val compoApi =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (compoApi != null && !compoApi.isPrinodexApp) {
            compoApi.openTrafficPage(deviceId)
            return
        }
        loadDialogState.postValue(2)
        IoTAccountMgrHttp.queryCard(deviceId.strToLong(), V4gQueryCallback(deviceId, this, promotionName))
    }

    /**
     * Posts action to the main looper.
     */
    fun runOnUiThread(action: () -> Unit) {
        android.os.Handler(Looper.getMainLooper()).post(action)
    }

    /**
     * 流量查询
     */

    private inner class V4gQueryCallback(
        private val dev: String,
        private val viewModel: MonitorViewVM,
        useCardId: String?,
    ) : AbsHttpCallback<ArrayList<QueryCardBean>?>() {
        private val mUserCardId: String?
        override fun absOnError(ret: Int, errorMsg: String) {
            PlayerUtils.getLog()?.e("queryCard error:$ret errorMsg:$errorMsg")
            viewModel.runOnUiThread {
                viewModel.loadDialogState.postValue(LoadDialogState.FAILURE_API)
            }
        }

        override fun absOnSuccess(queryCardBeans: ArrayList<QueryCardBean>?) {
            viewModel.runOnUiThread { viewModel.loadDialogState.postValue(LoadDialogState.SUCCESS) }
            if (queryCardBeans == null || queryCardBeans.size <= 0) {
                viewModel.runOnUiThread { viewModel.releaseOrBack() }
                return
            }
            var pagePlugin: IPagePlugin? = null
            val compoApi =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            pagePlugin = compoApi?.pagePlugin
            if (pagePlugin == null) {
                return
            }
            var `object`: Any
            if (!TextUtils.isEmpty(mUserCardId)) {
                val userCard = mUserCardId
                for (bean in queryCardBeans) {
                    if (userCard == bean.cardId) {
                        pagePlugin.open4GCardRechargePage(viewModel.mDeviceId, bean)
                        return
                    }
                }
            }
            `object` = queryCardBeans[0]
            pagePlugin.open4GCardRechargePage(viewModel.mDeviceId, `object`)
        }

        init {
            mUserCardId = useCardId
        }
    }

    /**
     * Pauses with reason 0, unbinds and drops the reference; onCleared calls it when the VM ends.
     */
    fun release() {
        Log.d("mDeviceId", "release() called,$mDeviceId")
        pauseVideo(0)
        unbindPlayer()
        monitorPlayer = null
    }

    /**
     * Without the plugin API or in the Prinodex app, the player is stopped, cleared and dropped. Any
     * other host only pauses it with the user reason, so playback can be resumed.
     */
    fun releaseOrBack() {
        val compoApi =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (null == compoApi || compoApi.isPrinodexApp) {
            stopVideo()
            unbindPlayer()
            clearPlayer()
            monitorPlayer = null
        } else {
            pauseVideo(PlayerConstants.PLAY_PAUSE_REASON_USER)
        }
    }

    /**
     * Frees the player's resources; the caller drops the reference afterwards.
     */
    private fun clearPlayer() {
        monitorPlayer?.releasePlayer()
    }

    /**
     * Saved 4G definition of the device.
     */
    private fun getFourGDefinition(deviceId: String): Int =
        MonitorSPUtils.instance.getFourGDefinition(deviceId)

    /**
     * Runs block, an action that needs the device's network; the reason and the seconds it may
     * take are logged with it.
     */
    private fun betterDeviceNetwork(deviceId: String, reason: String, seconds: Int, block: () -> Unit) {
        RaltaraLogUtils.i(TAG, "betterDeviceNetwork deviceId:$deviceId reason:$reason timeout:${seconds}s")
        block()
    }

    /**
     * Runs release after the base cleanup, so the player is paused and unbound when the owner of
     * the VM goes away.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }

    fun isCareAlarmDevice(deviceId: String?) =
        AppEnv.getInstance().getEncryptedSPApi()?.isCareAlarmDevice(deviceId) ?: false

    fun isPlayerChangeDefinition(): LiveData<Boolean> {
        return _isPlayerChangeDefinition
    }

    /**
     * Passes the identified pet, or null when the bird has no successful result, together with the
     * item's lock flag.
     */
    fun invokeBirdItemClick(info: AnimalInfo) {
        RaltaraLogUtils.i(TAG, "invokeBirdClick(${info.id})")
        val result = birdImageMap.value?.get(info.id)
        val pet = (result as? BirdQueryImageResult.Success)?.pet
        _onBirdItemClickListener.invoke(pet, info.showLock)
    }

    fun isEnablePlayerAIDefinition(): Boolean {
        RaltaraLogUtils.i(TAG, "isEnableAIDefinition")
        return monitorPlayer?.videoSREnable ?: false
    }

    /**
     * Options 1 and 2 remove all views and add them back after 250 ms, on the IO dispatcher, and
     * post no error. Option 3 is only logged inside the 20 s window and posted as an error after
     * it. Every other option is posted as an error. A stall report follows in every case.
     */
    private fun errorRecovery(
        coroutineScope: CoroutineScope,
        errorOption: Int,
        twentyErrorTime: Boolean,
        errorCode: Int,
        errorInfo: PlayerErrorInfo
    ) {
        when (errorOption) {
            IMonitorPlayer.ERROR_OPTION_1, IMonitorPlayer.ERROR_OPTION_2 -> {
                coroutineScope.launch(Dispatchers.IO) {
                    if (mDeviceId != null) {
                        monitorPlayer?.let {
                            // The views are added back only when the player confirms it removed
                            // them.
                            if (it.removeVideoView(null)) {
                                delay(250)
                                it.addVideoView(null)
                            }
                        }
                    }
                }
            }

            IMonitorPlayer.ERROR_OPTION_3 -> {
                if (twentyErrorTime) {
                    RaltaraLogUtils.i(TAG, "ERROR_OPTION_3,errorOptionRemove:$errorOption")
                } else {
                    postStatus(
                        MonitorConstants.MonitorStatus.ERROR,
                        errorCode,
                        errorMsg = errorInfo.errorDesc
                    )
                }
            }

            else -> {
                postStatus(
                    MonitorConstants.MonitorStatus.ERROR,
                    errorCode,
                    errorMsg = errorInfo.errorDesc
                )
            }
        }
        videoKarTunReport()
    }

    /**
     * Sends the go-ahead after 300 ms. If startPlay has closed the channel before then, send fails
     * and the error is never handled.
     */
    private suspend fun errorDelayWatcher(sendChannel: SendChannel<Boolean>) {
        delay(300)
        sendChannel.send(true)
    }

    /**
     * Stops the play notifications, resets the stall count and checks the 20 s error window. The
     * first error opens the window, so it is inside it. For example, with no PLAYING in between,
     * an error 25 s after the first one is outside the window. Handling then waits 300 ms in a
     * queued channel before errorRecovery runs on the main thread.
     */
    override fun onError(errorInfo: PlayerErrorInfo) {
        notifyStopPlay()
        val errorOption = errorInfo.errorOption
        val errorCode = errorInfo.errorCode
        var twentyErrorTime = false
        videoKarTunCount = 0

        val currentTime = System.currentTimeMillis()
        if (firstErrorTimestamp == 0L) {
            firstErrorTimestamp = currentTime
        }
        if (currentTime - firstErrorTimestamp < 20 * 1000) {
            twentyErrorTime = true
        }
        val thisErrorTwentyErrorTime = twentyErrorTime
        MainScope().launch(Dispatchers.IO) {
            // 等待延时信号后再处理错误，等待期间通道保存在队列中
            val sendChannel = Channel<Boolean>(capacity = Channel.UNLIMITED)
            // The channel is queued before the watcher starts, so a startPlay during the delay can
            // always find and close it.
            onErrorDelayChannels.offer(sendChannel)

            launch(Dispatchers.IO) {
                errorDelayWatcher(sendChannel)
            }

            // When startPlay closes the channel, receive throws the close cause, and this error is
            // dropped. The finally block removes the channel from the queue either way.
            try {
                sendChannel.receive()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "onError,channel.receive Error:", e)
                return@launch
            } finally {
                onErrorDelayChannels.remove(sendChannel)
            }

            launch(Dispatchers.Main) {
                errorRecovery(
                    coroutineScope = this,
                    errorOption = errorOption,
                    twentyErrorTime = thisErrorTwentyErrorTime,
                    errorCode = errorCode,
                    errorInfo = errorInfo,
                )
            }
        }
    }

    /**
     * Stores the viewer count and resends it together with the last bitrate.
     */
    override fun onNumberChanged(number: Int) {
        viewNum = number
        notifyWatchAndSpeed()
    }

    /**
     * PLAYING resets the error window and the stall count, reports, starts counting free time and
     * may switch AI on once. PAUSE and STOP save the free time and show the captcha when the limit
     * is reached. Every other status notifies a start of play.
     */
    override fun onStatusChange(status: MonitorConstants.MonitorStatus) {
        RaltaraLogUtils.i(TAG, "onStatusChange:$status")
        when (status) {
            MonitorConstants.MonitorStatus.PLAYING -> {
                firstErrorTimestamp = 0L
                videoKarTunCount = 0
                postStatus(status, 0, "")
                notifyPlaying()
                videoKarTunReport()
                startMonitorTimeMills = System.currentTimeMillis()
                mDeviceId?.run {
                    val enable = MonitorSPUtils.instance.getMonitorAIDefaultEnable(this)
                    if (enable && autoOpenAI.value == null) {
                        _autoOpenAI.postValue(true)
                    }
                }
                return
            }
            MonitorConstants.MonitorStatus.PAUSE, MonitorConstants.MonitorStatus.STOP -> {
                videoKarTunCount = 0
                notifyStopPlay()
                val freeMonitorTime = saveFreeMonitorTime()
                RaltaraLogUtils.i(TAG,"freeMonitorTime:${freeMonitorTime}, serverFreeTime:${device4GPropertiesModel?.triggerCaptchaSec}")
                device4GPropertiesModel?.run {
                    // A limit of 0 never triggers; for example, a limit of 600 with 610 seconds
                    // saved shows the captcha.
                    if (triggerCaptchaSec in 1..freeMonitorTime) {
                        // 免费监控时长达到服务端设定的秒数，显示验证码
                        showVerifyCodeLD.postValue(true)
                    }
                }
                postStatus(status, 0, "")
                return
            }

            else -> {
                notifyStartPlay()
                postStatus(status, 0, "")
                return
            }
        }
    }

    /**
     * Stores the bitrate and resends it together with the last viewer count.
     */
    override fun onVideoBitRateChange(bitRate: Int) {
        monitorBitRate = bitRate
        notifyWatchAndSpeed()
    }

    /**
     * Empties the list only; views already added to the player are left as they are.
     */
    fun onViewDestroy() {
        videoViewList.clear()
    }

    /**
     * Marks the camera as opened first if nothing was open. On success it turns the video-call
     * flag on and tells the listeners. In speaker mode on a device that supports audio modes, it
     * also starts the talk, but only when the camera was opened first.
     */
    fun openCamAndPreview(
        deviceId: String,
        context: Context,
        previewView: GwVideoView,
        listener: (Boolean) -> Unit
    ) {
        if (firstOpenType == FirstOpenType.NONE) firstOpenType = FirstOpenType.CAMERA
        monitorPlayer?.openCamAndPreview(
            context,
            previewView,
            CameraPosition.FRONT,
            object : IResultCallback {
                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(TAG, "openPreview error:$errorCode, errorMsg:$errorMsg")
                    listener.invoke(false)
                    notifyVideoCallStatus(deviceId, false)
                }

                override fun onSuccess(code: Int, msg: String) {
                    _videoCall.value = true
                    listener.invoke(true)
                    RaltaraLogUtils.i(TAG, "openPreview success")
                    notifyVideoCallStatus(deviceId, true)
                    // Setting the current value again notifies its observers, so labels that
                    // depend on the video-call state, such as definitionOrAiRes, are redrawn.
                    _currentDefinition.value = currentDefinition.value
                    if (firstOpenType == FirstOpenType.CAMERA) {
                        val isSpeakerMode =
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                                ?.getAudioMode(deviceId) == 1
                        val isSupportAudioMode =
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                                ?.isSupportAudioMode(deviceId) ?: false
                        if (isSpeakerMode && isSupportAudioMode) {
                            startTalk(deviceId)
                        }
                    }
                }
            })
    }

    fun postStatus(
        status: MonitorConstants.MonitorStatus,
        errorCode: Int,
        errorMsg: String
    ) {
        val map = HashMap<Int, Any>()
        // 1: 状态, 2: 错误信息, 3: 错误码
        map[1] = status
        map[2] = errorMsg
        map[3] = errorCode
        monitorStatusLD.postValue(map)
    }

    /**
     * 正在播放
     */
    fun isPlaying(): Boolean {
        return monitorPlayer?.isPlaying() ?: false
    }

    /**
     * 正在录屏
     */
    fun isRecording(): Boolean {
        return monitorPlayer?.isRecording() ?: false
    }

    /**
     * Starts a 300-second timer and plays with refreshFreeMonitor set. That skips
     * getFreeMonitorTime, which would otherwise cancel the timer just started.
     */
    fun refreshFreeMonitorTime() {
        startFreeMonitorTimer(300L)
        startPlay(true)
    }

    /**
     * 顺序和Video 的View 添加顺序一致
     */
    fun replaceVideoViews(videoViews: List<GwVideoView>?) {
        RaltaraLogUtils.i(TAG, "replaceVideoViews")
        RaltaraLogUtils.i(TAG, "replaceVideoViews.videoViews=$videoViews")

        videoViewList.forEach { view ->
            RaltaraLogUtils.i(TAG, "replaceVideoViews.removeVideoView.view=$view")
            monitorPlayer?.removeVideoView(view)
        }

        videoViews?.forEach { view ->
            monitorPlayer?.addVideoView(view)
        }
    }

    fun removeAllVideoViews() {
        RaltaraLogUtils.i(TAG, "removeAllVideoViews")

        videoViewList.forEach { view ->
            RaltaraLogUtils.i(TAG, "removeAllVideoViews.view=$view")
            monitorPlayer?.removeVideoView(view)
        }

        videoViewList.clear()
    }

    /**
     * 判断当前设备的白名单状态
     */
    fun handleGetWhiteListDeviceFlow(deviceId: String): Flow<HttpAction<JsonObject>> {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val defaultAccountMgr = AccountMgrInstance.YOSEE.get()
        val accountMgr = if (compoApi != null) compoApi.accountMgr else defaultAccountMgr
        return accountMgr.httpService.apply4GWhiteListFlow(deviceId)
    }

    /**
     * 是否支持PWM白光灯
     */
    fun isSupportNewWhiteLight(deviceId: String): Boolean {
        val source = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        return source?.isSupportPWM(deviceId) ?: false
    }

    /**
     * 是否展示低电弹框
     */
    fun isShowLowPowerDialog(deviceId: String): Boolean {
        return DeviceUtils.isShowLowPowerDialog(deviceId)
    }

    /**
     * 释放播放器
     */
    fun releasePlayer() {
        monitorPlayer?.releasePlayer()
        mDeviceId = null
    }

    /**
     * 是否静音
     */
    fun isMute(): Boolean {
        return monitorPlayer?.isMute() ?: false
    }

    /**
     * The saved value is the voice state, the inverse of mute. startMonitor calls
     * mute(!savedVoice), so a saved voice of true starts unmuted. The post uses key 5.
     */
    fun mute(mute: Boolean, deviceId: String, saveMuteType : Boolean = true) {
        monitorPlayer?.setMute(mute)
        if (saveMuteType) {
            MonitorSPUtils.instance.setDevMonitorVoiceState(deviceId, !mute)
        }
        val extra = HashMap<Int, Boolean>()
        // 5: 静音状态
        extra[5] = mute
        this.monitorMuteLD.postValue(extra)
    }

    /**
     * 对讲状态
     */
    fun isTalking(): Boolean {
        return monitorPlayer?.isTalking() ?: false
    }

    /**
     * Always sends true. False is sent only while videoCall is still true; stopPreview posts false
     * just before calling this, and because postValue applies later, the value is still true here.
     */
    fun notifyVideoCallStatus(deviceId: String?, calling: Boolean) {
        if (calling || videoCall.value == true) {
            deviceId?.let { devId ->
                getNotifyMonitorDataChangedListenerList(devId).forEach {
                    it.onVideoCallStatusChanged(devId, calling)
                }
            }
        }
    }

    fun setMonitorStatusViewListener(listener: MonitorStatusView.OnButtonClickListener) {
        _monitorStatusViewListener.postValue(listener)
    }

    fun setMonitorToastStr(str: CharSequence) {
        _monitorToastStr.postValue(str)
    }

    /**
     * 上报开启成功AI超清成功
     */
    fun reportEnableAIDefinitionSuccess() {
        RaltaraLogUtils.i("MonitorViewVM", "reportEnableAIDefinitionSuccess")
        val aiDefinitionApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
        RaltaraLogUtils.i("MonitorViewVM", "reportEnableAIDefinitionSuccess.aiDefinitionApi=${aiDefinitionApi}")
        RaltaraLogUtils.i("MonitorViewVM", "reportEnableAIDefinitionSuccess.mDeviceId=$mDeviceId")
        val aiApi = aiDefinitionApi ?: return
        val did = mDeviceId ?: return
        if (hasBeenOpenAIDefinition.compareAndSet(false, true)) {
            viewModelScope.launch {
                aiApi.reportEnableAIDefinitionSuccess(did)
            }
        } else {
            RaltaraLogUtils.i("MonitorViewVM", "reportEnableAIDefinitionSuccess.hasBeenOpenAIDefinition")
        }

    }

    fun resetVideoViewSize() {
        videoViewSize = 0
    }

    /**
     * Every view's tag must be an Int, or the cast throws. Camera ids are saved in the order of
     * the views.
     */
    fun saveThreeLayoutCam(deviceId: String, videoViewList: List<View>) {
        val cams = mutableListOf<Int>()
        videoViewList.forEach { view ->
            val tag = view.tag as Int
            cams.add(tag)
        }
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.setMonitorLayoutCamList(deviceId, cams)
    }

    fun saveTopCamId(deviceId: String, camId: Int) {
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.setMonitorTopCamId(deviceId, camId)
    }

    /**
     * Gun-ball, multi-PTZ and multi-video devices take the shot from the given camera; other
     * devices use the single-view shot. The listener gets true for code 0.
     */
    fun screenPreset(
        deviceId: String,
        path: String,
        resetPic: Boolean,
        camId: Int,
        listener: ((isSave: Boolean, isReset: Boolean, path: String) -> Unit)?
    ) {
        val isGunBallDev = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isGunBallDevice(deviceId) ?: false
        val moreOneCamDev = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.deviceMoreThanOnePtz(deviceId) ?: false
        val videoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
        RaltaraLogUtils.i("MonitorViewVM", "camId:$camId, gunBallDev:$isGunBallDev, moreOneCamDev:$moreOneCamDev, videoCount:$videoCount")
        if (isGunBallDev || moreOneCamDev || videoCount > 1) {
            monitorPlayer?.screenShot(
                path,
                camId.toLong(),
                IResultCallback { code, _ ->
                    listener?.invoke(code == 0, resetPic, path)
                }
            )
        } else {
            RaltaraLogUtils.i("MonitorViewVM", "normalDev")
            monitorPlayer?.screenShot(path, IResultCallback { code, _ ->
                listener?.invoke(code == 0, resetPic, path)
            })
        }
    }

    /**
     * Without a player it does nothing. The watermark variant follows whether the player is in HD,
     * and the size falls back to 640x360. The callback only logs the result.
     */
    fun screenShotWithCamId(deviceId: String, fileMap: Map<Long, String>, view: View?, lastSnap: Boolean) {
        val playerIsHd = monitorPlayer?.getDefinition() == VideoDefinition.HD.definition
        val player = monitorPlayer ?: return
        // The last snapshot of a series carries no watermark
        val text = if (lastSnap) "" else getWaterMaskPath(
            playerIsHd, monitorPlayer?.getVideoWidth() ?: 640,
            monitorPlayer?.getVideoHeight() ?: 360, deviceId
        )

        player.screenShot(fileMap, text, IResultCallback { code, _ ->
            RaltaraLogUtils.i("MonitorViewVM", "screenShotWithCamId code:$code, lastSnap:$lastSnap, deviceId:$deviceId, view:$view, fileMap:$fileMap")
        })
    }

    fun searchLocalDev() {
        DevNetConfigMgr.searchLanDevs(object : IIoTCallback<Array<DeviceInfo>> {
            override fun onError(errorInfo: ErrorInfo?) {
                super.onError(errorInfo)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(data: Array<DeviceInfo>) {
                data?.let {
                    for (info in it) {
                        localDevs.add(info)
                    }
                }
            }
        })
    }

    /**
     * Logs a stack trace with each change so the caller can be traced, then posts the seek bar and
     * visibility as a pair.
     */
    fun setArcSeekBarVisibility(v: ArcSeekBar, visibility: Int) {
        val visibilityName = when (visibility) {
            View.VISIBLE -> "VISIBLE"
            View.GONE -> "GONE"
            View.INVISIBLE -> "INVISIBLE"
            else -> "ELSE"
        }
        RaltaraLogUtils.i("MonitorViewVM", "setArcSeekBarVisibility($visibilityName):\n${Exception().stackTraceToString()}")
        _arcSeekBarVisibility.postValue(v to visibility)
    }

    /**
     * On the main thread setValue updates at once, so code that reads value right after sees the
     * change; other threads post it.
     */
    fun setChangingByUser(inChanging: Boolean) {
        //更改清晰度是否需要通知
        RaltaraLogUtils.i("MonitorViewVM", "setChangingByUser:$inChanging")
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _changeByUser.value = inChanging
        } else {
            _changeByUser.postValue(inChanging)
        }
    }

    fun setIsPlayerChangeDefinition(isPlayerChangeDefinition: Boolean) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _isPlayerChangeDefinition.value = isPlayerChangeDefinition
        } else {
            _isPlayerChangeDefinition.postValue(isPlayerChangeDefinition)
        }
    }

    /**
     * Returns the player's result for the request, or false without a player; the callback only
     * logs.
     */
    suspend fun setPlayerAIDefinitionEnable(enable: Boolean): Boolean {
        val render: IPlayerAIDefinition = monitorPlayer ?: return false
        return render.setVideoSREnable(enable) { isSuccess, msgId ->
            RaltaraLogUtils.i("MonitorViewVM", "setVideoSREnable result:$isSuccess, msgId:$msgId")
        }
    }

    fun setNeedOpenVideoCallWhenPlaying(value: Boolean) {
        needOpenVideoCallWhenPlaying = value
        RaltaraLogUtils.i("MonitorViewVM", "needOpenVideoCallWhenPlaying:$value")
    }

    fun setOnBirdItemClickListener(listener: (pet: Pet?, isStart: Boolean) -> Unit) {
        _onBirdItemClickListener = listener
    }

    fun setStartTalkWithPermission(block: (needAlbum: Boolean) -> Unit) {
        this._startTalkWithPermission = block
    }

    fun setShowClarityChangeWindow(block: suspend () -> Unit) {
        _showClarityChangeWindow = block
    }

    fun setOnlyUseLowerDefinition(onlyUseLowerDefinition: Boolean) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _onlyUseLowerDefinition.value = onlyUseLowerDefinition
        } else {
            _onlyUseLowerDefinition.postValue(onlyUseLowerDefinition)
        }
    }

    /**
     * 设置视频view
     */
    fun setVideoView(videoView: List<GwVideoView>) {
        this.videoViewList.clear()
        this.videoViewList.addAll(videoView)
        if (videoView.isNotEmpty()) {
            monitorPlayer?.setVideoView(videoView[0])
        }
    }

    /**
     * 摇头
     *
     * @param type 摇头方向
     */
    fun shakeHead(deviceId: String, type: Int, camId: Int, touchType: Int, fource: Boolean) {
        if (fource.not() && !isPtzSelected) {
            RaltaraLogUtils.i("MonitorViewVM", "device ptz isPtzSelected:$isPtzSelected")
            return
        }

        val enablePtz = mDeviceId?.run {
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.enablePtz(this, camId)
        } ?: true
        if (enablePtz.not()) {
            RaltaraLogUtils.i("MonitorViewVM", "device ptz is disable:$mDeviceId")
            return
        }
        val devSupportNewAgreement = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.devSupportPtzNewAgreement(deviceId, camId) ?: false
        val shakeHead = PenetrateShakeHead(if (devSupportNewAgreement) 22 else 2)

        // Mirror the direction when the picture is flipped
        val dir = when (type) {
            0 -> {
                if (isHorizontalFlip) 1 else 0
            }

            1 -> {
                if (isHorizontalFlip) 0 else 1
            }

            2 -> {
                if (isVerticalFlip) 3 else 2
            }

            3 -> {
                if (isVerticalFlip) 2 else 3
            }

            else -> {
                type
            }
        }

        shakeHead.setDir(dir)
        if (devSupportNewAgreement) {
            shakeHead.setTouchType(touchType)
        }
        val json = GsonUtils.entity2Json(shakeHead)
        RaltaraLogUtils.i("MonitorViewVM", "shake head data:$json, camId:$camId")
        monitorPlayer?.sendUserData(camId.toByte(), json!!.toByteArray())
    }

    /**
     * 摇头到预置位
     */
    fun shakeToPreset(camId: Int, pos: Int) {
        if (!isPtzSelected) {
            RaltaraLogUtils.i("MonitorViewVM", "device ptz isPtzSelected:$isPtzSelected")
            return
        }

        val enablePtz = mDeviceId?.run {
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.enablePtz(this, camId)
        } ?: true
        if (enablePtz.not()) {
            RaltaraLogUtils.i("MonitorViewVM", "device ptz is disable:$mDeviceId")
            return
        }
        val shakePresetMsgId = (System.currentTimeMillis() / 1000L).toInt()
        shakePresetMsgIdList.add(shakePresetMsgId)
        RaltaraLogUtils.i("MonitorViewVM", "shake to preset:$pos, camId:$camId")
        val penetrate = PenetratePreset(6)
        val array = intArrayOf(pos)
        penetrate.setData(2, array, camId)
        penetrate.setMsgId(shakePresetMsgId)
        val json = GsonUtils.entity2Json(penetrate)
        monitorPlayer?.sendUserData(camId.toByte(), json!!.toByteArray()) { code, _, msgId ->
            RaltaraLogUtils.i("MonitorViewVM", "shake to preset result:$code, msgId:$msgId")
        }
    }

    suspend fun showClarityChangeWindow() {
        _showClarityChangeWindow?.invoke()
    }

    /**
     * The device id is set first. The player is created and given its data resource before the
     * first view, tagged 0, is added and the panorama mode is applied. Callbacks and listeners are
     * then attached, and mute, sound type and free-time state are restored before startPlay.
     */
    fun startMonitor(
        deviceId: String,
        videoViewCallback: (List<GwVideoView>) -> Unit,
        videoViewCreator: () -> GwVideoView,
        devCancelVideoCallback: (deviceId: String) -> Unit
    ) {
        this.mDeviceId = deviceId
        startMonitorTimeMills = 0L
        val isPano = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(deviceId) ?: false
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.setMonitoringType(MonitoringType.SINGLE_MONITORING, deviceId, null)
        val monitorVoice = MonitorSPUtils.instance.getDevMonitorVoiceState(deviceId)
        monitorPlayer = PlayerUtils.createPlayer(AppEnv.APP, deviceId, 1)
        monitorPlayer?.setOnTrackingObjects {
            for (listener in getNotifyMonitorDataChangedListenerList(mDeviceId)) {
                listener.onIntelligentTracking(it)
            }
        }
        setMonitorDataResource(deviceId)
        videoViewSize = 0
        videoViewList.clear()
        val gwVideoView = videoViewCreator()
        gwVideoView.tag = 0
        videoViewList.add(gwVideoView)
        val viewHandleMap = HashMap<Long, GwVideoView>()
        viewHandleMap[0L] = gwVideoView
        if (isPano) {
            val customApi =
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            val userId = customApi?.getUserId() ?: ""
            val panoramaMode =
                MonitorSPUtils.instance.getLastPanoramaMode(userId, deviceId)
            _viewRenderModeV.postValue(Pair(deviceId, panoramaMode))
            gwVideoView.setRenderMode(PlayerUtils.transformRenderMode(panoramaMode))
        }
        videoViewCallback(videoViewList)
        monitorPlayer?.setDefaultRenderView(gwVideoView)
        monitorPlayer?.setErrorListener(this)
        monitorPlayer?.setStatusListener(this)
        monitorPlayer?.addNumberChangedListener(this)
        monitorPlayer?.addVideoBitRateListener(this)
        monitorPlayer?.setUserDataListener(this)
        monitorPlayer?.setReceiveAVHeaderListener {
        }
        monitorPlayer?.setOnTimeListener {
            for (listener in getNotifyMonitorDataChangedListenerList(mDeviceId)) {
                listener.onTimingUpdata(it / 1000)
            }
        }
        monitorPlayer?.addDevVideoCallListener(object : IMonitorPlayer.IVideoCallListener {
            // The aspect ratio is stored for synchronous reads and also posted for observers.
            override fun onReceiveAspectRatio(aspectRate: Float) {
                videoCallFrameAspectRatio = aspectRate
                _videoCallFormat.postValue(aspectRate)
            }

            // When the device ends the call, the preview and camera are closed and an active talk
            // is ended through the listeners' call click.
            override fun onlCallClose() {
                devCancelVideoCallback.invoke(deviceId)
                stopPreview(deviceId)
                closeCamera(deviceId)
                if (isTalking()) {
                    for (listener in NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)) {
                        listener.callClick()
                    }
                }
                notifyVideoCallStatus(deviceId, false)
            }
        })
        val videoFluctuationListener = FluctuationStrategy {
        }
        monitorPlayer?.setVideoFluctuationListener(videoFluctuationListener)
        monitorPlayer?.setRenderViewChangeListener(object : IMonitorPlayer.OnMultiViewRenderListener {
            // Returns null for a view handle that already has a view, or when the list already
            // holds as many views as the device has videos. For example, with 2 videos and 2
            // views, no view is created.
            override fun onAddView(width: Int, height: Int, viewHandle: Int): GwVideoView? {
                RaltaraLogUtils.i(TAG, "onAddView width:$width, height:$height, viewHandle:$viewHandle")
                val existView = videoViewList.find { viewHandle == it.viewHandle() }
                if (existView != null) {
                    RaltaraLogUtils.e(TAG, "exist same view handle")
                    return null
                }
                val videoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
                RaltaraLogUtils.i(TAG, "onAddView videoCount:$videoCount, videoViewList.size:${videoViewList.size}")
                if (videoViewList.size >= videoCount) return null
                val gwVideoView = videoViewCreator()
                RaltaraLogUtils.i(TAG, "onAddView viewHandle:$viewHandle gwVideoView:$gwVideoView")
                gwVideoView.tag = viewHandle
                videoViewList.add(gwVideoView)
                if (videoViewSize != videoViewList.size) {
                    videoViewCallback(videoViewList)
                    videoViewSize = videoViewList.size
                }
                return gwVideoView
            }

            // Removes every view with the handle and ignores the removeView argument. It returns
            // true when at least one view was removed.
            override fun onRemoveView(removeView: GwVideoView, viewHandle: Int): Boolean {
                val it = videoViewList.iterator()
                var removedView: GwVideoView? = null
                while (it.hasNext()) {
                    val view = it.next()
                    if (view.viewHandle() == viewHandle) {
                        it.remove()
                        removedView = view
                    }
                }
                return removedView != null
            }
        })
        mute(!monitorVoice, deviceId)
        changeSoundType(0F)
        getFreeMonitorTime()
        // A last-frame path is set only when the image folder exists and the device has fewer than
        // 3 videos.
        if (MonitorScreenshotUtils.ensureCreateImageDir()) {
            mDeviceId?.let { devId ->
                val headPath = PlayerUtils.getHeadPath(devId)
                RaltaraLogUtils.i(TAG, "headPath:$headPath")
                val devVideoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(devId) ?: 1
                if (devVideoCount < 3) {
                    monitorPlayer?.setLastFramePath(headPath)
                }
            }
        }
        startPlay()
    }

    /**
     * 开始开始播放
     */
    fun startPlay() {
        RaltaraLogUtils.i(TAG, "startPlay trace:${Throwable().stackTrace.contentToString()}")
        do {
            // 从队列链表中先进先出
            val channel = onErrorDelayChannels.poll()
            channel?.close(java.lang.Exception("清除其他的delay操作"))
        } while (channel != null)
        // 画面开始播放时调用
        monitorPlayer?.startPlay()
        notifyStartPlay()
    }

    /**
     * 開始記錄
     * @param deviceId 設備ID
     * @param fileMap 儲存影片路徑
     */
    fun startRecord(deviceId: String, view: View?, fileMap: Map<Long, String>) {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val waterMaskPath = getWaterMaskPath(false, monitorPlayer?.getVideoWidth() ?: 640, monitorPlayer?.getVideoHeight() ?: 360, deviceId)
        val hasWaterMsk = if (MonitorSPUtils.instance.getRecordSuccess(userId)) waterMaskPath else ""
        val recordResult = monitorPlayer?.startRecord(fileMap, hasWaterMsk) { errorCode, errorMsg ->
            RaltaraLogUtils.i(TAG, "startRecord errorCode:$errorCode, errorMsg:$errorMsg")
            for (listener in getNotifyMonitorDataChangedListenerList(deviceId)) {
                listener.onInitRecordState(false)
            }
        }
        if (true == recordResult) {
            monitorMuteLD.postValue(HashMap<Int, Boolean>().apply {
                this[4] = true
            })
        }
    }

    /**
     * 开始对讲
     *
     */
    fun startTalk(deviceId: String?) {
        RaltaraLogUtils.i(TAG, "startTalk:$deviceId")
        // 首次开启
        if (firstOpenType == FirstOpenType.NONE) {
            firstOpenType = FirstOpenType.VOICE
        }
        deviceId?.let {
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(it)
        }
        monitorPlayer?.startTalk(true, object : IResultCallback {
            override fun onSuccess(code: Int, msg: String) {
                _audioCall.postValue(true)
                for (listener in getNotifyMonitorDataChangedListenerList(deviceId)) {
                    listener.startTalking()
                }
            }

            override fun onError(code: Int, msg: String) {
                RaltaraLogUtils.i(TAG, "startTalk error:$code,errorMsg:$msg")
            }
        })
    }

    /**
     * 带有权限请求的开始对讲
     */
    fun startTalkWithPermission(successAutoOpen: Boolean = true) {
        _startTalkWithPermission?.invoke(successAutoOpen)
    }

    /**
     * 停止监看
     */
    fun stopPlay() {
        if (MonitorScreenshotUtils.ensureCreateImageDir()) {
            // 画面结束播放时调用
            if (monitorPlayer?.isPlaying() == true) {
                mDeviceId?.let mDeviceId@{ devId ->
                    val lastFrameSavePath = PlayerUtils.getHeadPath(devId)
                    RaltaraLogUtils.i(TAG, "headPath:$lastFrameSavePath")
                    val devVideoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(devId) ?: 1
                    if (devVideoCount < 3) {
                        monitorPlayer?.saveLastFrame(lastFrameSavePath)
                        return@mDeviceId
                    }
                    val permutationLastFramePath = PlayerUtils.getSaveThreeCamLastSnapshotPath(devId, devVideoCount)
                    monitorPlayer?.saveLastFrame(permutationLastFramePath)
                }
            }
        }
        monitorPlayer?.stopPlay()
        cancelFreeMonitorTimer()
    }

    /**
     * 结束预览
     *
     * @param deviceId 设备 ID
     */
    fun stopPreview(deviceId: String) {
        monitorPlayer?.stopPreview()
        _videoCall.postValue(false)
        notifyVideoCallStatus(deviceId, false)
        if (firstOpenType == FirstOpenType.CAMERA) {
            firstOpenType = FirstOpenType.NONE
            stopTalk(deviceId)
        }
    }

    /**
     * 這個更多功能的錄製結束錄製功能
     */
    fun stopRecord() {
        monitorPlayer?.stopRecord()
    }

    /**
     * Does nothing unless talking. It resets the voice marker and shows loading state 2 until the
     * player answers. Errors 20148, 20149 and 21000 still count as stopped; other errors report
     * false.
     */
    fun stopTalk(deviceId: String?, stopSuccess: ((Boolean) -> Unit)? = null) {
        RaltaraLogUtils.i("MonitorViewVM", "stopTalk:$deviceId")
        if (!isTalking()) {
            RaltaraLogUtils.i("MonitorViewVM", "stopTalk error:not talking")
            return
        }
        if (firstOpenType == FirstOpenType.VOICE) {
            firstOpenType = FirstOpenType.NONE
        }
        loadDialogState.postValue(2)
        monitorPlayer?.stopTalk(object : IResultCallback {
            override fun onSuccess(code: Int, msg: String) {
                RaltaraLogUtils.i("MonitorViewVM", "stopTalk success")
                _audioCall.postValue(false)
                for (monitorPlayerStateListener in getNotifyMonitorDataChangedListenerList(
                    deviceId
                )) {
                    monitorPlayerStateListener.stopTalking()
                }
                stopSuccess?.invoke(true)
                loadDialogState.postValue(1)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.e("MonitorViewVM", "stopTalk error:$errorCode,errorMsg:$errorMsg")
                loadDialogState.postValue(1)

                when (errorCode) {
                    20148, 20149, 21000 -> {
                        for (monitorPlayerStateListener in getNotifyMonitorDataChangedListenerList(
                            deviceId
                        )) {
                            monitorPlayerStateListener.stopTalking()
                        }
                        stopSuccess?.invoke(true)
                    }

                    else -> stopSuccess?.invoke(false)
                }
            }

        })
    }

    /**
     * 更新镜头，将摄像头id为camId1 和camId2进行交换
     */
    fun swapVideoView(camId1: Int, camId2: Int) {
        RaltaraLogUtils.i("MonitorViewVM", "camId1:$camId1,camId2:$camId2")
        monitorPlayer?.swapVideoView(camId1, camId2)
    }

    /**
     * 切换摄像头
     */
    fun switchCam() {
        monitorPlayer?.switchCamera(AppEnv.APP)
    }

    /**
     * Replaces only entries that match both camera and device, with a copy holding the new zoom.
     * The list is posted only when some zoom actually changed, so equal values cause no update.
     */
    @Synchronized
    fun updateCameraZoomInfo(deviceId: String, camId: Int, currentZoom: Float) {
        mainScope.launch {
            updateCameraZoomMutex.withLock {
                val list = _cameraZoomInfo.value ?: emptyList()
                val mutableList = list.toMutableList().apply {
                    replaceAll {
                        if (it.camId == camId && it.deviceId == deviceId) {
                            if (currentZoom == it.currentZoom) {
                                it
                            } else {
                                it.copy(currentZoom = currentZoom)
                            }
                        } else {
                            it
                        }
                    }
                }
                if (list != mutableList) {
                    _cameraZoomInfo.value = mutableList
                }

            }
        }
    }

    //更新白光灯亮度
    fun updateChangeWhiteLightBrightness(deviceId: String, brightness: Int) {
        val currentTime = System.currentTimeMillis()
        _defaultBrightness.postValue(brightness)
        // The LiveData gets every brightness value so the UI follows the drag. The device is sent
        // a value only if at least 100 ms have passed since the last one sent; values in between
        // are shown but not sent, except the latest, which is sent once the 100 ms have passed.
        pendingWhiteLightBrightnessJob?.cancel()
        // For example, with the last send at 1000 ms, a value at 1040 waits 60 ms. A newer value
        // at 1070 cancels that wait and waits 30 ms.
        val elapsed = currentTime - lastChangeWhiteLightBatteryTime
        if (elapsed >= 100) {
            lastChangeWhiteLightBatteryTime = currentTime
            sendWhiteLightBrightness(deviceId, brightness)
        } else {
            pendingWhiteLightBrightnessJob = viewModelScope.launch {
                delay(100 - elapsed)
                // The timestamp is updated when the delayed send runs, so the next 100 ms window
                // starts from that send.
                lastChangeWhiteLightBatteryTime = System.currentTimeMillis()
                sendWhiteLightBrightness(deviceId, brightness)
            }
        }
    }

    /**
     * Sends one brightness value; the listener object handles the device's reply.
     */
    private fun sendWhiteLightBrightness(deviceId: String, brightness: Int) {
        GwCompoMediator.getInstance()
            .getCompoApi(IDevIotPenetrateApi::class.java)
            ?.setNewWhiteLightBrightness(
                deviceId,
                brightness,
                UpdateWhiteLightBrightnessListener()
            )
    }

    fun updateCurrentDefinition(currentDefinition: DefinitionBean) {
        _currentDefinition.postValue(currentDefinition)
    }

    fun updateRecordTime(time: String) {
        _recordTime.postValue(time)
    }

    //更新当前的语音对讲信息
    fun updateViewTalkingInfo(info: MonitorTakingViewInfo) {
        _viewTalkingInfo.postValue(info)
    }

    fun updateWhiteLightOnStatus(opened: Boolean, visible: Boolean) {
        _whiteLightOnStatus.postValue(Pair(opened, visible))
    }

    /**
     * The update runs under the same mutex as the zoom list edits, so it cannot interleave with
     * them.
     */
    @Synchronized
    fun updateZoomViewInfo(touchUp: Boolean, camId: Int, progress: Int, infoType: ZoomInfoType) {
        mainScope.launch {
            updateCameraZoomMutex.withLock {
                _cameraZoomViewUpdate.value = ZoomViewInfo(touchUp, camId, progress, infoType)
            }
        }
    }

    /**
     * Falls back to SD without a player.
     */
    fun currentDefinitionValue() = monitorPlayer?.getDefinition() ?: VideoDefinition.SD.definition
    /**
     * Waits for the listener-based changeDefinition. The unlimited channel keeps trySendBlocking
     * from blocking. No answer within 10 s gives false, and a missing player gives false at once.
     */
    suspend fun changeDefinition(definition: Int): Boolean {
        return withTimeoutOrNull(SET_DEFINITION_TIMEOUT) {
            val result = Channel<Boolean>(Channel.UNLIMITED)
            changeDefinition(definition) {
                result.trySendBlocking(it)
            }
            result.receive()
        } ?: false
    }

    /**
     * Resets the free-time start. Unless refreshing, it also runs getFreeMonitorTime again, which
     * cancels and restarts the captcha countdown.
     */
    fun startPlay(refreshFreeMonitor: Boolean) {
        monitorPlayer?.startPlay()
        startMonitorTimeMills = 0
        if (!refreshFreeMonitor) {
            getFreeMonitorTime()
        }
        notifyStartPlay()
    }

    /**
     * Returns true when the combined value is null.
     */
    fun canChangeDefinitionValue() = canChangeDefinition.value ?: true

    /**
     * 保存免费时长
     * @param startTime 开始监控的时间点
     * @param freeWatchTime 免费监控的时长
     */
    private fun saveFreeMonitorTime(startTime: String, freeWatchTime: Int) {
        mDeviceId?.let {
            MonitorSPUtils.instance.setFreeWatchTime(it, startTime, freeWatchTime)
        }
    }

    override fun onUserDataReceive(dataBytes: ByteArray?, pts: Long) {

    }

    /**
     * Requires bit 0 and at least one of bits 1 or 2. For example, 3 and 5 pass, while 6 (bit 0
     * clear) and 1 fail.
     */
    private fun supportPtz(cam: Int): Boolean {
        return ((cam) and 1) == 1 && (((cam) shr 1) and 1 == 1 || ((cam) shr 2) and 1 == 1)
    }
    /**
     * 获取SaaS平台判断的方向
     * @param touchDir 当前应用app方向 0:上 1:下 2:左 3:右
     * @return SaaS平台指令的方向
     */
    fun getSaasDir(touchDir: Int): Int {
        val dir = when (touchDir) {
            0 -> 1//上
            1 -> 0//下
            2 -> 2//左
            else -> 3//右
        }
        return dir
    }
}

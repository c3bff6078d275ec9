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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex

class MonitorViewVM : ABaseVM(), IMonitorErrorListener, IMonitorStatusListener,
    INumberChangedListener, IVideoBitRateListener, IMonitorPlayer.IUserDataListener {

    companion object {
        private const val TAG = "MonitorViewVM"
        private const val BALL_CAMERA_INDEX = 1
        private const val DIGITAL_GUN_CAMERA_INDEX = 1
        private const val ERROR_DEVICE_HANGUP_CALL = 20149           //设备正在通话回调
        private const val ERROR_MULTI_USER_NOT_SUPPORT = 20148
        const val KEY_ERROR_MSG = 2
        const val KEY_ERROR_CODE = 3
        const val KEY_RECORD = 4
        const val KEY_MUTE = 5
        const val KEY_STATUS = 1

        //单次查询鸟类间隔
        private const val QUERY_BIRD_DURATION = 3000L

        /**
         * Ten seconds allowed for a definition change.
         */
        private val SET_DEFINITION_TIMEOUT = 10.seconds

        /**
         * Free-view time tip interval.
         */
        private const val FREE_VIEW_TIME_TIP_INTERVAL = 300L

        private const val ERROR_IOT_TIME_OUT = 21000 //设备不存在或无响应，请检查设备
    }

    enum class FirstOpenType(desc: String) {
        NONE("暂无"),
        VOICE("先点的语音"),
        CAMERA("先点的视频")
    }

    /**
     * Both flip flags default to false when the user setting API is not available.
     */
    var isVerticalFlip =
        GwCompoMediator.g().getCompoApi(IUserSettingApi::class.java)?.getIsVerticalFlip() ?: false
    var isHorizontalFlip =
        GwCompoMediator.g().getCompoApi(IUserSettingApi::class.java)?.getIsHorizontalFlip() ?: false
    private var startMonitorTimeMills = 0L
    private var monitorBitRate = 0
    private var viewNum = 1
    /**
     * The main-thread scope is created only on first use.
     */
    private val mainScope by lazy { CoroutineScope(Dispatchers.Main) }//主协程
    private val monitorStatusLD = MutableLiveData<Map<Int, Any>>()
    private val monitorMuteLD = MutableLiveData<Map<Int, Boolean>>()
    private var isPtzSelected = false
    private var shakePresetMsgIdList = ArrayList<Int>()
    private val monitorPtsLD = MutableLiveData<Long>()
    private val showProhibitDialogLD = MutableLiveData<Boolean>()


    //视频显示容器
    private var videoViewList = ArrayList<GwVideoView>()
    /**
     * Count of video views, kept next to videoViewList.
     */
    private var videoViewSize = 0

    private var localDevs = ArrayList<DeviceInfo>()
    private var mDeviceId: String? = null
    private var firstErrorTimestamp = 0L

    private var lastChangeWhiteLightBatteryTime = 0L
    private var device4GPropertiesModel: Device4GPropertiesModel? = null

    private var freeMonitorTimer: CountDownTimer? = null

    private var monitorPlayer: IMonitorPlayer? = null

    private val _defaultBrightness = MutableLiveData<Int>()


    private val _whiteLightOnStatus = MutableLiveData<Pair<Boolean, Boolean>>()


    /**
     * The entitlement is held in an AtomicReference so that it can be read and replaced from
     * different threads without a lock.
     */
    private val aiEntitlementInfo = AtomicReference<AIEntitlementInfo?>(null)

    private val showVerifyCodeLD = MutableLiveData<Boolean>()

    //等待预设截图超时定时器
    private val presetWaitSnapshotData: MutableMap<PenetratePreset, Long> = ConcurrentHashMap()

    //for video call 视视频通话画面宽高比
    private var videoCallFrameAspectRatio: Float = 0f
    private val _videoCallFormat = MutableLiveData<Float>()
    val videoCallFormat: LiveData<Float> = _videoCallFormat

    private val _recordTime = MutableLiveData<String>()
    val recordTime: LiveData<String> = _recordTime


    private val _audioCall = MutableLiveData<Boolean>()
    val audioCall: LiveData<Boolean> = _audioCall

    private val _videoCall = MutableLiveData<Boolean>()
    val videoCall: LiveData<Boolean> = _videoCall


    private var videoKarTunCount = 0


    /**
     * Starts as false, so the lower-definition restriction is off until it is set.
     */
    private val _onlyUseLowerDefinition = MutableLiveData(false)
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

    private val updateCameraZoomMutex = Mutex(false)

    private var firstOpenType = FirstOpenType.NONE

    /**
     * The queue is concurrent so that channels can be added and removed from different threads.
     */
    private val onErrorDelayChannels = ConcurrentLinkedQueue<Channel<Boolean>>()

    private var _showClarityChangeWindow: (suspend () -> Unit)? = null

    private var _startTalkWithPermission: ((Boolean) -> Unit)? = null


    private var needOpenVideoCallWhenPlaying = false


    private fun getWhiteLightStatus(deviceId: String) {
        val iDevIotPenetrateApi = GwCompoMediator.g().getCompoApi(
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

    private fun camIdSupportPtz(deviceId: String, camId: Int): Boolean {
        val iDevModelInfoApi = GwCompoMediator.g().getCompoApi(
            IDevModelInfoApi::class.java
        )
        // If per-camera PTZ is reported, the camera's own PTZ value decides, and 0 is passed when
        // the lookup returns nothing. Otherwise only the default PTZ camera counts as supporting
        // PTZ.
        return if (iDevModelInfoApi?.supportPtzWithCamId(deviceId) == true) {
            supportPtz(
                GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getPtzWithCamId(deviceId, camId) ?: 0
            )
        } else {
            getDefaultPtzCamId(deviceId) == camId
        }
    }

    private fun getDefaultPtzCamId(deviceId: String): Int {
        val isGunBall = GwCompoMediator.g().getCompoApi(
            IDevModelInfoApi::class.java
        )?.isGunBallDevice(deviceId) ?: false
        val isBallBall = GwCompoMediator.g().getCompoApi(
            IDevModelInfoApi::class.java
        )?.ballBallDev(deviceId) ?: false
        // Devices that report PTZ per camera get the first PTZ-capable camera among ids 0, 1 and
        // 2, or 0 if none is. Other devices fall back to a choice by device type.
        return if (GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportPtzWithCamId(deviceId) == true
        ) {
            // 多摄设备取第一个支持云台的镜头
            0.until(3).firstOrNull { camId ->
                val ptz =
                    GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getPtzWithCamId(deviceId, camId) ?: 0
                supportPtz(ptz)
            } ?: 0
        } else {
            //没有多摄属性的，需要根据设备类型判断
            if (isGunBall && !isBallBall) {//只有枪球设备才会默认是枪机
                // A device that is gun-ball but not ball-ball defaults to camera 1, which is
                // DIGITAL_GUN_CAMERA_INDEX.
                DIGITAL_GUN_CAMERA_INDEX
            } else {//其余默认是主摄像头
                // BALL_CAMERA_INDEX is 1, so every device that is not gun-ball-only defaults to
                // camera 0.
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

    private fun devUpdating(deviceId: String): Boolean {
        val backstageTaskApi =
            GwCompoMediator.g().getCompoApi(IBackstageTaskApi::class.java)
        if (backstageTaskApi != null) {
            val updateDevStr = backstageTaskApi.getUpdateDevInfo(deviceId)
            RaltaraLogUtils.i(TAG, "save updateDevInfo:$updateDevStr")
            val updateDev =
                GsonKit.jsonToEntity(
                    updateDevStr,
                    UpdateDev::class.java
                )
            // An upgrade counts as running only if it was recorded and started less than 600000 ms
            // (10 minutes) ago. A missing API or a record that fails to parse gives false.
            val currentTime = System.currentTimeMillis()
            //update time overtime 10min
            return updateDev != null && currentTime - updateDev.startUpdateTime < 600000
        }
        return false
    }



    private fun canChangeDefinitionFrom(
        quad: Quad<Boolean?, Boolean?, Boolean?, Boolean?>
    ): Boolean {
        // Any flag equal to true blocks a definition change. Null counts as not blocking, so all
        // four null allows the change.
        val (it0, it1, it2, it3) = quad
        if (it0 == true) return false
        if (it1 == true) return false
        if (it2 == true) return false
        return it3 != true
    }



    private fun onChangeDefinitionResult(
        vm: MonitorViewVM,
        function: ((Boolean) -> Unit)?,
        success: Boolean
    ) {
        // The switching flag is cleared before the callback runs, so the callback already sees the
        // player as not switching.
        vm.setIsPlayerChangeDefinition(false)
        function?.invoke(success)
    }


    internal fun getNotifyMonitorDataChangedListenerList(deviceId: String?): ArrayList<OnNotifyMonitorDataChangedListener> {
        // A null id or an id with no registered list gives a new empty list, so callers can
        // iterate without a null check.
        deviceId?.let {
            NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
                ?.let { list ->
                    return list
                }
        }
        return arrayListOf()
    }

    private fun getMonitorStatusListenerList(deviceId: String?): ArrayList<OnMonitorStatusListener> {
        deviceId?.let { id ->
            NotifyMonitorManager.getMonitorStatusListenerList(id)?.let { list ->
                return list
            }
        }
        return arrayListOf()
    }

    private fun getFreeMonitorTime() {
        // The old timer is cancelled first so that repeated calls never leave two countdowns
        // running.
        cancelFreeMonitorTimer()
        device4GPropertiesModel?.let {
            // A triggerCaptchaSec of zero or less means no limit, so no timer is started and no
            // verify code is asked for.
            if (it.triggerCaptchaSec > 0) {
                val date = GwTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
                val useMonitorVerifyDuration = it.triggerCaptchaSec
                // Watch time is stored per device and per yyyy-MM-dd date, so each day starts from
                // a fresh total. Without a device id the total is 0.
                val watchTime = mDeviceId?.let {
                    MonitorSPUtils.getInstance().getFreeWatchTime(it, date!!)
                } ?: 0
                RaltaraLogUtils.i(TAG, "watchTime:$watchTime,serverWatchTime:$useMonitorVerifyDuration")
                // Once today's total reaches the limit, the verify code is shown at once.
                // Otherwise only the remainder is timed: with a limit of 600 and 450 already
                // watched, the timer gets 150.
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

    private fun onAddPresetResult(
        function: (Boolean) -> Unit,
        code: Int,
        data: ByteArray,
        extra: Long
    ) {
        RaltaraLogUtils.i(TAG, "addPreset sendUserData code:$code")
        // Only code 0 counts as success for the caller.
        function.invoke(code == 0)
    }

    private fun addVideoViewMode(dataResource: MonitorDataResource) {
        val deviceId = dataResource.deviceId
        GwCompoMediator.g().getCompoApi(
            IDevModelInfoApi::class.java
        )?.let { devModelInfoApi ->
            val cameraNum: Int =
                GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevVideoCount(deviceId) ?: 1
            // The split view is forced only for a gun-ball device that reports exactly two video
            // streams. If the count cannot be read it is taken as 1, and the mode is left
            // unchanged.
            val isGunBall = devModelInfoApi.isGunBallDevice(deviceId) && cameraNum == 2
            if (isGunBall) {
                RaltaraLogUtils.i(TAG, "set force split video frame")
                dataResource.viewMode = MonitorConstants.VideoViewMode.V_E_DIV
            }
        }
    }


    // 记录等待清晰度切换的完成
    val _aiDefinitionProcessStatus = Channel<AIDefinitionProcessStatus>(1)
    val hasBeenOpenAIDefinition = AtomicReference(false)



    private val _autoOpenAI = MutableLiveData<Boolean>()
    /**
     * Observers get a value only when it differs from the last one, so posting the same flag twice
     * triggers nothing the second time.
     */
    val autoOpenAI: LiveData<Boolean> = _autoOpenAI.distinctUntilChanged()



    private val _trackedInfoSnapshot: MutableLiveData<InfoAndSnapshot> =
        MutableLiveData<InfoAndSnapshot>()


    private val _birdImageMap: MutableLiveData<Map<Int,BirdQueryImageResult>> = MutableLiveData()


    private val queryBirdImageMutex = Mutex()

    private var _onBirdItemClickListener: (pet: Pet,speciesImageLoaded: Boolean) -> Unit = { _,_ ->  }

    private val videoViewAnimInfoLDMap = mutableMapOf<GwVideoView, LiveData<List<AnimalInfo>>>()
}

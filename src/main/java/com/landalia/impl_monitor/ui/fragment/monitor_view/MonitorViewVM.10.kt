package com.landalia.impl_monitor.ui.fragment.monitor_view

import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.impl_monitor.entity.CameraZoomInfo
import com.landalia.impl_monitor.entity.DefinitionBean
import com.landalia.impl_monitor.entity.ZoomInfoType
import com.landalia.impl_monitor.entity.ZoomViewInfo
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.ui.widget.monitor_talking.MonitorTakingViewInfo
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

class MonitorViewVM : ABaseVM(), IMonitorErrorListener, IMonitorStatusListener,
    INumberChangedListener, IVideoBitRateListener, IMonitorPlayer.IUserDataListener {
    internal companion object {
        private val SET_DEFINITION_TIMEOUT = 5000.milliseconds//设置清晰度超时
    }

    private var mDeviceId: String? = null
    private var monitorPlayer: IMonitorPlayer? = null

    private var startMonitorTimeMills: Long = 0
    private val _defaultBrightness = MutableLiveData<Int>()

    /**
     * 白光灯是否打开了  true 打开  false 关闭
     * 白光灯是否可见 true 可见
     */
    private val _whiteLightOnStatus = MutableLiveData<Pair<Boolean, Boolean>>()
    private val _recordTime = MutableLiveData<String>()
    private val _audioCall = MutableLiveData<Boolean>()

    private val _currentDefinition: MutableLiveData<DefinitionBean> = MutableLiveData()

    //当前的语音对讲信息
    private val _viewTalkingInfo = MutableLiveData<MonitorTakingViewInfo>()

    /**
     * 镜头变焦信息
     */
    private val _cameraZoomInfo = MutableLiveData<List<CameraZoomInfo>>()

    /**
     * 镜头调整
     */
    private val _cameraZoomViewUpdate = MutableLiveData<ZoomViewInfo>()

    private val updateCameraZoomMutex = Mutex()

    /**
     * 第一次打开视频时，标记的类型
     */
    private var firstOpenType: FirstOpenType = FirstOpenType.NONE


    fun stopTalk(deviceId: String?, stopSuccess: ((Boolean) -> Unit)?) {
        RaltaraLogUtils.i("MonitorViewVM", "stopTalk:$deviceId")
        // Returns without calling stopSuccess, so the caller gets no result when there is no talk.
        if (!isTalking()) {
            RaltaraLogUtils.i("MonitorViewVM", "stopTalk error:not talking")
            return
        }
        // A voice-first open no longer applies once the talk stops.
        if (firstOpenType == FirstOpenType.VOICE) {
            firstOpenType = FirstOpenType.NONE
        }
        // Set to 2 while the stop request is pending and back to 1 in both callbacks.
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
                    // These codes are handled like success for listeners and the caller, but
                    // _audioCall is not posted false here.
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

    @Synchronized
    fun updateCameraZoomInfo(deviceId: String, camId: Int, currentZoom: Float) {
        mainScope.launch {
            // This shares the mutex with updateZoomViewInfo, so the two LiveData writes run one at
            // a time. @Synchronized only covers launching the coroutine.
            updateCameraZoomMutex.withLock {
                val list = _cameraZoomInfo.value ?: emptyList()
                val mutableList = list.toMutableList().apply {
                    // Only the entry matching both camId and deviceId is replaced. An entry whose
                    // zoom is already equal keeps the same instance.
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
                // The lists are compared element by element, so an unmatched camId, an unchanged
                // zoom or an empty list never sets a new value.
                if (list != mutableList) {
                    _cameraZoomInfo.value = mutableList
                }

            }
        }
    }

    private var lastChangeWhiteLightBatteryTime = 0L

    //更新白光灯亮度
    fun updateChangeWhiteLightBrightness(deviceId: String, brightness: Int) {
        val currentTime = System.currentTimeMillis()
        _defaultBrightness.postValue(brightness)
        // The LiveData gets every brightness value so the UI follows the drag. The device is sent
        // a value only if at least 100 ms have passed since the last one sent, so values in
        // between are shown but not sent.
        if (System.currentTimeMillis() - lastChangeWhiteLightBatteryTime >= 100) {
            lastChangeWhiteLightBatteryTime = currentTime
            GwCompoMediator.getInstance()
                .getCompoApi(IDevIotPenetrateApi::class.java)
                ?.setNewWhiteLightBrightness(
                    deviceId,
                    brightness,
                    UpdateChangeWhiteLightBrightnessCallback()
                )
        }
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

    @Synchronized
    fun updateZoomViewInfo(touchUp: Boolean, camId: Int, progress: Int, infoType: ZoomInfoType) {
        mainScope.launch {
            updateCameraZoomMutex.withLock {
                _cameraZoomViewUpdate.value = ZoomViewInfo(touchUp, camId, progress, infoType)
            }
        }
    }

    /**
     * Falls back to SD when there is no player.
     */
    fun currentDefinitionValue() = monitorPlayer?.definition ?: VideoDefinition.SD.definition
    suspend fun changeDefinition(definition: Int): Boolean {
        // Gives false if the callback has not answered within 5000 ms. The unlimited channel lets
        // trySendBlocking return at once, and only the first result is received.
        return withTimeoutOrNull(SET_DEFINITION_TIMEOUT) {
            val result = Channel<Boolean>(Channel.UNLIMITED)
            changeDefinition(definition) {
                result.trySendBlocking(it)
            }
            result.receive()
        } ?: false
    }

    fun startPlay(refreshFreeMonitor: Boolean) {
        monitorPlayer?.startPlay()
        // Clears the monitor start time. Free monitor time is reloaded only when this is not a
        // refresh.
        startMonitorTimeMills = 0
        if (!refreshFreeMonitor) {
            getFreeMonitorTime()
        }
        notifyStartPlay()
    }

    /**
     * Treated as allowed until a value has been set.
     */
    fun canChangeDefinitionValue() = canChangeDefinition.value ?: true

    /**
     * 保存免费时长
     * @param startTime 开始监控的时间点
     * @param freeWatchTime 免费监控的时长
     */
    private fun saveFreeMonitorTime(startTime: String, freeWatchTime: Int) {
        // Nothing is saved while no device id is set.
        mDeviceId?.let {
            MonitorSPUtils.getInstance().setFreeWatchTime(it, startTime, freeWatchTime)
        }
    }

    override fun onUserDataReceive(dataBytes: ByteArray?, pts: Long) {

    }

    /**
     * 第一次打开视频时 标记的类型 用于判断是通话中打开视频还是 视频打开后 打开语音
     */
    enum class FirstOpenType(desc: String) {
        NONE("暂无"),
        VOICE("先点的语音"),
        CAMERA("先点的视频");
    }

    private fun supportPtz(cam: Int): Boolean {
        // True only when bit 0 is set and bit 1 or bit 2 is also set. For example, 3 and 5 give
        // true, while 1 and 6 give false.
        return ((cam) and 1) == 1 && (((cam) shr 1) and 1 == 1 || ((cam) shr 2) and 1 == 1)
    }
    /**
     * 获取SaaS平台判断的方向
     * @param touchDir 当前应用app方向 0:上 1:下 2:左 3:右
     * @return SaaS平台指令的方向
     */
    fun getSaasDir(touchDir: Int): Int {
        // Up and down are swapped for the platform, left stays 2, and any other value becomes 3
        // (right).
        val dir = when (touchDir) {
            0 -> 1//上
            1 -> 0//下
            2 -> 2//左
            else -> 3//右
        }
        return dir
    }
}

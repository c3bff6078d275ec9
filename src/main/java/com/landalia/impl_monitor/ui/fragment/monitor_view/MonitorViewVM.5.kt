package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.content.Context
import android.os.CountDownTimer
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.entity.CameraZoomInfo
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.sa.MonitorSAUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.res_shared.R_2
import com.landalia.t_saas.bean.penetrate.PenetratePreset
import com.landalia.t_saas.bean.prowritable.ShowDetectType
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.widget_common.ktx.plus
import com.landalia.widget_common.ktx.plusTriple
import com.landalia.widget_common.ktx.renderRectLiveData
import com.landalia.widget_common.widget.AnimalInfo
import com.cydara.entity.Device4GPropertiesModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MonitorViewVM : ABaseVM(),
    INumberChangedListener,
    IVideoBitRateListener,
    IMonitorStatusListener,
    IMonitorPlayer.IUserDataListener,
    IMonitorErrorListener {


    /**
     *  动物侦测信息 Live Data
     */
    private val videoViewAnimInfoLDMap: MutableMap<GwVideoView, LiveData<List<AnimalInfo>>> = ConcurrentHashMap<GwVideoView, LiveData<List<AnimalInfo>>>()


    /**
     *  设备视频通话 Live Data
     */
    val videoCall: LiveData<Boolean?> = _videoCall
 
 
    /**
     * 相机芯片参数
     */
    private val _cameraZoomInfo: MutableLiveData<List<CameraZoomInfo>> = MutableLiveData<List<CameraZoomInfo>>()

    /**
     *  当前设备的 4G 属性
     */
    private var device4GPropertiesModel: Device4GPropertiesModel? = null

    /**
     *  修改渲染模式（全景） Live Data <设备 id, 渲染模式>
     */
    private val _viewRenderModeV = MutableLiveData<Pair<String, Int>>()
 
    /**
     * 免费设备监控时长。
     */
    private var freeMonitorTimer: CountDownTimer? = null

    /**
     * 用于序列化 [_cameraZoomInfo] 的同步存取操作。
     */
    private val updateCameraZoomMutex = Mutex()

    // AI识别处理状态 channel
    private val _aiDefinitionProcessStatus = Channel<AIDefinitionProcessStatus>(Channel.BUFFERED)
    
    private var monitorPlayer: IMonitorPlayer? = null
    private var mDeviceId: String? = null

    @Synchronized
    fun addCameraZoomInfo(info: CameraZoomInfo) {
        // @Synchronized only covers launching the coroutine. The list update runs later on
        // mainScope, so the mutex is what keeps one read-copy-write from overwriting another.
        mainScope.launch {
            updateCameraZoomMutex.withLock {
                // The stored list is never changed in place. A new copy is published each time so
                // observers get a new value rather than a mutated old one.
                val newList = _cameraZoomInfo.value.orEmpty().toMutableList()
                newList.add(info)
                _cameraZoomInfo.value = newList
            }
        }
    }

    fun addPreset(camId: Int, positionId: Int, addSuccessCallback: (Boolean) -> Unit) {
        val penetratePreset = PenetratePreset(6)
        val llID = intArrayOf(positionId)
        penetratePreset.setData(1, llID, camId)
        // The message id is epoch seconds truncated to Int, so two requests sent within the same
        // second share an id.
        penetratePreset.msgId = (System.currentTimeMillis() / 1000).toInt()

        val json = GsonUtils.entity2Json<PenetratePreset>(penetratePreset)
        RaltaraLogUtils.i("MonitorViewVM", "addPreset:$positionId, camId:$camId, json:$json")

        // camId is narrowed to a Byte for the channel. Success needs both resType 1 and a
        // non-empty reply; any other response reports false.
        monitorPlayer?.sendUserData(camId.toByte(), json.toByteArray()) { resType, data, _ ->
            addSuccessCallback(resType == 1 && data.isNotEmpty())
        }
    }

    /**
     * One LiveData is cached per video view. Repeat calls for the same view return it, so
     * observers share one pipeline instead of stacking new ones.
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

        // These three flags are read once, when the LiveData is first built. Later changes to the
        // device or its settings are not picked up while the cached entry exists. With no device
        // id, each flag is false.
        val devBISStatus = mDeviceId?.let {
            IDevPayServerApi.ServerType.ACTIVATED ==
                    GwCompoMediator.g()
                        .getCompoApi(IDevPayServerApi::class.java)
                        ?.devBISStatus(it)
        } ?: false
        val isSupportBirdDet = mDeviceId?.let {
            GwCompoMediator.g()
                .getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportBIS(it)
        } ?: false
        val isHasShowFrameTypeOpenBirdBit = mDeviceId?.let {
            val iDevModelInfoApi = GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
            val hasOpenMainSwitchShowFrame = iDevModelInfoApi?.hasOpenMainSwitchShowFrame(it) ?: false
            // Bird frames count as enabled only when both the main show-frame switch and the bird
            // detect type are on.
            val detectTypeSelected = iDevModelInfoApi?.hasOpenShowFrameByDetectType(it, ShowDetectType.FRAME_TYPE_BIRD_BIT) ?: false
            hasOpenMainSwitchShowFrame && detectTypeSelected
        } ?: false

        // flowOn moves the combined render-rect, tracking and bird-image upstream onto the IO
        // dispatcher; asLiveData delivers results on the main thread.
        return AnimalInfoMapFlow(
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
        // trySend never suspends. If the buffered channel is full, the status is dropped and the
        // failed result is ignored.
        _aiDefinitionProcessStatus.trySend(newStatus)
    }
    
    /**
     *  参数：isChangeSuccess  是否修改成功
     */
    fun changeDefinition(definition: Int, listener: ((isChangeSuccess: Boolean) -> Unit)?) {
        RaltaraLogUtils.i("MonitorViewVM", "changeDefinition:$definition")
        // Without a player the listener is still called, with false, so the caller is never left
        // waiting.
        if (monitorPlayer == null) {
            listener?.invoke(false)
            return
        }
        // The flag is set before the request is sent, so it is already in place when the player's
        // callbacks arrive.
        setIsPlayerChangeDefinition(true)
        monitorPlayer?.setDefinition(definition) { isChangeSuccess ->
            listener?.invoke(isChangeSuccess)
        }
    }
    
    fun changeDeviceViewMode(deviceId: String, viewMode: Int) {
        RaltaraLogUtils.i("MonitorViewVM", "changeDeviceViewMode($deviceId,$viewMode)")
        val loginUserId: String =
            GwCompoMediator.g().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val monitorSPUtils: MonitorSPUtils?  = MonitorSPUtils.getInstance()
        // The mode is saved and posted only when it differs from the stored one, so repeating the
        // same mode triggers no re-render.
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
            FocusZoomCallback(deviceId, listener, currentZoom)
        )
    }

    fun changeSoundType(soundType: Float) {
        monitorPlayer?.changeSoundType(soundType)
        // The float is compared exactly; sound types other than these three values are applied but
        // not recorded for statistics.
        when (soundType) {
            0f -> MonitorSAUtils.statisticsSoundMode("0")
            -6f -> MonitorSAUtils.statisticsSoundMode("2")
            12f -> MonitorSAUtils.statisticsSoundMode("1")
        }
    }

    fun changeToNetMode(deviceId: String) {
        GwCompoMediator.g().getCompoApi(IDevIotPenetrateApi::class.java)?.switchNetMode(deviceId, 0, ChangeToNetModeCallback())
    }

    fun closeCamera(deviceId: String) {
        monitorPlayer?.closeCamera()
    }
 
    fun closeWhiteLight(deviceId: String, isOpen: Boolean) {
        // Both success and error re-query the light status and post the same dialog state, so the
        // UI matches the device whatever the outcome.
        GwCompoMediator.g().getCompoApi(IDevIotPenetrateApi::class.java)?.changeWhiteLightMode(deviceId, isOpen, object : OnPenetrateListener<String> {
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

    fun definitionOrAiRes(@StringRes originalRes: Int): Int {
        // The AI label is used only when AI definition is on and no video call is active; a null
        // call state counts as no call.
        return if (isEnablePlayerAIDefinition() && videoCall.value != true) R_2.string.prinodex_text_ai else originalRes
    }

    fun deletePreset(camId: Int, positionIds: IntArray) {
        val penetratePreset = PenetratePreset(6)
        penetratePreset.setData(0, positionIds, camId)
        penetratePreset.msgId = (System.currentTimeMillis() / 1000).toInt()

        val json = GsonUtils.entity2Json<PenetratePreset>(penetratePreset)
        RaltaraLogUtils.i("MonitorViewVM", "deletePreset:${positionIds.contentToString()}, camId:$camId, json:$json")

        // The reply is ignored; deletion gives no result to the caller.
        monitorPlayer?.sendUserData(camId.toByte(), json.toByteArray()) { _, _, _ ->
        }
    }



    fun get4GDeviceProperties(deviceId: String) {
        val device = DeviceUtils.getDeviceById(deviceId)
        // For an unknown device id the previously stored 4G properties are kept.
        if (device != null) {
            device4GPropertiesModel = Device4GPropertiesModel(
                device.switchMinSignal,
                device.networkAdvice,
                device.triggerCaptchaSec
            )
        }
    }

    fun getAiDefinitionProcessStatus(): Channel<AIDefinitionProcessStatus> = _aiDefinitionProcessStatus

 
}

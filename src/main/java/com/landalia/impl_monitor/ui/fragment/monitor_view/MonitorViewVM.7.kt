package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.entity.Pet
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.entity.BirdQueryImageResult
import com.landalia.impl_monitor.entity.DefinitionBean
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.player.PlayerErrorInfo
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.iotvideo.player.constant.CameraPosition
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.widget.AnimalInfo
import com.cydara.entity.Device4GPropertiesModel
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

// Excerpt: this part of MonitorViewVM handles player state callbacks, error recovery with a
// delayed retry, mute and talk control, video view bookkeeping and bird item clicks. It uses
// these members declared in other parts of the class:
//   fun getNotifyMonitorDataChangedListenerList(deviceId: String): ArrayList<OnNotifyMonitorDataChangedListener>
//   private fun notifyPlaying()
//   private fun notifyStartPlay()
//   fun notifyStopPlay()
//   private fun notifyWatchAndSpeed()
//   private fun saveFreeMonitorTime(): Int
//   private fun startFreeMonitorTimer(time: Long)
//   fun videoKarTunReport(report: Boolean)  (called here with its default argument)
//   val birdImageMap: MutableLiveData<Map<Int, BirdQueryImageResult>>
//   val currentDefinition: LiveData<DefinitionBean>
//   fun startPlay(refreshFreeMonitor: Boolean)
//   fun startTalk(deviceId: String?)
class MonitorViewVM :
    ABaseVM(),
    IMonitorErrorListener,
    IMonitorStatusListener,
    INumberChangedListener, IVideoBitRateListener,
    IMonitorPlayer.IUserDataListener {

    companion object {
        private const val TAG = "MonitorViewVM"
    }

    /**
     * 首次打开的类型
     */
    enum class FirstOpenType(desc: String) {
        NONE("暂无"),
        VOICE("先点的语音"),
        CAMERA("先点的视频")
    }

    private var mDeviceId: String? = null

    private var startMonitorTimeMills = 0L

    private var monitorPlayer: IMonitorPlayer? = null
    private var monitorBitRate = 0
    private val monitorStatusLD = MutableLiveData<Map<Int, Any>>()

    private val monitorMuteLD = MutableLiveData<Map<Int, Boolean>>()

    private var firstErrorTimestamp: Long = 0L

    private var viewNum = 1
    private var videoKarTunCount: Int = 0

    private var videoViewList: ArrayList<GwVideoView> = ArrayList()

    private val showVerifyCodeLD = MutableLiveData<Boolean>()

    private val _videoCall = MutableLiveData<Boolean>()

    /**
     * 是否对讲中
     */
    private val videoCall: LiveData<Boolean> = _videoCall

    /**
     * 是否切换清晰度
     */
    private val _isPlayerChangeDefinition = MutableLiveData<Boolean>()

    /**
     * 当前清晰度
     */
    private val _currentDefinition = MutableLiveData<DefinitionBean>()

    private var firstOpenType: FirstOpenType = FirstOpenType.NONE

    private var device4GPropertiesModel: Device4GPropertiesModel? = null

    private val onErrorDelayChannels = ConcurrentLinkedQueue<Channel<Boolean>>()

    private val _autoOpenAI = MutableLiveData<Boolean>()
    private val autoOpenAI: LiveData<Boolean> = _autoOpenAI

    /**
     * The default is a no-op, so a click before a listener is set does nothing.
     */
    private var _onBirdItemClickListener: (Pet?, isFreeMode: Boolean) -> Unit = { _, _ -> }

    fun isPlayerChangeDefinition(): LiveData<Boolean> {
        return _isPlayerChangeDefinition
    }

    fun invokeBirdItemClick(info: AnimalInfo) {
        RaltaraLogUtils.i(TAG, "invokeBirdClick(${info.id})")
        val result = birdImageMap.value?.get(info.id)
        // The pet is null unless the lookup for this id is a Success. showLock is passed on as the
        // free-mode flag.
        val pet = (result as? BirdQueryImageResult.Success)?.pet
        _onBirdItemClickListener.invoke(pet, info.showLock)
    }

    fun isEnablePlayerAIDefinition(): Boolean {
        RaltaraLogUtils.i(TAG, "isEnableAIDefinition")
        // Returns false when no player exists.
        return monitorPlayer?.videoSREnable ?: false
    }

    private fun errorRecovery(
        coroutineScope: CoroutineScope,
        errorOption: Int,
        twentyErrorTime: Boolean,
        errorCode: Int,
        errorInfo: PlayerErrorInfo
    ) {
        // Options 1 and 2 re-attach every view: remove, wait 250 ms, then add again. The re-add
        // only happens if removal reported success and a device is still set, because
        // releasePlayer clears mDeviceId.
        when (errorOption) {
            IMonitorPlayer.ERROR_OPTION_1, IMonitorPlayer.ERROR_OPTION_2 -> {
                coroutineScope.launch(Dispatchers.IO) {
                    if (mDeviceId != null) {
                        monitorPlayer?.let {
                            if (it.removeVideoView(null)) {
                                delay(250)
                                it.addVideoView(null)
                            }
                        }
                    }
                }
            }

            IMonitorPlayer.ERROR_OPTION_3 -> {
                // Inside the 20 s window, option 3 is only logged and no ERROR status reaches
                // observers. Outside it, ERROR is posted.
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
        // The stall report is sent after every error whatever the option, and onError has already
        // reset the stall count.
        videoKarTunReport()
    }

    private suspend fun errorDelayWatcher(sendChannel: SendChannel<Boolean>) {
        delay(300)
        sendChannel.send(true)
    }

    /**
     * Errors are not handled at once. Each one waits 300 ms for a signal on its own channel, then
     * recovery runs on Main. A failed wait drops the error without posting any status.
     */
    override fun onError(errorInfo: PlayerErrorInfo) {
        notifyStopPlay()
        val errorOption = errorInfo.errorOption
        val errorCode = errorInfo.errorCode
        var twentyErrorTime = false
        videoKarTunCount = 0

        // The 20 s window is measured from the first error since the last PLAYING status, which
        // resets the timestamp to 0. The first error is always inside the window. For example,
        // errors at 0 s and 12 s are inside it, and an error at 25 s is not.
        val currentTime = System.currentTimeMillis()
        if (firstErrorTimestamp == 0L) {
            firstErrorTimestamp = currentTime
        }
        if (currentTime - firstErrorTimestamp < 20 * 1000) {
            twentyErrorTime = true
        }
        // This is a snapshot of the window flag taken at error time, so the delayed coroutine uses
        // that value.
        val thisErrorTwentyErrorTime = twentyErrorTime
        // This runs in a fresh MainScope rather than a view model scope, so clearing the view
        // model does not cancel it.
        MainScope().launch(Dispatchers.IO) {
            // 等待延时信号后再处理错误，等待期间通道保存在队列中
            val sendChannel = Channel<Boolean>(capacity = Channel.UNLIMITED)
            onErrorDelayChannels.offer(sendChannel)

            launch(Dispatchers.IO) {
                errorDelayWatcher(sendChannel)
            }

            try {
                // If the channel is closed or the coroutine is cancelled, receive throws and
                // recovery is skipped.
                sendChannel.receive()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "onError,channel.receive Error:", e)
                return@launch
            } finally {
                // This runs on both paths, so the queue only holds errors that are still waiting.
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

    override fun onNumberChanged(number: Int) {
        viewNum = number
        notifyWatchAndSpeed()
    }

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
                    val enable = MonitorSPUtils.getInstance().getMonitorAIDefaultEnable(this)
                    // AI is auto-enabled only on the first PLAYING, while autoOpenAI has never
                    // been set.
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
                    // The captcha shows only when the server sets a positive threshold that the
                    // saved free time has reached. For example, 60 with 75 shows it. A threshold
                    // of 0, or a free time below 1, never does.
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

    override fun onVideoBitRateChange(bitRate: Int) {
        monitorBitRate = bitRate
        notifyWatchAndSpeed()
    }

    fun onViewDestroy() {
        videoViewList.clear()
    }

    fun openCamAndPreview(
        deviceId: String,
        context: Context,
        previewView: GwVideoView,
        listener: (Boolean) -> Unit
    ) {
        // Only the first open is recorded. Auto talk after preview happens only when the camera
        // was opened first.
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
                    // These calls use setValue, so this callback must arrive on the main thread.
                    // The call state is set before notifying, and the current definition is
                    // republished to _currentDefinition.
                    _videoCall.value = true
                    listener.invoke(true)
                    RaltaraLogUtils.i(TAG, "openPreview success")
                    notifyVideoCallStatus(deviceId, true)
                    _currentDefinition.value = currentDefinition.value
                    if (firstOpenType == FirstOpenType.CAMERA) {
                        // Talk starts automatically only when audio mode is 1 and the device
                        // supports audio mode. A missing IDevModelInfoApi counts as neither.
                        val isSpeakerMode =
                            GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
                                ?.getAudioMode(deviceId) == 1
                        val isSupportAudioMode =
                            GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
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
        // A new map is posted each time, so an earlier posted map is never modified.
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
        return monitorPlayer?.isPlaying ?: false
    }

    /**
     * 正在录屏
     */
    fun isRecording(): Boolean {
        return monitorPlayer?.isRecording ?: false
    }

    fun refreshFreeMonitorTime() {
        // The timer is restarted before play resumes, and startPlay(true) refreshes the free
        // monitor state.
        startFreeMonitorTimer(300L)
        startPlay(true)
    }

    /**
     * 顺序和Video 的View 添加顺序一致
     */
    fun replaceVideoViews(videoViews: List<GwVideoView>?) {
        RaltaraLogUtils.i(TAG, "replaceVideoViews")
        RaltaraLogUtils.i(TAG, "replaceVideoViews.videoViews=$videoViews")

        // Only views tracked in videoViewList are removed. The new views go to the player in list
        // order, which must match the video stream order.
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

        // The list is cleared after detaching, so later calls do not remove these views again.
        videoViewList.clear()
    }

    /**
     * 判断当前设备的白名单状态
     */
    fun handleGetWhiteListDeviceFlow(deviceId: String): Flow<HttpAction<JsonObject>> {
        val compoApi = GwCompoMediator.g().getCompoApi(AccountMgrApi::class.java)
        val defaultAccountMgr = AccountMgrInstance.YOSEE.get()
        // Falls back to the YOSEE account manager when AccountMgrApi is not registered.
        val accountMgr = if (compoApi != null) compoApi.accountMgr else defaultAccountMgr
        return accountMgr.httpService.apply4GWhiteListFlow(deviceId)
    }

    /**
     * 是否支持PWM白光灯
     */
    fun isSupportNewWhiteLight(deviceId: String): Boolean {
        val source = GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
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
        return monitorPlayer?.isMute ?: false
    }

    fun mute(mute: Boolean, deviceId: String, saveMuteType : Boolean) {
        monitorPlayer?.isMute = mute
        if (saveMuteType) {
            // The stored value is the voice-on state, the inverse of mute.
            MonitorSPUtils.getInstance().setDevMonitorVoiceState(deviceId, !mute)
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
        return monitorPlayer?.isTalking ?: false
    }

    fun notifyVideoCallStatus(deviceId: String?, calling: Boolean) {
        // Starting a call always notifies listeners. Ending one notifies only if a call is
        // currently marked active. Without a device id nothing is sent.
        if (calling || videoCall.value == true) {
            deviceId?.let { devId ->
                getNotifyMonitorDataChangedListenerList(devId).forEach {
                    it.onVideoCallStatusChanged(devId, calling)
                }
            }
        }
    }

}

package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.constants.MonitoringType
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.FluctuationStrategy
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.channels.Channel

class MonitorViewVM : ABaseVM(), IMonitorErrorListener, IMonitorStatusListener, INumberChangedListener,
    IVideoBitRateListener, IMonitorPlayer.IUserDataListener {
    companion object {
        private const val TAG = "MonitorViewVM"
    }

    private var _startTalkWithPermission: ((Boolean) -> Unit)? = null

    private var mDeviceId: String? = null

    /**
     * 监控执行器
     */
    private var monitorPlayer: IMonitorPlayer? = null

    var startMonitorTimeMills = 0L

    private var videoCallFrameAspectRatio = 0f

    private var videoViewSize = 0

    val monitorMuteLD = MutableLiveData<Map<Int, Boolean>>()

    var videoViewList = ArrayList<GwVideoView>()

    private val _videoCallFormat = MutableLiveData<Float>()

    private val _audioCall = MutableLiveData<Boolean>()

    private val _videoCall = MutableLiveData<Boolean>()

    private val _viewRenderModeV = MutableLiveData<Pair<String, Int>>()

    /**
     * 首次开启类型
     */
    private var firstOpenType = FirstOpenType.NONE

    private val onErrorDelayChannels = ConcurrentLinkedQueue<Channel<Boolean>>()

    fun startMonitor(
        deviceId: String,
        videoViewCallback: (List<GwVideoView>) -> Unit,
        videoViewCreator: () -> GwVideoView,
        devCancelVideoCallback: (deviceId: String) -> Unit
    ) {
        this.mDeviceId = deviceId
        // Timing is reset for each monitoring session.
        startMonitorTimeMills = 0L
        val isPano = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(deviceId) ?: false
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.setMonitoringType(MonitoringType.SINGLE_MONITORING, deviceId, null)
        val monitorVoice = MonitorSPUtils.getInstance().getDevMonitorVoiceState(deviceId)
        monitorPlayer = PlayerUtils.createPlayer(AppEnv.APP, deviceId, 1)
        monitorPlayer?.setOnTrackingObjects {
            for (listener in getNotifyMonitorDataChangedListenerList(mDeviceId)) {
                listener.onIntelligentTracking(it)
            }
        }
        setMonitorDataResource(deviceId)
        // The view list is rebuilt for each session. The default view gets tag 0.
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
            val userId = customApi?.userId ?: ""
            val panoramaMode =
                MonitorSPUtils.getInstance().getLastPanoramaMode(userId, deviceId)
            _viewRenderModeV.postValue(Pair(deviceId, panoramaMode))
            // Panorama devices start in the last mode saved for this user and device. The mode is
            // also posted so the UI matches.
            gwVideoView.renderMode = PlayerUtils.transformRenderMode(panoramaMode)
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
                // The timer value is divided by 1000 before listeners get it, so 65000 becomes 65.
                listener.onTimingUpdata(it / 1000)
            }
        }
        monitorPlayer?.addDevVideoCallListener(object : IMonitorPlayer.IVideoCallListener {
            override fun onReceiveAspectRatio(aspectRate: Float) {
                videoCallFrameAspectRatio = aspectRate
                _videoCallFormat.postValue(aspectRate)
            }

            // Order on device hang-up: tell the caller, stop the preview, close the camera, end
            // any active talk through callClick, then report the video call as off.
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
            override fun onAddView(width: Int, height: Int, viewHandle: Int): GwVideoView? {
                RaltaraLogUtils.i(TAG, "onAddView width:$width, height:$height, viewHandle:$viewHandle")
                // A handle already on screen is refused with null, so one handle never gets two
                // views.
                val existView = videoViewList.find { viewHandle == it.viewHandle() }
                if (existView != null) {
                    RaltaraLogUtils.e(TAG, "exist same view handle")
                    return null
                }
                val videoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
                RaltaraLogUtils.i(TAG, "onAddView videoCount:$videoCount, videoViewList.size:${videoViewList.size}")
                // No view is added past the device's video count, which is 1 when the model-info
                // API is absent. Returning null refuses the view.
                if (videoViewList.size >= videoCount) return null
                val gwVideoView = videoViewCreator()
                RaltaraLogUtils.i(TAG, "onAddView viewHandle:$viewHandle gwVideoView:$gwVideoView")
                gwVideoView.tag = viewHandle
                videoViewList.add(gwVideoView)
                // The view list is handed to the UI only when its size differs from the last size
                // handed over.
                if (videoViewSize != videoViewList.size) {
                    videoViewCallback(videoViewList)
                    videoViewSize = videoViewList.size
                }
                return gwVideoView
            }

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
                // Every view with the matching handle is removed. The result is true if at least
                // one was removed.
                return removedView != null
            }
        })
        // The stored voice state means sound on, so muting takes its negation.
        mute(!monitorVoice, deviceId)
        changeSoundType(0F)
        getFreeMonitorTime()
        if (MonitorScreenshotUtils.ensureCreateImageDir()) {
            mDeviceId?.let { devId ->
                val headPath = PlayerUtils.getHeadPath(devId)
                RaltaraLogUtils.i(TAG, "headPath:$headPath")
                val devVideoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(devId) ?: 1
                // Only devices with fewer than 3 streams get the head image as a last-frame
                // placeholder. This matches the head path that stopPlay saves to for them.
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
        // Every delayed-error channel still queued is closed with an exception before playback
        // restarts, so a wait begun by an earlier session ends early. The loop stops once poll
        // returns null on an empty queue.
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
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.userId ?: ""
        // 640x360 is used when there is no player to report a size.
        val waterMaskPath = getWaterMaskPath(false, monitorPlayer?.videoWidth ?: 640, monitorPlayer?.videoHeight ?: 360, deviceId)
        // The watermark is used only when getRecordSuccess is true for this user. Otherwise an
        // empty path is passed.
        val hasWaterMsk = if (MonitorSPUtils.getInstance().getRecordSuccess(userId)) waterMaskPath else ""
        val recordResult = monitorPlayer?.startRecord(fileMap, hasWaterMsk) { errorCode, errorMsg ->
            RaltaraLogUtils.i(TAG, "startRecord errorCode:$errorCode, errorMsg:$errorMsg")
            for (listener in getNotifyMonitorDataChangedListenerList(deviceId)) {
                listener.onInitRecordState(false)
            }
        }
        // A null result, meaning there is no player, counts as not started.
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
    fun startTalkWithPermission(successAutoOpen: Boolean) {
        // Does nothing while no handler is set.
        _startTalkWithPermission?.invoke(successAutoOpen)
    }

    /**
     * 停止监看
     */
    fun stopPlay() {
        // The last frame is saved before stopPlay because it is only saved while the player still
        // reports isPlaying. It also needs the image directory to exist.
        if (MonitorScreenshotUtils.ensureCreateImageDir()) {
            // 画面结束播放时调用
            if (monitorPlayer?.isPlaying == true) {
                mDeviceId?.let mDeviceId@{ devId ->
                    val lastFrameSavePath = PlayerUtils.getHeadPath(devId)
                    RaltaraLogUtils.i(TAG, "headPath:$lastFrameSavePath")
                    val devVideoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(devId) ?: 1
                    // Devices with fewer than 3 video streams save to the head path and return
                    // early. Devices with 3 or more save to a path built from the stream count.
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
        // The free-monitor timer is cancelled after playback stops.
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
        // Talk is stopped together with the preview only when the camera was opened first.
        // firstOpenType then resets so the next opening is tracked again.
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

    enum class FirstOpenType(desc: String) {
        NONE("暂无"), VOICE("先点的语音"), CAMERA("先点的视频")
    }
}

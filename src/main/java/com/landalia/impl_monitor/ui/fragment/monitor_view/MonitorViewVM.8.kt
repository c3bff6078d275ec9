package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.player.entity.ErrorInfo
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.entity.Pet
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.ui.widget.MonitorStatusView
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.t_saas.bean.penetrate.PenetratePreset
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead
import com.landalia.widget_common.seekbar.ArcSeekBar
import com.fenrano.aidefinition.IPlayerAIDefinition
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

/**
 * Holds the monitor player and the UI state for the monitor view, and receives the player's error,
 * status, count, bitrate and user-data callbacks.
 */
class MonitorViewVM : ABaseVM(), IMonitorErrorListener, IMonitorStatusListener, INumberChangedListener, IVideoBitRateListener, IMonitorPlayer.IUserDataListener {
    private var monitorPlayer: IMonitorPlayer? = null

    var mDeviceId: String? = null

    var videoViewList = arrayListOf<GwVideoView>()

    private val _isPlayerChangeDefinition = MutableLiveData<Boolean>()
    private val _monitorStatusViewListener = MutableLiveData<MonitorStatusView.OnButtonClickListener>()
    private val _monitorToastStr = MutableLiveData<CharSequence>()

    fun setMonitorStatusViewListener(listener: MonitorStatusView.OnButtonClickListener) {
        // postValue delivers later on the main thread; if several posts arrive before then, only
        // the last one is kept.
        _monitorStatusViewListener.postValue(listener)
    }

    fun setMonitorToastStr(str: CharSequence) {
        _monitorToastStr.postValue(str)
    }

    var isPtzSelected = true
    private var isHorizontalFlip = false
    private var isVerticalFlip = false

    var localDevs = ArrayList<DeviceInfo>()

    private val shakePresetMsgIdList = arrayListOf<Int>()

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
        // Only the first call that gets this far reports; the flag is never cleared in this class,
        // so later successes are just logged. Returning early above, with no API or no device id,
        // leaves the flag unset so a later call can still report.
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
        // Multi-camera devices need the camId overload to pick a lens. If the model API is
        // missing, videoCount falls back to 1 and the single-camera call is used.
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

    fun screenShotWithCamId(deviceId: String, fileMap: Map<Long, String>, view: View?, lastSnap: Boolean) {
        // This is false when there is no player, and the watermark falls back to 640x360 when the
        // size is unknown.
        val playerIsHd = monitorPlayer?.definition == VideoDefinition.HD.definition
        val player = monitorPlayer ?: return
        // The last snapshot of a series carries no watermark
        val text = if (lastSnap) "" else getWaterMaskPath(
            playerIsHd, monitorPlayer?.videoWidth ?: 640,
            monitorPlayer?.videoHeight ?: 360, deviceId
        )

        // The result code is only logged; no caller is told whether the shot succeeded.
        player.screenShot(fileMap, text, IResultCallback { code, _ ->
            RaltaraLogUtils.i("MonitorViewVM", "screenShotWithCamId code:$code, lastSnap:$lastSnap, deviceId:$deviceId, view:$view, fileMap:$fileMap")
        })
    }

    fun searchLocalDev() {
        DevNetConfigMgr.searchLanDevs(object : IIoTCallback<Array<DeviceInfo>> {
            override fun onError(errorInfo: ErrorInfo) {
                super.onError(errorInfo)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(data: Array<DeviceInfo>?) {
                data?.let {
                    for (info in it) {
                        // Results are appended, so repeated searches add duplicate entries.
                        localDevs.add(info)
                    }
                }
            }
        })
    }

    fun setArcSeekBarVisibility(v: ArcSeekBar, visibility: Int) {
        val s = when (visibility) {
            View.VISIBLE -> "VISIBLE"
            View.GONE -> "GONE"
            View.INVISIBLE -> "INVISIBLE"
            else -> "ELSE"
        }
        // The stack trace is logged to show which caller changed the visibility.
        RaltaraLogUtils.i("MonitorViewVM", "setArcSeekBarVisibility($s):\n${Exception().stackTraceToString()}")
        _arcSeekBarVisibility.postValue(v to visibility)
    }

    fun setChangingByUser(inChanging: Boolean) {
        //更改清晰度是否需要通知
        RaltaraLogUtils.i("MonitorViewVM", "setChangingByUser:$inChanging")
        // setValue updates observers at once but throws off the main thread, so other threads go
        // through postValue.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _changeByUser.value = inChanging
        } else {
            _changeByUser.postValue(inChanging)
        }
    }

    fun setIsPlayerChangeDefinition(isPlayerChangeDefinition: Boolean) {
        // Same thread split as setChangingByUser.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _isPlayerChangeDefinition.value = isPlayerChangeDefinition
        } else {
            _isPlayerChangeDefinition.postValue(isPlayerChangeDefinition)
        }
    }

    suspend fun setPlayerAIDefinitionEnable(enable: Boolean): Boolean {
        // Returns false without trying when there is no player.
        val render: IPlayerAIDefinition = monitorPlayer ?: return false
        return render.setVideoSREnable(enable) { isSuccess, msgId ->
            RaltaraLogUtils.i("MonitorViewVM", "setVideoSREnable result:$isSuccess, msgId:$msgId")
        }
    }

    private var needOpenVideoCallWhenPlaying = false
    fun setNeedOpenVideoCallWhenPlaying(value: Boolean) {
        needOpenVideoCallWhenPlaying = value
        RaltaraLogUtils.i("MonitorViewVM", "needOpenVideoCallWhenPlaying:$value")
    }

    private lateinit var _onBirdItemClickListener: (pet: Pet, handled: Boolean) -> Unit
    fun setOnBirdItemClickListener(listener: (pet: Pet, isStart: Boolean) -> Unit) {
        _onBirdItemClickListener = listener
    }

    private var _startTalkWithPermission: ((Boolean) -> Unit)? = null

    fun setStartTalkWithPermission(block: (needAlbum: Boolean) -> Unit) {
        this._startTalkWithPermission = block
    }

    private var _showClarityChangeWindow: (suspend () -> Unit)? = null

    fun setShowClarityChangeWindow(block: suspend () -> Unit) {
        _showClarityChangeWindow = block
    }

    private val _onlyUseLowerDefinition = MutableLiveData<Boolean>()
    fun setOnlyUseLowerDefinition(onlyUseLowerDefinition: Boolean) {
        // Same thread split as setChangingByUser.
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
        // The list is replaced in full, but only the first view is handed to the player. An empty
        // list clears this list and leaves the player's view unchanged.
        this.videoViewList.clear()
        this.videoViewList.addAll(videoView)
        if (videoView.isNotEmpty()) {
            monitorPlayer?.setVideoView(videoView[0])
        }
    }

    private val _changeByUser = MutableLiveData<Boolean>()
    private val _arcSeekBarVisibility = MutableLiveData<Pair<ArcSeekBar, Int>>()

    /**
     * 摇头
     *
     * @param type 摇头方向
     */
    fun shakeHead(deviceId: String, type: Int, camId: Int, touchType: Int, fource: Boolean) {
        // fource skips only the PTZ-selected check; the enablePtz check below still applies.
        if (fource.not() && !isPtzSelected) {
            RaltaraLogUtils.i("MonitorViewVM", "device ptz isPtzSelected:$isPtzSelected")
            return
        }

        // This checks mDeviceId, not the deviceId argument. It counts as enabled when mDeviceId is
        // null or the API is missing.
        val enablePtz = mDeviceId?.run {
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.enablePtz(this, camId)
        } ?: true
        if (enablePtz.not()) {
            RaltaraLogUtils.i("MonitorViewVM", "device ptz is disable:$mDeviceId")
            return
        }
        val devSupportNewAgreement = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.devSupportPtzNewAgreement(deviceId, camId) ?: false
        // Devices on the new PTZ agreement get command 22 and a touch type; older ones get command
        // 2 with no touch type.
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
        // camId is cut to a byte, so values above 127 wrap, e.g. 300 becomes 44. A null JSON
        // result throws here.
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

        // As in shakeHead, a null mDeviceId or missing API counts as enabled.
        val enablePtz = mDeviceId?.run {
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.enablePtz(this, camId)
        } ?: true
        if (enablePtz.not()) {
            RaltaraLogUtils.i("MonitorViewVM", "device ptz is disable:$mDeviceId")
            return
        }
        // The message id is whole seconds as an Int, e.g. 12_345_678 ms gives 12_345, so two calls
        // within the same second share an id.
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

    private var videoViewSize = 0
    suspend fun showClarityChangeWindow() {
        _showClarityChangeWindow?.invoke()
    }

    private val hasBeenOpenAIDefinition = AtomicReference(false)
}

package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.entity.FourGPlayState
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.entity.BirdQueryImageResult
import com.landalia.impl_monitor.entity.CameraZoomInfo
import com.landalia.impl_monitor.entity.DefinitionBean
import com.landalia.impl_monitor.entity.InfoAndSnapshot
import com.landalia.impl_monitor.entity.ZoomViewInfo
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.ui.widget.MonitorStatusView
import com.landalia.impl_monitor.ui.widget.monitor_talking.MonitorTakingViewInfo
import com.landalia.impl_monitor.ui.widget.string_window.ClarityItem
import com.landalia.impl_monitor.ui.widget.string_window.SoundModeItem
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.res_shared.R_2
import com.landalia.t_saas.bean.ProReadOnly
import com.landalia.t_saas.bean.penetrate.PenetrateNewWhiteLight
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.widget_common.ktx.plus
import com.landalia.widget_common.ktx.plusQuad
import com.landalia.widget_common.ktx.plusTriple
import com.landalia.widget_common.seekbar.ArcSeekBar
import com.prinodex.component_modules.api_plugin.IPluginApi
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Owns one IMonitorPlayer for mDeviceId and registers itself as all five of its listeners. It
 * republishes every callback through LiveData postValue, so observers receive it on the main
 * thread whatever thread the player calls back on.
 */
class MonitorViewVM : ABaseVM(),
    IMonitorErrorListener, IMonitorStatusListener, INumberChangedListener, IVideoBitRateListener,
    IMonitorPlayer.IUserDataListener {
    /**
     * Must be set, normally through initMonitorViewData, before bindPlayer; while it is null no
     * player is created and every player call below does nothing.
     */
    var mDeviceId: String? = null
    private var monitorPlayer: IMonitorPlayer? = null
    /**
     * Paired with removeMonitorPlayerListener; both do nothing while monitorPlayer is null.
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
    var needOpenVideoCallWhenPlaying: Boolean = false
        private set
    var videoCallFrameAspectRatio: Float = 0f
        private set

    /**
     * 监控状态信息
     */
    val monitorStatusLD = MutableLiveData<Map<Int, Any>>()

    /**
     * 监控是否静音
     */
    val monitorMuteLD = MutableLiveData<Map<Int, Boolean>>()

    /**
     * 监控当前时间戳(毫秒)
     */
    val monitorPtsLD = MutableLiveData<Long>()

    /**
     * 4G是否禁止播放
     */
    val showProhibitDialogLD = MutableLiveData<Boolean>()
    var videoViewList = ArrayList<GwVideoView>()
    var localDevs = ArrayList<DeviceInfo>()

    private val _defaultBrightness: MutableLiveData<Int> = MutableLiveData()
    val defaultBrightness: LiveData<Int> get() = _defaultBrightness
    private val _whiteLightOnStatus = MutableLiveData<Pair<Boolean, Boolean>>()
    val whiteLightOnStatus: LiveData<Pair<Boolean, Boolean>> get() = _whiteLightOnStatus

    /**
     * A null fetch result is cached as null too, so the next call fetches again. Concurrent first
     * calls may each fetch, and the last set wins. The AIEntitlementInfo(false, 0, 0) fallback is
     * returned but never cached.
     */
    private val aiEntitlementInfo = AtomicReference<AIEntitlementInfo?>(null)
    suspend fun getAiEntitlementInfo(): AIEntitlementInfo {
        var result: AIEntitlementInfo?
        if (aiEntitlementInfo.get() == null) {
            result = GwCompoMediator.g().getCompoApi(IAIDefinitionApi::class.java)
                ?.getAIEntitlementInfo(mDeviceId ?: "")
            aiEntitlementInfo.set(result)
        } else {
            result = aiEntitlementInfo.get()
        }
        return result ?: AIEntitlementInfo(false, 0, 0)
    }

    /**
     * 是否需要验证码
     */
    val showVerifyCodeLD = MutableLiveData<Boolean>()

    /**
     * 更新加载弹框状态
     */
    fun postLoadDialogState(state: Int) {
        getLoadDialogState().postValue(state)
    }

    /**
     * Each post replaces the whole map with a single entry. Because postValue keeps only the
     * latest pending value, two categories posted before the main thread runs deliver only the
     * second.
     */
    fun updateMonitorStatusLD(category: Int, status: Any) {
        val map = mapOf(category to status)
        monitorStatusLD.postValue(map)
    }

    fun updateMonitorMuteLD(category: Int, isMute: Boolean) {
        val map = mapOf(category to isMute)
        monitorMuteLD.postValue(map)
    }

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
     * Listeners are added and initPlayer runs only when the player is first created; an existing
     * player is only rebound. videoViewList must therefore be filled before the first call.
     */
    fun bindPlayer() {
        Log.d("mDeviceId", "bindPlayer() called,$mDeviceId")
        if (monitorPlayer != null) {
            monitorPlayer?.bindPlayer()
            Log.d("mDeviceId", "bindPlayer()  exit!")
            return
        }
        monitorPlayer = mDeviceId?.let {
            GwCompoMediator.g()
                .getCompoApi(IMonitorPlayerApi::class.java).newMonitorPlayer(it)
        }
        Log.d("mDeviceId", "bindPlayer() monitorPlayer:$monitorPlayer")
        addMonitorPlayerListener()
        monitorPlayer?.initPlayer(videoViewList)
    }

    /**
     * Keeps the player instance, so a later bindPlayer takes the rebind path instead of creating a
     * new player.
     */
    fun unbindPlayer() {
        Log.d("mDeviceId", "unbindPlayer() called,$mDeviceId")
        removeMonitorPlayerListener()
        monitorPlayer?.unInitPlayer()
    }

    fun initMonitorViewData(deviceId: String) {
        mDeviceId = deviceId
        getChangeWhiteLightBrightness(deviceId)
        queryWhiteLightSwitchState(deviceId)
    }

    fun changeSoundMode(soundType: Float) {
        monitorPlayer?.changeSoundMode(soundType)
    }

    /**
     * A paused player is restarted. Otherwise an auto recording that is still running is stopped,
     * since playback is not resuming.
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
     * Every status is forwarded to observers; the bird image query runs only for status 1.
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
     * Only the first element is published; an empty array throws.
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
     * frameRate is not forwarded; observers receive Triple(width, height, kbps).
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
     * The flag is cleared before the replay, and the replay asks for the video-call stream.
     */
    fun videoCallReplay() {
        needOpenVideoCallWhenPlaying = false
        replay(videoCallStream = true)
    }

    /**
     * Rebinds before replaying so the player is attached to the current views.
     */
    private fun replay(
        videoCallStream: Boolean = false,
    ) {
        unbindPlayer()
        bindPlayer()
        monitorPlayer?.replay(videoCallStream)
    }

    /**
     * The user id falls back to "1" when the account API is absent. A stored id of -1 means none,
     * and an unsupported stored id is treated the same, so both fall back to getDefaultPtzCamId.
     * On a digital gun-ball device with the close-up screen off, any positive id becomes 0.
     * Example: stored 2, supported, gun-ball, close-up off gives 0.
     */
    fun getSavePtzCamId(deviceId: String): Int {
        val userid = GwCompoMediator
            .g()
            .getCompoApi(AccountSPApi::class.java)
            ?.getUserId() ?: "1"
        var lastPtzCamId =
            MonitorSPUtils.getInstance().getlastPtzCamId(userid, deviceId)
        RaltaraLogUtils.i("MonitorViewVM", "lastPtzCamId:$lastPtzCamId")
        if (!camIdSupportPtz(deviceId, lastPtzCamId)) {
            RaltaraLogUtils.i("MonitorViewVM", "lastPtzCamId not support ptz, need reset")
            lastPtzCamId = -1
        }
        if (-1 == lastPtzCamId) {
            lastPtzCamId = getDefaultPtzCamId(deviceId)
        }

        val isGunball = GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
            ?.isDigitalGunBallDevice(deviceId) ?: false
        val isOpenCloseUp = GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
            ?.isOpenCloseUpScreen(deviceId) ?: false
        if (isGunball && !isOpenCloseUp && lastPtzCamId > 0) {
            lastPtzCamId = 0
        }
        return lastPtzCamId
    }

    /**
     * The loading state is posted at once; the player switch itself runs inside the
     * betterDeviceNetwork block.
     */
    fun changeDefinition(deviceId: String, definition: Int) {
        getLoadDialogState().postValue(LoadDialogState.LOADING)
        betterDeviceNetwork(deviceId, "change_definition ${definition}", 10) {
            monitorPlayer?.changeDefinition(definition)
        }
    }

    /**
     * Camera ids may repeat; removeKey drops one occurrence. needShowStatusLayout checks the
     * current camera id, or 0 without a player.
     */
    private val needShowStatusLayoutCam = mutableListOf<Int>()

    private fun addKey(key: Int) {
        needShowStatusLayoutCam.add(key)
    }

    private fun removeKey(key: Int) {
        needShowStatusLayoutCam.remove(key)
    }

    private val _videoCallFormat: MutableLiveData<Float> = MutableLiveData()
    val videoCallFormat: LiveData<Float> = _videoCallFormat
    private val _recordTime: MutableLiveData<String> = MutableLiveData()
    val recordTime: LiveData<String> = _recordTime

    private val _audioCall: MutableLiveData<Boolean> = MutableLiveData()
    val audioCall: LiveData<Boolean> = _audioCall

    private val _videoCall: MutableLiveData<Boolean> = MutableLiveData()
    val videoCall: LiveData<Boolean> = _videoCall

    companion object {
        /**
         * 揭示窗显示秒数
         */
        private const val REVEAL_SCREEN_SHOW_TIME = 5 * 1000

        /**
         * 柱状视图自动隐藏时间
         */
        private const val SEEK_BAR_HIDE_TIME = 5 * 1000L
    }

    private val _onlyUseLowerDefinition = MutableLiveData<Boolean>()
    val onlyUseLowerDefinition: LiveData<Boolean> get() = _onlyUseLowerDefinition
    private val _changeByUser = MutableLiveData<Boolean>()
    val changeByUser: LiveData<Boolean> get() = _changeByUser

    /**
     * Each read builds a new combined LiveData. During a video call the result is always true;
     * otherwise all three must hold. Example: not in a call, changed by user, not lower-only,
     * player allows the change gives true; setting lower-only makes it false.
     */
    val canChangeDefinition: LiveData<Boolean>
        get() = (videoCall + changeByUser).plusTriple(onlyUseLowerDefinition)
            .plusQuad(isPlayerChangeDefinition).map {
                val videoCall = it.first
                if (videoCall) {
                    true
                } else {
                    val changeByUser = it.second
                    val onlyUseLowerDefinition = it.third
                    val playChangeDefinition = it.fourth
                    changeByUser && !onlyUseLowerDefinition && playChangeDefinition
                }
            }

    private val _currentDefinition = MutableLiveData<DefinitionBean>()
    val currentDefinition: LiveData<DefinitionBean> get() = _currentDefinition

    /**
     * 切换通话
     */
    private val _viewTalkingInfo = MutableLiveData<MonitorTakingViewInfo>()
    val viewTalkingInfo: LiveData<MonitorTakingViewInfo> get() = _viewTalkingInfo

    /**
     * 多镜头变焦
     */
    private val _cameraZoomInfo = MutableLiveData<List<CameraZoomInfo>>()
    val cameraZoomInfo: LiveData<List<CameraZoomInfo>> get() = _cameraZoomInfo

    /**
     * 多镜头变焦更新
     */
    private val _cameraZoomViewUpdate = MutableLiveData<ZoomViewInfo>()
    val cameraZoomViewUpdate: LiveData<ZoomViewInfo> get() = _cameraZoomViewUpdate

    /**
     * 更新预览文字和拾音文字
     */
    private val _viewRenderModeV = MutableLiveData<Pair<String, Int>>()
    val viewRenderModeV: LiveData<Pair<String, Int>> get() = _viewRenderModeV

    /**
     * 隐藏 柱状视图
     */
    private val _arcSeekBarVisibility = MutableLiveData<Pair<ArcSeekBar, Int>>()
    val arcSeekBarVisibility: LiveData<Pair<ArcSeekBar, Int>> get() = _arcSeekBarVisibility

    /**
     * 状态view点击事件
     */
    private val _monitorStatusViewListener = MutableLiveData<MonitorStatusView.OnButtonClickListener>()
    val monitorStatusViewListener: LiveData<MonitorStatusView.OnButtonClickListener> get() = _monitorStatusViewListener

    /**
     * 带Toast的加载view
     */
    private val _monitorToastStr = MutableLiveData<CharSequence>()

    val monitorToastStr: LiveData<CharSequence> get() = _monitorToastStr
    val needShowStatusLayout: Boolean
        get() = needShowStatusLayoutCam.contains(
            (monitorPlayer?.getCurentVideoCamId() ?: 0)
        )

    /**
     * 被持续追踪画面数据
     */
    private val _trackedInfoSnapshot: MutableLiveData<InfoAndSnapshot> =
        MutableLiveData()
    /**
     * Each read wraps the source in a new distinctUntilChanged, which skips a value equal to the
     * previous one.
     */
    val trackedInfoSnapshot: LiveData<InfoAndSnapshot>
        get() = _trackedInfoSnapshot.distinctUntilChanged()

    /**
     * 鸟类识别图片
     */
    private val _birdImageMap = MutableLiveData<Map<Int, BirdQueryImageResult>>()
    val birdImageMap: MutableLiveData<Map<Int, BirdQueryImageResult>> get() = _birdImageMap

    /**
     * 是否更新AI开关状态
     */
    private val _autoOpenAI: MutableLiveData<Boolean> = AOpenAIOpenState.openAIPlay
    /**
     * This is the shared AOpenAIOpenState instance, so posts to it reach every observer of that
     * LiveData, not just this screen.
     */
    val autoOpenAI: LiveData<Boolean> = _autoOpenAI

    /**
     * On error the brightness LiveData keeps its old value; an unparsable response posts 0.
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
     * Any value other than HD or SD maps to the LD text.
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
     * Any value other than HD or SD maps to the LD icon.
     */
    fun getDefinitionIconRes(definition: Int): Int {
        return when (definition) {
            VideoDefinition.HD.definition -> R.drawable.old_icon_clear
            VideoDefinition.SD.definition -> R.drawable.old_icon_sc
            else -> R.drawable.old_icon_fc
        }
    }

    /**
     * Empty when mDeviceId is null. Otherwise it always holds HD, SD and LD in that order, with
     * exactly one selected; a definition other than LD or HD selects SD.
     */
    val definitionList: List<DefinitionBean>
        get() {
            val infoList = arrayListOf<DefinitionBean>()
            mDeviceId?.let {
                val defBean = DefinitionBean()
                val defBean1 = DefinitionBean()
                val defBean2 = DefinitionBean()

                val definition = if (strToInt(GW_EXTRA_HASH_MONITOR_PROHIBIT_DEVICE_ID) == mDeviceId.hashCode()) {
                    strToInt(GW_EXTRA_KEY_MONITOR_IS_WHICH_FLOW) ?: -1
                    getFourGDefinition(it)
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
     * Empty when mDeviceId is null. Channel count defaults to VIDEO_RESOLUTION_COUNT_2 when the
     * model API is absent. With exactly two channels only HD and SD are listed; otherwise all
     * three are listed, and the last listed item hides its divider line.
     */
    val clarityItemList: List<ClarityItem>
        get() {
            val infoList = arrayListOf<ClarityItem>()
            mDeviceId?.let {
                val defBean = ClarityItem()
                val defBean1 = ClarityItem()
                val defBean2 = ClarityItem()

                val channelCount = GwCompoMediator
                    .g()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.getVideoChanelSize(mDeviceId!!) ?: ProReadOnly.DevInfo.VIDEO_RESOLUTION_COUNT_2

                val fourGDefinitionState =
                    MonitorSPUtils.getInstance().getFourGDefinitionState(mDeviceId!!)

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
            return canChangeDefinition.value ?: false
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
     * The avatar camera comes first when its id is 0 or more, then cameras 1 to 9 that support
     * PTZ; the first entry wins, or 0 if none. The !! throws when IDevModelInfoApi is unavailable.
     */
    private fun getDefaultPtzCamId(
        dev: String,
    ): Int {
        val devSupportId = arrayListOf<Int>()
        val avatarCamId: Int = GwCompoMediator
            .g()
            .getCompoApi(IDevModelInfoApi::class.java)
            ?.getAvatarCamId(dev) ?: ProReadOnly.MainCam.AUTO_VISION

        if (avatarCamId >= 0) {
            devSupportId.add(avatarCamId)
        }
        for (camId in 1..9) {
            if (GwCompoMediator
                    .g()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.isSupportPtz(
                        dev,
                        camId
                    )!!
            ) {
                devSupportId.add(camId)
            }
        }
        if (devSupportId.isEmpty()) {
            return 0
        }
        return devSupportId[0]
    }
    /**
     * Returns -1 when the model API is absent.
     */
    fun getAvatarCamId(): Int {
        return GwCompoMediator.g()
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
            .getInstance()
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
     * Besides disabling the mode on the player, this saves it as the user's preview and talk
     * status.
     */
    fun disableRenderMode(mode: Int, strId: Int) {
        monitorPlayer?.disableRenderMode(mode)
        setPreviewTalkingV(mode)
    }

    /**
     * Uses the same "1" user-id fallback as the read side, so saved and read keys match.
     */
    fun setPreviewTalkingV(mode: Int) {
        val userId = GwCompoMediator
            .g()
            .getCompoApi(AccountSPApi::class.java)
            ?.getUserId() ?: "1"
        //startTalkingV 保存
        mDeviceId?.apply {
            MonitorSPUtils.getInstance().setPreviewAndTalkVStatus(userId, this, mode)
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
            GwCompoMediator.g().getCompoApi(IPluginApi::class.java)
        if (null == compoApi || compoApi.isPrinodexApp()) {
            getLoadDialogState().postValue(LoadDialogState.LOADING)

            val authKey: IoTVideoSDK.IoTVideoAuthKey = IoTVideoSDK.IoTVideoAuthKey()
            authKey.setEntity(GwCompoMediator.g()
                .getCompoApi(AuthService::class.java)
                ?.getAuthorizationInfo()?.accountCode ?: "")
            authKey.setKey(GwCompoMediator.g()
                .getCompoApi(AuthService::class.java)
                ?.getAuthorizationInfo()?.accessToken ?: "")

            IoTAccountMgrHttp.getDeviceStreamsFlow(strToLong(dev), authKey)
                .collectIgnoreError {
                    getLoadDialogState().postValue(LoadDialogState.SUCCESS)
                    when (it.code) {
                        2300 -> {
                            //有流量
                            if (it.balance > 100) {
                                MonitorSPUtils
                                    .getInstance()
                                    .saveFourGDefinition(dev, VideoDefinition.SD.definition)
                                _onlyUseLowerDefinition.postValue(false)
                            } else {
                                //0.1 G低质量流
                                MonitorSPUtils
                                    .getInstance()
                                    .saveFourGDefinition(dev, VideoDefinition.LD.definition)
                                _onlyUseLowerDefinition.postValue(true)
                            }

                            MonitorSPUtils
                                .getInstance()
                                .setFourGDefinitionState(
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
                    getLoadDialogState().postValue(LoadDialogState.FAILURE_API)
                    when (val cause = e.cause) {
                        is ServerRetCodeException -> {
                            when (cause.retCode) {
                                2100 -> {
                                    getLoadDialogState().postValue(LoadDialogState.FAILURE_API)
                                }
                                // With account recharge available, this follows the same card
                                // check as the success branch; without it, it goes straight to the
                                // traffic page flow.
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
                            getLoadDialogState().postValue(LoadDialogState.FAILURE_API)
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
            GwCompoMediator.g().getCompoApi(IPluginApi::class.java)
        if (compoApi != null && !compoApi.isPrinodexApp()) {
            compoApi.openTrafficPage(deviceId)
            return
        }
        getLoadDialogState().postValue(2)
        IoTAccountMgrHttp.queryCard(strToLong(deviceId), V4gQueryCallback(deviceId, this, promotionName))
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
                viewModel.getLoadDialogState().postValue(LoadDialogState.FAILURE_API)
            }
        }

        override fun absOnSuccess(queryCardBeans: ArrayList<QueryCardBean>?) {
            viewModel.runOnUiThread { viewModel.getLoadDialogState().postValue(LoadDialogState.SUCCESS) }
            if (queryCardBeans == null || queryCardBeans.size <= 0) {
                viewModel.runOnUiThread { viewModel.releaseOrBack() }
                return
            }
            var pagePlugin: IPagePlugin? = null
            val compoApi =
                GwCompoMediator.g().getCompoApi(IPluginApi::class.java)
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
     * Pauses with reason 0, unbinds, and drops the player, so the next bindPlayer creates a new
     * one.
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
            GwCompoMediator.g().getCompoApi(IPluginApi::class.java)
        if (null == compoApi || compoApi.isPrinodexApp()) {
            stopVideo()
            unbindPlayer()
            clearPlayer()
            monitorPlayer = null
        } else {
            pauseVideo(PlayerConstants.PLAY_PAUSE_REASON_USER)
        }
    }

    /**
     * Releases the player when the ViewModel is cleared, so no listener outlives this instance.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }


    fun isCareAlarmDevice(deviceId: String?) =
        AppEnv.getInstance().getEncryptedSPApi()?.isCareAlarmDevice(deviceId) ?: false

}

package com.landalia.impl_monitor.ui.fragment.monitor_view

import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.entity.FourGPlayState
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorStatusListener
import com.landalia.impl_monitor.player.INumberChangedListener
import com.landalia.impl_monitor.player.IVideoBitRateListener
import com.landalia.impl_monitor.player.PlayerErrorInfo
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R_2
import com.cydara.entity.Device4GPropertiesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class MonitorViewVM : ABaseVM(), IMonitorErrorListener, IMonitorStatusListener,
    INumberChangedListener, IVideoBitRateListener, IMonitorPlayer.IUserDataListener {

    private var monitorPlayer: IMonitorPlayer? = null

    private var mDeviceId: String? = null

    private var device4GPropertiesModel: Device4GPropertiesModel? = null
    private var viewNum: Int = 1
    private var monitorBitRate: Int = 0

    private val showProhibitDialogLD = MutableLiveData<Boolean>()

    private var shakePresetMsgIdList: ArrayList<Int> = ArrayList()

    private val mainScope: CoroutineScope by lazy { MainScope() }

    /**
     * Integer division drops the remainder, so a bit rate of 2500 is reported as "2" and anything
     * under 1000 as "0".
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

        // Linear scan over the stored ids; a duplicate id in the list changes nothing, and an
        // empty list always gives false.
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
    private fun needRestartError(errorCode: Int): Boolean {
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

    private fun notifyStopPlay() {
        getMonitorStatusListenerList(mDeviceId).forEach { listener ->
            listener.onStopPlay()
        }
    }

    private fun postDevOffLineError(errorInfo: PlayerErrorInfo) {

        val errorOption = errorInfo.errorOption
        val errorCode = errorInfo.errorCode

        val deviceId = mDeviceId
        deviceId?.let {
            val contact = GwCompoMediator.g().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(deviceId)
            // When the device list API or the device entry is missing, the state defaults to 1, so
            // the offline branch below cannot fire and the error is handled as if the device were
            // online.
            val onLineState = contact?.onLineState ?: 1
            RaltaraLogUtils.i(
                "MonitorViewVM",
                "deviceId:$deviceId, deviceOnlineState:$onLineState"
            )
            // The update check runs before every other case, so even an active hang-up is reported
            // as an update stop while the device is updating.
            if (devUpdating(it)) {
                RaltaraLogUtils.i("MonitorViewVM", "device is update now:$deviceId")
                postStatus(
                    MonitorConstants.MonitorStatus.STOP,
                    MonitorConstants.TErrorOption.DEVICE_UPDATE_NOW.code,
                    PlayerUtils.getErrorMsg(AppEnv.APP, MonitorConstants.TErrorOption.DEVICE_UPDATE_NOW.code, 0)
                )
            } else {
                // An active hang-up by the device ends here without posting any status, so
                // listeners see no stop for it.
                if (MonitorConstants.TErrorOption.DEVICE_ACTIVELY_HANG_UP.code == errorOption) {
                    RaltaraLogUtils.i("MonitorViewVM", "onError device actively hang up")
                    return
                }
                // An error that is already DEVICE_OFFLINE skips this branch and reaches
                // postSwitchNet, which may replace its code with an operator-switch code.
                if (onLineState == 0 && MonitorConstants.TErrorOption.DEVICE_OFFLINE.code != errorOption) {
                    postStatus(
                        MonitorConstants.MonitorStatus.STOP,
                        MonitorConstants.TErrorOption.DEVICE_OFFLINE.code,
                        PlayerUtils.getErrorMsg(AppEnv.APP, errorOption, 0, false)
                    )
                } else if (MonitorConstants.TErrorOption.ERROR_USE_LOW_QUALITY.code == errorOption) {
                    // Low quality is stored as Prohibit so the reloaded source picks the
                    // restricted definition, then playback starts again with it.
                    GwToast.showShort(R_2.string.resolution_limit_by_traffic)
                    MonitorSPUtils.getInstance()
                        .saveFourGDefinitionState(deviceId, FourGPlayState.Prohibit.state)
                    setMonitorDataResource(deviceId)
                    monitorPlayer?.startPlay()
                } else if (MonitorConstants.TErrorOption.ERROR_USE_USER_DEFINE_QUALITY.code == errorOption) {
                    MonitorSPUtils.getInstance()
                        .saveFourGDefinitionState(deviceId, FourGPlayState.Open.state)
                    setMonitorDataResource(deviceId)
                    monitorPlayer?.startPlay()
                } else if (MonitorConstants.TErrorOption.ERROR_PROHIBITED_MONITOR.code == errorOption) {
                    mDeviceId?.let {
                        MonitorSPUtils.getInstance().saveFourGPlayState(
                            it,
                            FourGPlayState.Prohibit.state
                        )
                        MonitorSPUtils.getInstance().saveFourGOpeningTime(
                            it,
                            errorInfo.unlockUtc
                        )
                    }
                    // The prohibit state and unlock time are stored first, so they are already
                    // saved when the dialog is shown.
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

    private fun postProhibitPlay() {
        val errorOption = MonitorConstants.TErrorOption.ERROR_COMMON_CONNECT_LOST.code
        postStatus(
            MonitorConstants.MonitorStatus.STOP,
            errorOption,
            PlayerUtils.getErrorMsg(AppEnv.APP, errorOption, errorOption)
        )
        // postValue lets this run off the main thread; observers receive only the latest value if
        // several posts arrive before dispatch.
        showProhibitDialogLD.postValue(true)
    }

    private fun postSwitchNet(deviceId: String, errorCode: Int) {
        // A missing model-info API gives a signal of 0, which meets any non-negative
        // switchMinSignal.
        val signalRssi = GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
            ?.getSignalRssi(deviceId) ?: 0
        var errorOption = errorCode
        var needSwitchNet = false
        if (GwCompoMediator.g().getCompoApi(IDevModelInfoApi::class.java)
                ?.isSupport4G(deviceId) == true
        ) {
            // Without 4G properties the error is posted unchanged and needSwitchNet stays false.
            device4GPropertiesModel?.let {
                // Switching is suggested only when the signal is at or below switchMinSignal and
                // the SuggestSwitch bit is set. For example, signal -95 against a minimum of -90
                // qualifies.
                if (it.switchMinSignal >= signalRssi && BitUtils.getBitValue(
                        it.networkAdvice,
                        Device4GPropertiesModel.NetworkAdviceBit.SuggestSwitch.bit
                    ) == 1
                ) {
                    // A set SupportSwitch bit means the device can change operator itself;
                    // otherwise the user is asked to change it.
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

}

/*
 * Coordinates the main device screen. It receives link-state, device-model, ability, share and
 * AIDL message events through the PluginCmdAdapter overrides, and turns them into calls on the
 * owning IoTMainActivity, requests to the device and host services, and dialogs. When the link
 * comes online, the device may be subscribed first. loadAllDeviceModel then runs from whichever
 * comes first: a subscription callback or the IoTMainCmdHandler fallback after 5 seconds. A loaded
 * model drives push setup, firmware checks and visit logging. The firmware paths chain status
 * queries into upgrade dialogs, and several of those dialogs close every activity through
 * ActivityManager.removeAllActivity. Each dialog field keeps one instance of its kind, so showing
 * a new one usually dismisses the previous one first.
 */
package com.peldelia.iotplugin.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.gw.lib_plugin_service.PluginServiceMgr
import com.gw.lib_plugin_service.entity.PageParam
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProWritable
import com.iot.saaslibs.message.listener.OnReadDeviceListener
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.aidlservice.entity.AIDLCheckNewFirmwareMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLClientBaseMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLNotifyAlarmMsg
import com.peldelia.iotplugin.aidlservice.entity.DeviceFirmwareUpdateInfo
import com.peldelia.iotplugin.auth.HwDeviceManager
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.ModelRequest
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.StatusBarTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.control.ControlFragmentCmd
import com.peldelia.iotplugin.ui.main.monitor.IoTMonitorOwnerCmd
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.setting.gesture.GestureFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingFragment
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.visitlog.VisitLogManager
import com.peldelia.iotplugin.visitlog.VisitType
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Every UI request goes to the single ioTMainActivity passed in at construction. The simple public
 * methods below forward straight to it, so they must be called while that activity is alive.
 */
class IoTMainCmd(private var ioTMainActivity: IoTMainActivity) : PluginCmdAdapter() {

    /**
     * DEVICE_FIRMWARE_UPDATE_TIME is the SPManager common-hint key that stores the millisecond
     * time when the user chose to keep the old firmware. disposeFirmwareVersion and
     * checkNewFirmwareVersion compare it with the current time and skip their checks for 24 hours
     * after it was saved.
     */
    companion object {
        private const val TAG = "IoTMainCmd"

        /**
         * 设备固件更新时间
         */
        const val DEVICE_FIRMWARE_UPDATE_TIME = "DEVICE_FIRMWARE_UPDATE_TIME"
    }

    //订阅超时后兜底加载设备模型
    internal val iotMainCmdHandler by lazy { IoTMainCmdHandler(this) }

    /**
     * Rebuilt by showDeviceUpgradeDialog on each call, after the previous instance is dismissed.
     */
    private var deviceUpgradeDialog: ConfirmOrCancelDialog? = null

    //设备被删除的弹窗
    private var mDeviceDelDialog: ConfirmOrCancelDialog? = null

    //ai场景被删除的弹窗
    private var aiScenesDialog: ConfirmOrCancelDialog? = null

    /**
     * Set to true after the first ERROR_8003 starts an auth refresh, and reset to false when model
     * data arrives. A second 8003 with no success in between does not refresh again; it falls
     * through to the non-8042 branch and is reported as model success.
     */
    private var is8003Quest = false

    /**
     * Counts token-error auth refreshes and is never reset here. For example, errors one to three
     * each refresh auth and raise the count to 1, 2 and 3. The fourth error finds the count at 3
     * or more and shows the auth fail dialog.
     */
    private var tokenErrorAuthCount: Int = 0

    // 是否为了手动请求设备模型
    private var isRequestAllDeviceModel = false

    // 小系统检查更新系统出错
    private var checkSSFileDialog: ConfirmOrCancelDialog? = null

    // 小系统升级
    private var smallSysUpgradeDialog: ConfirmOrCancelDialog? = null

    // 大系统升级提示
    private var deviceSBTipDialog: ConfirmOrCancelDialog? = null

    // 设备正在升级提示弹窗
    private var mSysUpdatingDialog: ConfirmOrCancelDialog? = null

    fun backClick() {
        ioTMainActivity.onBackPressed()
    }

    fun getMonitorLayoutHeight(): Int {
        return ioTMainActivity.getMonitorLayoutHeight()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun fullScreen() {
        // Landscape is forced through requestedOrientation. requestOrientation also routes here on
        // tablets that are not in folding mode.
        ioTMainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun portScreen() {
        ioTMainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun monitorLayoutZoom(zoom: Float) {
        ioTMainActivity.monitorLayoutZoom(zoom)
    }

    fun queryCloudService() {
        ioTMainActivity.getCloudStatus()
    }

    fun goToMobileDesk() {
        ioTMainActivity.goToMobileDesk()
    }

    fun queryUserMsg() {
        ioTMainActivity.queryUserMsg()
    }

    /**
     * app连接成功
     */
    private fun appLinkOnline() {
        // Starts the model load once the app link is online. If a device has auth service info and
        // a non-empty access token, the device is subscribed first, and the model load is started
        // from whichever comes first: a subscription callback or the 5 second handler fallback.
        // Otherwise the model loads at once.
        RaltaraLogUtils.i(TAG, "app link success")
        //后续的结果都在loadAllDeviceModel中获取
        RaltaraLogUtils.i(TAG, "go subscription")
        val deviceAuthServiceInfo = DeviceInfoCache.currentDeviceAuthServiceInfo
        // Without auth service info there is nothing to subscribe with, so the model is requested
        // right away.
        if (deviceAuthServiceInfo == null) {
            loadAllDeviceModel()
        } else {
            RaltaraLogUtils.i(TAG, "temp subscription deviceId " + BasicTools.getPrivateMsg(deviceAuthServiceInfo.devId))
            val devToken = deviceAuthServiceInfo.devAccessToken
            RaltaraLogUtils.i(TAG, "devToken isEmpty ${TextUtils.isEmpty(devToken)}")
            // An empty token also skips the subscription and goes to the else branch, which loads
            // directly.
            if (!TextUtils.isEmpty(devToken)) {
                //订阅成功回调，哪个回调成功都可以，只需要走一次后续流程
                DevNetConfigMgr.subscribeDevice(
                    devToken,
                    deviceAuthServiceInfo.devId,
                    object : PlayerCallback<Int>() {

                        override fun onSuccess(data: Int) {
                            super.onSuccess(data)
                            RaltaraLogUtils.i(TAG, "subscribeDevice success data:$data")

                            // A load has already started, from the fallback timer or an earlier
                            // callback, so this callback is ignored and the model is not loaded
                            // twice.
                            if (isRequestAllDeviceModel) {
                                //已经在请求了，不需要继续请求
                                RaltaraLogUtils.i(TAG, "subscribeDevice success true")
                                return
                            }

                            // Removes the pending 5 second fallback message so that
                            // IoTMainCmdHandler does not trigger a second load.
                            iotMainCmdHandler.removeCallbacksAndMessages(null)

                            //订阅成功
                            ioTMainActivity.runOnUiThread {
                                // Moved to the UI thread because loadAllDeviceModel observes live
                                // data with the activity as lifecycle owner and then touches
                                // dialogs.
                                loadAllDeviceModel()
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                            super.onError(errorCode, errorMsg)
                            RaltaraLogUtils.i(TAG, "subscribeDevice onError errorCode $errorCode errorMsg $errorMsg")
                            if (isRequestAllDeviceModel) {
                                RaltaraLogUtils.i(TAG, "subscribeDevice error true")
                                return
                            }

                            // Same rule as in onSuccess: a failed subscription still loads the
                            // model, but only once, and it cancels the fallback timer.
                            iotMainCmdHandler.removeCallbacksAndMessages(null)

                            //订阅失败
                            ioTMainActivity.runOnUiThread {
                                loadAllDeviceModel()
                            }
                        }

                    })
                //标志添加回来了
                isRequestAllDeviceModel = false
                //除了添加以上订阅流程外，再添加一个延迟器，订阅回调没有回来时也会加载设备模型
                iotMainCmdHandler.sendEmptyMessageDelayed(0, 5000)
            } else {
                // There is no token to subscribe with, so the model is loaded without a
                // subscription.
                loadAllDeviceModel()
            }
        }
    }

    /**
     * 查询设备模型
     */
    private fun loadAllDeviceModel() {
        // Requests the full device model into a new StateLiveData that is observed with the
        // activity's lifecycle. Success triggers push sync for owners, firmware checks, BI
        // reporting and visit logging. Errors either refresh auth once for ERROR_8003 or set the
        // model status, and every outcome dismisses the loading dialog.
        RaltaraLogUtils.i(TAG, "loadAllDeviceModel")
        // Set before the request so that subscription callbacks arriving later see that a load is
        // in progress and return early.
        isRequestAllDeviceModel = true
        // A fresh instance is created on every call, so observers from earlier loads do not
        // receive this result.
        val allDeviceModel = StateLiveData<ModelInfo>()
        allDeviceModel.observe(ioTMainActivity, object : StateObserver<ModelInfo>() {

            override fun onStart() {
                super.onStart()

                //加载中
                DeviceManager.updateAllDeviceModelStatus(IotErrorCode.ALL_DEVICE_MODEL_LOADING)
            }

            override fun onDataChange(data: ModelInfo) {
                super.onDataChange(data)
                RaltaraLogUtils.i(TAG, "device model link success")

                ioTMainActivity.dismissLoadingDialog()

                // Cleared on success so that a later ERROR_8003 can start another auth refresh.
                is8003Quest = false

                // Only the owner syncs push state to the server and the device.
                if (DeviceInfoCache.isOwner()) {
                    //设置push
                    disposePush(data)
                }

                //缓存一份设备清晰度信息
                SPManager.saveDeviceDefinitionInfo(JsonTools.entityToJson(data.deviceConst.videoChannel) ?: "")

                // This path checks firmware only under hostJalvoVel. checkDeviceVersions and
                // showUpgradeStatus cover the other hosts and return early when hostJalvoVel is
                // true.
                if (PluginAppObj.hostJalvoVel() && DeviceInfoCache.isOwner()) {

                    //处理设备升级信息
                    disposeFirmwareVersion(data)
                }

                SaBiEventManager.sendDefaultBi(ioTMainActivity)

                ioTMainActivity.disposeInvoke(-1, 0)

                //访问日志模块
                VisitLogManager.begin()
                //不是从推送回看进入时，记录监控页访问事件
                if (VisitLogManager.intentLaunchVisitLogSourceOnlyUseMonitor != VisitType.PUSH_TO_PLAYBACK.ordinal) {
                    // When the launch source is PUSH_TO_PLAYBACK, no monitor visit is logged. The
                    // source is reset to -1 instead, so the next successful load logs
                    // APP_TO_MONITOR.
                    VisitLogManager.push(VisitType.APP_TO_MONITOR)
                } else {
                    VisitLogManager.intentLaunchVisitLogSourceOnlyUseMonitor = -1
                }
            }

            // Branches on the error code. The first ERROR_8003 since the last success deletes the
            // stored state and refreshes auth. Code 8042 marks the model as failed and reports the
            // auth flow failure to the activity. Every other code, including a repeated 8003,
            // marks the model as successfully loaded. In all cases the control fragment's
            // abilities are refreshed afterwards.
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.i(TAG, "onAppLinkStateChanged : errorCode $errorCode errorMsg $errorMsg")

                ioTMainActivity.dismissLoadingDialog()

                if (errorCode == IotErrorCode.ERROR_8003 && !is8003Quest) {
                    // Stored state is deleted before the refresh. The new auth flow ends in a
                    // fresh model request.
                    HwDeviceManager.deleteDispose()

                    //刷新授权信息，再请求设备模型
                    startRefreshAuth()

                    is8003Quest = true
                } else {
                    //8042认为设备模型获取失败，其他都按成功处理
                    if (errorCode == 8042) {
                        //设备模型获取失败
                        DeviceManager.updateAllDeviceModelStatus(IotErrorCode.ALL_DEVICE_MODEL_GET_FAIL)
                        MacroPluginCmd.deviceModelChange(null, "")
                        // Only the 8042 case ends the activity's auth flow with a failure; the
                        // else branch only updates the status.
                        ioTMainActivity.authFlowExecuteFail("device model load fail")
                    } else {
                        //更新一下设备模型状态
                        DeviceManager.updateAllDeviceModelStatus(IotErrorCode.ALL_DEVICE_MODEL_GET_SUCCESS)
                        MacroPluginCmd.deviceModelChange(null, "")
                    }
                }

                //请求成功或者失败的情况下，再刷新一次能力
                PluginCmdFactory.getCmdOfCls(ControlFragmentCmd::class.java)?.deviceAbilityChange()
            }

            override fun onDataEmpty() {
                super.onDataEmpty()

                // An empty result gets no special handling beyond closing the loading dialog.
                ioTMainActivity.dismissLoadingDialog()
            }

            override fun onChanged(t: ModelRequest<ModelInfo>) {
                super.onChanged(t)

                ioTMainActivity.dismissLoadingDialog()
            }
        })

        //请求设备模型
        DeviceReadModel.INSTANCE.loadAllModelData(allDeviceModel)

        //只删除一次旧水印文件
        if (SPManager.getIsDelWater() < 1) {
            // The flag is saved before the delete, so the cleanup runs only the first time it is
            // reached. File.delete just returns false if the file is absent, so a missing file is
            // not retried either.
            SPManager.saveIsDelWater()
            //删除旧水印文件
            val file = if (PluginAppObj.hostJalvoVel()) {
                // The old watermark file name depends on the host: the constant name under
                // hostJalvoVel, the fixed png name otherwise.
                File(InsideFileTools.getWaterMark(), IotConstants.saveWaterMaskName)
            } else {
                File(InsideFileTools.getWaterMark(), "waterMask.png")
            }
            file.delete()
        }
    }

    /**
     * 处理设备推送
     */
    private fun disposePush(data: ModelInfo) {
        // Derives one enable flag from the model's pushmask and sends it to the server. Only after
        // the server accepts it is the full mask passed to the device through changeSendCommand. A
        // failure is only logged, so the device is not updated in that case.
        RaltaraLogUtils.i(TAG, "disposePush")
        val pushMask = data.proUser.buildIn.value.pushmask

        val enablePush: Boolean
        //首次加载推送默认是开启的
        if (pushMask == 0) {
            // A zero mask means push has never been configured, and it is treated as enabled.
            enablePush = true
        } else {
            // For any non-zero mask, the enable flag is whatever BitValueParser reports for bit
            // index 31 of the 32-bit value.
            enablePush = BitValueParser(pushMask, 32).isSupportByBitIndex(31)
        }
        RaltaraLogUtils.i(TAG, "disposePush pushMask $pushMask")

        val deviceInfo = DeviceInfoCache.deviceInfoEntity

        //将设备模型push状态更新设备状态到服务器 主要是为了拿到push状态传给设备使用
        StrategyContext.getAbstractPluginMode().setHWPushSwitchState(
            deviceInfo.accessId,
            deviceInfo.hwDeviceId,
            enablePush,
            object : IPluginAIDLResultCallback {
                // The raw pushmask is sent here, not enablePush, because changeSendCommand derives
                // the individual switches from the mask bits itself.
                override fun onSuccess(code: Int, msg: String?, response: String?) {
                    //将push状态传给设备
                    changeSendCommand(data.proUser.buildIn.value.pushmask)
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                    //push接口调用失败
                    RaltaraLogUtils.i(
                        TAG,
                        "setHWPushSwitchState fail errCode $errCode errMsg $errMsg response $response"
                    )
                }
            })
    }

    /**
     * 推送标签
     */
    private fun changeSendCommand(status: Int) {
        // Builds a {"status": n} JSON body and sends it to the device as the pushStatus command. A
        // status of 0 turns every switch on. Otherwise, each switch taken from a bit becomes 0
        // when that bit is reported supported and 1 when it is not. For example, if only bits 0
        // and 21 are supported, the call is getPushStatus(1, 0, 1, 1, 1, 0, 1, 1, 1).
        RaltaraLogUtils.i(TAG, "changeSendCommand status $status")

        val deviceInfoEntity = DeviceInfoCache.deviceInfoEntity
        val params = HashMap<String, Int>()
        val realStatus = if (status == 0) {
            // The zero-mask case matches disposePush, where a mask of 0 means push is enabled by
            // default.
            BasicTools.getPushStatus(1, 1, 1, 1, 1, 1, 1, 1, 1, 1)
        } else {
            val pushParse = BitValueParser(status, 32)

            // The set bit maps to 0 and the clear bit maps to 1, so every derived switch is
            // inverted relative to the parsed bit. The first and fifth arguments are always 1.
            val callMsg = if (pushParse.isSupportByBitIndex(0)) 0 else 1
            val alarmMsgSwitch = if (pushParse.isSupportByBitIndex(1)) 0 else 1
            val tip = if (pushParse.isSupportByBitIndex(4)) 0 else 1
            val doorLock = if (pushParse.isSupportByBitIndex(21)) 0 else 1
            val storageSpaceReminder = if (pushParse.isSupportByBitIndex(24)) 0 else 1
            val careBell = if (pushParse.isSupportByBitIndex(23)) 0 else 1
            val fallStanding = if (pushParse.isSupportByBitIndex(20)) 0 else 1
            BasicTools.getPushStatus(1, callMsg, alarmMsgSwitch, tip, 1, doorLock, storageSpaceReminder, careBell, fallStanding)
        }
        params["status"] = realStatus
        RaltaraLogUtils.i(TAG, "changeSendCommand realStatus $realStatus")

        // fastjson serializes the map into a single-key object, for example {"status":5}.
        val jsonString = JSON.toJSONString(params)
            StrategyContext.getAbstractPluginMode()
                .pushSendCommand(deviceInfoEntity.accessId, deviceInfoEntity.hwDeviceId, "pushStatus", jsonString, object : IPluginAIDLResultCallback {
                    override fun onSuccess(code: Int, msg: String?, response: String?) {
                        RaltaraLogUtils.i(TAG, "changeSendCommand onSuccess $code")
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                        RaltaraLogUtils.i(TAG, "changeSendCommand onFailure errMsg = $errMsg response = $response")
                    }
                })
    }

    /**
     * 处理固件版本
     */
    fun disposeFirmwareVersion(data: ModelInfo) {
        // Decides whether to prompt for a firmware upgrade after a model load. If the host reports
        // the device as upgrading, the monitor stops and the updating dialog appears; dismissing
        // it closes every activity. An offline device is skipped. Otherwise, once more than a day
        // has passed since the user last kept the old version, upgrade info for the current swVer
        // is requested and handled by DisposeFirmwareVersionCallback.
        RaltaraLogUtils.i(TAG, "disposeFirmwareVersion")

        // With no host service available, the device is treated as not upgrading.
        val isUpgrade = PluginServiceMgr.getHostService()?.isDeviceUpgrading(DeviceInfoCache.deviceId) ?: false
        RaltaraLogUtils.i(TAG, "disposeFirmwareVersion isUpgrade== $isUpgrade")

        if (isUpgrade) {
            ioTMainActivity.stopMonitor()
            showSysUpdatingDialog(false)
            return
        }

        //设备在线
        if (!DeviceTools.deviceIsOnline) return

        val firmwareDateLong = SPManager.getCommonHint(DEVICE_FIRMWARE_UPDATE_TIME)
        val diffTime = System.currentTimeMillis() - firmwareDateLong
        RaltaraLogUtils.i(TAG, "firmwareVersion  diffTime $diffTime")
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an Int and is widened for the
        // comparison with the Long diff. For example, a keep-old choice saved one hour ago gives
        // 3,600,000 ms, and the check is skipped.
        if (diffTime > 24 * 60 * 60 * 1000) {
            // If any link in the chain to swVer is null, no upgrade request is made.
            val ver = data.deviceConst?.versionInfo?.swVer
            if (ver != null) {
                PluginServiceMgr.getHostService()?.getDeviceUpgradeInfo(
                    DeviceInfoCache.deviceId,
                    ver,
                    DisposeFirmwareVersionCallback(ver, this)
                )
            }
        }
    }

    /**
     * ai场景配置删除提示的弹窗
     */
    private fun refreshAiModeId() {
        // Reads the device's AI mode and parses it into ProWritable.AiMode. The change dialog is
        // shown only if aiCtrl is present and a download task id is pending, that is, not -1. The
        // id is then reset to -1, so later reads show nothing until a new task id is set. A read
        // failure is only logged.
        RaltaraLogUtils.i(TAG, "refreshAiModeId: ${DeviceManager.readService}")
        DeviceManager.readService?.readAiModelId(DeviceInfoCache.deviceId, object : OnReadDeviceListener {
            override fun getMessageFailed(errCode: Int, errMsg: String?) {
                RaltaraLogUtils.e(TAG, "refreshAiModeId getMessageFailed: $errCode, $errMsg")
            }

            override fun getMessageSuccess(decimalDeviceId: String?, path: String?, data: String?) {
                RaltaraLogUtils.i(TAG, "createListener data :$data")
                val aiMode = JsonTools.jsonToEntity(data, ProWritable.AiMode::class.java)
                aiMode?.param?.aiCtrl?.let {
                    val deviceInfoCache = DeviceInfoCache
                    // A value of -1 means no AI model download is pending, so the change goes
                    // unannounced.
                    if (deviceInfoCache.aiModelDownloadTaskId != -1) {

                        //提示ai场景配置变化
                        showAiCtrlChangeDialog(it)

                        // Cleared after showing, so the same download produces at most one prompt.
                        deviceInfoCache.aiModelDownloadTaskId = -1
                    }

                } ?: RaltaraLogUtils.e(TAG, "refreshAiModeId aiCtrl is null")
            }

            override fun onStart() {
                RaltaraLogUtils.i(TAG, "refreshAiModeId onStart")
            }
        })
    }

    /**
     * ai场景配置删除提示
     */
    private fun showAiCtrlChangeDialog(aiCtrl: Int) {

        // Shows the AI scene change dialog on the current top activity, but only when that
        // activity is alive, in portrait, not a WebViewActivity, and not a settings page already
        // showing the housekeeping or gesture fragment. Any earlier AI dialog is dismissed first.
        // Confirming opens the page chosen by aiScenesDialogSkip.
        RaltaraLogUtils.i(TAG, "showAiModeChangeDialog aiCtrl:$aiCtrl")
        val topActivityName = ActivityManager.instance.getTopActivityClassName(BasicCls.application)
        RaltaraLogUtils.i(TAG, "showAiModeChangeDialog TopActivity:$topActivityName")
        val topActivity = ActivityManager.instance.topActivity

        if (topActivity == null) {
            RaltaraLogUtils.e(TAG, "showAiModeChangeDialog topActivity is null")
            return
        }

        // A finishing or destroyed top activity cannot host a dialog, so the call is retried after
        // 1000 ms on a new main-looper handler. It keeps rescheduling while this holds, and stops
        // once topActivity is null.
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            Handler(Looper.getMainLooper()).postDelayed({
                showAiCtrlChangeDialog(aiCtrl)
            }, 1000)

            return
        }

        RaltaraLogUtils.i(
            TAG,
            "topActivity: " +
                    "name: ${topActivity::class.java.name} " +
                    "isFinishing ${topActivity.isFinishing} " +
                    "isDestroyed ${topActivity.isDestroyed}"
        )

        //只在竖屏时提示
        if (topActivity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            // In landscape the prompt is dropped and never retried.
            return
        }

        if (topActivity is WebViewActivity) {
            RaltaraLogUtils.i(TAG, "showAiModeChangeDialog WebViewActivity")
            return
        }

        // The housekeeping and gesture pages are where aiScenesDialogSkip would lead, so no prompt
        // is needed while one of them is open.
        if (topActivity is SettingActivity) {
            val fragment = topActivity.supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment is HousekeepingFragment || fragment is GestureFragment) {
                //当前所在的设置页面，居家看护相关的
                RaltaraLogUtils.e(TAG, "showAiModeChangeDialog no need dialog")
                return
            }
        }

        //ai配置删除弹框
        aiScenesDialog?.dismiss()
        // The previous dialog is dismissed and dropped before the new one is built, so at most one
        // AI scene dialog exists.
        aiScenesDialog = null
        ConfirmOrCancelDialog(
            topActivity,
            "",
            topActivity.getString(R.string.string_AA0241),
            topActivity.getString(R.string.cancel),
            topActivity.getString(R.string.string_AA0019)
        ).also {
            aiScenesDialog = it
            it.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View?) {
                }

                override fun onRightClick(view: View?) {
                    // The top activity captured when the dialog was built is used as the start
                    // context for the settings page.
                    aiScenesDialogSkip(aiCtrl, topActivity)
                }
            })

            if (it.isShowing) {
                return
            }

            aiScenesDialog?.show()
        }
    }

    /**
     * ai场景配置删除跳转到居家看护或者手势识别
     */
    internal fun aiScenesDialogSkip(aiCtrl: Int, topActivity: Activity) {
        // If bit index 5 of aiCtrl is set, the gesture settings page opens; otherwise the
        // housekeeping page opens.
        if (BitTools.isSupportByBitIndex(aiCtrl, 5.toByte())) {
            SettingActivity.startActivity(topActivity, "Gesture_Fragment")
        } else {
            SettingActivity.startActivity(topActivity, "WATCH_HOME_FRAGMENT_TAG")
        }
    }

    /**
     * Shows the firmware upgrade prompt with the parsed update text. "Continue using old version"
     * saves the current time under DEVICE_FIRMWARE_UPDATE_TIME, which suppresses further checks
     * for 24 hours. "Upgrade" goes through getDeviceUpgradeStatus before the dialog closes.
     */
    private fun showDeviceUpgradeDialog(msg: String?) {
        deviceUpgradeDialog?.dismiss()
        deviceUpgradeDialog = ConfirmOrCancelDialog(
            ioTMainActivity,
            true,
            ioTMainActivity.resources.getString(R.string.fw_upgrade),
            msg,
            ioTMainActivity.resources.getString(R.string.continue_use_old_version),
            ioTMainActivity.resources.getString(R.string.upgrade)
        )

        deviceUpgradeDialog?.apply {
            setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View?) {
                    // Only this button stores the timestamp. Choosing upgrade leaves it unchanged,
                    // so the next check can prompt again.
                    SPManager.saveCommonHint(DEVICE_FIRMWARE_UPDATE_TIME, System.currentTimeMillis())
                    deviceUpgradeDialog?.dismiss()
                }

                override fun onRightClick(view: View?) {
                    getDeviceUpgradeStatus()
                    deviceUpgradeDialog?.dismiss()
                }
            })
        }

        deviceUpgradeDialog?.showDialog()
    }

    /**
     * 获取设备升级状态
     */
    private fun getDeviceUpgradeStatus() {
        // Under hostJalvoVel the host's own firmware page is opened with the device id. Other
        // hosts first query the upgrade status: code 0 opens the update page, any other code shows
        // the updating dialog, and a failure is only logged.
        if (PluginAppObj.hostJalvoVel()) {
            //跳转到宿主固件升级页面
            PluginServiceMgr.getHostService()?.openHostPage(
                PageParam("page_device_firmware", DeviceInfoCache.deviceId),
                DeviceUpgradeStatusCallback()
            )
        } else {
            val deviceInfo = DeviceInfoCache.deviceInfoEntity
            StrategyContext.getAbstractPluginMode().getDeviceUpgradeStatus(
                deviceInfo.accessId,
                deviceInfo.hwDeviceId,
                object : IPluginAIDLResultCallback {
                    override fun onSuccess(code: Int, msg: String?, response: String?) {
                        if (code == 0) {
                            //跳转固件升级页面
                            goToUpdateDevice()
                        } else {
                            showSysUpdatingDialog(false)
                        }
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "deviceHasUpgrade check update state onFailure," +
                                    "errCode:$errCode; errMsg:$errMsg; response:$response"
                        )
                    }
                })
        }
    }

    /**
     * 跳转固件升级页面
     */
    private fun goToUpdateDevice() {
        // Asks the plugin mode to open host view page 10001 for this device with an empty
        // parameter. Success is only logged. A failure shows a toast on the UI thread, because the
        // callback may arrive on another thread.
        val deviceInfo = DeviceInfoCache.deviceInfoEntity
        StrategyContext.getAbstractPluginMode().openHostViewPage(
            deviceInfo.accessId,
            deviceInfo.hwDeviceId,
            10001,
            "",
            object : IPluginAIDLResultCallback {
                override fun onSuccess(code: Int, msg: String?, response: String?) {
                    RaltaraLogUtils.i(
                        TAG, "goToUpdateDevice open_firmware_update_page_id," +
                                "code:$code ;" +
                                "msg:$msg ;" +
                                "response:$response"
                    )
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                    ioTMainActivity.runOnUiThread {
                        ToastTools.showToastLong(R.string.operation_fail)
                    }
                }
            })
    }

    fun getDeviceListInfo() {
        RaltaraLogUtils.i(TAG, "go query getDeviceListCloudServiceInfo")
        ioTMainActivity.getDeviceListInfo()
    }

    /**
     * Shows a loading dialog with a timeout of 40. If it expires, the activity backs out. Auth is
     * then requested again on the host device info. If hostDeviceInfo is null, no auth is
     * requested, and the timeout eventually closes the screen.
     */
    fun startRefreshAuth() {
        RaltaraLogUtils.i(TAG, "startRefreshAuth")
        ioTMainActivity.showLoadingDialog(40, ioTMainActivity.getString(R.string.content_is_loading), { _ ->
            RaltaraLogUtils.i(TAG, "auth time out")
            ioTMainActivity.onBackPressed()
            return@showLoadingDialog Unit
        })

        ioTMainActivity.hostDeviceInfo?.auth(DeviceInfoCache.deviceInfoEntity.accessId)
    }

    /**
     * Plays the capture animation only for a non-null path, with this class's handler passed to
     * BasicTools. The saving dialog appears and closes only when the listener's callbacks report a
     * video.
     */
    fun shotPicAnim(path: String?, isVideo: Boolean, viewW: Int, viewH: Int) {
        path?.let {
            BasicTools.showAnim(it, ioTMainActivity.getWindowView(), viewH, false, iotMainCmdHandler, object : OnHandleListener() {
                override fun onBegin(isVideo: Boolean) {
                    super.onBegin(isVideo)
                    if (isVideo) {
                        ioTMainActivity.showLoadingDialog(40, ioTMainActivity.getString(R.string.save_ing))
                    }
                }

                override fun onEnd(resultCode: Int, resultMsg: String?, isVideo: Boolean) {
                    super.onEnd(resultCode, resultMsg, isVideo)
                    if (isVideo) {
                        ioTMainActivity.dismissLoadingDialog()
                    }
                }
            })
        }
    }

    /**
     * Routes link states. ONLINE starts the subscribe-and-load flow. OFFLINE puts the player into
     * LOADING. Registration failures delete the stored state and show the auth fail dialog. Token
     * errors retry auth up to three times before showing that dialog. Any other state is ignored.
     */
    override fun onAppLinkStateChanged(state: Int) {
        super.onAppLinkStateChanged(state)
        if (state == IoTVideoInitializerState.ONLINE.value) {
            appLinkOnline()
        } else if (state == IoTVideoInitializerState.OFFLINE.value) {
            RaltaraLogUtils.i(TAG, "app link offline")
            //改变连接状态
            MacroPluginCmd.onStatusChange(PlayerStatus.LOADING)
        } else if (state == IoTVideoInitializerState.KICK_OFF.value ||
            state == IoTVideoInitializerState.DEV_ID_INIT_ERROR.value ||
            state == IoTVideoInitializerState.INVALID_DEV_ID.value ||
            state == IoTVideoInitializerState.DEV_DISABLE.value ||
            state == IoTVideoInitializerState.DEV_REACTIVED.value
        ) {
            RaltaraLogUtils.i(TAG, "app register fail")
            HwDeviceManager.deleteDispose()
            ioTMainActivity.showAuthFailDialog()
        } else if (state == IoTVideoInitializerState.ACCESS_TOKEN_ERROR.value ||
            state == IoTVideoInitializerState.TOKEN_EXPIRED.value ||
            state == IoTVideoInitializerState.TOKEN_DECRYPT_FAIL.value ||
            state == IoTVideoInitializerState.TOKEN_CHKVAL_ERR.value ||
            state == IoTVideoInitializerState.TOKEN_CMP_FAIL.value ||
            state == IoTVideoInitializerState.TERMID_INVALID.value
        ) {
            RaltaraLogUtils.i(TAG, "tokenErrorAuthCount $tokenErrorAuthCount")
            // The count is checked before incrementing, so three refreshes run before the fourth
            // token error gives up.
            if (tokenErrorAuthCount >= 3) {
                ioTMainActivity.showAuthFailDialog()
            } else {
                tokenErrorAuthCount++

                //token错误
                RaltaraLogUtils.i(TAG, "app token error")
                // Stored state is deleted and the SDK is marked uninitialized before auth is
                // refreshed, so the new auth starts from a clean state.
                HwDeviceManager.deleteDispose()

                //先设置为未初始化
                VPlatformSDK.isInitialize = false
                startRefreshAuth()
            }
        }
    }

    /**
     * Runs only if this object is registered as a lifecycle observer. It removes any pending
     * fallback message so the model is not requested after destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        RaltaraLogUtils.i(TAG, "onDestroy monitor onDestroy")
        iotMainCmdHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns false for an empty device or a null or empty list. Otherwise it checks for an exact
     * string match, logging each entry in masked form until a match is found.
     */
    private fun isContainDevice(device: String?, deviceList: List<String>?): Boolean {

        if (TextUtils.isEmpty(device) || deviceList.isNullOrEmpty()) {
            return false
        }

        deviceList.forEach { itemStr ->

            RaltaraLogUtils.i(TAG, "itemStr:${BasicTools.getPrivateMsg(itemStr)}")

            if (device == itemStr) {
                return true
            }
        }

        return false
    }

    /**
     * Only calls the adapter's implementation.
     */
    override fun changeMonitorViewSize(w: Int, h: Int) {
        super.changeMonitorViewSize(w, h)
    }

    override fun changeOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG, "changeOrientation $orientation")
        ioTMainActivity.changeOrientation(orientation)
    }

    /**
     * 查询设备固件更新信息
     */
    fun checkDeviceVersions() {
        // Skipped under hostJalvoVel, which uses disposeFirmwareVersion instead. Response code
        // 1000 shows the system tip dialog, and code 1001 shows the upgrade prompt built from the
        // response JSON. Both are posted to the main-looper handler because they create dialogs.
        // Other codes and failures only log.
        RaltaraLogUtils.i(TAG, "checkDeviceVersions")
        if (PluginAppObj.hostJalvoVel()) {
            return
        }
        val deviceInfo = DeviceInfoCache.deviceInfoEntity
        StrategyContext.getAbstractPluginMode().getDeviceFirmwareUpdateInfo(
            deviceInfo.accessId,
            deviceInfo.hwDeviceId,
            object : IPluginAIDLResultCallback {
                override fun onSuccess(code: Int, msg: String?, response: String?) {
                    if (code == 1000) {
                        iotMainCmdHandler.post {
                            showSystemBrokenTipDialog()
                        }
                    } else if (code == 1001) {
                        iotMainCmdHandler.post {
                            systemUpdate(response, msg)
                        }
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                    RaltaraLogUtils.e(TAG, "checkDeviceVersions onFailure errMsg = $errMsg response = $response")
                }
            })
    }

    /**
     * Compares dotted versions numerically. Segments that are not integers are dropped. Segments
     * are compared pairwise, and the longer list wins a tie. Examples: "1.2.10" against "1.2.9"
     * compares 10 with 9 and is positive; "1.2" against "1.2.0" is -1; "1.a.3" is read as [1, 3].
     */
    fun compareVersion(oldVer: String, newVer: String): Int {
        val curList = oldVer.split(".").map { it.toIntOrNull() }.filterNotNull()
        val otherList = newVer.split(".").map { it.toIntOrNull() }.filterNotNull()

        for (index in 0 until minOf(curList.size, otherList.size)) {
            if (curList[index] != otherList[index]) {
                return curList[index].compareTo(otherList[index])
            }
        }

        return curList.size.compareTo(otherList.size)
    }

    /**
     * After the adapter handles an ability change, the device list is refreshed and event
     * reporting and the care-bell state are re-evaluated.
     */
    override fun deviceAbilityChange() {

        super.deviceAbilityChange()

        //刷新设备列表信息
        ioTMainActivity.getDeviceListInfo()

        //判断是否处理应用层事件上报
        disposeEvtEnable()
    }

    /**
     * Reacts to model changes by path. Both the bare path and its ".stVal" form are matched,
     * because either may be reported. A ptzCheck or ptzCheck2 value of 0 shows a toast. A finished
     * AI mode download reloads the model and refreshes the AI mode id.
     */
    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        RaltaraLogUtils.i(TAG, "deviceModelChange path:$path")
        when (path) {
            "Action.ptzCheck.stVal", "Action.ptzCheck" -> {
                if (modelInfo?.action?.ptzCheck?.intVal == 0) {
                    ToastTools.showToastLong(R.string.string_AA0041)
                }
            }
            "ProReadonly.aiModeDownL.stVal", "ProReadonly.aiModeDownL" -> {
                // Missing fields default to status -1 and process 0, so only a reported status of
                // 0 together with process 100 counts as finished.
                val status = modelInfo?.readOnly?.aiModeDownL?.stVal?.status ?: -1
                val process = modelInfo?.readOnly?.aiModeDownL?.stVal?.process ?: 0
                if (status == 0 && process == 100) {
                    RaltaraLogUtils.i(TAG, "update device model")
                    // This reload uses a new, unobserved StateLiveData. It bypasses
                    // loadAllDeviceModel, so the request flag and that method's callbacks are not
                    // involved.
                    DeviceReadModel.INSTANCE.loadAllModelData(StateLiveData<ModelInfo>())
                    refreshAiModeId()
                }
            }
            "Action.ptzCheck2", "Action.ptzCheck2.stVal" -> {
                if (modelInfo?.action?.ptzCheck2?.intVal == 0) {
                    ToastTools.showToastLong(R.string.string_AA0041)
                }
            }
        }
    }

    /**
     * On a tablet outside folding mode, only portrait and landscape requests are applied, through
     * portScreen and fullScreen; any other value is ignored. On every other device the requested
     * value is applied as given.
     */
    fun requestOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG, "requestOrientation orientation:$orientation")
        if (BasicCls.isPad() && !BasicCls.isZd()) // pad(非折叠屏模式下)不需要遵循传过来的参数
        {
            when (orientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    portScreen()
                }
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                    fullScreen()
                }
                else -> {
                    //不处理
                }
            }
        } else {
            ioTMainActivity.requestedOrientation = orientation
        }
    }

    fun isNavigationBarVisible(): Boolean {
        return StatusBarTools.isNavigationBarVisible(ioTMainActivity.window)
    }

    /**
     * 判断是否处理应用层事件上报
     */
    private fun disposeEvtEnable() {
        // Turns on app-level event reporting when the gesture ability is present or the product id
        // is "2M6T". Separately, it always passes the care-bell ability to the activity.
        val isGesture = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_GESTURE)
        val pid = BasicCls.getCurrentProductID("IoTMainCmd")
        RaltaraLogUtils.i(TAG, "disposeEvtEnable isGesture $isGesture pid $pid")

        //开启应用层事件上报
        if (isGesture || pid == "2M6T") {
            DeviceWriteModel.INSTANCE.writeEventReportEnable()
        }

        val isCareBell = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CARE_BELL)

        ioTMainActivity.careBellChange(isCareBell)
        RaltaraLogUtils.i(TAG, "disposeEvtEnable careBell $isCareBell")
    }

    /**
     * Handles host AIDL messages by function name. The casts assume each name is always sent with
     * the matching message subtype. A firmware message for the current device shows the upgrade
     * prompt, and one for another device is only logged. Alarm messages open playback according to
     * the value returned by DeviceTools.onAlarmNextOpt.
     */
    override fun changeAIDLClientBaseMsg(baseMsg: AIDLClientBaseMsg) {
        super.changeAIDLClientBaseMsg(baseMsg)
        val functionName = baseMsg.functionName
        RaltaraLogUtils.i(TAG, "onReceiveAidlMsg:$functionName")
        RaltaraLogUtils.i(TAG, "receive aidl msg at AIDLClientBaseMsg")
        when (functionName) {
            "checkNewFirmwareData" -> {
                val tempMsg = baseMsg as AIDLCheckNewFirmwareMsg
                val curDeviceId = DeviceInfoCache.deviceId
                // Firmware notices for other devices are ignored, because this screen serves only
                // DeviceInfoCache.deviceId.
                if (curDeviceId == tempMsg.getDecimalDeviceId()) {
                    showSmallSysUpgradeDialog(tempMsg.getUpdateInfo(BasicCls.application))
                } else {
                    RaltaraLogUtils.i(TAG, "other device:${BasicTools.getPrivateMsg(tempMsg.getDecimalDeviceId())}")
                }
            }
            "notifyAlarmMessage", "notifyPluginAlarmMessage" -> {
                val alarmId = (baseMsg as AIDLNotifyAlarmMsg).alarmId
                val optVal = DeviceTools.onAlarmNextOpt(baseMsg)
                RaltaraLogUtils.i(TAG, "optVal $optVal")

                // With -1, the new-style playback permission is checked first. Only
                // NEW_NO_PERMISSION blocks playback, with a toast. A value of 2 opens playback
                // without any check, and every other value does nothing.
                if (optVal == -1) {
                    val permission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PLAYBACK)
                    if (permission == DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                        ToastTools.showToastLong(R.string.tip_visitor_permission)
                    } else {
                        val lastActivity = ActivityManager.instance.topActivity
                        RaltaraLogUtils.i(TAG, "topActivity: ${lastActivity?.javaClass?.name}")
                        // 当前页非回看
                        if (lastActivity !is PlaybackActivity) {
                            val bundle = Bundle()
                            bundle.putString("ALARM_ID", alarmId)
                            bundle.putBoolean("FORCE_REFRESH", true)
                            bundle.putInt(
                                "INTENT_LAUNCH_VISIT_LOG_SOURCE",
                                VisitType.PUSH_TO_PLAYBACK.ordinal
                            )
                            PlaybackActivity.startActivity(this.ioTMainActivity, bundle)
                        } else{
                            // 当前页为回看，则将其移除并用生命周期观察者来进行下一位回看
                            val preActivity = lastActivity
                            // An existing playback screen is not reused. It is removed, and
                            // PlaybackObserver opens the new alarm only after the old screen
                            // reaches ON_DESTROY, so the two never run at the same time.
                            ActivityManager.instance.removeActivity(preActivity)
                            preActivity.lifecycle.addObserver(
                                PlaybackObserver(alarmId, this.ioTMainActivity))
                        }
                    }
                } else if (optVal == 2) {
                    val lastActivity = ActivityManager.instance.topActivity
                    // 当前页非回看
                    if (lastActivity !is PlaybackActivity) {
                        val bundle = Bundle()
                        bundle.putString("ALARM_ID", alarmId)
                        bundle.putBoolean("FORCE_REFRESH", true)
                        bundle.putInt(
                            "INTENT_LAUNCH_VISIT_LOG_SOURCE",
                            VisitType.PUSH_TO_PLAYBACK.ordinal
                        )
                        PlaybackActivity.startActivity(this.ioTMainActivity, bundle)
                    } else {
                        // 当前页为回看，则将其移除并用生命周期观察者来进行下一位回看
                        val preActivity = lastActivity
                        ActivityManager.instance.removeActivity(preActivity)
                        preActivity.lifecycle.addObserver(
                            PlaybackObserver(alarmId, this.ioTMainActivity))
                    }
                }
            }
        }
    }

    /**
     * 设备分享取消
     */
    override fun cancelDeviceShare(toDeviceId: String, cancelType: String) {
        // A share cancelled for a different device only drops that device's cached auth. For the
        // current device, the two known cancel types post the delete dialog with their own
        // message; other types are ignored.
        super.cancelDeviceShare(toDeviceId, cancelType)

        RaltaraLogUtils.i(TAG, "deviceId " + BasicTools.getPrivateMsg(toDeviceId))

        if (toDeviceId != DeviceInfoCache.deviceId) {
            RaltaraLogUtils.i(TAG, "cancelDeviceShare " + BasicTools.getPrivateMsg(toDeviceId))
            //在设置分享中删除设备分享
            DeviceInfoCache.removeDeviceAuthInfo(toDeviceId)
            return
        }

        when (cancelType) {
            "existTypeCancelShare" -> {
                BasicCls.handler.post {
                    showDeviceDelDialog(ioTMainActivity.getString(R.string.device_cancel))
                }
            }

            "deleteByOtherPhone" -> {
                BasicCls.handler.post {
                    showDeviceDelDialog(ioTMainActivity.getString(R.string.device_delete_hint))
                }
            }
        }
    }

    /**
     * Clears the device's stored data, cached auth and protocol consent, then stops the monitor
     * through ERROR_0, all before the dialog appears. This cleanup happens even if the user never
     * taps. The dialog cannot be cancelled and has only the right button, which closes every
     * activity.
     */
    private fun showDeviceDelDialog(content: String) {
        RaltaraLogUtils.i(TAG, "device del success")
        SPManager.clearDeviceSPInfo(DeviceInfoCache.deviceId)

        //移除设备授权信息
        DeviceInfoCache.removeDeviceAuthInfo(DeviceInfoCache.deviceId)

        //清除设备协议的授权状态
        SPManager.putUserDeviceProtocolStatus(false)

        //设备被删除之后，断开连接
        PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)?.onError(IotErrorCode.ERROR_0)

        mDeviceDelDialog?.dismiss()
        // The dialog is attached to the current top activity, so it appears above any screen
        // opened from this one. The main activity is used only when there is no top activity.
        val topActivity = ActivityManager.instance.topActivity ?: ioTMainActivity
        mDeviceDelDialog = ConfirmOrCancelDialog(
            topActivity, content, ioTMainActivity.resources.getString(R.string.got_it),
            ioTMainActivity.resources.getString(R.string.got_it)
        ).apply {
            hideLeftButton()
        }
        mDeviceDelDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
                ActivityManager.instance.removeAllActivity(false, this@IoTMainCmd)
            }
        })
        mDeviceDelDialog?.setCancelable(false)
        mDeviceDelDialog?.showDialog()
    }

    /**
     * Runs in the activity's lifecycleScope, so the coroutine is cancelled when the activity is
     * destroyed.
     */
    fun showAddWhiteListDialog() {
        ioTMainActivity.lifecycleScope.launch {
            ioTMainActivity.showAddWhiteListDialog()
        }
    }

    /**
     * 查询设备升级状态
     */
    fun showUpgradeStatus() {
        // Skipped under hostJalvoVel. A non-zero status code shows the updating dialog. A zero
        // code, or a failed query, goes on to the once-a-day firmware check.
        if (PluginAppObj.hostJalvoVel()) {
            return
        }
        val deviceInfo = DeviceInfoCache.deviceInfoEntity
        StrategyContext.getAbstractPluginMode().getDeviceUpgradeStatus(
            deviceInfo.accessId,
            deviceInfo.hwDeviceId,
            object : IPluginAIDLResultCallback {
                override fun onSuccess(code: Int, msg: String?, response: String?) {
                    if (code != 0) {
                        showSysUpdatingDialog(false)
                    } else {
                        checkNewFirmwareVersion()
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "deviceHasUpgrade check update state onFailure," +
                                "errCode:$errCode; errMsg:$errMsg; response:$response"
                    )
                    checkNewFirmwareVersion()
                }
            })
    }

    /**
     * A main-looper handler used as the model-load fallback. handleMessage ignores msg.what, so
     * any Message delivered here triggers a load. Runnables posted with post run their own code
     * and do not reach handleMessage.
     */
    class IoTMainCmdHandler(cmd: IoTMainCmd) : Handler(Looper.getMainLooper()) {

        /**
         * Held weakly so that a pending delayed message does not keep the command, and through it
         * the activity, alive. If the command has been collected, the message does nothing.
         */
        var iotCmdWeakReference: WeakReference<IoTMainCmd> = WeakReference<IoTMainCmd>(cmd)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            RaltaraLogUtils.i(TAG, "IoTMainCmdHandler loadAllDeviceModel")
            iotCmdWeakReference.get()?.loadAllDeviceModel()
        }
    }

    /**
     * 固件升级提示
     */
    internal fun systemUpdate(response: String?, msg: String?) {
        // Any parse failure is caught and logged, and the message falls back to an empty string.
        // The upgrade dialog is still shown, just without update text.
        var resultMsg = ""
        try {
            resultMsg = JsonTools.jsonToEntity(response, DeviceFirmwareUpdateInfo::class.java)
                ?.getUpdateInfo(BasicCls.application) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            RaltaraLogUtils.e(TAG, "device update info transform failure:$response")
        }
        if (TextUtils.isEmpty(resultMsg)) {
            resultMsg = ""
        }
        RaltaraLogUtils.i(TAG, "update string info:$resultMsg")
        showDeviceUpgradeDialog(resultMsg)
    }

    /**
     * 大系统升级提示
     */
    private fun showSystemBrokenTipDialog() {
        // Cancel closes every activity. Upgrade dismisses the dialog, shows a loading dialog and
        // checks the upgrade status, leaving the outcome to CheckSmallSysUpdateStateCallback.
        deviceSBTipDialog?.dismiss()
        deviceSBTipDialog = ConfirmOrCancelDialog(
            ioTMainActivity,
            ioTMainActivity.resources.getString(R.string.fw_upgrade),
            ioTMainActivity.resources.getString(R.string.small_sys_hint_update),
            ioTMainActivity.resources.getString(R.string.cancel),
            ioTMainActivity.resources.getString(R.string.upgrade)
        ).apply {
            setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View?) {
                    RaltaraLogUtils.i(TAG, "showSystemBrokenTipDialog onLeftClick")
                    ActivityManager.instance.removeAllActivity(false, this@IoTMainCmd)
                }

                override fun onRightClick(view: View?) {
                    deviceSBTipDialog?.dismiss()
                    ioTMainActivity.showLoadingDialog()
                    checkSmallSysUpdateState()
                }
            })
        }
        deviceSBTipDialog?.showDialog()
    }

    /**
     * Reads the access id and decimal id once, so the callback receives the same values that were
     * used in the request.
     */
    private fun checkSmallSysUpdateState() {
        RaltaraLogUtils.i(TAG, "checkSmallSysUpdateState")
        val deviceInfo = DeviceInfoCache.deviceInfoEntity
        val accessId = deviceInfo.accessId
        val decimalDeviceId = deviceInfo.hwDeviceId
        StrategyContext.getAbstractPluginMode()
            .getDeviceUpgradeStatus(accessId, decimalDeviceId, CheckSmallSysUpdateStateCallback(accessId, decimalDeviceId, this))
    }

    /**
     * 距上次提示超过一天时检查设备固件版本
     */
    private fun checkNewFirmwareVersion() {
        // Uses the same 24 hour rule as disposeFirmwareVersion. After one second, the IoTMainCmd
        // currently registered in PluginCmdFactory runs the check; that may not be this instance,
        // and if none is registered nothing happens.
        val firmwareDateLong = SPManager.getCommonHint(DEVICE_FIRMWARE_UPDATE_TIME)
        val diffTime = System.currentTimeMillis() - firmwareDateLong
        RaltaraLogUtils.d(TAG, "firmwareVersion  diffTime $diffTime")
        if (diffTime > 24 * 60 * 60 * 1000) {
            BasicCls.handler.postDelayed({
                val cmd = PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)
                RaltaraLogUtils.d(TAG, "firmwareVersion: checkDeviceVersions $cmd")
                cmd?.checkDeviceVersions()
            }, 1000)
        }
    }

    /**
     * Shows the failure notice on a transparent background. It cannot be cancelled, and its left
     * button is hidden. Both click handlers close every activity, so the notice always leads to
     * leaving the plugin.
     */
    internal fun showSmallSysCheckFailDialog() {
        checkSSFileDialog?.dismiss()
        checkSSFileDialog = ConfirmOrCancelDialog(
            ioTMainActivity,
            ioTMainActivity.resources.getString(R.string.check_small_system_update_failure),
            ioTMainActivity.resources.getString(R.string.cancel),
            ioTMainActivity.resources.getString(R.string.i_see)
        ).apply {
            setDialogBgColor(R.color.transparent)
        }
        checkSSFileDialog?.hideLeftButton()
        checkSSFileDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftClick(view: View?) {
                RaltaraLogUtils.i(TAG, "showSmallSysCheckFailDialog onRightClick")
                ActivityManager.instance.removeAllActivity(false, this@IoTMainCmd)
            }

            override fun onRightClick(view: View?) {
                RaltaraLogUtils.i(TAG, "showSmallSysCheckFailDialog onRightClick")
                ActivityManager.instance.removeAllActivity(false, this@IoTMainCmd)
            }
        })

        checkSSFileDialog?.setCancelable(false)
        checkSSFileDialog?.showDialog()
    }

    /**
     * Closes the loading dialog first, then shows the upgrade prompt. Its dismiss listener closes
     * every activity, so cancel, upgrade (which opens the update page and then dismisses) and any
     * other dismissal all end the plugin's screens.
     */
    private fun showSmallSysUpgradeDialog(msg: String?) {
        ioTMainActivity.dismissLoadingDialog()
        smallSysUpgradeDialog?.dismiss()
        smallSysUpgradeDialog = ConfirmOrCancelDialog(
            ioTMainActivity,
            ioTMainActivity.resources.getString(R.string.fw_upgrade),
            msg,
            ioTMainActivity.resources.getString(R.string.cancel),
            ioTMainActivity.resources.getString(R.string.upgrade)
        ).apply {
            setonClickListener(ShowSmallSysUpgradeDialogCallback())
        }
        smallSysUpgradeDialog?.setOnDismissListener { _ ->
            RaltaraLogUtils.i(TAG, "showSmallSysUpgradeDialog onDismiss")
            ActivityManager.instance.removeAllActivity(false, this@IoTMainCmd)
        }
        smallSysUpgradeDialog?.showDialog()
    }

    /**
     * Informs the user that the device is updating. The single visible button only dismisses, and
     * the dismiss listener then closes every activity. isSmallSys is used only in the log.
     */
    internal fun showSysUpdatingDialog(isSmallSys: Boolean) {
        RaltaraLogUtils.i(TAG, "showSysUpdatingDialog wait dialog is show:")

        ioTMainActivity.dismissLoadingDialog()
        mSysUpdatingDialog = ConfirmOrCancelDialog(
            ioTMainActivity,
            ioTMainActivity.resources.getString(R.string.fw_upgrade),
            ioTMainActivity.resources.getString(R.string.small_sys_updating_hint),
            ioTMainActivity.resources.getString(R.string.cancel),
            ioTMainActivity.resources.getString(R.string.know_hint)
        ).apply {
            setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View?) {
                    mSysUpdatingDialog?.dismiss()
                }

                override fun onRightClick(view: View?) {
                    mSysUpdatingDialog?.dismiss()
                }
            })
        }
        mSysUpdatingDialog?.setOnDismissListener { _ ->
            RaltaraLogUtils.i(TAG, "showSysUpdatingDialog onDismiss, isSmallSys:$isSmallSys")

            ActivityManager.instance.removeAllActivity(false, this@IoTMainCmd)
        }

        mSysUpdatingDialog?.hideLeftButton()
        mSysUpdatingDialog?.showDialog()
    }

    /**
     * Observes the playback screen being replaced. When that screen reaches ON_DESTROY, a new
     * playback opens for the stored alarm id, with the same bundle keys as the direct path,
     * started from the main activity.
     */
    class PlaybackObserver(
        private val alarmEventId: String?,
        val ioTMainActivity: IoTMainActivity,
    ) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            RaltaraLogUtils.i(TAG, "onDestroy called")
            val bundle = Bundle()
            bundle.putString("ALARM_ID", alarmEventId)
            bundle.putBoolean("FORCE_REFRESH", true)
            bundle.putInt(
                "INTENT_LAUNCH_VISIT_LOG_SOURCE",
                VisitType.PUSH_TO_PLAYBACK.ordinal
            )
            PlaybackActivity.startActivity(this.ioTMainActivity, bundle)
        }
    }

    /**
     * An inner class, so that it can reach smallSysUpgradeDialog. Either button ends in dismiss,
     * which fires the dialog's dismiss listener and closes every activity.
     */
    inner class ShowSmallSysUpgradeDialogCallback : ConfirmOrCancelDialog.onClickListener {
        override fun onLeftClick(view: View?) {
            smallSysUpgradeDialog?.dismiss()
        }

        override fun onRightClick(view: View?) {
            // The update page is requested before the dismiss, because the dismiss immediately
            // triggers closing every activity.
            goToUpdateDevice()
            smallSysUpgradeDialog?.dismiss()
        }
    }
}

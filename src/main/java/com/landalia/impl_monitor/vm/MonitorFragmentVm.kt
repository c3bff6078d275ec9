/*
 * Backs the monitor screen. It turns a MonitorLaunchConfig into a MonitorDataResource for the
 * player, runs a chain of checks before playback starts, and reports every outcome to the view
 * through LiveData flags. The chain runs checkCanMonitor, then checkSetUpdateImageCloud, then
 * checkNeedUpdateDevice, then checkNeedUpdatePwd, then startMonitor. Each step either posts a
 * dialog flag and stops, or calls the next step; after the user handles a dialog, the view calls
 * the next public step itself. initData reads the network type, device settings and zoom state,
 * and registers the visitor listener. A one-second Rx timer runs only while a device whose local
 * IP converts to 0 is playing, and the broadcast receiver and listeners registered here are
 * released in onDestroyView.
 */
package com.landalia.impl_monitor.vm

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.AppUpdateApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.listener.DeleteDeviceCallback
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.constants.MonitoringType
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_monitor_playback.api.IVasSPUtilsApi
import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.network_utils.NetworkUtils
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.g_saas.entity.GDeviceSettingInfo
import com.landalia.g_saas.entity.ZoomFocusStatus
import com.landalia.g_saas.event.auth_manager.NotifyAuthManagerMsgManager
import com.landalia.g_saas.kits.GExtendCmdParamsKits
import com.landalia.g_saas.kits.GGetSettingInfoKits
import com.landalia.g_saas.kits.GSetSettingInfoKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.impl_monitor.api_impl.MonitorCompoApiImpl
import com.landalia.impl_monitor.player.IMonitorErrorListener
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.player.PlayerErrorInfo
import com.landalia.impl_monitor.sa.ApMonitorSAUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.impl_monitor.utils.SetUploadImageCloudUtils
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.utils.ApUtils2
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.mobile_flow_tip_view.MobileFlowTipView
import com.landalia.password_error_dialog.PasswordErrorDialog
import com.landalia.impl_monitor.R as R_2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * finishActivityLD, loadDialogState and toastIntentData are not declared here; they come from
 * ABaseVM and are the channels used to close the screen, drive the loading dialog and show toasts.
 */
class MonitorFragmentVm : ABaseVM() {

    companion object {
        private const val TAG = "MonitorFragmentVm"
        /**
         * Compared against the tick values of the interval in startMonitorTimer. The interval
         * emits 0 after the first second, so tick 890 arrives about 891 s after the timer starts,
         * ten ticks before the stop tick.
         */
        private const val SHOW_COUNT_TIME_DIALOG = 890L
        private const val STOP_MONITOR_COUNT_TIME = 900L
    }


    /**
     * 顶部提示信息的类型
     */
    object TopHintMsgState {
        /**
         * 显示云服务即将过期的提示
         */
        const val TOP_HINT_MSG_STATE_SHOW_VAS_EXPIRE = 1

        /**
         * 显示移动流量的提示消息
         */
        const val TOP_HINT_MSG_STATE_SHOW_MOBILE_TRAFFIC = 2

        /**
         * 隐藏顶部消息提示
         */
        const val TOP_HINT_MSG_STATE_HIDE_VIEW = 5
    }

    // 记录是否已经注册（访客权限）删除设备的监听器
    private var mHasRegisteredVisitorDeletedListener = false

    /**
     * Set in initData from IApModeApi, defaulting to false when that API is absent; it only
     * decides whether the AP-monitor statistics call is made.
     */
    private var mIsApMonitorMode = false

    /**
     * True from the moment checkNeedUpdatePwd asks the view to update the password until
     * startMonitor runs. While it is true, startProcessOfStartMonitor does nothing, so the check
     * chain is not restarted in the middle of a password update.
     */
    private var mUpdatingPwd = false

    /**
     * Non-null only while a timer subscription is live; startMonitorTimer uses it as its "already
     * running" guard and clearMonitorTimer resets it.
     */
    private var mMonitorDisposable: Disposable? = null

    /**
     * 监控启动时的配置信息
     */
    var mMonitorLaunchConfig: MonitorLaunchConfig? = null
        /**
         * Assigned only by onPreViewCreate or setMonitorLaunchConfig. Every check step, initData
         * and onResume return without effect while it is null.
         */
        private set

    /**
     * Rebuilt from the device record by the same two methods; the top-hint listener reads its
     * deviceId to look the device up again. The setter logs each assignment.
     */
    var mMonitorDataResource: MonitorDataResource? = null
        private set(value) {
            field = value
            RaltaraLogUtils.i(TAG, "set mMonitorDataResource")
        }

    /**
     * Gets false at tick 890, which asks for the countdown dialog, and true at tick 900, which
     * asks to stop monitoring.
     */
    val mCountTimeData = MutableLiveData<Boolean>()
    /**
     * Gets 1 when the device settings contain subCmd 92 and 2 when the zoom-focus query reports
     * zoom support; those two requests run independently, so whichever reply arrives last decides
     * the value.
     */
    val mZoomFocusState = MutableLiveData<Int>()

    /**
     * Filled with the position from the zoom-focus query and with the value a set-zoom reply
     * returns, so the UI follows what the device reports.
     */
    val mDeviceZoomFocusPositionLd = MutableLiveData<Int>()

    /**
     * 监控密码错误弹窗展示的标志
     */
    val mShowPwdErrorDialogLd = MutableLiveData(false)

    /**
     * 是否展示是否更新云存储类型的弹窗
     */
    val mShowUploadImageCloudDialogLd = MutableLiveData(false)

    /**
     * 是否需要通过存储类型弹出升级
     */
    val mAppUpdateWithAppUpdateDialogLd = MutableLiveData(false)


    /**
     * 是否更新设备密码的标志
     */
    val mUpdatePwdLd = MutableLiveData(false)

    /**
     * 开始监控
     */
    val mStartMonitorLd = MutableLiveData(false)

    /**
     * 是否显示方向控制的view
     */
    val mShowDirectionControlViewLd = MutableLiveData(true)

    /**
     * 顶部消息提示的布局展示状态
     */
    val mTopHintMsgState = MutableLiveData<Int>()


    /**
     * Sends RTSP status 0 using the contact's password and its local IP converted to an int. The
     * result is only logged; nothing is retried and no LiveData changes. It is called only from
     * requestNPCSetting.
     */
    private fun closeRTSP(contact: Contact) {
        GSetSettingInfoKits.setRTSPStatus(
            devId = contact.contactId,
            pwd = contact.password,
            status = 0,
            ip = NetAddressUtils.ipToIntValue(contact.ipadressAddress),
            listener = object : IGwRespMsgDataListener<Boolean> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(msgData: Boolean) {
                    RaltaraLogUtils.i(
                        TAG, "setRTSPStatus onSuccess:$msgData"
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    RaltaraLogUtils.i(
                        TAG, "setRTSPStatus onError errorCode:$errorCode, errorMsg:$errorMsg"
                    )
                }
            })
    }

    /**
     * 访客被删除的监听器
     */
    private val mVisitorDeletedListener = object :
        NotifyAuthManagerMsgManager.VisitorDeletedListener {
        // postValue is used because it can be called from any thread; the view shows the dialog
        // and later calls onVisitorDeletedDialogConfirmBtClicked.
        override fun onVisitorDeleted(deviceId: String, modifyTime: Long) {
            mShowVisitorDeletedDialogLd.postValue(true)
        }
    }

    /**
     * Called after the visitor-deleted dialog is confirmed; it closes the screen through
     * finishActivityLD.
     */
    fun onVisitorDeletedDialogConfirmBtClicked() {
        finishActivityLD.postValue(true)
    }


    /**
     * The flag keeps the same listener from being added twice when initData runs more than once.
     * Registration happens only when a config is set and the device is found with addType 2.
     */
    private fun registerVisitorDeletedListener() {
        if (!mHasRegisteredVisitorDeletedListener) {
            val config = mMonitorLaunchConfig
            config?.let {
                val device = DeviceUtils.getDeviceById(config.deviceId)
                if (device != null && device.addType == 2) { //是否是访客登录
                    NotifyAuthManagerMsgManager.addVisitorDeletedListener(mVisitorDeletedListener)
                    mHasRegisteredVisitorDeletedListener = true
                }
            }
        }
    }

    /**
     * Clearing the flag lets a later registerVisitorDeletedListener add the listener again.
     */
    private fun unregisterVisitorDeletedListener() {
        if (mHasRegisteredVisitorDeletedListener) {
            NotifyAuthManagerMsgManager.removeVisitorDeletedListener(mVisitorDeletedListener)
            mHasRegisteredVisitorDeletedListener = false
        }
    }

    /**
     * Only the exit action closes the screen; any other action, or a null intent, is ignored. The
     * receiver is registered in onPreViewCreate and unregistered in onDestroyView, so those two
     * calls belong together.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "com.prinodex.EXIT_MONITOR" -> {
                        finishActivityLD.postValue(true)
                    }
                }
            }
        }
    }


    /**
     * Registers the receiver first, then stores the config and builds the player data resource. If
     * the device id is unknown, it posts finish and returns, leaving mMonitorDataResource as it
     * was, though the receiver stays registered.
     */
    fun onPreViewCreate(monitorLaunchConfig: MonitorLaunchConfig) {
        RaltaraLogUtils.i(
            TAG, "onPreViewCreate(..), monitorLaunchConfig = $monitorLaunchConfig"
        )
        val filter = IntentFilter()
        filter.addAction("com.prinodex.EXIT_MONITOR")
        // From API 33 the overload with an export flag is used; RECEIVER_EXPORTED lets broadcasts
        // sent from outside the app reach the receiver. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppEnv.APP.registerReceiver(
                mReceiver, filter, Context.RECEIVER_EXPORTED
            )
        } else {
            AppEnv.APP.registerReceiver(
                mReceiver, filter
            )
        }

        this.mMonitorLaunchConfig = monitorLaunchConfig
        // Copied into a local val because a mutable property cannot be smart-cast after the null
        // check.
        val config = mMonitorLaunchConfig
        if (config != null) {
            val device = DeviceUtils.getDeviceById(config.deviceId)
            if (device == null) {
                RaltaraLogUtils.e(
                    TAG, "onPreViewCreate(..), device is null"
                )
                finishActivityLD.postValue(true)
                return
            }

            this.mMonitorDataResource = MonitorDataResource()
            this.mMonitorDataResource?.apply {
                deviceId = device.realContactID
                // The stored password string is converted with strToInt; the player receives the
                // numeric form.
                password = device.password.strToInt()
                monitorDefinition = PlayerUtils.getCurrentDefinition(
                    device.realContactID
                )
                // The same IP-to-int conversion is used in onPlayerStatusChange, where a result of
                // 0 starts the monitor timer.
                devLocalNetIp = NetAddressUtils.ipToIntValue(device.ipadressAddress)
                RaltaraLogUtils.i(
                    TAG, "onPreViewCreate(..), dataResource:${this}"
                )
            }
        }
    }

    /**
     * 获取变焦对焦状态
     */
    private fun requestGetZoomFocusState(devId: String) {

        // Reports only on success with zoom support: it posts zoom state 2 and the current
        // position. An unknown device, no zoom support or an error leaves both LiveData untouched,
        // and errors are only logged.
        RaltaraLogUtils.i(TAG, "requestGetZoomFocusState(..)")
        val device = DeviceUtils.getDeviceById(devId)
        if (device != null) {
            GExtendCmdParamsKits.getZoomFocusState(devId = devId,
                pwd = device.password,
                ip = NetAddressUtils.ipToIntValue(device.ipadressAddress),
                listener = object : IGwRespMsgDataListener<ZoomFocusStatus> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(msgData: ZoomFocusStatus) {
                        RaltaraLogUtils.i(
                            TAG, "requestGetZoomFocusState(..): onSuccess(): msgData = ${msgData}"
                        )
                        if (msgData.isSupportZoom) {
                            mZoomFocusState.postValue(2)
                            mDeviceZoomFocusPositionLd.postValue(msgData.position)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.i(
                            TAG, "requestGetZoomFocusState(..): onError(): errorCode = ${errorCode}, errorMsg = ${errorMsg}"
                        )
                    }
                })
        }


    }

    /**
     * 设置远程变焦对焦
     */
    fun requestSetZoomFocus(devId: String?, progress: Int) {
        RaltaraLogUtils.i(
            TAG, "setZoomFocus progress:$progress"
        )
        // A null devId does nothing. Otherwise loading state 2 is posted before the device lookup,
        // and both the success and error callbacks post 1 to hide it.
        if (devId != null) {
            // 2: 显示加载弹窗
            loadDialogState.postValue(2)
            val device = DeviceUtils.getDeviceById(devId)
            if (device != null) {
                GExtendCmdParamsKits.setZoomFocusState(devId = devId,
                    pwd = device.password,
                    progress = progress,
                    ip = NetAddressUtils.ipToIntValue(device.ipadressAddress),
                    listener = object : IGwRespMsgDataListener<Int> {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccess(msgData: Int) {
                            RaltaraLogUtils.i(
                                TAG, "requestSetZoomFocus: onSuccess: msgData=$msgData"
                            )
                            // 1: 隐藏加载弹窗
                            loadDialogState.postValue(1)
                            // The position the device returns goes into the same LiveData the zoom
                            // query fills, so the slider shows the device's value rather than the
                            // requested progress.
                            mDeviceZoomFocusPositionLd.postValue(msgData)
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                            RaltaraLogUtils.i(
                                TAG, "requestSetZoomFocus: onError: errorCode=$errorCode, errorMsg=$errorMsg"
                            )
                            loadDialogState.postValue(1)
                        }
                    })
            }
        }
    }

    /**
     * 设置监控启动的参数
     */
    fun setMonitorLaunchConfig(monitorLaunchConfig: MonitorLaunchConfig) {
        // Does the same as onPreViewCreate without registering the receiver. Each call replaces
        // mMonitorDataResource with a new object; an unknown device posts finish and keeps the old
        // resource.
        mMonitorLaunchConfig = monitorLaunchConfig
        val config = mMonitorLaunchConfig
        if (config != null) {
            val device = DeviceUtils.getDeviceById(config.deviceId)
            if (device == null) {
                RaltaraLogUtils.e(
                    TAG, "device is null"
                )
                finishActivityLD.postValue(true)
                return
            }

            this.mMonitorDataResource = MonitorDataResource()
            this.mMonitorDataResource?.apply {
                deviceId = device.realContactID
                password = device.password.strToInt()
                monitorDefinition =
                    PlayerUtils.getCurrentDefinition(device.realContactID)
                devLocalNetIp = NetAddressUtils.ipToIntValue(device.ipadressAddress)
                RaltaraLogUtils.i(
                    TAG, "dataResource:${this}"
                )
            }
        }
    }

    /**
     *检查在监控前是否需要设置云存储
     */
    private fun checkSetUpdateImageCloud() {
        // Second link in the chain. If the cloud dialog is shown the chain stops here until the
        // view calls checkNeedUpdateDevice.
        RaltaraLogUtils.i(TAG, "checkSetUpdateImageCloud()")
        mMonitorLaunchConfig?.let {
            if (SetUploadImageCloudUtils.shouldCheckSetUpdateImageCloud(it.deviceId)) {
                mShowUploadImageCloudDialogLd.postValue(true)
            } else {
                checkNeedUpdateDevice()
            }
        }
    }

    /**
     * 检查在监控前是否需要升级设备版本
     */
    fun checkNeedUpdateDevice() {
        // Public so the view can resume the chain after the cloud-storage dialog. A missing
        // AppUpdateApi makes the comparison with true false, so the chain goes on to the password
        // check.
        RaltaraLogUtils.i(TAG, "checkNeedUpdateDevice()")
        mMonitorLaunchConfig?.let {
            val serviceApi =
                GwCompoMediator.getInstance().getCompoApi(AppUpdateApi::class.java)
            if (serviceApi?.shouldCheckNeedUpdate(it.deviceId) == true) {
                //需要升级时弹出升级提示框
                mAppUpdateWithAppUpdateDialogLd.postValue(true)
            } else {
                checkNeedUpdatePwd()
            }
        }
    }

    /**
     * 检查在监控前是否需要升级密码
     */
    fun checkNeedUpdatePwd() {
        // Public so the view can resume after the update dialog. With needUpdatePwd it marks
        // mUpdatingPwd and stops. Otherwise a coroutine on Dispatchers.IO waits 500 ms and calls
        // startMonitor; postValue makes posting from that thread valid.
        RaltaraLogUtils.i(TAG, "checkNeedUpdatePwd()")
        mMonitorLaunchConfig?.let {
            if (it.needUpdatePwd) {
                mUpdatingPwd = true
                mUpdatePwdLd.postValue(true)
            } else {
                MainScope().launch(Dispatchers.IO) {
                    delay(500)
                    startMonitor()
                }
            }
        }
    }

    /**
     * Clearing mUpdatingPwd lets a later startProcessOfStartMonitor run the checks again.
     */
    fun startMonitor() {
        RaltaraLogUtils.i(TAG, "startMonitor()")
        mUpdatingPwd = false
        this.mStartMonitorLd.postValue(true)
    }

    /**
     * 开始监控的流程
     */
    fun startProcessOfStartMonitor() {
        // Entry point of the check chain; ignored while a password update started by
        // checkNeedUpdatePwd is still pending.
        RaltaraLogUtils.i(TAG, "startProcessOfStartMonitor()")

        if (!mUpdatingPwd) {
            checkCanMonitor()
        }
    }

    private fun checkCanMonitor() {
        RaltaraLogUtils.i(TAG, "checkCanMonitor()")
        mMonitorLaunchConfig?.let {
            // When the device cannot be monitored, the chain stops at the password-error dialog;
            // its listener then either finishes the screen or deletes the device.
            val canMonitor = DeviceUtils.isCanMonitor(it.deviceId)
            if (!canMonitor) {
                mShowPwdErrorDialogLd.postValue(true)
            } else {
                checkSetUpdateImageCloud()
            }
        }
    }

    /**
     * Does nothing without a config. The direction control is shown only when both conditions
     * hold: in landscape it is false even for a PTZ device. For the top hint, mobile data shows
     * the traffic tip, and Wi-Fi that is not the AP network goes through showRemindTip. With
     * neither network, or on AP Wi-Fi, no hint state is posted.
     */
    fun initData(orientation: Int) {
        RaltaraLogUtils.i(
            TAG, "initData(). mMonitorLaunchConfig = ${mMonitorLaunchConfig}"
        )
        mMonitorLaunchConfig?.let {
            mIsApMonitorMode = GwCompoMediator.getInstance()
                .getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
            if (mIsApMonitorMode) {
                RaltaraLogUtils.i(
                    TAG, "initData(). mIsApMonitorMode = ${mIsApMonitorMode}"
                )
                ApMonitorSAUtils.statisticsApMonitor(it.deviceId)
            }

            mShowDirectionControlViewLd.postValue(
                (orientation == Configuration.ORIENTATION_PORTRAIT)
                        && (DeviceUtils.isSupportPTZ(it.deviceId)))

            if (NetworkUtils.isMobileConnected(AppEnv.APP)) {
                mTopHintMsgState.postValue(TopHintMsgState.TOP_HINT_MSG_STATE_SHOW_MOBILE_TRAFFIC)
            } else if (NetworkUtils.isWifiConnected(AppEnv.APP)) {
                //apWifi不显示
                if (!ApUtils2.currentNetIsApWifi(AppEnv.APP)) {
                    DeviceUtils.getDeviceById(it.deviceId)?.run {
                        showRemindTip(this)
                    }
                }
            }
            requestNPCSetting()

            requestGetZoomFocusState(it.deviceId)

            //权限变更监听器
            registerVisitorDeletedListener()
        }
    }

    /**
     * Scans the device settings. subCmd 92 posts zoom state 1; subCmd 54 with value 1 closes RTSP,
     * but only for the master account. A null list and errors are ignored. The error log below
     * runs when the device lookup fails.
     */
    private fun requestNPCSetting() {
        mMonitorLaunchConfig?.let {
            val device = DeviceUtils.getDeviceById(it.deviceId)
            if (device != null) {
                RaltaraLogUtils.i(
                    TAG, "requestNPCSetting()"
                )
                GGetSettingInfoKits.getDeviceSetting(devId = it.deviceId,
                    pwd = device.password,
                    ip = NetAddressUtils.ipToIntValue(device.ipadressAddress),
                    getSettingInfoListener = object : IGwRespMsgDataListener<List<GDeviceSettingInfo>> {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccess(msgData: List<GDeviceSettingInfo>?) {
                            msgData?.let { list ->
                                list.forEach { info ->
                                    if (92 == info.subCmd) {
                                        mZoomFocusState.postValue(1)
                                    } else if (54 == info.subCmd) { //关闭RTSP服务
                                        RaltaraLogUtils.i(
                                            TAG, "RTSP status:$info"
                                        )
                                        if (info.value == 1L && DevPermissionUtils.isMaster(device)) {
                                            closeRTSP(device)
                                        }
                                    }
                                }
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String?) {
                        }
                    })
            } else {
                RaltaraLogUtils.e(
                    TAG, "requestNPCSetting(), password is null"
                )
            }
        } ?: RaltaraLogUtils.e(
            TAG, "requestNPCSetting(), mMonitorLaunchConfig is null"
        )
    }

    /**
     * Posts the expiry hint only when all of these hold: the device is not 4G, its addType is 1,
     * needRemindCloudExpire is true, isRemindIn24Hours is true and isVasReNew is false. Every
     * other case hides the view; for example, addType 2 always hides it. Showing it also reports a
     * promotion display event.
     */
    private fun showRemindTip(hintDev: Contact) {
        if (!hintDev.isSupport4G && 1 == hintDev.addType) {
            val spUtilsApi = GwCompoMediator.getInstance().getCompoApi(IVasSPUtilsApi::class.java)

            if (spUtilsApi?.needRemindCloudExpire(hintDev.contactId) == true) {
                val remind =
                    GwCompoMediator.getInstance().getCompoApi(IVasSPUtilsApi::class.java)
                        ?.isRemindIn24Hours(
                            AppEnv.APP, hintDev.contactId, 1
                        )
                // remind != true covers both a false answer and a missing IVasSPUtilsApi, so
                // either one hides the hint.
                if (remind != true || hintDev.isVasReNew) {
                    mTopHintMsgState.postValue(TopHintMsgState.TOP_HINT_MSG_STATE_HIDE_VIEW)
                } else {
                    mTopHintMsgState.postValue(TopHintMsgState.TOP_HINT_MSG_STATE_SHOW_VAS_EXPIRE)
                    GwCompoMediator.getInstance().getCompoApi(IOperationSaMgrApi::class.java)
                        ?.cloudEventPromotion(
                            "Promotion_PositionShow",
                            "",
                            "",
                            "" + "监控首页_服务即将过期提醒"
                        )
                }
            } else {
                mTopHintMsgState.postValue(TopHintMsgState.TOP_HINT_MSG_STATE_HIDE_VIEW)
            }
        } else {
            mTopHintMsgState.postValue(TopHintMsgState.TOP_HINT_MSG_STATE_HIDE_VIEW)
        }
    }

    val mShowVisitorDeletedDialogLd = MutableLiveData(false)
    val mDeleteDeviceLoadingDialogLd = MutableLiveData<Boolean>(false)

    /**
     * Cancel closes the screen. Confirm deletes the device through IDevListApi, showing a loading
     * dialog from onStartDeleteDevice until the result arrives. Success closes the screen. An
     * error toasts either the command message built with the throwable's message (empty if none)
     * or operator_error with the code. Nothing happens if the API or the config is missing.
     */
    val mOnPwdErrorDialogClickedListener =
        object : PasswordErrorDialog.OnDialogButtonClickListener {
            override fun onCancel() {
                RaltaraLogUtils.i(TAG, "mOnPwdErrorDialogClickedListener.onCancel()")

                finishActivityLD.postValue(true)
            }

            override fun onConfirm() {
                RaltaraLogUtils.i(TAG, "mOnPwdErrorDialogClickedListener.onConfirm()")
                mMonitorLaunchConfig?.let { monitorLaunchConfig ->
                    // 删除设备
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.deleteDevice(
                            deviceId = monitorLaunchConfig.deviceId,
                            deleteDeviceCallback = object : DeleteDeviceCallback {
                                override fun onDeviceNotExist() {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "IDevListApi.DeleteDeviceCallback.onDeviceNotExist()",
                                    )
                                }

                                override fun onStartDeleteDevice(device: Contact) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "IDevListApi.DeleteDeviceCallback.onStartDeleteDevice(..)," +
                                                " (addType = ${device.addType})",
                                    )
                                    mDeleteDeviceLoadingDialogLd.postValue(true)
                                }

                                override fun onSuccess(device: Contact) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "IDevListApi.DeleteDeviceCallback.onSuccess(..), " +
                                                "(addType = ${device.addType})",
                                    )
                                    mDeleteDeviceLoadingDialogLd.postValue(false)

                                    finishActivityLD.postValue(true)
                                }

                                override fun onError(
                                    device: Contact,
                                    errorCode: String,
                                    throwable: Throwable?,
                                ) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "IDevListApi.DeleteDeviceCallback.onError(contact.addType = ${device.addType}, " +
                                                "errorCode=${errorCode}, throwable=${throwable})",
                                    )
                                    mDeleteDeviceLoadingDialogLd.postValue(false)

                                    if (ErrorCodeUtils.isToastCmd(errorCode)) {
                                        toastIntentData.postValue(
                                            ToastIntentData(
                                                str = ErrorCodeUtils.GetToastCMDString(
                                                    errorCode,
                                                    throwable?.message ?: ""
                                                )
                                            )
                                        )
                                    } else {
                                        toastIntentData.postValue(
                                            ToastIntentData(
                                                str = ErrorCodeUtils.getErrorWithCode(
                                                    R_2.string.operator_error,
                                                    errorCode,
                                                )
                                            )
                                        )
                                    }
                                }
                            })
                }
            }
        }

    /**
     * 监控源错误时触发回调（如密码错误）
     */
    val mPlayErrorListener = object : IMonitorErrorListener {
        // Only the wrong-password option opens the password dialog; other player errors are
        // ignored here.
        override fun onError(errorInfo: PlayerErrorInfo) {
            if (errorInfo.errorOption == MonitorConstants.GErrorOption.WRONG_PASSWORD.code) {
                mShowPwdErrorDialogLd.postValue(true)
            }

        }
    }

    /**
     * A second call while a timer exists is logged and rejected. Ticks are observed on the main
     * thread.
     */
    fun startMonitorTimer() {
        RaltaraLogUtils.i(
            TAG, "startMonitorTimer"
        )
        if (mMonitorDisposable != null) {
            RaltaraLogUtils.e(
                TAG, "timer is running"
            )
            return
        }
        val either = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
        mMonitorDisposable = either.subscribe {
            // Tick 890 asks for the countdown dialog. Tick 900 asks to stop monitoring and
            // disposes the subscription, so no further ticks arrive.
            if (it != null && it == SHOW_COUNT_TIME_DIALOG) {
                mCountTimeData.postValue(false)
            }
            if (it != null && it == STOP_MONITOR_COUNT_TIME) {
                mCountTimeData.postValue(true)
                clearMonitorTimer()
            }
        }
    }

    /**
     * Resets the field to null after disposing so that startMonitorTimer can start a new timer.
     */
    fun clearMonitorTimer() {
        RaltaraLogUtils.i(
            TAG, "clearMonitorTimer"
        )
        mMonitorDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                mMonitorDisposable = null
            }
        }
    }

    /**
     * PLAYING starts the timer only when the device's local IP converts to 0. A device with a
     * non-zero local IP plays with no timer, and any other status stops a running one.
     */
    fun onPlayerStatusChange(status: MonitorConstants.MonitorStatus) {
        RaltaraLogUtils.i(
            TAG, "onPlayerStatusChange(status = ${status})"
        )
        when (status) {
            MonitorConstants.MonitorStatus.PLAYING -> {
                mMonitorLaunchConfig?.let {
                    DeviceUtils.getDeviceById(it.deviceId)?.let { device ->
                        if (NetAddressUtils.ipToIntValue(device.ipadressAddress) == 0) {
                            startMonitorTimer()
                        }
                    }
                }
            }

            else -> {
                clearMonitorTimer()
            }
        }
    }

    /**
     * Handles the top hint view. Closing any hint type other than 1 saves a close time through
     * IVasSPUtilsApi. A flow timeout re-evaluates the expiry hint, and buying cloud opens the VAS
     * web page for the device with source "normalMonitor".
     */
    val mTopHintViewClickListener = object : MobileFlowTipView.OnEventClickListener{
        override fun onClose(hintType: Int) {
            RaltaraLogUtils.e(
                TAG, "onClose,hintType:$hintType"
            )
            // For hint type 1 no close time is saved.
            if (1 != hintType) {
                DeviceUtils.getDeviceById(mMonitorDataResource?.deviceId)?.let {
                    val compoApi: IVasSPUtilsApi? =
                        GwCompoMediator.getInstance().getCompoApi(
                            IVasSPUtilsApi::class.java
                        )
                    if (compoApi != null) {
                        compoApi.saveCloudTipCloseTime(AppEnv.APP, it.contactId, 1)
                    }
                }
            }
        }

        override fun onFlowTimeOut() {
            RaltaraLogUtils.e(
                TAG, "onFlowTimeOut"
            )
            DeviceUtils.getDeviceById(mMonitorDataResource?.deviceId)?.let {
                showRemindTip(it)
            }
        }

        override fun onToBuyCloud() {
            val device = DeviceUtils.getDeviceById(mMonitorDataResource?.deviceId)
            RaltaraLogUtils.i(
                TAG, "onToBuyCloud"
            )
            device?.let {
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.openVasMainWebViewContact(it, AppEnv.APP, "normalMonitor", null, null)
            }
        }

    }

    /**
     * Undoes the registrations made in onPreViewCreate and initData.
     */
    fun onDestroyView() {
        AppEnv.APP.unregisterReceiver(mReceiver)
        unregisterVisitorDeletedListener()
    }

    /**
     * Pause and resume keep the shared monitoring type in step with visibility; resume sets single
     * monitoring for the configured device only when a config exists.
     */
    fun onPause() {
        MonitorCompoApiImpl.setMonitoringType(MonitoringType.NOT_MONITORING)
    }

    fun onResume() {
        mMonitorLaunchConfig?.let {
            MonitorCompoApiImpl.setMonitoringType(
                MonitoringType.SINGLE_MONITORING,
                it.deviceId,
                null
            )
        }
    }
}

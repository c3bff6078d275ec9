/*
 * Backs the screen that lists devices found on the local network while the app is in AP (hotspot)
 * mode. initVMData starts the background task, registers the P2P SDK and the T platform, and then
 * connects this class to ApDevListRepository and the background search. Each list the repository
 * publishes goes through devListChangeListener, which registers every device with the friend list
 * and probes whether it can be reached before the list is posted to the view. The flag
 * mDevWorkWithApMode is shared by the probe callbacks, the network callback, the refresh logic and
 * onHeaderClick. Exiting is guarded by apModeExistStateLock and hasExitApMode, so search results
 * that arrive after exit no longer trigger SDK registration.
 */
package com.landalia.impl_ap_mode.vm

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.EnterApMode
import com.landalia.api_backstage_task.IBGTaskEventListener
import com.landalia.api_backstage_task.INetworkCallback
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.entity.LocalNetDevInfo
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.version.VersionUtils
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.network_utils.NetworkUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.contact.Contact
import com.landalia.g_saas.kits.GExtendCmdParamsKits
import com.landalia.impl_ap_mode.kits.LocalToContactKits
import com.landalia.impl_ap_mode.repository.ApDevListRepository
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.view.PlaceHolderActivity
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.lib_utils.view.GwToast
import com.landalia.lib_utils.wifi.WifiUtils
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgGetDevSettings
import com.landalia.p2p.entity.GwMsgInputParams
import com.landalia.p2p.entity.GwMsgSetDevSettings
import com.landalia.p2p.entity.P2PInitParam
import com.landalia.p2p.entity.SoftwareInfo
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.t_saas.kits.IoTVideoAppStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The view observes the LiveData fields, calls initVMData once, and forwards user actions to the
 * on* handlers; page changes are posted through pageJumpData and are not started here.
 */
class ApModeDevListVM : ABaseVM() {
    companion object {
        const val LOADING_TIME_OUT = 10_000L
        private const val TAG = "ApModeDevListVM"

        const val DIALOG_STATE_CONFIG_WIFI_DIALOG_DISMISS = 1
        const val DIALOG_STATE_CONFIG_WIFI_DIALOG_OPEN = 2

        /**
         * 刷新状态
         *    正在刷新
         *    刷新完成
         */
        const val REFRESH_STATE_REFRESHING = 1
        const val REFRESH_STATE_FINISHED = 2
        /**
         * 去重试检测密码的间隔
         */
        private const val RETRY_CHECK_PW_INTERVAL = 500L
        /**
         * 1500 ms, which is three retry intervals. It is used as the wait after re-registering in
         * onHeaderClick and as the step of that method's polling loop.
         */
        private const val WAIT_CHECK_PW_WHEN_IOT_MONITOR = RETRY_CHECK_PW_INTERVAL * 3

        /**
         * Upper end of the polling range in onHeaderClick: 0..10000 step 1500 yields 0, 1500,
         * 3000, 4500, 6000, 7500 and 9000, so there are at most 7 polling passes, about 10.5 s in
         * total.
         */
        const val REFRESH_TIME_OUT = 10_000L
    }

    /**
     * Posted only from devListChangeListener. onRefreshDevList and onExitApMode read its current
     * value, which is null until the first list arrives, and a null value makes their loops do
     * nothing.
     */
    val mApDevList = MutableLiveData<List<LocalDevice>>()
    var mApDevicesList: List<LocalDevice> = ArrayList()

    val mConfigWifiDialogState = MutableLiveData<Int>()

    /**
     * In this class only REFRESH_STATE_FINISHED is posted, once a probe has ended with success,
     * failure or error.
     */
    val mRefreshState = MutableLiveData<Int>()

    /**
     * 临时变量，指示设备是否与 app 处于同一局域网下
     */
    var mDevWorkWithApMode = false

    /**
     * 直接通知adapter更新的信号
     */
    var mNotifyAdapterUpdateValue = MutableLiveData<Boolean>()

    /**
     * 当前页面暂停可能是跳转到其他页面导致的，如果是跳转到其他留页面会主动刷新页面以回到当前页面时刷新局域网
     */
    var pauseToOtherPage = false
        set(value) {
            // onViewResume reads this flag and then clears it; the setter only logs each change.
            field = value
            RaltaraLogUtils.i(TAG, "set pauseToOtherPage:$value")
        }

    /**
     * Set to true by onExitApMode and never cleared in this class. onSearchLocalDev reads it under
     * the lock to ignore search batches that arrive after exit has begun.
     */
    private var hasExitApMode = false

    /**
     * Makes onExitApMode wait for an onSearchLocalDev check and re-registration already in
     * progress, and keeps a re-registration from starting once exit has set hasExitApMode.
     */
    private var apModeExistStateLock = ReentrantLock()

    /**
     * Installed on the repository in loadApDevs. postValue lets the repository call it from any
     * thread.
     */
    private val devListChangeListener = object : ApDevListRepository.ApDevListChangeListener {
        override fun onApDevListChange(devList: List<LocalDevice>) {
            RaltaraLogUtils.d(TAG, "onApDevListChange dev list size:${devList.size}")
            // The probes start before the list is posted, so they are already under way when the
            // view first draws the devices.
            autoCheckPwd(devList)
            mApDevList.postValue(devList)
        }
    }

    /**
     * Receives batches from the background local-network search and device status strings;
     * loadApDevs registers it.
     */
    val backStateEventListener: IBGTaskEventListener = object : IBGTaskEventListener {
        override fun onSearchLocalDev(localDevs: List<*>) {
            apModeExistStateLock.withLock {
                // The batch is dropped unless AP mode is entered and exit has not started; the
                // return leaves withLock, which releases the lock.
                if (!(EnterApMode.isEnterApMode && !hasExitApMode)) {
                    RaltaraLogUtils.e(TAG, "exiting ap mode..., don't handle device from local net search")
                    return
                }
                // Registration runs again when the P2P layer is not running or the T initializer
                // reports IDLE. Doing this while holding the lock keeps it from overlapping an
                // exit.
                if ((!GwVideoSdk.isP2PRunning() || IoTVideoInitializer.getInitializerState() == IoTVideoInitializerState.IDLE)) {
                    // 重新注册 g sdk
                    RaltaraLogUtils.i(TAG, "onSearchLocalDev: register again")
                    registerGAndTSdk()
                }
            }
            RaltaraLogUtils.i(TAG, "onSearchLocalDev: p2pIsSuccessInit:${GwVideoSdk.isP2PRunning()}")

            // Only LocalNetDevInfo items are kept and anything else is skipped. An empty result is
            // not forwarded, so the repository never gets an empty batch from this path.
            val devList = mutableListOf<LocalNetDevInfo>()
            for (item in localDevs) {
                if (item is LocalNetDevInfo) {
                    devList.add(item)
                    RaltaraLogUtils.d(TAG, "onSearchLocalDev itemDev:$item")
                }
            }
            if (devList.isNotEmpty()) {
                ApDevListRepository.onReceiveLocalNetSearchDevs(devList)
            }
        }

        override fun onGDevStatusInfo(devStatusInfo: String) {
            // The status string is passed to the repository as received, without parsing.
            ApDevListRepository.onUpdateDevStatusInfo(devStatusInfo)
            RaltaraLogUtils.d(TAG, "onDevStatusInfo:$devStatusInfo")
        }
    }

    /**
     * Only onAvailable acts. A newly available network clears mDevWorkWithApMode, so the next
     * refresh or header click probes again instead of trusting a state from an earlier network.
     */
    private val netListener = object : INetworkCallback {
        override fun onConnectChange(netType: Int) {}

        override fun onAvailable() {
            // 重置
            mDevWorkWithApMode = false
        }

        override fun onDisconnect() {}
    }

    /***
     * 对列表中的设备逐个检测是否可以通过 ap 模式通信
     */
    private fun autoCheckPwd(devList: List<LocalDevice>) {
        // IoT devices are added as IoT AP devices. Other devices first get the one-time time and
        // settings send and are then added as G AP devices. Every device is probed afterwards. If
        // IFListApi is not registered, the !! throws.
        devList.forEach {
            if (IoTDeviceUtils.isIoTDevice(it.contactId)) {
                GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.getFListInstance()
                    .addIoTApDevice(it)
            } else {
                sendVersionInfoToP2P(it)
                GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.getFListInstance()
                    .addGApDev(it)
            }
            notifyDevWorkWithApMode(it)
        }
    }

    /**
     * The repository listener, the search listener and the network callback are all attached
     * before loadDev is called, so any change that the load reports has a listener to receive it.
     */
    private fun loadApDevs() {
        RaltaraLogUtils.i(TAG, "loadApDevs")

        // 注册监听
        ApDevListRepository.devListChangeListener = devListChangeListener
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.addEventListener(
            backStateEventListener
        )
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.addNetChangeCallback(netListener)

        ApDevListRepository.loadDev()
    }

    /**
     * One retry counter for IoT probes, shared by all devices and changed only inside the
     * synchronized block below. It returns to 0 whenever a probe stops retrying.
     */
    var autoRetryCheckPwdCount = 0

    /**
     * 通知 v 和 g 都需要单独处理，通知成功后再进入监控界面
     *
     * @param devInfo v ap 或 g ap 均是 LocalDevice 的实例
     * @param isAutoRetry 失败是否继续自动重试
     *
     */
    private fun notifyDevWorkWithApMode(
        devInfo: LocalDevice,
        callback: ((success: Boolean) -> Unit)? = null,
        isAutoRetry: Boolean = true
    ) {
        // IoT devices are probed with checkDevicePwd on the IO dispatcher; other devices get a
        // settings message sent to their LAN address. Both paths set mDevWorkWithApMode and post
        // REFRESH_STATE_FINISHED when they end.
        RaltaraLogUtils.i(TAG, "notifyDevWorkWithApMode itemDev:$devInfo")
        if (IoTDeviceUtils.isIoTDevice(devInfo.contactId)) {
            // mDevWorkWithApMode covers all devices at once. After any device has answered, later
            // IoT calls return here without probing, and callback is never invoked.
            if (mDevWorkWithApMode) {
                RaltaraLogUtils.i(TAG, "repeat notifyDevWorkWithApMode")
                // 不重复通知
                return
            }
            // 这里不用真正检测密码，只是用于检测是否同局域网中，所以这里写固定的 0
            viewModelScope.launch(Dispatchers.IO) {
                // ret 1 is the only value counted as success; every other value counts as a
                // failure.
                val ret = IoTVideoInitializer.getP2pAlgorithm()
                    .checkDevicePwd(devInfo.contactId, "0")
                RaltaraLogUtils.d(TAG, "checkDevicePwd ret:$ret")
                // The decision and the counter update happen together under the monitor because
                // several probe coroutines can run at once. Example with isAutoRetry true: three
                // failures raise the counter to 1, 2 and 3 and each one retries; the fourth
                // failure sees 3, stops and resets the counter to 0. A success also resets it.
                val retry = synchronized(this@ApModeDevListVM) {
                    if (1 == ret) {
                        mDevWorkWithApMode = true
                    }
                    (1 != ret && autoRetryCheckPwdCount < 3 && isAutoRetry).also {
                        if (it) autoRetryCheckPwdCount++ else autoRetryCheckPwdCount = 0
                    }
                }
                // The retry passes only devInfo, so it runs with the default null callback and
                // with isAutoRetry true.
                if (retry) {
                    delay(RETRY_CHECK_PW_INTERVAL)
                    notifyDevWorkWithApMode(devInfo)
                } else {
                    // Reached after a success or when retrying stops. The device is marked as in
                    // AP net mode in both cases, and its info is read only on success.
                    ApDevListRepository.setApNetMode(devInfo.contactId, true)
                    if (ret == 1) {
                        ApDevListRepository.readDeviceInfo(devInfo.contactId)
                    }
                    mRefreshState.postValue(REFRESH_STATE_FINISHED)
                    callback?.invoke(1 == ret)
                }
            }
        } else {
            // A G device needs a LAN address to be reached; without one nothing is sent and no
            // refresh state is posted.
            if (devInfo.address == null) {
                RaltaraLogUtils.i(
                    TAG,
                    "stop switch ap mode because the local net ip of dev is invalid"
                )
                return
            }
            // The address is converted to an int by ipToIntValue for the SDK. onNext sets the
            // shared flag and onError clears it; both end the refresh.
            GwVideoSdk.gwMessageApi().sendGwP2PMsg(
                GwMsgSetDevSettings(devInfo.contactId, "0", 50, 1, false), 8,
                NetAddressUtils.ipToIntValue(devInfo.address),
                object : IGwResultListener<String> {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "switch G dev to ap mode, onError, errorCode:$errorCode, errorMsg:$errorMsg"
                        )
                        mDevWorkWithApMode = false
                        mRefreshState.postValue(REFRESH_STATE_FINISHED)
                    }

                    override fun onNext(receiveData: String?): Boolean {
                        RaltaraLogUtils.i(TAG, "switch G dev to ap mode, onNext:$receiveData")
                        mDevWorkWithApMode = true
                        mRefreshState.postValue(REFRESH_STATE_FINISHED)
                        return true
                    }
                }
            )
        }
    }

    /**
     * Registers the P2P SDK with fixed AP-mode parameters and the app version, then asks the shell
     * to register the T platform for AP mode. Any exception shows a toast with a fixed code string
     * and is logged.
     */
    private fun registerGAndTSdk() {
        try {
            val userId = "0000000".strToInt()
            // 注册g/t
            val p2pRegisterConfig = P2PInitParam.Builder()
                .setUserId(userId)
                .setCustomerID(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
                .setPassword(0)
                .setSessionId1(0x00)
                .setSessionId2(0x00)
                .setCode1(0x00)
                .setCode2(0x00)
                .setHostName("|node1.relayhost.example|node3.relay-host.example|node2.relayhost.example|node4.relay-host.example|node5.relayhost.example|node6.relayhost.example|node7.relayhost.example|node8.relayhost.example|node9.relayhost.example|node10.relayhost.example".toByteArray())
                .build()

            // The software version is the integer that VersionUtils derives from
            // AppEnv.VERSION_NAME.
            val softwareInfo = SoftwareInfo.Builder()
                .setSystemLanguage(0x01)
                .setLastSystemNotifyMsgID(0x00)
                .setAuthManageMsgID(0x07)
                .setSoftwareCfgInfo(byteArrayOf(0x00, 0x00, 0x00))
                .setSoftwareCfgInfoLen(0x00)
                .setSoftwareCfgInfoActive(0x00)
                .setSoftVersion(VersionUtils.syncGetIntVersion(AppEnv.VERSION_NAME)).build()
            // The result is only logged; the T platform registration below runs whatever the value
            // is.
            val registerP2P = GwVideoSdk.registerP2P(p2pRegisterConfig, softwareInfo)
            RaltaraLogUtils.d(TAG, "registerP2P:$registerP2P")

            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                ?.registerTPlatformWithApMode()
        } catch (e: Exception) {
            GwToast.showShort("30403001")
            RaltaraLogUtils.e(TAG, "registerGAndTSdk exception:${e.message}")
        }
    }

    /**
     * bindProcessToNetwork(null) removes any process-wide binding to a particular network, so new
     * sockets use the default network again. The call needs API 23, which is why the annotation is
     * present.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun releaseCurrentNetWork() {
        // 释放指定网络通道
        val connectivityManager =
            AppEnv.APP.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.bindProcessToNetwork(null)
    }

    /**
     * A device IP of 0 means none is set. In that case the address ApUtils reports for the AP
     * device is converted and written to ipadressAddress; a non-zero IP is left unchanged.
     */
    private fun resetIpAddress(contact: Contact) {
        var deviceIp = contact.deviceIp
        RaltaraLogUtils.i(TAG, "resetIpAddress begin deviceIp:$deviceIp")
        if (deviceIp == 0) {
            val apDeviceIpAdress = ApUtils.getApDeviceIpAdress(AppEnv.APP)
            deviceIp = NetAddressUtils.ipToIntValue(apDeviceIpAdress)
            contact.ipadressAddress = ApUtils.intToInetAddress(deviceIp)
            RaltaraLogUtils.i(TAG, "resetIpAddress ipInt:$deviceIp")
        }
        RaltaraLogUtils.i(TAG, "resetIpAddress end deviceIp:${contact.deviceIp}")
    }

    /**
     * AP连接上的设备将同步时间
     */
    private var hasSend = false
    /**
     * Sends a settings query and the current time once for each instance of this class, to the
     * first non-IoT device that has a LAN address. hasSend is set before sending, so the send is
     * not repeated even if it fails. Replies are accepted and ignored.
     */
    private fun sendVersionInfoToP2P(apDevInfo: LocalDevice) {
        if (apDevInfo.address == null) {
            RaltaraLogUtils.i(TAG, "sendVersionInfoToP2P stop:the local net ip is invalid")
            return
        }
        if (!hasSend && !IoTDeviceUtils.isIoTDevice(apDevInfo.contactId)) {
            hasSend = true
            RaltaraLogUtils.d(
                TAG,
                "apDevice ip int:${NetAddressUtils.ipToIntValue(apDevInfo.address)},ipAddress:${apDevInfo.address}"
            )
            GwVideoSdk.gwMessageApi().sendGwP2PMsg(
                GwMsgGetDevSettings(apDevInfo.contactId, "0"), 8,
                NetAddressUtils.ipToIntValue(apDevInfo.address),
                object : IGwResultListener<String> {
                    override fun onNext(receiveData: String?): Boolean {
                        return true
                    }
                }
            )
            GExtendCmdParamsKits.setDevTime(
                apDevInfo.contactId,
                "0",
                GwTimeUtils.getCurrentTime(),
                NetAddressUtils.ipToIntValue(apDevInfo.address),
                8,
                object : IGwResultListener<String> {
                    override fun onNext(receiveData: String?): Boolean {
                        return true
                    }
                }
            )
        }
    }

    private fun showHolderView() {
        val intent = Intent()
        intent.setClass(AppEnv.APP, PlaceHolderActivity::class.java)
        pageJumpData.postValue(PageJumpData(intent))
    }

    /**
     * The order matters: the background task starts first, registration follows, and listeners
     * plus the first load come last, so search results that arrive already find the SDK
     * registered.
     */
    fun initVMData() {
        // 手动启动后台任务
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.manualStartBackStateTask()

        // 注册
        registerGAndTSdk()

        loadApDevs()
    }

    /**
     * Opens live monitoring for a device once it is known to be reachable in AP mode. The work
     * runs on IO; loadDialogState is posted as 2 at the start and as 1 once probing is over.
     */
    fun onHeaderClick(apDevInfo: LocalDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            loadDialogState.postValue(2)
            if (!IoTDeviceUtils.isIoTDevice(apDevInfo.contactId)) {
                // Only non-IoT devices depend on the P2P layer here. A stopped layer is registered
                // again, followed by a 1500 ms pause before probing.
                if (!GwVideoSdk.isP2PRunning()) {
                    // 重新注册 g sdk
                    RaltaraLogUtils.i(TAG, "onHeaderClick register sdk again")
                    registerGAndTSdk()
                    delay(WAIT_CHECK_PW_WHEN_IOT_MONITOR)
                }
            }

            var result = false
            // Polling: each pass sends one probe without auto retry, waits 1500 ms and stops early
            // if the shared flag is set, with at most 7 passes. When the flag is already set, no
            // probe is sent.
            if (!mDevWorkWithApMode) {
                for (delay in 0L..REFRESH_TIME_OUT step WAIT_CHECK_PW_WHEN_IOT_MONITOR) {
                    notifyDevWorkWithApMode(
                        devInfo = apDevInfo,
                        callback = null,
                        isAutoRetry = false
                    )
                    delay(WAIT_CHECK_PW_WHEN_IOT_MONITOR)
                    if (mDevWorkWithApMode) {
                        result = true
                        break
                    }
                }
                // The flag is read again after the loop, so a probe that finishes during the last
                // wait still counts.
                result = mDevWorkWithApMode
                RaltaraLogUtils.i(TAG, "onHeaderClick notifyDevWorkWithApMode ret:$mDevWorkWithApMode")
            } else {
                result = true
            }
            loadDialogState.postValue(1)
            // On failure an error toast is posted and no page opens.
            if (!result) {
                toastIntentData.postValue(ToastIntentData(R_2.string.operator_error))
                RaltaraLogUtils.i(TAG, "onHeaderClick check v dev pwd failure, try later again")
                return@launch
            }
            // The Contact gets AP-mode defaults: password "0", mode 1 and the default AP
            // permission for the device kind. resetIpAddress supplies the AP address when the
            // contact has none.
            val contact = Contact()
            contact.contactId = apDevInfo.contactId
            contact.contactName = apDevInfo.name
            contact.contactPassword = "0"
            contact.contactType = apDevInfo.type
            contact.contactFlag = apDevInfo.flag
            contact.mode = 1
            contact.subType = apDevInfo.subType
            contact.setConfigFunction(apDevInfo.encryptType)
            contact.ipadressAddress = apDevInfo.address
            contact.messageCount = 0
            contact.activeUser = "0000000"
            contact.permission = LocalToContactKits.getDefaultApModePermission(
                IoTDeviceUtils.isIoTDevice(apDevInfo.contactId)
            )
            resetIpAddress(contact)
            // The monitor opens only if WifiUtils reports a connection to the network named after
            // the device, or if the device has a non-empty host address. Otherwise nothing opens
            // and no message is shown.
            if (WifiUtils.getInstance().isConnectWifi(apDevInfo.name) ||
                !apDevInfo.address?.hostAddress.isNullOrEmpty()
            ) {
                val config = MonitorLaunchConfig.Builder().withDeviceId(contact.contactId).build()
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                    ?.startMonitorActivity(AppEnv.APP, config)
            }
        }
    }

    /**
     * Uses the same check as onHeaderClick but does not probe. IoT devices go through the playback
     * component. Other devices open the activity the shell maps to the G playback key, with an AP
     * Contact as an extra; nothing happens if the shell returns no class.
     */
    fun onClickPlayback(apDevInfo: LocalDevice) {
        if (WifiUtils.getInstance().isConnectWifi(apDevInfo.name) ||
            !apDevInfo.address?.hostAddress.isNullOrEmpty()
        ) {
            if (IoTDeviceUtils.isIoTDevice(apDevInfo.contactId)) {
                GwCompoMediator.getInstance()
                    .getCompoApi(IPlaybackCompoApi::class.java)
                    ?.startPlaybackActivity(
                        AppEnv.APP,
                        apDevInfo.contactId,
                        false
                    )
            } else {
                val clazz = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.getActivityClass(
                    "ACTIVITY_URL_G_PLAY_BACK"
                )
                if (clazz != null) {
                    val intent = Intent()
                    intent.setClass(AppEnv.APP, clazz)
                    val contact = Contact()
                    contact.contactName = apDevInfo.name
                    contact.contactPassword = "0"
                    contact.messageCount = 0
                    contact.contactId = apDevInfo.contactId
                    contact.contactType = 7
                    contact.ipadressAddress = apDevInfo.address
                    contact.mode = 1
                    contact.subType = apDevInfo.subType
                    contact.permission = LocalToContactKits.getDefaultApModePermission(
                        IoTDeviceUtils.isIoTDevice(contact.contactId)
                    )
                    resetIpAddress(contact)
                    intent.putExtra("contact", contact)
                    intent.putExtra("connectType", 1)
                    pageJumpData.postValue(PageJumpData(intent))
                }
            }
        } else {
            // Neither condition holds, so the connect_device_wifi message is shown.
            GwToast.showShort(R_2.string.connect_device_wifi)
        }
    }

    /**
     * Uses the same check. IoT devices get a reduced Contact under put_contact together with the
     * iot_ap_connect flag. G devices get the full AP Contact under contact, plus the connectType
     * and type extras; if the shell has no class, nothing opens.
     */
    fun onClickSetting(apDevInfo: LocalDevice) {
        if (WifiUtils.getInstance().isConnectWifi(apDevInfo.name) ||
            !apDevInfo.address?.hostAddress.isNullOrEmpty()
        ) {
            if (IoTDeviceUtils.isIoTDevice(apDevInfo.contactId)) {
                val clazz = GwCompoMediator.getInstance()
                    .getCompoApi(IAppShellApi::class.java)
                    ?.getActivityClass("ACTIVITY_URL_IOT_SETTING")
                if (clazz != null) {
                    val intent = Intent()
                    intent.setClass(AppEnv.APP, clazz)
                    val contact = Contact()
                    contact.contactId = apDevInfo.contactId
                    contact.tencentId = apDevInfo.tencentId
                    contact.contactName = apDevInfo.name
                    contact.permission = LocalToContactKits.getDefaultApModePermission(
                        IoTDeviceUtils.isIoTDevice(contact.contactId)
                    )
                    val putContact = "put_contact"
                    intent.putExtra(putContact, contact)
                    intent.putExtra("iot_ap_connect", true)
                    pageJumpData.postValue(PageJumpData(intent))
                }
            } else {
                val clazz = GwCompoMediator.getInstance()
                    .getCompoApi(IAppShellApi::class.java)
                    ?.getActivityClass("ACTIVITY_URL_G_SETTING")
                if (clazz != null) {
                    val intent = Intent()
                    intent.setClass(AppEnv.APP, clazz)
                    val contact = Contact()
                    contact.contactName = apDevInfo.name
                    contact.contactPassword = "0"
                    contact.messageCount = 0
                    contact.contactId = apDevInfo.contactId
                    contact.contactType = 7
                    contact.ipadressAddress = apDevInfo.address
                    contact.mode = 1
                    contact.permission = LocalToContactKits.getDefaultApModePermission(
                        IoTDeviceUtils.isIoTDevice(contact.contactId)
                    )
                    resetIpAddress(contact)
                    intent.putExtra("contact", contact)
                    intent.putExtra("connectType", 1)
                    intent.putExtra("type", 7)
                    pageJumpData.postValue(PageJumpData(intent))
                }
            }
        } else {
            GwToast.showShort(R_2.string.connect_device_wifi)
        }
    }

    /**
     * needReload is true when the connected Wi-Fi name maps through ApUtils to a device id that is
     * not in the current list, or when the list is still null. An empty Wi-Fi name or an exception
     * leaves it false. Example: if the derived id is X and the list lacks X, the repository
     * reloads and the search restarts.
     */
    fun onRefreshDevList() {
        var needReload = false
        try {
            val connectWifiName = NetworkUtils.getConnectWifiName(AppEnv.APP)
            if (connectWifiName.isNotEmpty()) {
                val devIdWithWifiSSID = ApUtils.getDevIdWithWifiSSID(connectWifiName)
                needReload = mApDevList.value?.find { it.contactId == devIdWithWifiSSID } == null
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "onRefreshDevList exception:$e")
        }
        RaltaraLogUtils.i(TAG, "onRefreshDevList， mDevWorkWithApMode：$mDevWorkWithApMode， needReload：$needReload")
        // When some device has already answered, only the local search is restarted and no probe
        // is sent.
        if (needReload || mDevWorkWithApMode) {
            if (needReload) {
                ApDevListRepository.loadDev()
            }

            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.refreshLocalNetSearch()
        } else {
            // There is nothing to reload and no device has answered yet, so every listed device is
            // probed again.
            mApDevList.value?.forEach {
                notifyDevWorkWithApMode(it)
            }
        }

    }

    /**
     * 退出热点
     */
    fun onExitApMode(isManualExit: Boolean) {
        // Holding the lock lets any running search callback finish, and later callbacks then see
        // hasExitApMode. IoT devices leave AP net mode, the process network binding is released,
        // and the SDKs are unregistered and registered again on IO.
        apModeExistStateLock.withLock {
            hasExitApMode = true
            loadDialogState.postValue(2)
            RaltaraLogUtils.i(TAG, "exitApMode")
            mApDevList.value?.forEach {
                if (IoTDeviceUtils.isIoTDevice(it.contactId)) {
                    ApDevListRepository.setApNetMode(it.contactId, false)
                }
            }
            releaseCurrentNetWork()
            unregisterSDK()
            // Manual exit waits 2000 ms before the main-thread step; otherwise the wait is 10 ms.
            val delayTime = if (isManualExit) {
                2000L
            } else {
                10L
            }
            // Runs on the main looper after the wait, when the lock has long been released. It
            // forgets the current Wi-Fi, restarts the app in a new task and finishes this screen.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    loadDialogState.postValue(1)
                    var connectWifi = NetworkUtils.getConnectWifiName(AppEnv.APP)
                    // The AP status is cleared only when a Wi-Fi name was found; if none was found
                    // it keeps its value.
                    if (!TextUtils.isEmpty(connectWifi)) {
                        WifiUtils.getInstance().disConnectAndForgetWifi(connectWifi)
                        IoTVideoAppStatus.setIsApStatus(false)
                    }
                    val intent = Intent()
                    intent.action = "com.prinodex.activity.LogoActivity"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // NEW_TASK combined with CLEAR_TASK removes the existing back stack when the
                    // target activity starts.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    pageJumpData.postValue(
                        PageJumpData(
                            intent
                        )
                    )

                    finishActivityLD.postValue(true)
                },
                delayTime
            )
        }
    }

    /**
     * 退出热点
     */
    fun onExitApClick() {
        // Records that the user chose to leave AP mode before taking the shared exit path with the
        // longer delay.
        ApDevListRepository.isUserAllowUseApMode = false

        onExitApMode(true)
    }

    /**
     * Only the network callback is removed; the search listener and the repository listener stay
     * registered.
     */
    fun onViewDestroy() {
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.removeNetChangeCallback(netListener)
    }

    /**
     * Refreshes only when the pause came from opening another page, then clears the flag so that a
     * plain resume does not refresh.
     */
    fun onViewResume() {
        if (pauseToOtherPage) {
            onRefreshDevList()
        }

        pauseToOtherPage = false
    }

    /**
     * 退出 sdk
     *
     * @param autoRegisterNetMode 退出后是否重新注册 sdk
     */
    private fun unregisterSDK(autoRegisterNetMode: Boolean = true) {
        // On IO, the G SDK is unregistered through the shell, or directly through GwVideoSdk when
        // the shell call yields null. The T initializer is unregistered next, and with
        // autoRegisterNetMode (true by default) the shell registers both SDKs again.
        try {
            viewModelScope.launch(Dispatchers.IO) {

                RaltaraLogUtils.i(TAG,"unregisterSDK start unregister g sdk")
                GwCompoMediator.getInstance()
                    .getCompoApi(IAppShellApi::class.java)?.unRegisterGSDK()
                    ?: GwVideoSdk.unRegisterP2P()

                RaltaraLogUtils.i(TAG,"unregisterSDK start unregister t sdk")
                IoTVideoInitializer.unregister()

                if (autoRegisterNetMode) {
                    GwCompoMediator.getInstance()
                        .getCompoApi(IAppShellApi::class.java)?.registerTSDK()
                    GwCompoMediator.getInstance()
                        .getCompoApi(IAppShellApi::class.java)?.registerGSDK()
                }
                RaltaraLogUtils.i(TAG,"unregisterSDK start unregister end")
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "unregisterSDK exception:${e.message}")
        }
    }

    /**
     * A state of 1 sends a set to 0 and a state of 0 sends a set to 1. States 3 and 4 only query
     * settings and keep the current state, and any other state returns without sending. On success
     * the device object takes newState; on error it keeps its old state. Both cases ask the
     * adapter to redraw.
     */
    fun setDevDefence(apDevInfo: LocalDevice) {
        var newState = 0
        val msg: GwMsgInputParams = when (apDevInfo.defenceState) {
            1 -> {
                newState = 0
                GwMsgSetDevSettings(apDevInfo.contactId, "0", 0, 0)
            }

            0 -> {
                newState = 1
                GwMsgSetDevSettings(apDevInfo.contactId, "0", 0, 1)
            }

            4, 3 -> {
                newState = apDevInfo.defenceState
                GwMsgGetDevSettings(apDevInfo.contactId, "0")
            }

            else -> return
        }
        // Copying newState into a val gives the listener a fixed value to capture.
        val tempNewState = newState
        GwVideoSdk.gwMessageApi().sendGwP2PMsg(msg, 8, NetAddressUtils.ipToIntValue(apDevInfo.address),
            object : IGwResultListener<String> {
                // Tells the friend list, before the message is sent, that this device's defence
                // state was requested by a click.
                override fun onStart() {
                    GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!.getFListInstance()
                        .setIsClickGetDefenceState(apDevInfo.contactId, true)
                }

                override fun onNext(receiveData: String?): Boolean {
                    apDevInfo.defenceState = tempNewState
                    mNotifyAdapterUpdateValue.postValue(true)
                    return true
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    mNotifyAdapterUpdateValue.postValue(true)
                }
            })
    }
}

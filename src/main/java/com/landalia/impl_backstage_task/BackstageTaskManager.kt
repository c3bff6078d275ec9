/*
 * Runs a repeating background loop on an IO coroutine scope that checks for app updates, asks for
 * the online status of non-IoT devices and searches the local network, and it waits longer between
 * rounds each time. It also registers a network callback that passes connection events on to the
 * registered INetworkCallbacks. When the network becomes available, the callback looks at the
 * Wi-Fi state again and may open BackStageDefaultActivity to switch into or out of AP mode. The
 * object also acts as an event hub: device status, version and local-search events are sent to
 * every listener in listenerList, and the object itself is one of those listeners. startTask
 * registers the callbacks and starts the loop, and isRunningTask both blocks a second start and
 * ends the loop once finishTask clears it.
 */
package com.landalia.impl_backstage_task

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.IBGTaskEventListener
import com.landalia.api_backstage_task.INetworkCallback
import com.landalia.api_backstage_task.entity.LocalNetDevInfo
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.entity.GDevStatusEntity
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.thread.ThreadUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.g_saas.kits.GExtendCmdParamsKits
import com.landalia.impl_backstage_task.app_update.AutoAppCheckUpdateTask
import com.landalia.impl_backstage_task.data_center.LocalNetDevLogicCenter
import com.landalia.impl_backstage_task.dev_update.DevFirmwareUpdateManager
import com.landalia.impl_backstage_task.kits.NetworkCallbackImpl
import com.landalia.impl_backstage_task.view.BackStageDefaultActivity
import com.landalia.lib_ap_config_net.LocalNetSearchManager
import com.landalia.lib_ap_config_net.kits.ApUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_utils.net.NetPingKits
import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.GwMsgGetDevStatus
import com.landalia.p2p.entity.GwMsgSendExtendedCmd
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.prinodex.component_modules.api_plugin.IPluginApi
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 后台任务管理
 */
object BackstageTaskManager : IBGTaskEventListener {

    private const val TAG = "BackstageTaskManager"

    /**
     * 是否执行后台任务
     * true: 已执行
     */
    internal var isRunningTask = false

    /**
     * 后台任务协程
     */
    private var taskScope: CoroutineScope? = null

    /**
     * 后台事件监听器缓存列表
     */
    val listenerList: MutableList<IBGTaskEventListener> = CopyOnWriteArrayList()

    /**
     *网络监听器列表
     */
    private val mNetCallbackList = CopyOnWriteArrayList<INetworkCallback>()

    /**
     * Because this is an object, the init block runs once, on first access. It puts the object
     * first in listenerList, so the status and search-result broadcasts below also reach its own
     * onTDevStatusInfo and onSearchLocalDev overrides.
     */
    init {
        listenerList.add(this)
    }

    /**
     * 设备升级检测管理类
     */
    private var mDevUpdateManager: DevFirmwareUpdateManager? = null

    /**
     * The step, in milliseconds, by which the loop's delay grows on each round.
     */
    private const val TIME_SPACE: Long = 2 * 1000

    /**
     * The largest delay that is still reached in steps; after this the fixed TIME_LIMIT applies.
     */
    private const val SET_LIMIT: Long = 8 * 1000

    /**
     * The steady delay, in milliseconds, used once the stepped delay would pass SET_LIMIT.
     */
    private const val TIME_LIMIT: Long = 40 * 1000

    /**
     * Holds the current stepped delay. It is only ever increased here, so after it reaches
     * SET_LIMIT each later call returns TIME_LIMIT, including calls after a restart.
     */
    private var time: Long = 0

    /**
     * 获取执行任务的时间间隔
     */
    internal fun getTaskDelayTime(): Long {
        // Worked values: time goes 0→2000, 4000, 6000, 8000 on the first four calls. On the fifth
        // call 8000+2000=10000 is more than 8000, so 40000 is returned and time stays at 8000 from
        // then on.
        if (time + TIME_SPACE <= SET_LIMIT) {
            time += TIME_SPACE
            return time
        }
        return TIME_LIMIT
    }

    /**
     * 检测应用自身app升级
     */
    internal fun checkUpdate() {
        // Called at the start of every loop round, on the IO dispatcher.
        AutoAppCheckUpdateTask.checkAppUpdate()
    }

    /**
     * 处理接连上AP热点的模式
     */
    internal fun handleAppModeWhenConnectAp() {
        // A missing ConfigDeviceApi gives null, and the `!= true` check below treats null as "not
        // configuring a device", so the AP logic still runs.
        val configApi: ConfigDeviceApi? = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
        val isConfigNetToDev = configApi?.isConfigNetToDev()
        RaltaraLogUtils.i(TAG, "handleAppModeWhenConnectAp isConfigNet:$isConfigNetToDev")
        // 如果不是配网模式，则走ap模式
        if (isConfigNetToDev != true) {
            val apModeApi = GwCompoMediator.getInstance()
                .getCompoApi(IApModeApi::class.java)
            // If AP mode is already active, it returns here so the switch into AP mode does not
            // start again.
            val isAPMode = apModeApi?.isApMode() ?: false
            if (isAPMode) {
                RaltaraLogUtils.i(TAG, "handleAppModeWhenConnectAp already run with ap mode")
                return
            }
            val mainActivity = ActivityLifecycleManager.getMainActivity()
            val isAllowUseAPMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isAllowUseApMode() ?: false
            RaltaraLogUtils.i(TAG, "handleAppModeWhenConnectAp mainActivity:$mainActivity isAllowUseMode:$isAllowUseAPMode")
            // The switch needs both a live main activity and permission from the AP-mode
            // component; if either is missing, nothing happens.
            if (mainActivity != null && isAllowUseAPMode) {
                // 通过后台默认页重启应用
                val homeActivity = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.getActivityClass(
                        "ACTIVITY_URL_AP_LIST")
                // homeActivity is only checked for presence and logged; the intent that is started
                // always targets BackStageDefaultActivity.
                if (homeActivity != null){
                    RaltaraLogUtils.d(TAG, "parseWifiInfo homeActivity:${homeActivity.javaClass.simpleName}")
                    ThreadUtils.runOnMainThread(this) {
                        RaltaraLogUtils.i(
                            TAG,
                            "parseWifiInfo() start BackStageDefaultActivity: INVOKE_INTENT_RESTART_APP"
                        )
                        val intent = Intent()
                        intent.setClass(AppEnv.APP, BackStageDefaultActivity::class.java)
                        // The value 3 marks the path for connecting to the AP;
                        // handleNetModeWhenDisconnectAp sends 4 for the opposite switch.
                        intent.putExtra(
                            "invoke_flag",
                            3
                        )
                        // NEW_TASK is required because the activity is started from the
                        // application context and not from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AppEnv.APP.startActivity(intent)
                    }
                }

            }
        }

    }


    /**
     * 处理接连上外网模式
     */
    internal fun handleNetModeWhenDisconnectAp() {
        // This is the mirror of handleAppModeWhenConnectAp. It acts only when no device is being
        // configured and AP mode is currently on, and in that case it opens the default activity
        // to leave AP mode.
        val isConfigNet = GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)?.isConfigNetToDev()
        RaltaraLogUtils.i(TAG, "handleNetModeWhenDisconnectAp isConfigNet:$isConfigNet")
        // 是否是配网模式
        if (isConfigNet != true) {
           val isApMode =  GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
            RaltaraLogUtils.i(TAG, "handleNetModeWhenDisconnectAp isApMode:$isApMode")
            if (isApMode){
                ThreadUtils.runOnMainThread(this) {
                    val intent = Intent()
                    intent.setClass(AppEnv.APP, BackStageDefaultActivity::class.java)
                    intent.putExtra(
                        "invoke_flag",
                        4
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppEnv.APP.startActivity(intent)
                }
                return
            }
        }
    }

    /**
     * 处理Wi-Fi信息
     */
    internal fun parseWifiInfo() {
        val wifiName = ApUtils.getWifiSSID(AppEnv.APP)
        RaltaraLogUtils.i(
            TAG,
            "parseWifiInfo wifiName:$wifiName isConnect Ap wifi:${ApUtils.isConnectApWifi(AppEnv.APP)}"
        )
        //局域网模式
        if (wifiName!!.isNotEmpty() && ApUtils.isConnectApWifi(AppEnv.APP)) {
            handleAppModeWhenConnectAp()
        } else if (wifiName.isNotEmpty() && !ApUtils.isConnectApWifi(AppEnv.APP)) {
            //外网模式
            handleNetModeWhenDisconnectAp()
        } else {
            //其他模式,如果Wi-Fi名称为空,走正常流程
            GlobalScope.launch {
                // The ping runs off the main thread inside GlobalScope, and its result is handled
                // on Main, where the activity start happens.
                val netAvailable = NetPingKits.isNetworkAvailableAsync()
                withContext(Dispatchers.Main) {
                    if (netAvailable) {
                        handleNetModeWhenDisconnectAp()
                    }
                }
            }
        }
    }

    /**
     * 注册系统监听
     */
    private fun registerSysBroadcast() {
        RaltaraLogUtils.i(TAG, "registerSysBroadcast(): not android 6")
        // This single system callback fans each event out to every callback added through
        // addNetChangeCallback.
        NetworkCallbackImpl.register(object : INetworkCallback {
            override fun onConnectChange(netType: Int) {
                mNetCallbackList.forEach {
                    it.onConnectChange(netType)
                }
            }

            override fun onAvailable() {
                mNetCallbackList.forEach {
                    it.onAvailable()
                }
                // The cached local-device data is cleared before the mode is checked again, so
                // results from the old network are not replayed. A new search starts only while
                // the background loop is running.
                LocalNetDevLogicCenter.clearDataCenter()
                parseWifiInfo()
                if (isRunningTask) {
                    LocalNetDevLogicCenter.searchLocalNetDev()
                }
            }

            override fun onDisconnect() {
                mNetCallbackList.forEach {
                    it.onDisconnect()
                }
            }
        })
        // The context is set before the check broadcast is registered, in that order.
        DevFirmwareUpdateManager.getInstance().initContext(AppEnv.APP)
        DevFirmwareUpdateManager.getInstance().registerCheckBroadcast()
    }

    /**
     * 反注册系统监听
     */
    private fun unregisterSysBroadcast() {
        // Undoes both registrations made in registerSysBroadcast.
        NetworkCallbackImpl.unregister()
        DevFirmwareUpdateManager.getInstance().unregisterCheckBroadcast()
    }

    /**
     * 获取设备的在线状态
     */
    internal suspend fun updateDevStatus() {
        val isAP = GwCompoMediator.getInstance().getCompoApi(
            IApModeApi::class.java
        )?.isApMode()
        // No status query is made in AP mode or while a device is being configured.
        if (isAP == true) {
            return
        }
        var isConfigNet = GwCompoMediator.getInstance()
            .getCompoApi(ConfigDeviceApi::class.java)
            ?.isConfigNetToDev()
        if (isConfigNet == true) {
            RaltaraLogUtils.i(TAG, "updateDevStatus isConfigNet:$isConfigNet")
            return
        }
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java) ?: return
        val devList = devListApi.obtainDevList()
        if (devList.isNotEmpty()) {
            val deviceIds = mutableListOf<String>()
            // IoT devices are left out, so only the remaining contactIds are sent in the status
            // request.
            devList.forEach {
                //物联网设备不用调用该接口
                if (!IoTDeviceUtils.isIoTDevice(it.contactId)) {
                    deviceIds.add(it.contactId)
                }
            }
            RaltaraLogUtils.i(TAG, "deviceIds = $deviceIds")
            // If every device is an IoT device, the firmware check starts at once. Otherwise it
            // starts only in onNext once a response arrives, and not after an error.
            if (deviceIds.isEmpty()) {
                DevFirmwareUpdateManager.getInstance().startCheck()
            } else {
                // The request is asynchronous, so this suspend function returns without waiting
                // for the reply.
                GwVideoSdk.gwMessageApi().getDevsStatusInfo(
                    GwMsgGetDevStatus(deviceIds.toTypedArray()),
                    object : IGwResultListener<String> {
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            RaltaraLogUtils.e(TAG, "updateDevStatus onError, errorCode:$errorCode")
                        }

                        override fun onNext(receiveData: String): Boolean {
                            val entity = Gson().fromJson(receiveData, GDevStatusEntity::class.java)
                            // A broadcast is sent only when the first msgData entry has result 1.
                            // Its devInfoList is turned back into JSON and passed to every
                            // listener.
                            if (entity?.msgData != null && entity.msgData.isNotEmpty() && entity.msgData[0].result == 1) {
                                listenerList.forEach {
                                    it.onGDevStatusInfo(Gson().toJson(entity.msgData[0].devInfoList))
                                }
                            }
                            DevFirmwareUpdateManager.getInstance().startCheck()
                            RaltaraLogUtils.i(TAG, "devStatusInfo:$entity")
                            return true
                        }
                    })
            }
        }
    }

    /**
     * 更新Profile状态
     */
    private suspend fun updateProfileState() {
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java) ?: return
        val devList = devListApi.obtainDevList()
        if (devList.isNotEmpty()) {
            devList.forEach {
                //物联网设备不用调用该接口,只有智能家居设备才调用
                if (!IoTDeviceUtils.isIoTDevice(it.contactId) && it.isSmartHomeContatct()) {
                    // Sends the profile-mode extended command to each non-IoT smart-home device
                    // using that device's stored password. Replies and errors are only logged.
                    GwVideoSdk.gwMessageApi().sendGwP2PMsg(
                        GwMsgSendExtendedCmd(
                            it.contactId,
                            it.password,
                            GExtendCmdParamsKits.getProfileModeParams()
                        ), object : IGwResultListener<String> {
                            override fun onError(errorCode: Int, errorMsg: String?) {
                                RaltaraLogUtils.e(TAG, "updateProfileState onError, errorCode:$errorCode")
                            }

                            override fun onNext(receiveData: String): Boolean {
                                RaltaraLogUtils.i(TAG, "updateProfileState:$receiveData")
                                return true
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * 结束后台任务
     */
    fun finishTask() {
        RaltaraLogUtils.i(TAG, "finishTask")
        // The flag is cleared first, so the loop condition fails on its next check even if a step
        // below throws. A failing step skips the steps after it inside the try.
        isRunningTask = false
        try {
            unregisterSysBroadcast()
            LocalNetSearchManager.getInstance().release()
            // Cancelling surfaces as a CancellationException in the loop's delay, which the catch
            // there handles without touching isRunningTask.
            taskScope?.cancel()
            // Setting the scope to null lets startTask create a new scope, because a cancelled
            // scope cannot run new coroutines.
            taskScope = null
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "finishTask exception:${e.message}")
        }
    }

    fun startTask() {
        RaltaraLogUtils.i(TAG, "startTask")
        //防止后台任务重复执行
        if (isRunningTask) {
            RaltaraLogUtils.e(TAG, "startTask failure:repeat execute")
            return
        }
        // Registration happens before the flag is set, and it is skipped whenever the task is
        // already running.
        registerSysBroadcast()
        isRunningTask = true
        if (taskScope == null) {
            taskScope = CoroutineScope(Dispatchers.IO)
        }
        // Each round runs the app update check, the device status query and the local search, in
        // that order, then waits for the delay from getTaskDelayTime.
        taskScope?.launch {
            RaltaraLogUtils.i(TAG, "running a backstage task")
            try {
                while (isRunningTask) {
                    checkUpdate()
                    updateDevStatus()
                    LocalNetDevLogicCenter.searchLocalNetDev()
                    delay(getTaskDelayTime())
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "startTask execute exception:${e.message}")
                // Any other exception ends the loop and clears the flag, so a later startTask can
                // run again.
                if (e !is CancellationException) {
                    isRunningTask = false
                }
            }
        }
    }

    fun addNetChangeCallback(listener: INetworkCallback) {
        // Adding the same callback twice has no effect, so each callback receives each event only
        // once.
        if (mNetCallbackList.contains(listener)) {
            return
        }
        mNetCallbackList.add(listener)
    }

    fun removeNetChangeCallback(callback: INetworkCallback) {
        // Removing a callback that was never added does nothing.
        mNetCallbackList.remove(callback)
    }

    /**
     * 别的模块或调用的地方添加后台事件监听器
     */
    fun addEventListener(listener: IBGTaskEventListener) {
        // Duplicate listeners are ignored, and a listener that is already present does not receive
        // the cached devices again.
        if (listenerList.contains(listener)) {
            return
        }
        listenerList.add(listener)
        //将缓存的本地设备数据回调给新添加的监听器
        LocalNetDevLogicCenter.mCacheLocalNetDevs?.let{
            if (it.isNotEmpty()){
                listener.onSearchLocalDev(it)
            }
        }
    }

    fun removeEventListener(listener: IBGTaskEventListener) {
        listenerList.remove(listener)
    }

    /**
     * 手动搜索本地设备
     */
    internal fun manualSearchLocalNet() {
        // Starts the same search that the loop runs, without waiting for the next round.
        LocalNetDevLogicCenter.searchLocalNetDev()
    }

    override fun onTDevStatusInfo(devId: String, onlineStatus: Int, offlineTime: Long) {
        super.onTDevStatusInfo(devId, onlineStatus, offlineTime)
        RaltaraLogUtils.i(
            TAG,
            "onTDevStatusInfo devId:$devId,onlineStatus:$onlineStatus,offlineTime:$offlineTime"
        )
        val devApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Without the plugin API the app counts as Prinodex, so the online status is not written.
        val isPrinoDex = pluginApi?.isPrinodexApp ?: true
        // The status is written only when the dev-list API exists and the plugin API reports that
        // this is not the Prinodex app.
        if (devApi != null && !isPrinoDex) {
            devApi.updateDeviceOnlineStatus(devId, onlineStatus, offlineTime)
        } else {
            RaltaraLogUtils.e(
                TAG,
                "onTDevStatusInfo pluginApi is $devApi or isPrinodexApp is $isPrinoDex"
            )
        }
    }

    /**
     * 根据搜索到的本地设备,判定当前是AP还是外网络模式
     */
    override fun onSearchLocalDev(localDevs: List<*>) {
        val isAP = GwCompoMediator.getInstance().getCompoApi(
            IApModeApi::class.java
        )?.isApMode()
        // Search results are ignored while AP mode is active.
        if (isAP == true) {
            return
        }
        if (localDevs.size == 1) {
            val devNodeInfo = localDevs[0]
            if (devNodeInfo is LocalNetDevInfo) {
                val host = ApUtils.intToInetAddress(devNodeInfo.devLocalNetIp).hostAddress
                val gatewayAddress = ApUtils.getGatewayIp(AppEnv.APP)
                if (host != null && host.isNotEmpty() && host.endsWith(".1")) {
                    val activity = ActivityLifecycleManager.getResumeActivity()
                    // With location permission, which Android requires for reading the SSID, the
                    // Wi-Fi check decides whether to enter AP mode. Without it, the code falls
                    // back to a ping, and AP mode is entered only if the network is unreachable.
                    if (activity is FragmentActivity &&
                        PermissionUtils.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    ) {
                        if (ApUtils.isConnectApWifi(AppEnv.APP)){
                            handleAppModeWhenConnectAp()
                        }
                    } else { MainScope().launch(Dispatchers.IO) {
                            val netAvailable = NetPingKits.isNetworkAvailableAsync()
                            withContext(Dispatchers.Main) {
                                if (!netAvailable) {
                                    handleAppModeWhenConnectAp()
                                }
                            }
                        }
                    }
                } else if (host != null && host.isNotEmpty()) {
                    //设备地址不以.1结尾，按外网模式处理
                    handleNetModeWhenDisconnectAp()
                }
            }
        }
        // More than one device found means internet mode. An empty list leaves the mode unchanged.
        if (localDevs.size > 1) {
            //搜索到多个设备，按外网模式处理
            handleNetModeWhenDisconnectAp()
        }
    }

    fun onReceiveTDevStatusInfo(devId: String, onlineStatus: Int, offlineTime: Long) {
        RaltaraLogUtils.i(
            TAG,
            "onReceiveTDevStatusInfo devId:$devId,onlineStatus:$onlineStatus,offlineTime:$offlineTime"
        )
        // Because of the init block, this broadcast also reaches this object's own
        // onTDevStatusInfo, which stores the status.
        listenerList.forEach {
            it.onTDevStatusInfo(devId, onlineStatus, offlineTime)
        }
    }

    fun onReceiveTDevVersionInfo(devId: String, version: String) {
        // Passes the firmware version on to every listener, with no filtering.
        listenerList.forEach {
            it.onTDevVersionInfo(devId, version)
        }
    }

    fun onReceiveTDevMcuVersionInfo(devId: String, mcuVersion: String) {
        // Passes the MCU version on to every listener in the same way.
        listenerList.forEach {
            it.onTDevMcuVersionInfo(devId, mcuVersion)
        }
    }
}

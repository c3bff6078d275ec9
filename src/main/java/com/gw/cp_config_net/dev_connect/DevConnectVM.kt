/*
 * Drives the last stage of network configuration. It picks a mode for the device and delivers the
 * Wi-Fi string over the device's access point or over Bluetooth; in wired mode it sends nothing.
 * It then waits for the device to come online, binds and subscribes the device, and sets the
 * device's timezone when asked. Progress is posted as phase values to three LiveData streams, one
 * per mode, and each phase also sets the ceiling used by progressUpdate. Errors go to
 * configFailMsg, whose permanent observer forwards them to the NetConfigCallMgr callback;
 * setConfigEntity must be called first because every later step reads mEntity.
 */
package com.gw.cp_config_net.dev_connect

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.fenrano.bleconfig.GwBaseCmdMsgUtils
import com.fenrano.bleconfig.OnWriteDataCallback
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.cp_config_net.datasource.ConfigNetOnlineDataSource
import com.gw.cp_config_net.datasource.RemoteConfigDataSource
import com.gw.cp_config_net.entity.ApConfigPhase
import com.gw.cp_config_net.entity.BleConfigPhase
import com.gw.cp_config_net.entity.ConfigErrorEntity
import com.gw.cp_config_net.entity.ConfigErrorInfo
import com.gw.cp_config_net.entity.ConfigErrorState
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.entity.WiredConfigPhase
import com.gw.cp_config_net.entity.http.DeviceBindResponse
import com.gw.cp_config_net.manager.NetConfigCallMgr
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.gw.cp_config_net.utils.ConfigPageUtils
import com.gw.cp_config_net.utils.IndexOfLangUtil
import com.gw.player.entity.ErrorInfo
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.RespResult
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.therouter.TheRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 配网连接：下发配网信息（AP、蓝牙），等待设备上线，绑定设备，设置时区
 */
@HiltViewModel
class DevConnectVM @Inject constructor(
    private val app: Application,
    private val accountApi: IAccountApi,
    private val pluginManager: IPluginManager,
    private val dataSource: RemoteConfigDataSource,
    val configNetSource: ConfigNetOnlineDataSource
) : ABaseVM() {

    companion object {
        private const val TAG = "DevConnectVM"
        /**
         * These codes are compared against the entity's configType and configTypes values, and
         * configMode holds one of them.
         */
        private const val CONFIG_TYPE_AP = 4
        private const val CONFIG_TYPE_BLE = 16
        private const val CONFIG_TYPE_4G = 64
        private const val CONFIG_TYPE_WIRED = 32768
    }

    var mEntity: ConfigNetEntity? = null

    /**
     * Set just before a bind request goes out; onlineCallback ignores online results while this
     * flag is true.
     */
    var isSendBindRequest = false

    /**
     * startBind resets this to 0 before the bind request is sent.
     */
    var retryCount = 0

    val wireConfigState = MutableLiveData<WiredConfigPhase>()
    val bleConfigState = MutableLiveData<BleConfigPhase>()
    val apConfigState = MutableLiveData<ApConfigPhase>()
    val configFailMsg = MutableLiveData<ConfigErrorEntity>()
    val currentProgressLD = MutableLiveData<Int>()
    val timezoneSetLD = MutableLiveData<Boolean>()

    /**
     * This is the ceiling for currentProgressLD, taken from the most recently posted phase.
     */
    private var maxProgress = 0
    private var configMode = CONFIG_TYPE_AP
    private var countDownJob: Job? = null
    private var latitude = ""
    private var longitude = ""
    private var locationManager: LocationManager? = null
    /**
     * Kept as one instance so that destroyLocationListener can remove the same listener that
     * getDeviceLocation registered.
     */
    private val locationListener = LocationListener { updateLocation(it) }

    /**
     * Only an online result that arrives before a bind has started reaches startBind. Before that
     * call, the callback stops the polling task and, if the entity has no deviceId yet, copies the
     * id from the result.
     */
    private val onlineCallback = object : IIoTCallback<NetConfigResult> {
        override fun onSuccess(data: NetConfigResult) {
            RaltaraLogUtils.i(TAG, "queryDevOnlineStatus: $data")
            if (data.status == NetConfigResult.STATUS_ONLINE && !isSendBindRequest) {
                configNetSource.stopQueryTask()
                if (mEntity?.deviceId.isNullOrEmpty()) mEntity?.deviceId = data.devId
                startBind()
            }
        }

        override fun onError(error: ErrorInfo?) {
            RaltaraLogUtils.e(TAG, "queryDevOnlineStatus error: ${error?.errorMsg}")
        }
    }

    /**
     * Turns the error code string into an Int and uses -1 when it is not numeric; for example,
     * code "abc" is reported as -1.
     */
    private val configFailObserver = Observer<ConfigErrorEntity> {
        NetConfigCallMgr.instance.getCallback()
            ?.onFailed(it.configErrorInfo.code.toIntOrNull() ?: -1, it.configErrorInfo.msg)
    }

    init {
        // Registered without a lifecycle owner, so the observer stays active until onCleared
        // removes it.
        configFailMsg.observeForever(configFailObserver)
    }

    /**
     * Entry point: stores the entity, pushes its token to the online data source, then starts the
     * flow for the chosen mode. isWaitOnline forces wired mode, which skips sending and goes
     * straight to online polling. In AP mode, when isGwDeviceAp rejects the device model, a jump
     * to the manual AP page is posted instead; isManualApConnect can send the information later
     * once that check passes.
     */
    fun setConfigEntity(entity: ConfigNetEntity, isWaitOnline: Boolean) {
        mEntity = entity
        entity.token?.let { configNetSource.updateNetConfigToken(it) }
        configMode = if (isWaitOnline) CONFIG_TYPE_WIRED else chosenConfigType(entity)
        when (configMode) {
            CONFIG_TYPE_WIRED -> {
                postPhase(wired = WiredConfigPhase.WAIT_ONLINE_NOTIFICATION)
                waitDeviceOnline()
            }

            CONFIG_TYPE_BLE -> sendBleConfigInfo()

            else -> {
                postPhase(ap = ApConfigPhase.WAIT_CONNECT_AP)
                if (ConfigNetUtils.isGwDeviceAp(app, entity.devModel ?: "")) {
                    sendApConfigInfo()
                } else {
                    pageJumpData.postValue(
                        PageJumpData(
                            TheRouter.build("jalvovel://config_net/manual_ap")
                                .withSerializable("param_config", entity)
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    )
                }
            }
        }
    }

    /**
     * 与设备准备页选择配网页的规则一致：设备支持的最优方式，其次蓝牙，最后AP
     */
    private fun chosenConfigType(entity: ConfigNetEntity): Int {
        val type = entity.configType()
        val types = entity.configTypes()
        // Example: a configType of 16 that is also listed in configTypes gives BLE. A configType
        // of 64 or 32768, or one missing from configTypes, falls through to BLE when 16 is
        // supported, and otherwise to AP.
        return when {
            type != null && type != CONFIG_TYPE_WIRED && type != CONFIG_TYPE_4G && types.contains(type) -> type
            types.contains(CONFIG_TYPE_BLE) -> CONFIG_TYPE_BLE
            else -> CONFIG_TYPE_AP
        }
    }

    private fun postPhase(
        wired: WiredConfigPhase? = null,
        ble: BleConfigPhase? = null,
        ap: ApConfigPhase? = null
    ) {
        // Each call in this class passes one phase. If several were passed, ap would be the last
        // to set maxProgress.
        wired?.let { maxProgress = it.configPhaseEntity.maxProgress; wireConfigState.postValue(it) }
        ble?.let { maxProgress = it.configPhaseEntity.maxProgress; bleConfigState.postValue(it) }
        ap?.let { maxProgress = it.configPhaseEntity.maxProgress; apConfigState.postValue(it) }
    }

    private fun postPhaseOfMode(wired: WiredConfigPhase, ble: BleConfigPhase, ap: ApConfigPhase) {
        // Picks the phase that matches configMode, so shared steps such as binding update only the
        // stream of the active mode.
        when (configMode) {
            CONFIG_TYPE_WIRED -> postPhase(wired = wired)
            CONFIG_TYPE_BLE -> postPhase(ble = ble)
            else -> postPhase(ap = ap)
        }
    }

    private fun createConfigString(): String {
        val entity = mEntity
        // The payload is built from the entity's Wi-Fi name, password and type, the current user
        // id, the language index and the config token. Missing values become empty strings or 0,
        // and WifiInfoEntity.createQRCodeStr produces the final string.
        return WifiInfoEntity(
            entity?.wifiName ?: "",
            entity?.wifiPwd ?: "",
            entity?.wifiType ?: 0,
            accountApi.getSyncUserInfo()?.userId ?: "",
            IndexOfLangUtil.getIndex(app).toString(),
            entity?.token ?: ""
        ).createQRCodeStr()
    }

    fun isManualApConnect() {
        val entity = mEntity ?: return
        // Acts only while the AP stream still shows WAIT_CONNECT_AP and the AP check passes.
        // Because postValue is asynchronous, the value read here can lag behind a phase that was
        // just posted.
        if (apConfigState.value == ApConfigPhase.WAIT_CONNECT_AP &&
            ConfigNetUtils.isGwDeviceAp(app, entity.devModel ?: "")
        ) {
            sendApConfigInfo()
        }
    }

    private fun sendApConfigInfo() {
        val entity = mEntity ?: return
        postPhase(ap = ApConfigPhase.SEND_CONFIG_INFO)
        viewModelScope.launch(Dispatchers.IO) {
            val wifiManager = app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // A nonzero deviceIp from the entity takes priority; otherwise the gateway address
            // from DHCP on the current Wi-Fi is used.
            val ip = if (entity.deviceIp != 0) entity.deviceIp else wifiManager.dhcpInfo.gateway
            val result = dataSource.sendTWifiInfo(entity.deviceId ?: "", createConfigString(), ip)
            RaltaraLogUtils.i(TAG, "sendTWifiInfo: $result")
            // Only a ServerError stops the flow; every other result type moves on to waiting for
            // the device.
            if (result is RespResult.ServerError) {
                configFailMsg.postValue(
                    ConfigErrorEntity(
                        ConfigErrorState.SEND_CONFIG_INFO_ERROR,
                        ConfigErrorInfo(result.code.toString(), result.msg ?: "")
                    )
                )
                return@launch
            }
            postPhase(ap = ApConfigPhase.WAIT_ONLINE_NOTIFICATION)
            waitDeviceOnline()
        }
    }

    private fun sendBleConfigInfo() {
        postPhase(ble = BleConfigPhase.SEND_CONFIG_INFO)
        // The Wi-Fi string is written through GwBaseCmdMsgUtils, and the callbacks choose the next
        // step. A write failure posts SEND_CONFIG_INFO_ERROR with the error code and an empty
        // message, and a write success moves on to online waiting.
        GwBaseCmdMsgUtils.sendWifiPwd(app, configData = createConfigString(), writeDataCallback = object : OnWriteDataCallback {
            override fun writeFailed(errorCode: Int, cmd: Int, failedDataIndex: Int, failData: ByteArray) {
                RaltaraLogUtils.e(TAG, "sendWifiPwd writeFailed: errorCode $errorCode")
                configFailMsg.postValue(
                    ConfigErrorEntity(
                        ConfigErrorState.SEND_CONFIG_INFO_ERROR,
                        ConfigErrorInfo(errorCode.toString(), "")
                    )
                )
            }

            override fun writeStart(cmd: Int, firstData: ByteArray) {
                RaltaraLogUtils.i(TAG, "sendWifiPwd writeStart")
            }

            override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                RaltaraLogUtils.i(TAG, "sendWifiPwd writeSuccess")
                postPhase(ble = BleConfigPhase.WAIT_ONLINE_NOTIFICATION)
                waitDeviceOnline()
            }
        })
    }

    private fun waitDeviceOnline() {
        // The callback is registered before polling starts. If startLoopQueryDevOnlineStatus
        // returns false, a token refresh is tried; when the refresh succeeds, polling is started
        // once more, and a second false result is not retried.
        configNetSource.registerDevOnlineCallback(onlineCallback)
        viewModelScope.launch {
            if (!configNetSource.startLoopQueryDevOnlineStatus() && refreshToken()) {
                configNetSource.startLoopQueryDevOnlineStatus()
            }
        }
    }

    private suspend fun refreshToken(): Boolean {
        val userInfo = accountApi.getSyncUserInfo() ?: return false
        // collect runs to completion before receive is called, so the single buffered slot lets
        // RefreshTokenCollector send its result without suspending.
        val result = Channel<Boolean>(1)
        dataSource.getConfigToken(userInfo.accessId, userInfo.terminalId, mEntity?.deviceId ?: "")
            .collect(RefreshTokenCollector(result, this))
        return result.receive()
    }

    @SuppressLint("MissingPermission")
    fun getDeviceLocation(activity: Activity) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager = manager
        try {
            manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let { updateLocation(it) }
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0f, locationListener)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getDeviceLocation: ${e.message}")
        }
    }

    private fun updateLocation(location: Location) {
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
    }

    fun destroyLocationListener() {
        // Also drops the manager reference, so a later getDeviceLocation call registers again from
        // scratch.
        locationManager?.removeUpdates(locationListener)
        locationManager = null
    }

    fun removeDeviceOnlineCallback() {
        configNetSource.unregisterDevOnlineCallback()
    }

    private fun startBind() {
        val entity = mEntity ?: return
        // Posts BIND_DEVICE for the active mode and sends the entity's data to bindTDevice with
        // missing values replaced by empty strings or 0. The IP is formatted into dotted form only
        // when deviceIp is nonzero; otherwise an empty string is sent.
        postPhaseOfMode(WiredConfigPhase.BIND_DEVICE, BleConfigPhase.BIND_DEVICE, ApConfigPhase.BIND_DEVICE)
        retryCount = 0
        bindTDevice(
            entity.deviceId ?: "",
            entity.permission.toLong(),
            entity.token ?: "",
            entity.devConfigEntity?.deviceType ?: 0,
            entity.deviceSN ?: "",
            latitude,
            longitude,
            if (entity.deviceIp != 0) Formatter.formatIpAddress(entity.deviceIp) else "",
            entity.productId ?: ""
        )
    }

    fun bindTDevice(
        deviceId: String,
        permission: Long,
        token: String,
        devType: Int,
        deviceSN: String,
        latitude: String,
        longitude: String,
        ip: String,
        productID: String
    ) {
        // The flag is set before the request is launched, so an online result that arrives while
        // the request is in flight cannot start a second bind.
        isSendBindRequest = true
        viewModelScope.launch {
            // BindTDeviceCollector handles the response stream and receives this ViewModel
            // together with every bind argument.
            dataSource.deviceBind(
                deviceId = deviceId,
                permission = permission,
                token = token,
                devType = devType,
                deviceSN = deviceSN,
                latitude = latitude,
                longitude = longitude,
                ip = ip,
                productID = productID
            ).collect(
                BindTDeviceCollector(
                    this@DevConnectVM, deviceId, permission, token, devType,
                    deviceSN, latitude, longitude, ip, productID
                )
            )
        }
    }

    fun subscribeDevice(deviceId: String, response: DeviceBindResponse) {
        // Stores whether this was the first bind (isFirstBind == 1), then subscribes with the
        // device token from the bind response. A ServerError reports BIND_DEVICE_ERROR; any other
        // result posts BIND_SUCCESS and passes the device id to the success callback.
        mEntity?.isFirstBind = response.isFirstBind == 1
        viewModelScope.launch {
            val result = dataSource.subscribeDevice(response.devToken, deviceId)
            if (result is RespResult.ServerError) {
                configFailMsg.postValue(
                    ConfigErrorEntity(
                        ConfigErrorState.BIND_DEVICE_ERROR,
                        ConfigErrorInfo(result.code.toString(), result.msg ?: "")
                    )
                )
                return@launch
            }
            postPhaseOfMode(WiredConfigPhase.BIND_SUCCESS, BleConfigPhase.BIND_SUCCESS, ApConfigPhase.BIND_SUCCESS)
            NetConfigCallMgr.instance.getCallback()?.onSuccess(deviceId)
        }
    }

    fun startSetDeviceTimezone() {
        val deviceId = mEntity?.deviceId
        // Tries up to 4 times, allowing 3000 ms for each attempt and pausing 1000 ms after each
        // failure, the last one included. In the worst case this takes 4 × 3 s + 4 × 1 s = 16 s.
        // With no deviceId, or after four failed attempts, timezoneSetLD receives false.
        viewModelScope.launch(Dispatchers.IO) {
            var success = false
            if (deviceId != null) {
                for (i in 0 until 4) {
                    val result = Channel<Boolean>(1)
                    pluginManager.setDeviceTimezone(deviceId, SetDeviceTimezoneCallback(result))
                    // A timeout gives null, which counts as a failure.
                    success = withTimeoutOrNull(3000) { awaitTimezoneResult(result) } ?: false
                    if (success) break
                    delay(1000)
                }
            }
            timezoneSetLD.postValue(success)
        }
    }

    fun countDownCoroutine(
        duration: Int,
        interval: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (Int) -> Unit,
        onEnd: () -> Unit
    ) {
        // Any running countdown is cancelled first, so only one timer job is active. The top-level
        // countDownCoroutine flow is launched in the caller's scope and receives onStart before
        // onTick, the reverse of this method's parameter order.
        countDownJob?.cancel()
        countDownJob = com.gw.cp_config_net.dev_connect.countDownCoroutine(duration, interval, onStart, onTick, onEnd)
            .launchIn(scope)
    }

    fun cancelTime() {
        countDownJob?.cancel()
        countDownJob = null
    }

    fun setCurrentProgress(progress: Int) {
        currentProgressLD.postValue(progress)
    }

    fun progressUpdate() {
        // Adds one step per call and stops at the current phase's maxProgress; for example, with
        // progress 29 and maxProgress 30 it posts 30, and later calls post nothing. The value read
        // here does not include progress still queued by postValue.
        val progress = currentProgressLD.value ?: 0
        if (progress < maxProgress) {
            currentProgressLD.postValue(progress + 1)
        }
    }

    fun finishConfigNet(taskId: Int) {
        ConfigPageUtils.finishConfigNet(taskId)
    }

    override fun onCleared() {
        // Removes the permanent observer and stops the countdown; location updates and the online
        // callback are released only through their own methods.
        super.onCleared()
        configFailMsg.removeObserver(configFailObserver)
        cancelTime()
    }
}

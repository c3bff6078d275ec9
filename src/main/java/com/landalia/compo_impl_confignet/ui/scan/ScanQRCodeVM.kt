/*
 * Supports adding devices by classifying scanned codes, fetching share, connection and purchase
 * data over HTTP, finding unowned LAN devices, running repeated BLE scans and tracking the
 * permissions these need. BLE discoveries are appended to gwDeviceScanResult during a scan and
 * replaced by that round's list at scanFinish. After the first finish, scanTimer triggers further
 * startScan calls until stopScan or releaseBleConfig cancels it. Permission state lives in
 * _beanItems and _bleSystemEnable; checkPermission refreshes both from a polling coroutine, and
 * hasAllPermission combines them. HTTP helpers take the account manager from the mediator, fall
 * back to AccountMgrInstance.YOSEE, and report through callbacks or tDeviceShareEvent.
 */
package com.landalia.compo_impl_confignet.ui.scan

import android.bluetooth.le.ScanResult
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.mlkit.vision.barcode.common.Barcode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_share_dev.guest.IGuestShareDevApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.startTimer
import com.landalia.base_utils.location.LocationUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_confignet.entity.DevConnectInfo
import com.landalia.compo_impl_confignet.entity.QRcodeScanNetworkMode
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_permission.PermissionUtils
import com.landalia.lib_permission.bleEnable
import com.landalia.lib_permission.blePermission
import com.landalia.lib_permission.locationPermission
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.PurchaseUrl
import com.landalia.t_saas.bean.http.ScanShareQRCode
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.t_saas.kits.IoTHttpUtils
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.BleScanListener
import com.fenrano.bleconfig.entity.DevType
import com.luck.picture.lib.entity.LocalMedia
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.cmp.api_compose.net_config.PermissinItemBean
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.prinodex.cmp.api_compose.net_config.devMac
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ScanQRCodeVM : ABaseVM() {


    /**
     * Holds the repeating BLE rescan timer; null means none is running, which scanFinish checks so
     * later finishes do not create extra timers.
     */
    private var scanTimer: CountDownTimer? = null

    /**
     * Receives either a parsed ScanShareQRCode on success or an error code on failure, so
     * observers must check the type. postValue lets the HTTP callback publish from any thread.
     */
    val tDeviceShareEvent = MutableLiveData<Any>()

    // ble扫描结果
    val gwDeviceScanResult = MutableStateFlow<List<ScanBleEntity>>(emptyList())

    var hasAutoShowDialog: Boolean = false

    var mPhotoList: ArrayList<LocalMedia> = ArrayList()

    /**
     * result holds the matched code string, or an empty string for REPEAT_SCAN and for ERROR_DATA
     * when onlyCharge finds no ICCID.
     */
    data class QRCodeVerifyResult(
        var mode: QRCodeVerifyMode,
        var result: String
    )

    enum class QRCodeVerifyMode {
        SHARE,
        CONFIG_NET,
        PC_LOGIN,
        TRAFFIC_CHARGE,
        ERROR_DATA,
        REPEAT_SCAN
    }

    companion object {

        private const val TAG = "ScanQRCodeVM"

        // ICCID 前缀
        private const val ICCID_PREFIX = "89"

        const val ERROR_ADD_TYPE = -1
        const val DEVICE_TYPE_WIFI = "WiFi"
        const val DEVICE_TYPE_4G = "4G"
        const val DATA_BEST_ADD_TYPE = "data"

        const val KEY_DEV_CONNECT_INFO = "connectInfo"
        const val KEY_ADD_PATH = "addPath"
        const val KEY_DEVICE_ID = "deviceId"

    }

    /**
     * All three items start unchecked, so permission checks report false until checkPermission has
     * run at least once.
     */
    private val _beanItems = MutableStateFlow<List<PermissinItemBean>>(
        listOf(
            PermissinItemBean.GetLocal(
                R_2.drawable.prinodex_icon_pre_permission_item_get_local,
                R_2.string.prinodex_pre_permission_title_get_local,
                R_2.string.prinodex_pre_permission_title_get_local_desc,
                locationPermission().toList(),
                false
            ),
            PermissinItemBean.NearDevice(
                R_2.drawable.prinodex_icon_pre_permission_item_bluetooth,
                R_2.string.prinodex_pre_permission_title_near_device,
                R_2.string.prinodex_pre_permission_title_near_device_desc,
                blePermission().toList(),
                false
            ),
            PermissinItemBean.LocalService(
                R_2.drawable.prinodex_icon_pre_permission_item_local_service,
                R_2.string.prinodex_pre_permission_title_local_service,
                R_2.string.prinodex_pre_permission_title_local_service_desc,
                false
            )
        )
    )
    private val _bleSystemEnable = MutableStateFlow(false)

    /**
     * addType is tested before deviceType, so deviceType 1 with addType 6 still gives the first
     * label; any other combination, including both null, falls through to the last label.
     */
    fun getSaAddMode(deviceType: Int? = null, addType: Int? = null): String {
        return when {
            addType != null && 6 == addType -> "蓝牙弹窗"
            deviceType != null && deviceType == 1 -> "4G添加"
            deviceType != null && deviceType == 0 -> "WiFi添加"
            else -> "扫一扫"
        }
    }

    /**
     * The device ID is the advertised name minus the "GW_BLE_" prefix. For example, "GW_BLE_12345"
     * gives deviceId "12345" and a deviceName of the localized device_id label plus ":12345". A
     * missing name gives empty strings for both.
     */
    private fun scanResultToBleEntity(
        scanResult: ScanResult,
        supportWifi4GStatus: Boolean
    ): ScanBleEntity {
        val devId = scanResult.scanRecord?.deviceName?.replace("GW_BLE_", "") ?: ""
        return ScanBleEntity(
            scanResult = scanResult,
            needDivider = true,
            deviceName = if (!TextUtils.isEmpty(devId)) AppEnv.APP.getString(R_2.string.device_id) + ":" + devId else "",
            deviceId = devId,
            wifi4GDev = supportWifi4GStatus
        )
    }

    /**
     * The timer is kept in scanTimer so stopScan and releaseBleConfig can cancel it. Its callback
     * restarts a full scan through startScan.
     */
    private fun timeScanBle(activity: AppCompatActivity) {
        scanTimer = startTimer(Long.MAX_VALUE, 15000L, {
            startScan(activity)
        })
    }

    val beanItems: StateFlow<List<PermissinItemBean>>
        get() = _beanItems

    val bleSystemEnable: StateFlow<Boolean>
        get() = _bleSystemEnable

    /**
     * 获取最佳添加方式
     *
     * [deviceId] 待添加设备的DeviceId
     * [deviceType] 待添加设备的设备类型
     * [resultCallback] 获取设备配网信息成功回调
     */
    fun getBestAddType(deviceId: String, deviceType: String, region: String, resultCallback: (devConnectInfo: DevConnectInfo?) -> Unit) {
        // Non-IoT IDs get null straight away, with no request. Null is also delivered on failure
        // or when the response has no "data" object.
        if (!IoTDeviceUtils.isIoTDevice(deviceId)) {
            resultCallback.invoke(null)
            return
        }
        // The mediator's AccountMgrApi is preferred; when it is not registered or has no
        // accountMgr, the YOSEE instance is used instead.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.getDevConnectInfo(deviceId, deviceType, region, object : SubscriberListener {
            override fun onStart() {

            }

            override fun onSuccess(json: JsonObject) {
                RaltaraLogUtils.i(TAG, "getBestAddType onSuccess:$json")
                // The callback receives null when "data" is missing or is not a JSON object, for
                // example an array or primitive.
                val devConnectInfo = if (json.has("data") && json.get("data").isJsonObject) {
                    GsonUtils.jsonToEntity<DevConnectInfo>(
                        json.get("data").asJsonObject.toString(),
                        DevConnectInfo::class.java
                    )
                } else {
                    null
                }
                resultCallback.invoke(devConnectInfo)
            }

            override fun onFail(throwable: Throwable) {
                resultCallback.invoke(null)
            }
        })
    }

    /**
     * Only the permission items are checked here; the system Bluetooth switch is excluded, and
     * hasAllPermission() adds it.
     */
    fun beanItemsHasAllPermission(): Boolean {
        return beanItems.value.all {
            it.checked
        }
    }

    fun getTDeviceToken(shareToken: String) {
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()
        // The second argument is passed as an empty string.
        accountMgr.httpService.scanShareQrcode(shareToken, "", object : SubscriberListener {
            override fun onStart() {
            }

            override fun onSuccess(json: JsonObject) {
                val bean = GsonKit.jsonToEntity<ScanShareQRCode>(json.toString(), ScanShareQRCode::class.java)
                tDeviceShareEvent.postValue(bean)
            }

            override fun onFail(throwable: Throwable) {
                val responseCode = IoTHttpUtils.getErrorCode(throwable)
                tDeviceShareEvent.postValue(responseCode)
            }
        })
    }

    /**
     * Each read of this getter builds a new combined Flow. It emits again whenever either the item
     * list or the Bluetooth switch state changes.
     */
    val hasAllPermission: Flow<Boolean>
        get() = combine(beanItems, bleSystemEnable) { items, enable ->
            items.all { it.checked } && enable
        }

    fun hasAllPermission(): Boolean {
        return beanItemsHasAllPermission() && bleSystemEnable.value
    }

    /**
     * 查询局域网设备列表
     */
    fun queryLocalNetDev(listener: (List<DeviceInfo>) -> Unit) {
        // The list is built fresh per call and handed to the listener only from onSuccess with
        // non-null data, so no other outcome invokes the listener.
        val foundDevList = ArrayList<DeviceInfo>()
        DevNetConfigMgr.searchLanDevs(object : IIoTCallback<Array<DeviceInfo>> {
            override fun onSuccess(data: Array<DeviceInfo>) {
                if (data != null) {
                    data.forEach { deviceInfo ->
                        RaltaraLogUtils.i(TAG, "receive local dev:$deviceInfo")
                        val hadOwner = deviceInfo.hadOwner
                        val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceInfo.deviceID.toString())
                        // The ID check uses a 64-bit shift. For example, 4294967301 (2^32 + 5)
                        // shifts to 1 and passes, while 5 shifts to 0 and is skipped.
                        if ((contact == null || DevPermissionUtils.deviceHasReset(contact)) //未被管理过或已被重置
                            && deviceInfo.deviceID shr 32 == 1L) //设备ID高32位须为1
                        {
                            // A device must also report no owner; a reset or unknown device that
                            // still has an owner is left out.
                            if (!hadOwner) {
                                foundDevList.add(deviceInfo)
                            }
                        }
                    }
                    listener.invoke(foundDevList)
                }
            }
        })
    }

    fun queryPurchaseUrl(iccId: String, purchaseUrlListener: (String?) -> Unit) {
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.queryPurchaseUrl(iccId, object : SubscriberListener {
            override fun onStart() {

            }

            override fun onSuccess(json: JsonObject) {
                val result = GsonKit.jsonToEntity(
                    json.toString(),
                    PurchaseUrl::class.java
                )
                val url = result?.result?.url
                if (url == null) {
                    purchaseUrlListener.invoke(null)
                } else {
                    purchaseUrlListener.invoke(url)
                }
            }

            override fun onFail(throwable: Throwable) {
                purchaseUrlListener.invoke(null)
            }
        })
    }

    fun releaseBleConfig(activity: AppCompatActivity) {
        // 停止蓝牙扫描 & 断开蓝牙连接
        BleConfigManager.stopScan(activity)
        // Unlike stopScan, this also releases the BLE connection, so it suits final teardown
        // rather than pausing a scan.
        BleConfigManager.releaseConnect(activity)
        scanTimer?.cancel()
        scanTimer = null
    }

    fun startScan(activity: AppCompatActivity) {
        RaltaraLogUtils.i(TAG, "startScan ble")

        // Without BLE permission the call returns before scanning, so no scanFinish arrives and no
        // rescan timer is started from here.
        if (!PermissionUtils.hasPermissions(activity, *blePermission())) {
            RaltaraLogUtils.i(TAG, "startScan fail:no permission")
            return
        }

        BleConfigManager.startScan(activity, object : BleScanListener {
            // Each startScan call creates a new listener and therefore a new empty round list, so
            // scanFinish publishes only devices seen in this round.
            private val scanResults = ArrayList<ScanBleEntity>()

            override fun gwDeviceScanResult(scanResult: ScanResult, supportWifi4GStatus: Int) {
                RaltaraLogUtils.i(
                    TAG,
                    "startScan gwDeviceScanResult success:" + "devMac:" + scanResult.device.address + ",devName:" + scanResult.scanRecord?.deviceName + ",rssi:" + scanResult.rssi + ", supportWifi4GStatus:" + supportWifi4GStatus
                )
                // Devices advertising the SUPPORT_WIFI_4G type are marked as wifi4GDev; every
                // other status value maps to false.
                val entity = scanResultToBleEntity(scanResult, supportWifi4GStatus == DevType.SUPPORT_WIFI_4G.type)
                val originList = gwDeviceScanResult.value
                // Entries whose ID is not numeric are dropped. Numeric entries without a MAC are
                // dropped too, since the MAC is the dedup key.
                if (GwStringUtils.isNumeric(entity.deviceId)) {
                    val devMac = entity.devMac
                    if (devMac.isNullOrEmpty()) {
                        return
                    }
                    if (!scanResults.any { it.devMac == devMac }) {
                        scanResults.add(entity)
                    }
                    // The published list is appended live only for MACs it does not already hold,
                    // so a device seen in an earlier round is not duplicated while the new round
                    // runs.
                    if (!originList.any { it.devMac == devMac }) {
                        gwDeviceScanResult.value = originList + entity
                    }
                }
                // originList is the value read before any append, so the logged size excludes the
                // entity just added.
                RaltaraLogUtils.i(TAG, "startScan success:${originList.size}, scanResult:${originList.toTypedArray().contentToString()}")
            }

            //不做处理，只在搜索结束设置
            override fun allScanResult(scanResult: ScanResult) {
                RaltaraLogUtils.v(TAG, "startScan success allScanResult:$scanResult")
            }

            override fun scanFailed(errorCode: Int) {
            }

            override fun scanFinish() {
                RaltaraLogUtils.i(TAG, "scanFinish")
                // Replacing the published list drops devices from earlier rounds that were not
                // seen again in this one.
                gwDeviceScanResult.value = scanResults
                // The first finish starts the periodic rescan. Later finishes find the timer
                // already set and leave it alone.
                if (scanTimer == null) {
                    //设置定时器功能
                    timeScanBle(activity)
                }
            }
        })
    }

    fun stopScan(activity: AppCompatActivity) {
        RaltaraLogUtils.i(TAG, "stopScan ble")
        scanTimer?.cancel()
        scanTimer = null

        // The timer is cancelled before stopping the scanner, so a pending tick cannot start a new
        // scan after this call.
        BleConfigManager.stopScan(activity)
    }

    /**
     * QR code 可能有多个
     *
     * 检查优先级：配网二维码、分享设备二维码、pc登录二维码、ICCID条码、错误二维码
     */
    fun verifyQRCodeResult(scanResult: Map<String, Barcode>, onlyCharge: Boolean = false): QRCodeVerifyResult {
        RaltaraLogUtils.i(TAG, "verifyQRCodeResult scanResult:${scanResult.entries}")
        // Keys are the decoded strings, so two identical codes in one frame appear once.
        val qrcodeList: MutableList<String> = scanResult.keys.toMutableList()
        // 这里ICCID 的判断规则就是CODE_128格式的纯数字，以89开头
        val iccId =
            scanResult.entries.firstOrNull {
                // For example, CODE_128 "8986001234" qualifies. A QR code with the same digits, or
                // CODE_128 "1234", does not.
                it.value.format == Barcode.FORMAT_CODE_128 && GwStringUtils.isNumeric(it.key) && it.key.startsWith( ICCID_PREFIX)
            }?.key
        val networkMode = qrcodeList.firstOrNull {
            QRcodeScanNetworkMode(it).isNetworkModeQRcode()
        }
        // 分享设备分享二维码
        val shareVerify = qrcodeList.firstOrNull {
            // If the share API is not registered, analyzeUrl is never reached and every code
            // counts as not a share URL; the PC-login check below behaves the same way.
            GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)?.analyzeUrl(it)?.isShareUrl ?: false
        }
        // pc登录二维码
        val pcLoginVerify = qrcodeList.firstOrNull {
            GwCompoMediator.getInstance().getCompoApi(IGuestShareDevApi::class.java)?.analyzeUrl(it)?.isPcLoginUrl ?: false
        }

        // With onlyCharge, only the ICCID matters; configuration, share and PC-login codes in the
        // same scan are ignored.
        return if (onlyCharge) {
            if (iccId.isNullOrEmpty()) {
                QRCodeVerifyResult(QRCodeVerifyMode.ERROR_DATA, "")
            } else {
                QRCodeVerifyResult(QRCodeVerifyMode.TRAFFIC_CHARGE, iccId)
            }
        } else when {
            // Callers must pass at least one code: with an empty map this branch calls
            // Random.nextInt(0), which throws.
            networkMode.isNullOrEmpty() && shareVerify.isNullOrEmpty() && pcLoginVerify.isNullOrEmpty() && iccId.isNullOrEmpty() -> {
                // 重复扫描自己
                val duplicateScan = scanResult.size == 1 && scanResult.values.any {
                    it.format == Barcode.FORMAT_CODE_128
                }
                // 其余统一返回检验出错
                if (!duplicateScan) {
                    // When several unrecognised codes are present, which one is reported varies
                    // between calls.
                    QRCodeVerifyResult(QRCodeVerifyMode.ERROR_DATA, qrcodeList[Random.nextInt(qrcodeList.size)])
                } else {
                    QRCodeVerifyResult(QRCodeVerifyMode.REPEAT_SCAN, "")
                }
            }

            // The branch order sets the priority, so a frame holding both a network-configuration
            // code and a share URL returns CONFIG_NET.
            networkMode.isNullOrEmpty().not() -> {
                QRCodeVerifyResult(QRCodeVerifyMode.CONFIG_NET, networkMode!!)
            }

            shareVerify.isNullOrEmpty().not() -> {
                QRCodeVerifyResult(QRCodeVerifyMode.SHARE, shareVerify!!)
            }

            pcLoginVerify.isNullOrEmpty().not() -> {
                QRCodeVerifyResult(QRCodeVerifyMode.PC_LOGIN, pcLoginVerify!!)
            }

            iccId.isNullOrEmpty().not() -> {
                QRCodeVerifyResult(QRCodeVerifyMode.TRAFFIC_CHARGE, iccId!!)
            }

            else -> {
                QRCodeVerifyResult(QRCodeVerifyMode.ERROR_DATA, "")

            }
        }
    }

    /**
     * The when must cover every PermissinItemBean subtype it returns a copy for. Items are copied
     * rather than mutated so the StateFlow sees a new list and emits.
     */
    private fun checkPermission(activity: AppCompatActivity) {
        val newList = _beanItems.value.map {
            when (it) {
                is PermissinItemBean.GetLocal -> it.copy(checked = PermissionUtils.hasPermissions(activity, *it.permissions.toTypedArray()))
                is PermissinItemBean.LocalService -> it.copy(checked = LocationUtils.isLocationEnabled(AppEnv.APP))
                is PermissinItemBean.NearDevice -> it.copy(checked = PermissionUtils.hasPermissions(activity, *it.permissions.toTypedArray()))
            }
        }
        _beanItems.value = newList
        _bleSystemEnable.value = activity.bleEnable()
    }

    /**
     * Holds the polling loop started by autoRefreshPermissionInfo so a repeated call can cancel it
     * first.
     */
    private var permissionRefreshJob: Job? = null

    /**
     * Polls every 0.5 s until viewModelScope is cancelled. Each call replaces the previous loop.
     */
    fun autoRefreshPermissionInfo(activity: AppCompatActivity) {
        //立即刷新
        checkPermission(activity)
        //自动刷新
        permissionRefreshJob?.cancel()
        // The loop captures the activity, so it keeps referencing it until the job is replaced or
        // viewModelScope ends.
        permissionRefreshJob = viewModelScope.launch {
            while (isActive) {
                delay(0.5.seconds)
                checkPermission(activity)
            }
        }

    }

}

/*
 * Backs the QR-code scan screen for adding devices: it turns a string scanned by camera or decoded
 * from an album image into a navigation target, and separately runs repeating Bluetooth LE scans
 * that publish nearby devices to gwDeviceScanResult. parseQRCode and parseQRCodeFromGallery claim
 * scanSuccess with a compare-and-set, so only one result is handled until a failure path sets it
 * back to null. analysisScanResult then routes special URLs, share links or device codes, the last
 * going through jumpToDevReady, which looks up the device by SN, resolves its config, checks the
 * app version and opens a ready page. loadDialogState is posted 2 when a lookup starts and 1 when
 * it ends or fails. Permission state lives in two StateFlows that checkPermission refreshes and
 * hasAllPermission combines.
 */
package com.gw.cp_config_net.ui.scan_qrcode

import dagger.Lazy

import android.app.Application
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_website.api.interfaces.IWebsiteManagerApi
import com.gw.cp_config.api.AppChannelName
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_config.entity.DevConfigEntity
import com.gw.cp_config_net.R.drawable
import com.gw.cp_config_net.api.interfaces.IScanQRCodeVM
import com.gw.cp_config_net.constants.BleConstants
import com.gw.cp_config_net.datasource.ConfigNetRepository
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.entity.ConfigQRCodeEntity
import com.gw.cp_config_net.entity.RqScanBleEntity
import com.gw.cp_config_net.entity.ShareQRCodeEntity
import com.gw.cp_config_net.entity.devMac
import com.gw.cp_config_net.manager.QrCodeResultMgr
import com.gw.cp_config_net.utils.AppVersionUtils
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.gw.cp_config_net.utils.VibratorManager
import com.peldania.cp_app_setting.api.kapi.IFeedBackApi
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_http.HttpErrUtils
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.error.ResponseCode
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.peldania.lib_permission.PermissionUtils
import com.peldania.lib_qrcode.QRCodeUtil
import com.peldania.lib_router.navigation
import com.peldania.lib_utils.toast.IToast
import com.peldania.lib_utils.version.VersionUtils
import com.peldania.resource.R.color
import com.peldania.resource.R.string
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.handler.startTimer
import com.landalia.base_utils.location.LocationUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.BleScanListener
import com.fenrano.bleconfig.IDataProcessor
import com.fenrano.bleconfig.entity.BleConfig
import com.fenrano.bleconfig.entity.DevType
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.therouter.TheRouter
import com.prinodex.cmp.api_compose.net_config.PermissinItemBean

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Built by Hilt; gwiotOpt is a dagger Lazy, so the IoT operation object is only created when
 * jumpToDevReady calls get() on it.
 */
@HiltViewModel
class ScanQRCodeVM @Inject constructor(
    private val app: Application,
    private val repository: ConfigNetRepository,
    private val devConfigApi: IAppConfigApi,
    private val iToast: IToast,
    var iFeedBackApi: IFeedBackApi,
    var appParamApi: IAppParamApi,
    var websiteManagerApi: IWebsiteManagerApi,
    var gwiotOpt: Lazy<IGWIotOpt>,
    var websiteApi: IWebsiteApi
) : ABaseVM(), IScanQRCodeVM {

    companion object {
        const val EXCEPT_SCAN_LINE_HEIGHT = 250
        const val SCAN_LINE_HEIGHT = 9
        const val SCAN_ADD = "扫一扫添加"
        const val ALBUM_ADD = "相册扫一扫添加"

        const val AP_LINK_AP_LIST = 1

        private const val TAG = "ScanQRCodeVM"
        const val ONLINE = 101

        const val BLE_CONFIG = 7
    }

    // 周期性蓝牙扫描的定时器
    private var scanTimer: CountDownTimer? = null

    // 用cas 做并发
    var scanSuccess: AtomicReference<String?> = AtomicReference(null)

    // 是否权限有问题
    var hasPermission = true


    // App 版本低于设备要求的最低版本
    var appUnderVersion = MutableLiveData<Boolean>()

    // 旧的二维码配网机制
    private val oldPeldeliaUrlLD = MutableLiveData<Boolean>()
    /**
     * Read-only alias of oldPeldeliaUrlLD, posted true by analysisScanResult when a
     * Peldelia-channel app scans a code containing the old Peldelia prefix.
     */
    val mOldPeldeliaUrlLd: MutableLiveData<Boolean>
        get() = oldPeldeliaUrlLD

    // 蓝牙扫描设备
    val gwDeviceScanResult = MutableStateFlow<List<RqScanBleEntity>>(emptyList())

    /**
     * store permission state
     */
    private val _beanItems = MutableStateFlow<List<PermissinItemBean>>(
        listOf(
            PermissinItemBean.GetLocal(
                drawable.config_icon_pre_permission_item_get_local,
                string.AA0711,
                string.AA0712,
                PermissionUtils.locationPermission().toList(),
                checked = false,
            ),
            PermissinItemBean.NearDevice(
                drawable.config_icon_pre_permission_item_bluetooth,
                string.AA0713,
                string.AA0714,
                PermissionUtils.blePermission().toList(),
                checked = false,
            ),
            PermissinItemBean.LocalService(
                drawable.config_icon_pre_permission_item_local_service,
                string.AA0715,
                string.AA0716,
                checked = false,
            )
        )
    )
    /**
     * Initial order is GetLocal, NearDevice, LocalService, all unchecked; checkPermission replaces
     * the whole list but keeps that order.
     */
    val beanItems: StateFlow<List<PermissinItemBean>>
        get() = _beanItems
    /**
     * Starts false, so hasAllPermission stays false until the first checkPermission call reads the
     * real Bluetooth state.
     */
    private val _bleSystemEnable = MutableStateFlow<Boolean>(false)
    val bleSystemEnable: StateFlow<Boolean>
        get() = _bleSystemEnable

    /**
     * Each read builds a new combined flow; it emits true only when every item is checked and
     * Bluetooth is on, e.g. both runtime permissions granted but the location service off gives
     * false.
     */
    val hasAllPermission: Flow<Boolean>
        get() = combine(beanItems, bleSystemEnable) { beanItems, bleSystemEnable ->
            beanItems.all { it.checked } && bleSystemEnable
        }

    var hasAutoShowDialog: Boolean = false
    var isBluetoothNeverAsk = false
    var isLocationNeverAsk = false
    var isNeverAsk = false

    /**
     * Builds a fresh builder on each read from string AA0068, making the last occurrence of AA0103
     * clickable; if AA0103 is found at index 10 with length 4, the span covers indexes 10 to 14
     * exclusive.
     */
    val settingBuilder: SpannableStringBuilder
        get() {
            val content = app.getString(string.AA0068)
            val target = app.getString(string.AA0103)
            val startIndex = content.lastIndexOf(target)
            val ssb =
                SpannableStringBuilder(content,)
            // The target text is not in the content, so the plain text is returned with no
            // clickable part.
            if (startIndex == -1) {
                return ssb
            }
            ssb.setSpan(
                object : ClickableSpan() {
                    // Opens this app's details page in system settings so the user can grant
                    // permissions there.
                    override fun onClick(widget: View) {
                        RaltaraLogUtils.i(TAG, "go system setting")
                        startSettingActivity()
                    }

                    // Replaces the default link look with the resource colour and no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(app, color.color_4a68a6)
                        ds.isUnderlineText = false
                    }
                },
                startIndex, startIndex + target.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ssb
        }




    /**
     * Reads permission state from the activity and writes it to the two StateFlows;
     * autoRefreshPermissionInfo calls it once and then every 0.5 s.
     */
    private fun checkPermission(activity: AppCompatActivity) {
        val localBeanItems = this@ScanQRCodeVM.beanItems.value
        val tempList = mutableListOf<PermissinItemBean>()
        // Items are copied rather than mutated so the StateFlow receives a new list; StateFlow
        // only emits when that list is not equal to the current one.
        localBeanItems.forEach { v ->
            val curItem = when (v) {
                is PermissinItemBean.LocalService ->
                    v.copy(checked = LocationUtils.isLocationEnabled(activity))
                is PermissinItemBean.NearDevice ->
                    v.copy(
                        checked = PermissionUtils.hasPermissions(
                            activity,
                            *v.permissions.toTypedArray(),
                        )
                    )
                is PermissinItemBean.GetLocal ->
                    v.copy(
                        checked = PermissionUtils.hasPermissions(
                            activity,
                            *v.permissions.toTypedArray(),
                        )
                    )
            }
            tempList.add(curItem)
        }
        this@ScanQRCodeVM._beanItems.value = tempList

        // Kept apart from the item list so hasAllPermission can require both the permissions and
        // the Bluetooth switch.
        this@ScanQRCodeVM._bleSystemEnable.value = bleEnable(activity)
    }


    /**
     * Reached only from analysisScanResult when the scanned text contains the debug URL.
     */
    private fun jumpToDebugActivity() {
        // 通过路由跳转到测试页
        TheRouter.build("jalvovel://debug_model/debug_mode").navigation()
    }

    /**
     * Resolves a scanned device code into a ConfigNetEntity and opens the matching ready page;
     * every failure path posts loadDialogState 1, and most also set scanSuccess back to null so a
     * new scan can be accepted.
     */
    private fun jumpToDevReady(jalvovelEntity: ConfigQRCodeEntity, isFromAlbum: Boolean) {

        // 通过 http 请求由 SN 获取 devId
        loadDialogState.postValue(2)
        // addPath records whether the code came from the album or the camera, using the two
        // companion constants.
        val localConfigNetEntity = ConfigNetEntity().apply {
            addPath = if (isFromAlbum) ALBUM_ADD else SCAN_ADD
        }
        val snCode = jalvovelEntity.snOrDevId
        // With no SN or device id there is nothing to look up, and toastNotSupport hides the
        // dialog and releases scanSuccess.
        if (snCode.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "jumpToDevReady: snCode is null")
            toastNotSupport()
            return
        }
        viewModelScope.launch {
            // The three RespResult branches below are the only outcomes handled; each ends by
            // either navigating or hiding the loading dialog.
            when (val response = repository.getDevIdBySn(snCode)) {
                is RespResult.Success -> {
                    val devIdEntity = response.data
                    // A successful response with no body is treated like an unknown device: toast
                    // AA0406 and release the scan.
                    if (devIdEntity == null) {
                        RaltaraLogUtils.e(TAG, "deviceId is null")
                        iToast.show(string.AA0406)
                        scanSuccess.set(null)
                        loadDialogState.postValue(1)
                        return@launch
                    }
                    localConfigNetEntity.deviceId = devIdEntity.deviceId
                    localConfigNetEntity.productId = devIdEntity.productId
                    val productModel = devIdEntity.productModel
                    // Config lookup order: the IoT plugin by product model (empty string when
                    // null) first, then the app config by product model if one is set, else by
                    // product id; e.g. a null productModel asks the plugin for "" and then falls
                    // back to getDevConfigByPid.
                    val iotOpt = gwiotOpt.get()
                    val configEntity: DevConfigEntity? = iotOpt
                        .getProductModuleList(productModel ?: "")
                        ?: if (!productModel.isNullOrEmpty()) {
                            devConfigApi.getDevConfigByProductModule(productModel)
                        } else {
                            devConfigApi.getDevConfigByPid(devIdEntity.productId)
                        }
                    RaltaraLogUtils.i(TAG, "configEntity: $configEntity")
                    localConfigNetEntity.devConfigEntity = configEntity
                    // devConfigEntity has already been set to null here; with no config the device
                    // is reported as not supported.
                    if (configEntity == null) {
                        toastNotSupport()
                        return@launch
                    }
                    // Supported and preferred network modes are only applied when the config
                    // provides them; otherwise the entity keeps its defaults.
                    configEntity.supportNetworkMode?.let {
                        localConfigNetEntity.initDevSupportMode(it)
                    }
                    configEntity.priorityNetworkMode?.let {
                        RaltaraLogUtils.i(TAG, "priorityNetworkMode: $it")
                        localConfigNetEntity.initBestWay(it)
                    }
                    // The scanned entity's model is overwritten by the config's productModule, and
                    // that value is what devModel receives below.
                    jalvovelEntity.model = configEntity.productModule
                    localConfigNetEntity.solution = configEntity.solution
                    // "GW_" when solution is set and is not "jalvovel" in any letter case, else
                    // "XT-"; e.g. "Jalvovel" or null gives "XT-", any other non-empty value gives
                    // "GW_".
                    localConfigNetEntity.companyIdentity =
                        if (!configEntity.solution.isNullOrEmpty() && !"jalvovel".equals(
                                configEntity.solution,
                                true
                            )
                        ) "GW_" else
                            "XT-"
                    localConfigNetEntity.devModel = jalvovelEntity.model
                    localConfigNetEntity.devPIN = jalvovelEntity.pinCode
                    localConfigNetEntity.deviceSN = devIdEntity.sn
                    localConfigNetEntity.devApName =
                        ConfigQRCodeEntity.getDevApName(configEntity, devIdEntity)
                    RaltaraLogUtils.i(TAG, "jalvovelEntity.mDevAp " + localConfigNetEntity.devApName)
                    localConfigNetEntity.isDevSupport5G = configEntity?.isSupport5Gwifi ?: false
                    // 检查版本
                    val appVersion = VersionUtils.getAppVersionName(app)
                    // A missing minimum version becomes "0", which is passed to
                    // AppVersionUtils.appVersionCompare in place of a version.
                    val configVersion = localConfigNetEntity.devConfigEntity?.androidMinVersion ?: "0"
                    RaltaraLogUtils.i(
                        TAG,
                        "curVersion $appVersion, configVersion ${localConfigNetEntity.devConfigEntity?.androidMinVersion}"
                    )
                    // A false result stops the flow, posts appUnderVersion and hides the loading
                    // dialog.
                    if (AppVersionUtils.appVersionCompare(appVersion, configVersion)) {
                        RaltaraLogUtils.i(TAG, "jump2AddDev: $localConfigNetEntity")
                        loadDialogState.postValue(1)
                        // A bindSolution of "prinodex", compared ignoring case, sends the device
                        // to the IoT plugin's ready page and closes this screen; any other value
                        // uses the dev_ready route with the filled entity.
                        if ("prinodex".equals(localConfigNetEntity.devConfigEntity?.bindSolution, true)) {
                            // 该类设备独立跳转到就绪页
                            val introductionPagePath = localConfigNetEntity.devConfigEntity?.introductionPagePath
                            val targetUrl = websiteApi.getH5Url()+ localConfigNetEntity.devConfigEntity?.introductionPagePath
                            // supportNetworkMode is a hex string: "0x" is removed ignoring case
                            // and the rest parsed in base 16, so "0x1A" becomes 26, and a missing
                            // or unparsable value becomes 0. The last argument is 102 for album
                            // scans and 101 for camera scans.
                            iotOpt.openPrinodexReadyPage(
                                targetUrl,
                                localConfigNetEntity.productId ?: "",
                                configEntity.productModule ?: "",
                                localConfigNetEntity.devConfigEntity?.supportNetworkMode?.replace("0x", "", true)?.toIntOrNull(16)
                                    ?: 0,
                                devIdEntity.deviceId,
                                localConfigNetEntity.deviceSN,
                                if (isFromAlbum) 102 else 101
                            )
                            finishActivityLD.postValue(true)
                        } else {
                            "jalvovel://config_net/dev_ready".navigation(
                                context = null, with = mapOf<String,Any?>(
                                    "param_config" to localConfigNetEntity,
                                )
                            )
                        }
                    } else {
                        appUnderVersion.postValue(true)
                        loadDialogState.postValue(1)
                    }
                }

                is RespResult.ServerError -> {
                    // A toast is shown only when the server code maps to a known ResponseCode; the
                    // scan is released either way.
                    RaltaraLogUtils.e(
                        TAG,
                        "getDevIdBySn onServerError: code ${response.code}, msg ${response.msg}"
                    )
                    ResponseCode.getRespCode(response.code)?.let {
                        iToast.show(it.msgRes)
                    }
                    scanSuccess.set(null)
                    loadDialogState.postValue(1)
                }

                is RespResult.LocalError -> {
                    RaltaraLogUtils.e(
                        TAG,
                        "getDevIdBySn onLocalError: exception ${response.t.message}"
                    )
                    // A toast is shown only when the throwable maps to an error code; the scan is
                    // released either way.
                    HttpErrUtils.throwableToErrCode(response.t)?.let {
                        iToast.show(it)
                    }
                    scanSuccess.set(null)
                    loadDialogState.postValue(1)
                }
            }
        }
    }

    // 蓝牙扫描结果转为蓝牙设备对象
    private fun scanResultToBleEntity(scanResult: ScanResult, supportWifi4GStatus: Boolean): RqScanBleEntity {
        // All occurrences of "GW_BLE_" are removed, so "GW_BLE_12345" yields "12345"; a missing
        // scan record or name gives "". The same text is used for the name and the device id.
        val devName = scanResult.scanRecord?.deviceName?.replace("GW_BLE_", "") ?: ""
        val displayName = if (!TextUtils.isEmpty(devName)) devName else ""
        return RqScanBleEntity(
            scanResult = scanResult,
            deviceName = displayName,
            deviceId = devName,
            wifi4GDev = supportWifi4GStatus,
        )
    }

    // 周期性扫描开始
    private fun timeScanBle(activity: AppCompatActivity) {
        // Passes a total of Long.MAX_VALUE ms and a step of 15000 ms with startScan as the
        // callback; the timer is only replaced after stopScan clears it.
        scanTimer = startTimer(Long.MAX_VALUE, 15000, {
            startScan(activity)
        })
    }

    /**
     * Shared failure exit: hides the loading dialog, sets scanSuccess to null so the next QR
     * result can claim it, and shows the not-supported toast.
     */
    private fun toastNotSupport() {
        loadDialogState.postValue(1)
        scanSuccess.set(null)
        iToast.show(string.AA0478)
    }

    /**
     * 扫描结果解析
     */
    override fun analysisScanResult(scanResult: String, fromAlbum: Boolean) {
        // Order of checks: old Peldelia URL, feedback URL, debug URL, outside listener, regex
        // validation, share link, then device lookup; the first three return before validation and
        // leave scanSuccess set.
        VibratorManager.playVibrate(app)
        RaltaraLogUtils.i("ScanQRCodeVM", "scanResult: $scanResult, fromAlbum: $fromAlbum")
        // 处理旧版在线二维码
        if (AppChannelName.isPeldeliaApp(appParamApi.appName) &&
            scanResult.contains(websiteManagerApi.getOldPeldeliaPrefix())
        ) {
            // Only applies when the app channel is Peldelia; the screen observes mOldPeldeliaUrlLd
            // to react.
            oldPeldeliaUrlLD.postValue(true)
            loadDialogState.postValue(1)
            return
        }
        if (scanResult.contains(websiteManagerApi.getToFeedbackUrl())) {
            // 跳转反馈
            iFeedBackApi.startFeedbackImpl("", -1)
            loadDialogState.postValue(1)
            return
        }

        if (scanResult.contains(websiteManagerApi.getToDebugUrl())) {
            // 跳转开发页
            jumpToDebugActivity()
            loadDialogState.postValue(1)
            return
        }

        // Any registered listener gets every string that is not one of the three special URLs,
        // invalid ones included, and processing continues after it returns.
        QrCodeResultMgr.instance.getListener()?.invoke(scanResult)

        // 非法的二维码，则提示
        if (!ConfigNetUtils.isValidUriWithRegex(scanResult)) {
            RaltaraLogUtils.i(TAG, "isValidUriWithRegex result $scanResult")
            toastNotSupport()
            return
        }

        // 处理分享信息
        if (scanResult.contains("/share", ignoreCase = true)) {
            // A share link whose parameters cannot be parsed still closes the screen, just without
            // opening the share page.
            val shareQRCodeEntity = ShareQRCodeEntity(scanResult)
            RaltaraLogUtils.i(TAG, "shareEntity: ${shareQRCodeEntity.paramMap}")
            if (shareQRCodeEntity.paramMap.isNotEmpty()) {
                // The route is opened after 200 ms while finishActivityLD is posted right away.
                viewModelScope.launch {
                    // 延时 200ms 后跳转
                    delay(200L)
                    TheRouter.build("jalvovel://family/recv_scan_share")
                        .withSerializable("shareData", HashMap(shareQRCodeEntity.paramMap)).navigation()
                }
            }
            finishActivityLD.postValue(true)
            return
        }
        RaltaraLogUtils.i(TAG, "analysisScanResult result $scanResult")
        // 0、获取设备id
        jumpToDevReady(ConfigQRCodeEntity(scanResult), fromAlbum)
    }

    /**
     * Holds the polling loop started by autoRefreshPermissionInfo so that a repeat call can cancel
     * it first.
     */
    private var permissionRefreshJob: Job? = null

    fun autoRefreshPermissionInfo(activity: AppCompatActivity) {
        // Run once immediately so the state is current before the first 0.5 s delay.
        checkPermission(activity)

        // Polls every 0.5 s for as long as viewModelScope is active, so changes made in system
        // settings show up without a callback. The activity is held by this loop; a new call
        // replaces the previous loop.
        permissionRefreshJob?.cancel()
        permissionRefreshJob = viewModelScope.launch {
            while (isActive) {
                delay(0.5.seconds)
                checkPermission(activity)
            }
        }
    }

    /**
     * Checks only the permission items; the Bluetooth switch is not considered.
     */
    fun beanItemsHasAllPermission(): Boolean = beanItems.value.all { it.checked }

    @Inject lateinit var httpService: HttpServiceWrapper

    /**
     * Snapshot of the same condition the hasAllPermission flow emits: every item checked and
     * Bluetooth on.
     */
    fun hasAllPermission(): Boolean = beanItemsHasAllPermission() && bleSystemEnable.value

    /**
     * Configures BleConfigManager with the BLE CID list and an encryption callback that delegates
     * to the P2P algorithm, passing the BleEncryptType ordinal, so reordering that enum changes
     * the value sent.
     */
    fun initBleSDK() {
        val clid = BleConstants.BLE_CID_LIST
        val bleConfig = BleConfig.GattUUIDBuilder()
            .bleCid(clid)
            .build()
        BleConfigManager.init(
            app,
            bleConfig,
            object : IDataProcessor {
                override fun bleAesEncrypt(
                    data: ByteArray,
                    key: ByteArray,
                    encType: IDataProcessor.BleEncryptType,
                ): ByteArray {
                    return IoTVideoInitializer.getP2pAlgorithm().bleAesEncrypt(data, key, encType.ordinal)
                }
            }
        )
        RaltaraLogUtils.i(TAG, "initBleConfig bleCID====${bleConfig.bleCID}")
    }

    /**
     * The event is tracked on every call, even when the codes are dropped; only the first code is
     * used, and only if scanSuccess is null, e.g. two frames in a row: the first claims
     * scanSuccess and the second fails the compare-and-set.
     */
    fun parseQRCode(qrCodes: List<String>) {
        RaltaraLogUtils.i(TAG, "parseQRCode")
        //统计扫描二维码
        SA.track(
            "AddDev_ModeClick",
            mapOf(
                "add_mode" to "扫一扫",
                "add_path" to SCAN_ADD,
            )
        )
        if (qrCodes.isNotEmpty() && scanSuccess.compareAndSet(null, qrCodes.first())) {
            analysisScanResult(qrCodes.first(), false)
        }
    }

    /**
     * Decoding runs on the IO dispatcher; every LiveData update on this path uses postValue, so it
     * works off the main thread. A null uri only hides the loading dialog.
     */
    fun parseQRCodeFromGallery(uri: Uri?) {
        VibratorManager.playVibrate(app)
        loadDialogState.postValue(2)
        RaltaraLogUtils.i(TAG, "intent uri: $uri")
        if (uri != null) {
            MainScope().launch(Dispatchers.IO) {
                val result = QRCodeUtil.decode(app, uri)
                // The decode result's keys are the decoded strings; only the first is used.
                val scanResult = result.keys.toList()
                RaltaraLogUtils.i(TAG, "scanResult $scanResult")
                // When nothing is decoded or scanSuccess is already held, toastNotSupport runs,
                // which also sets scanSuccess to null.
                if (scanResult.isNotEmpty() && scanSuccess.compareAndSet(null, scanResult.first())) {
                    analysisScanResult(scanResult.first(), true)
                } else {
                    toastNotSupport()
                }
            }
        } else {
            loadDialogState.postValue(1)
        }
    }

    /**
     * Returns silently without the BLE permissions; each call registers a new listener with its
     * own result list.
     */
    fun startScan(activity: AppCompatActivity) {
        RaltaraLogUtils.i(TAG, "startScan ble")
        if (!PermissionUtils.hasPermissions(activity, *PermissionUtils.blePermission())) {
            RaltaraLogUtils.i(TAG, "startScan fail:no permission")
            return
        }
        BleConfigManager.startScan(
            activity,
            object : BleScanListener {

                // Results of this one scan session, de-duplicated by MAC; scanFinish publishes
                // them as the whole device list.
                private val scanResults = mutableListOf<RqScanBleEntity>()

                override fun allScanResult(scanResult: ScanResult) {
                    RaltaraLogUtils.v(TAG, "startScan success allScanResult:$scanResult")
                }

                override fun gwDeviceScanResult(scanResult: ScanResult, supportWifi4GStatus: Int) {
                    RaltaraLogUtils.i(
                        TAG,
                        "startScan gwDeviceScanResult success:" +
                            "devMac:${scanResult.device.address}," +
                            "devName:${scanResult.scanRecord?.deviceName}," +
                            "rssi:${scanResult.rssi}"
                        + ", supportWifi4GStatus:" + supportWifi4GStatus
                    )

                    // The device counts as Wi-Fi/4G only when the status equals
                    // DevType.SUPPORT_WIFI_4G.type.
                    val bleDevEntity = scanResultToBleEntity(
                        scanResult,
                        supportWifi4GStatus == DevType.SUPPORT_WIFI_4G.type
                    )
                    // 刷新
                    val oldListData = gwDeviceScanResult.value
                    // Only the digits of the device id are kept, e.g. "AB12" gives "12", and they
                    // must pass GwStringUtils.isNumeric for the device to be listed.
                    val digits = bleDevEntity.deviceId.filter { it.isDigit() }
                    if (GwStringUtils.isNumeric(digits)) {
                        val curDevMac = bleDevEntity.devMac
                        // Entries are keyed by MAC, so a device without one cannot be listed.
                        if (curDevMac.isNullOrEmpty()) {
                            return
                        }
                        // 蓝牙开放配网设备
                        if (!scanResults.any {
                                it.devMac == curDevMac
                            }
                        ) {
                            scanResults.add(bleDevEntity)
                        }
                        // Devices are appended to the published list as soon as they appear,
                        // without waiting for scanFinish; a MAC already listed is not added twice.
                        if (!oldListData.any { it.devMac == curDevMac }) {
                            // 刷新结果
                            gwDeviceScanResult.value =
                                oldListData + bleDevEntity
                        }
                    }
                    RaltaraLogUtils.i(
                        TAG,
                        "startScan success:${oldListData.size}, scanResult:${oldListData.toTypedArray().contentToString()}"
                    )
                }

                override fun scanFailed(errorCode: Int) {
                    RaltaraLogUtils.e(TAG, "startScan fail:$errorCode")
                }

                override fun scanFinish() {
                    RaltaraLogUtils.i(TAG, "scanFinish")
                    // Replaces the published list with this session's devices, so a device not
                    // seen in the latest scan drops out.
                    gwDeviceScanResult.value = scanResults
                    // Only the first finished scan starts the repeating timer; later ticks reuse
                    // it until stopScan sets scanTimer to null.
                    if (scanTimer == null) {
                        timeScanBle(activity)
                    }
                }
            }
        )
    }

    fun startSettingActivity() {
        val intent = Intent()
        // The intent is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", app.packageName, null)
        intent.data = uri
        app.startActivity(intent)
    }

    /**
     * Clearing scanTimer lets the next startScan's scanFinish create a new timer.
     */
    fun stopScan(activity: AppCompatActivity) {
        RaltaraLogUtils.i(TAG, "stopScan ble")
        scanTimer?.cancel()
        scanTimer = null
        BleConfigManager.stopScan(activity)
    }
}

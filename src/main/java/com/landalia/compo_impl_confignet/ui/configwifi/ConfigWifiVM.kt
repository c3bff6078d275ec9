/*
 * ViewModel behind the Wi-Fi step of device network configuration. It fetches a configuration
 * token, asks the server which band the device is linked on, and merges the device's reported
 * Wi-Fi list with the phone's own scan, filtering out unusable networks. It can also request the
 * device's Wi-Fi list over two channels at once, decode a Wi-Fi QR code from a gallery image, and
 * send BLE commands. The shared wifiModuleStatusManager links getDevWifiList to
 * onWifiModuleStatusReceived. A passthrough message only reaches a request if getDevWifiList has
 * already created that manager; otherwise it is dropped.
 */
package com.landalia.compo_impl_confignet.ui.configwifi

import android.app.Activity
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.gw.lib_qrcode_google.QRCodeUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.network_utils.NetworkUtils
import com.landalia.choosewifi_dialog.WifiResult
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.WiFiFrequency
import com.landalia.compo_impl_confignet.entity.http.DeviceFrequency
import com.landalia.compo_impl_confignet.kits.DevOnlineStatusMgr
import com.landalia.compo_impl_confignet.utils.queryConfigNetToken
import com.landalia.global.constants.HelpIssueType
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_saas.utils.ApUtils2
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.wifi.WiFiCapabilities
import com.landalia.lib_utils.wifi.WiFiEncryptType
import com.landalia.lib_utils.wifi.WiFiEncryptTypeUtils
import com.landalia.lib_utils.wifi.WifiQrCodeAnalysisUtils
import com.landalia.lib_utils.wifi.WifiUtils
import com.landalia.t_saas.bean.http.DeviceWifiList
import com.landalia.t_saas.bean.http.DeviceWifiListWithBand
import com.landalia.t_saas.message.PenetrateDualChannelManager
import com.landalia.t_saas.message.PenetrateErrorException
import com.landalia.t_saas.message.PenetrateTimeoutException
import com.fenrano.bleconfig.GwBaseCmdMsgUtils
import com.fenrano.bleconfig.OnWriteDataCallback
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ConfigWifiVM : ABaseVM() {

    /**
     * Holds the currently connected Wi-Fi, filled by netWorkChange; it is null when there is no
     * connection info or the SSID is null.
     */
    val wifiSsid: MutableLiveData<WifiInfo?> = MutableLiveData()

    companion object {
        const val KEY_CONFIG_TOKEN = "key_config_token"
        const val KEY_V_4G_CONFIG = "key_v_4g_config"
        private const val TAG = "ConfigWifiVM"
        private const val BRAND_REALME = "REALME"
        private const val BRAND_OPPO = "OPPO"
        private const val BRAND_ONEPLUS = "ONEPLUS"

    }

    /**
     * Emits a map with KEY_CONFIG_TOKEN and KEY_V_4G_CONFIG on success, or a null map when the
     * token query returns nothing, so observers must handle null.
     */
    val tokenEvent = MutableLiveData<Map<String, Any?>>()

    /**
     * Holds the in-flight dual-channel request so a new getDevWifiList can cancel it and
     * onWifiModuleStatusReceived can feed passthrough data into it; it stays null until the first
     * getDevWifiList call.
     */
    private var wifiModuleStatusManager: PenetrateDualChannelManager<DeviceWifiListWithBand>? = null

    /**
     * Whatever v4GQRCodeConfig is passed in is echoed back unchanged in the event. That lets the
     * observer know which QR flow requested the token.
     */
    fun getNetToken(v4GQRCodeConfig: Boolean) {
        queryConfigNetToken { netTokenResult ->
            netTokenResult?.let {
                tokenEvent.postValue(
                    mapOf(
                        KEY_CONFIG_TOKEN to it.token,
                        KEY_V_4G_CONFIG to v4GQRCodeConfig
                    )
                )
                // The token is handed to DevOnlineStatusMgr only after the event is posted, and
                // only on success.
                DevOnlineStatusMgr.updateNetConfigToken(it.token)
            } ?: run {
                tokenEvent.postValue(null)
            }
        }
    }

    /**
     * Calls show5GDialog with a band bitmask. The mask is built from 0 with only the CHANNEL_5G
     * bit set when the link type is 5G. Failure, 2.4G and unknown link types all give 0. If the
     * account component or its HTTP service is absent, the safe calls skip the request and
     * show5GDialog is never invoked.
     */
    fun queryDeviceFrequency(deviceId: String, show5GDialog: (Int) -> Unit) {
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
        accountMgr?.httpService?.queryDeviceFrequency(deviceId, object : SubscriberListener {
            override fun onFail(throwable: Throwable) {
                show5GDialog(0)
            }

            override fun onSuccess(jsonObject: JsonObject) {
                val deviceFrequency: DeviceFrequency? =
                    GsonKit.jsonToEntity(jsonObject.toString(), DeviceFrequency::class.java)
                val linkType: String? = deviceFrequency?.frequency?.linkType
                if(linkType == DeviceFrequency.FrequencyType.FIVE_G.type) {
                    var dualFrequencyBits = 0
                    // Starting from 0 means the resulting mask carries the 5G bit and nothing
                    // else.
                    dualFrequencyBits = BitUtils.changeBitValue(dualFrequencyBits, ConfigNetEntity.WifiChannelBit.CHANNEL_5G.value, true)
                    show5GDialog(dualFrequencyBits)
                } else if(linkType == DeviceFrequency.FrequencyType.TWO_FOUR_G.type) {
                    show5GDialog(0)
                } else {
                    show5GDialog(0)
                }
            }

            override fun onStart() {}

        })
    }

    /**
     * Builds the list from the device-reported networks first, then lets getLocalWifiList append
     * phone-scanned networks. It returns whether any scanned network was rejected, plus the merged
     * list deduplicated by SSID. Because device entries come first, they win over scanned ones
     * with the same SSID.
     */
    fun getWifiList(deviceWifiList: List<DeviceWifiList.WifiData>, hasPermission: Boolean, support5G: Boolean, devSupportWpa3Wifi: Boolean): Pair<Boolean, MutableList<WifiResult>> {
        val wifiList = mutableListOf<WifiResult>()
        if(deviceWifiList.isNotEmpty()) {
            deviceWifiList.forEach {
                val wifiResult = WifiResult().apply {
                    SSID = it.ssid
                    // The device sends a numeric encrypt code, which is turned into the
                    // capabilities string that WifiResult expects.
                    capabilities = getCapabilitiesByEncrypt(it.encrypt)
                    level = it.signal
                }
                wifiList.add(wifiResult)
            }
        }

        val findWifi = getLocalWifiList(hasPermission, wifiList, support5G, devSupportWpa3Wifi)
        // distinctBy keeps the first entry per SSID, so two device entries named "Home" collapse
        // to the first one. Scanned entries never duplicate here because getLocalWifiList skips
        // SSIDs already present.
        val uniqueWifiList = wifiList.distinctBy { it.SSID }.toMutableList()

        return Pair(findWifi, uniqueWifiList)
    }

    fun netWorkChange() {
        val wifiInfo = NetworkUtils.getConnectWifiInfo(AppEnv.APP)
        RaltaraLogUtils.i(TAG, "networkChange:${wifiInfo?.ssid}")
        // A null SSID is treated the same as having no Wi-Fi at all.
        if (wifiInfo == null || wifiInfo.ssid == null) {
            wifiSsid.postValue(null)
        } else {
            wifiSsid.postValue(wifiInfo)
        }
    }

    /**
     * Returns true for devices whose brand matches REALME, ONEPLUS or OPPO. Uppercasing with
     * Locale.ROOT makes "Oppo" and "oppo" match the constant regardless of the default locale.
     */
    fun manualApConfigBrand(): Boolean {
        val deviceBrand: String = DeviceUtils.getDeviceBrand()
        return (Locale.ROOT).let {
            when (deviceBrand.uppercase(it)) {
                BRAND_REALME, BRAND_ONEPLUS, BRAND_OPPO -> {
                    // 特殊处理一下部分安卓系统提示用户手动连接AP
                    true
                }
                else -> false
            }
        }
    }

    fun showErrorIssueIfContains(activity: Activity, deviceId: String?) {
        val backstageApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        // Nothing is shown when the backstage task component is not registered.
        backstageApi?.createOrShowErrorIssueWindow(
            activity = activity,
            issueType = HelpIssueType.ISSUE_CONFIG_NET,
            deviceId = deviceId
        )
    }

    fun hideErrorIssueIfContains() {
        val backstageApi =
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        backstageApi?.dismissOrHideErrorIssueWindow()
    }

    /**
     * Cancels any earlier request before starting a new one, so only the newest manager receives
     * passthrough data. Both channels time out after 30 seconds. The penetrate channel is driven
     * by sendMessage, and the passthrough channel by onWifiModuleStatusReceived.
     */
    fun getDevWifiList(deviceId: String, listener: ((DeviceWifiListWithBand?) -> Unit)?) {
        wifiModuleStatusManager?.cancel()
        PenetrateDualChannelManager<DeviceWifiListWithBand>(
            scope = viewModelScope,
            penetrateTimeoutMs = 30 * 1000L,
            passthroughTimeoutMs = 30 * 1000L
        ).also {
            wifiModuleStatusManager = it
        }.start(
            sendMessage = { penetrateListener ->
                GwCompoMediator.getInstance()
                    .getCompoApi(IDevIotPenetrateApi::class.java)
                    ?.getDevWifiList(deviceId, penetrateListener)
            },
            onResult = {
                if (it.isSuccess) {
                    // A successful result may itself be null, and the listener receives it as is.
                    val result = it.getOrNull()
                    RaltaraLogUtils.i(TAG, "getDevWifiList success: ${result}")
                    listener?.invoke(result)
                }
                it.exceptionOrNull()?.let { e ->
                    RaltaraLogUtils.e(TAG, "getDevWifiList failed: ${e.message}")
                    // Only timeout and penetrate errors reach the listener, each with null. Any
                    // other exception type is just logged, and the listener is never called for
                    // it.
                    when (e) {
                        is PenetrateTimeoutException -> {
                            listener?.invoke(null)
                        }
                        is PenetrateErrorException -> {
                            RaltaraLogUtils.e(TAG, "getDevWifiList errorCode=${e.errorCode}")
                            listener?.invoke(null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Only messages whose JSON "type" is 40 are handled. Other types, unparsable text and a
     * missing type (null) are ignored. The parsed list is forwarded only if a getDevWifiList
     * request has created the manager.
     */
    fun onWifiModuleStatusReceived(result: String?) {
        RaltaraLogUtils.i(TAG, "onWifiModuleStatusReceived: $result")
        val type = getTypeFromJson(result)
        when(type) {
            // 设备WiFi列表透传消息
            40 -> {
                val response = GsonUtils.jsonToEntity(result, DeviceWifiListWithBand::class.java)
                wifiModuleStatusManager?.onPassthroughDataReceived(response)
            }
        }
    }

    /**
     * Decodes the image on Dispatchers.IO inside a new MainScope, not viewModelScope, then
     * delivers the result on the main thread. Any exception during decoding yields null. The outer
     * catch only covers failures while launching the coroutine itself.
     */
    fun onGalleryResult(uri: Uri, listener: (WifiQrCodeAnalysisUtils.QRCodeWifiInfo?) -> Unit) {
        RaltaraLogUtils.d(TAG, "onGalleryResult")
        try {
            MainScope().launch(Dispatchers.IO) {
                var wifiInfo: WifiQrCodeAnalysisUtils.QRCodeWifiInfo? = null
                try {
                    val map = QRCodeUtil.decode(AppEnv.APP, uri) ?: emptyMap()
                    // Keys of the decode map are the decoded texts. The first one that is
                    // non-blank after trimming is analysed, and the loop stops there.
                    for ((key) in map) {
                        val result = key.trim()
                        if (!TextUtils.isEmpty(result)) {
                            wifiInfo = WifiQrCodeAnalysisUtils.analysisQRCode(result)
                            RaltaraLogUtils.i(TAG, "QRCode wifi info:${wifiInfo}")
                            break
                        }
                    }
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "onGalleryResult Exception:${e.message}")
                    wifiInfo = null
                }

                launch(Dispatchers.Main) {
                    listener(wifiInfo)
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "onGalleryResult Exception:${e.message}")
            listener(null)
        }
    }

    /**
     * The callbacks only log, so the caller gets no signal of success or failure from this method.
     */
    fun sendBleConfigMsg(activity: AppCompatActivity, configData: String) {
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        GwBaseCmdMsgUtils.sendWifiPwd(activity, inPrinodexApp(pluginApi), configData, object : OnWriteDataCallback {
            override fun writeFailed(errorCode: Int, cmd: Int, failedDataIndex: Int, failData: ByteArray) {
                RaltaraLogUtils.e(TAG, "sendBleConfigMsg failed:${errorCode}")
            }

            override fun writeStart(cmd: Int, firstData: ByteArray) {
                RaltaraLogUtils.e(TAG, "sendBleConfigMsg writeStart:")
            }

            override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                RaltaraLogUtils.e(TAG, "sendBleConfigMsg writeSuccess:")
            }
        })

    }

    /**
     * Unlike device-reported entries, scanned entries also carry frequency, which later decides
     * the 2.4G/5G check.
     */
    private fun scanResultToWifiResult(scanResult: ScanResult): WifiResult {
        val wifiResult = WifiResult()
        wifiResult.SSID = scanResult.SSID
        wifiResult.capabilities = scanResult.capabilities
        wifiResult.level = scanResult.level
        wifiResult.frequency = scanResult.frequency
        return wifiResult
    }

    /**
     * Mutates wifiResultList and returns true if at least one scanned network not already in the
     * list failed wifiIsValid. Example: the list holds "Home"; the scan yields "Home" and a 5G
     * "Cafe" while support5G is false. "Home" is skipped without validation, "Cafe" is rejected,
     * and the result is true. On an exception the flag accumulated so far is returned, and the
     * networks added so far stay in the list.
     */
    private fun getLocalWifiList(
        hasPermission: Boolean,
        wifiResultList: MutableList<WifiResult>,
        support5G: Boolean,
        devSupportWpa3Wifi: Boolean
    ): Boolean {
        var findWifi = false
        try {
            if (hasPermission) {
                // Nothing is scanned without permission, so the result is then false and the list
                // unchanged.
                WifiUtils.getInstance().lists?.forEach {
                    val scanResult = appendWifiInfo(it)
                    // Matching by SSID also drops repeated SSIDs within the scan itself, since the
                    // first valid copy has already been added.
                    val foundWifi = wifiResultList.firstOrNull { wifi ->
                        wifi.SSID == it.SSID
                    }

                    RaltaraLogUtils.i(TAG, "findWifi: ${foundWifi == null}, getLocalWifiList: scanResult = ${scanResult}")
                    if(foundWifi == null) {

                        val wifiResult = scanResultToWifiResult(it)

                        // The band comes from NetworkUtils.is5GWifi on the scan frequency;
                        // anything not classified as 5G counts as 2.4G.
                        val wiFiFrequency = if (NetworkUtils.is5GWifi(wifiResult.frequency)) WiFiFrequency.FREQUENCY_5G else WiFiFrequency.FREQUENCY_2_4G
                        val encrypt = WiFiEncryptTypeUtils.getEncryptType(wifiResult.capabilities)
                        // 验证WiFi是否有效
                        if (wifiIsValid(wifiResult.SSID, wiFiFrequency, support5G, encrypt, devSupportWpa3Wifi)) {
                            wifiResultList.add(wifiResult)
                        } else {
                            RaltaraLogUtils.i(TAG, "wifiIsValid false, wifiResult = $scanResult")
                            findWifi = true
                        }
                    }

                }
            }
            return findWifi
        } catch (exception: Exception) {
            RaltaraLogUtils.e(TAG, "showChooseWifiDialog exception:" + exception.cause)
        }
        return findWifi
    }

    /**
     * Maps the device's encrypt code to a capabilities string. Any code other than WEP, WPA3 or
     * NONE falls back to WPA2.
     */
    private fun getCapabilitiesByEncrypt(encrypt: Int): String {
        return when (encrypt) {
            WiFiEncryptType.WEP.type -> {
                WiFiCapabilities.WEP.capabilities
            }
            WiFiEncryptType.WPA3.type -> {
                WiFiCapabilities.WPA3.capabilities
            }
            WiFiEncryptType.NONE.type -> {
                WiFiCapabilities.NONE.capabilities
            }
            else -> {
                WiFiCapabilities.WPA2.capabilities
            }
        }

    }

    /**
     * Checks run in order and the first failure returns false: empty SSID, the device's own AP
     * hotspot, 5G without device support, then WPA3 without device support.
     */
    fun wifiIsValid(ssid: String?, frequency: WiFiFrequency, support5G: Boolean, encryptType: WiFiEncryptType, devSupportWpa3Wifi: Boolean): Boolean {
        if (TextUtils.isEmpty(ssid)) {
            RaltaraLogUtils.e(TAG, "wifiIsValid ssid is empty")
            return false
        }
        if (ApUtils2.isApWifi(ssid)) {
            RaltaraLogUtils.e(TAG, "wifiIsValid ssid is ap wifi:$ssid")
            return false
        }

        if (frequency == WiFiFrequency.FREQUENCY_5G
            && !support5G) {
            RaltaraLogUtils.e(TAG, "wifiIsValid frequency is 5g but not support:$ssid")
            return false
        }

        if (encryptType == WiFiEncryptType.WPA3
            && !devSupportWpa3Wifi) {
            RaltaraLogUtils.e(TAG, "wifiIsValid encryptType is wpa3 but not support:$ssid")
            return false
        }

        return true
    }

    /**
     * Returns null for null or empty input, for JSON that is not an object, and for a missing
     * "type". A non-numeric or JSON-null "type" throws inside asInt, is caught, and also gives
     * null.
     */
    private fun getTypeFromJson(json: String?): Int? {
        try {
            if (json.isNullOrEmpty()) return null
            val jsonObject = JsonParser.parseString(json).asJsonObject
            return jsonObject.get("type")?.asInt  // 直接解析为 Int
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getTypeFromJson error: ${e.message}")
        }
        return null
    }

    /**
     * sendSuccess reports only whether the BLE write completed; no Wi-Fi data is passed to it.
     */
    fun getBleDeviceWifiList(activity: AppCompatActivity, sendSuccess: (Boolean) -> Unit) {
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        GwBaseCmdMsgUtils.getWifiList(activity, inPrinodexApp(pluginApi), object : OnWriteDataCallback {
            override fun writeFailed(errorCode: Int, cmd: Int, failedDataIndex: Int, failData: ByteArray) {
                RaltaraLogUtils.e(TAG, "getWifiList error:${errorCode}")
                sendSuccess(false)
            }

            override fun writeStart(cmd: Int, firstData: ByteArray) {
                RaltaraLogUtils.e(TAG, "getWifiList writeStart")
            }

            override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                RaltaraLogUtils.e(TAG, "getWifiList writeSuccess")
                sendSuccess(true)
            }
        })
    }

    /**
     * Builds a one-line description of a scan result for logging, with a fixed placeholder text
     * when it is null.
     */
    fun appendWifiInfo(scanResult: ScanResult?): String {
        scanResult?.let {
            val sb = StringBuilder()
            sb.append("SSID:")
                .append(scanResult.SSID)
                .append(", ")
                .append("capabilities:")
                .append(scanResult.capabilities)
                .append(", ")
                .append("level:")
                .append(scanResult.level)
                .append(", ")
                .append("frequency:")
                .append(scanResult.frequency)
            return sb.toString()
        }

        return "scanResult is null"
    }
}

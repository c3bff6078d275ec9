/*
 * Finds a gateway device over BLE, connects to it and hands it a channel key, reporting progress
 * as integers on connectStateLD. scanAndConnectBle scans, matches an advertised name against the
 * device ID or serial, stops the scan and calls connectBle. On the Prinodex path, connectBle may
 * first fetch a key and random number over HTTP through getConfigTanKey, which stores them and
 * calls connectBle again. On the first enabled state, the Prinodex path writes the random number
 * with sendTanKeyToDev, while the other path reads the device ID. scanAllGwDevice instead collects
 * each distinct gateway seen until the scan ends, and the remaining methods report the link type
 * or show and hide an error-issue window.
 */
package com.landalia.compo_impl_confignet.ui.connectble

import network.NetworkUtils
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.entity.DevConfigLinkType
import com.landalia.compo_impl_confignet.entity.GwPageName
import com.landalia.compo_impl_confignet.entity.http.BleConfigTankey
import com.landalia.compo_impl_confignet.utils.OtherBleDevKit
import com.landalia.compo_impl_confignet.viewmodel.ConfigBaseVM
import com.landalia.contact.DevLinkType
import com.landalia.global.constants.HelpIssueType
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.res_shared.R as R_2
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.BleScanListener
import com.fenrano.bleconfig.GwBaseCmdMsgUtils
import com.fenrano.bleconfig.OnWriteDataCallback
import com.fenrano.bleconfig.entity.DevType
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.cmp.api_compose.net_config.ScanBleEntity
import com.prinodex.component_modules.api_plugin.IPluginApi

class ConnectBleVM : ConfigBaseVM() {
    /**
     * Carries BLE connection states from BleConfigManager together with the negative codes in the
     * companion object; values go through postValue, so observers receive them on the main thread.
     */
    val connectStateLD = MutableLiveData<Int>()
    /**
     * Channel key from the HTTP response; while it is null, connectBle on the Prinodex path
     * fetches it before connecting.
     */
    private var configKey: String? = null
    /**
     * Failed key requests for this view model; this class only increments it, so the limit covers
     * all getConfigTanKey calls together.
     */
    private var countGetTanKey = 0
    /**
     * Random number from the same response, written to the device by sendTanKeyToDev.
     */
    private var randomNumber: String? = null
    /**
     * Set when scanAndConnectBle matches a device, so scanFinish knows whether to call
     * noDeviceListener.
     */
    private var haveDevice = false
    var sendTanKeyRetryCount = 0


    /**
     * Connects to device and posts its states, with a path chosen by whether the app is Prinodex.
     * On the Prinodex path with no key yet, it connects nothing and calls getConfigTanKey, which
     * calls back here once the key and random number are stored.
     */
    fun connectBle(
        configNetEntity: ConfigNetEntity,
        activity: AppCompatActivity,
        device: BluetoothDevice
    ) {
        sendTanKeyRetryCount = 0
        // Local to this call, so each connectBle call reacts to state 9 once; later 9 states from
        // the same connection are neither posted nor acted on.
        var enableCallbackCount = 0
        // With no IPluginApi registered this path counts as Prinodex, while the scan callbacks and
        // sendTanKeyToDev treat that same case as non-Prinodex.
        val isPrinodex = GwCompoMediator.getInstance().getCompoApi(
            IPluginApi::class.java,
        )?.isPrinodexApp ?: true
        if (isPrinodex) {
            val key = configKey
            if (key != null) {
                BleConfigManager.connectDevice(
                    activity,
                    device,
                    key
                ) { state, _errorCode ->
                    RaltaraLogUtils.i(
                        TAG,
                        "prinodex connectBle state:${state}, _errorCode:${_errorCode}, enableCallbackCount:${enableCallbackCount}"
                    )

                    // 9: BLE connection enabled
                    if (9 == state) {
                        if (enableCallbackCount == 0) {
                            enableCallbackCount++
                            sendTanKeyToDev(activity)
                            // The enabled state is posted after sendTanKeyToDev has been called;
                            // the key write's result is posted separately as SEND_TAN_KEY_SUCCESS
                            // or SEND_TAN_KEY_FAILED.
                            connectStateLD.postValue(state)
                        }
                    } else {
                        // Every state other than 9 is forwarded each time it arrives.
                        connectStateLD.postValue(state)
                    }
                }
            } else {
                // No key yet: fetch it first; the device is connected only after the fetch
                // succeeds.
                getConfigTanKey(configNetEntity, activity, device)
            }
        } else {
            // Non-Prinodex connects with no key; once enabled, the device ID is read instead of
            // sending a key.
            BleConfigManager.connectDevice(activity, device, null) { state, _errorCode ->
                RaltaraLogUtils.i(
                    TAG,
                    "plugin connectBle state:${state}, _errorCode:${_errorCode}, enableCallbackCount:${enableCallbackCount}"
                )

                if (9 == state) {
                    if (enableCallbackCount == 0) {
                        enableCallbackCount++
                        BleConfigManager.readDeviceId(activity)
                        connectStateLD.postValue(state)
                    }
                } else {
                    connectStateLD.postValue(state)
                }
            }
        }
    }


    /**
     * Requests the channel key and random number for the device ID, converted to a long, from the
     * account manager's HTTP service. It falls back to AccountMgrInstance.YOSEE when no
     * AccountMgrApi is registered.
     */
    private fun getConfigTanKey(
        configNetEntity: ConfigNetEntity,
        activity: AppCompatActivity,
        device: BluetoothDevice
    ) {
        (GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
            ?.accountMgr ?: AccountMgrInstance.YOSEE.get())
            .getHttpService().getBleConfigTankey(
                configNetEntity.mDeviceId.strToLong(),
                object : SubscriberListener {
                    // Nothing is needed here; state is posted only from onSuccess and onFail.
                    override fun onStart() {

                    }

                    override fun onSuccess(jsonObject: JsonObject) {
                        // Parses the response through its JSON text into BleConfigTankey; a null
                        // at any level leaves the fields below null.
                        val tankey = GsonKit.jsonToEntity(
                            jsonObject.toString(),
                            BleConfigTankey::class.java
                        )
                        RaltaraLogUtils.i(TAG, "tankey:$tankey")
                        val tanKey = tankey?.keyValue?.tanKey
                        val randNum = tankey?.keyValue?.randNum
                        // Both fields must be present; a response missing either posts
                        // GET_TAK_KEY_FAILED without a retry.
                        if (tanKey != null && randNum != null) {
                            configKey = tanKey
                            randomNumber = randNum
                            // Re-entering connectBle now finds configKey set and connects.
                            connectBle(configNetEntity, activity, device)
                        } else {
                            connectStateLD.postValue(GET_TAK_KEY_FAILED)
                        }
                    }

                    override fun onFail(error: Throwable) {
                        RaltaraLogUtils.e(TAG, "getConfigTanKey error:${error.message}")
                        // With MAX_COUNT_GET_TANKEY at 3 and the count starting at 0, the first
                        // two failures retry and the third posts GET_TAK_KEY_FAILED, so at most
                        // three requests are made. Once the count has reached 3, any later failure
                        // posts the failure at once.
                        countGetTanKey++
                        if (countGetTanKey >= MAX_COUNT_GET_TANKEY) {
                            connectStateLD.postValue(GET_TAK_KEY_FAILED)
                        } else {
                            getConfigTanKey(configNetEntity, activity, device)
                        }

                    }

                })
    }

    /**
     * 通过蓝牙扫描一个指定的设备
     */
    fun scanAndConnectBle(
        activity: AppCompatActivity,
        configNetEntity: ConfigNetEntity,
        noDeviceListener: () -> Unit
    ) {
        // Cleared so that a match from an earlier scan does not suppress noDeviceListener.
        haveDevice = false
        LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(false)
        BleConfigManager.startScan(activity, object : BleScanListener {
            override fun gwDeviceScanResult(scanResult: ScanResult, supportWifi4GStatus: Int) {
                RaltaraLogUtils.i(
                    TAG,
                    "gwDeviceScanResult: ${scanResult}, supportWifi4GStatus: ${supportWifi4GStatus}"
                )
                // Advertised name with the GW_BLE_ prefix removed, so GW_BLE_12345 becomes 12345;
                // null when the record has no name.
                val devName = scanResult.scanRecord?.deviceName?.replace("GW_BLE_", "")
                RaltaraLogUtils.i(TAG, "gwDeviceScanResult: scanDeviceId $devName")

                val isPrinodex = GwCompoMediator.getInstance().getCompoApi(
                    IPluginApi::class.java,
                )?.isPrinodexApp == true
                if (isPrinodex) {
                    // Prinodex requires the stripped name to equal the device ID exactly.
                    if (configNetEntity.mDeviceId == devName) {
                        BleConfigManager.stopScan(activity)
                        // Marked before connecting so that scanFinish does not report a missing
                        // device.
                        haveDevice = true
                        connectBle(configNetEntity, activity, scanResult.device)
                    }
                } else {
                    // Other apps keep only the digits and accept the device if they occur inside
                    // the device ID or serial; for example, the name A12B3 gives 123, which
                    // matches an ID such as X1234.
                    val filterDevName = devName
                        ?.filter { it.isDigit() }
                    if (filterDevName != null && filterDevName.isNotEmpty()) {
                        if ((configNetEntity.mDeviceId?.contains(filterDevName) == true) ||
                            (configNetEntity.mDevSN?.contains(filterDevName) == true)
                        ) {
                            BleConfigManager.stopScan(activity)
                            haveDevice = true
                            connectBle(configNetEntity, activity, scanResult.device)
                        }
                    }
                }

            }

            override fun allScanResult(scanResult: ScanResult) {

            }

            // Scan errors are only logged; noDeviceListener is called only from scanFinish.
            override fun scanFailed(errorCode: Int) {
                RaltaraLogUtils.e(TAG, "scanBle failed:$errorCode")
            }

            override fun scanFinish() {
                // Reports only when no result matched during this scan.
                if (!haveDevice) noDeviceListener.invoke()
            }

        })
    }

    /**
     * True when the list already holds an entry with the same advertised name and the same MAC
     * address; a null name on both sides counts as equal.
     */
    private fun haveAdd(
        scanResult: ScanResult,
        gwDeviceList: MutableList<ScanBleEntity>
    ): Boolean {
        val scanBleEntity = gwDeviceList
            .find {
                scanResult.scanRecord?.deviceName == it.scanResult?.scanRecord?.deviceName &&
                        scanResult.device.address == it.scanResult?.device?.address
            }
        return scanBleEntity != null
    }

    private fun scanResultToBleEntity(
        scanResult: ScanResult,
        isSupportWifi4GStatus: Boolean
    ): ScanBleEntity {
        // Name with the GW_BLE_ prefix stripped, or empty when the record has no name.
        val deviceName =
            scanResult.scanRecord?.deviceName?.replace("GW_BLE_", "") ?: ""
        // An empty name gives an empty display ID whatever the app type.
        val showId = if (TextUtils.isEmpty(deviceName)) {
            ""
        } else {
            var showIdStr = deviceName
            val param = GwCompoMediator.getInstance().getCompoApi(
                IPluginApi::class.java,
            )
            // Prinodex shows the localized device-ID label before the name, as "<label>:12345".
            // Other apps show the bare name.
            showIdStr = if (param?.isPrinodexApp == true) {
                "${AppEnv.APP.getString(R_2.string.device_id)}:${deviceName}"
            } else {
                deviceName
            }
            showIdStr
        }
        // The stripped name, the display ID and the Wi-Fi/4G support flag are passed through; the
        // other arguments are fixed values.
        return ScanBleEntity(
            scanResult,
            null,
            true,
            showId,
            0,
            deviceName,
            isSupportWifi4GStatus
        )
    }

    /**
     * Scans and gathers each distinct gateway seen, then hands the list to callback when the scan
     * finishes; scan failures are only logged, and callback runs only from scanFinish.
     */
    fun scanAllGwDevice(activity: AppCompatActivity, callback: (List<ScanBleEntity>) -> Unit) {
        OtherBleDevKit.clearGwDeviceList()
        LiveEventBus.get<Boolean>("key_scan_qr_code_scan_ble").post(false)

        // Filled by the scan callbacks and passed to callback as this same list.
        val gwDeviceList = mutableListOf<ScanBleEntity>()
        BleConfigManager.startScan(activity, object : BleScanListener {
            override fun gwDeviceScanResult(scanResult: ScanResult, supportWifi4GStatus: Int) {
                RaltaraLogUtils.i(
                    TAG,
                    "startScan gwDeviceScanResult success:" + "devMac:${scanResult.device.address}"
                        .let { "$it,devName:${scanResult.scanRecord?.deviceName}" }
                        .let { "$it,rssi:${scanResult.rssi}" } + ", supportWifi4GStatus:${supportWifi4GStatus}"
                )
                // The entity is built for every result but added only if no entry with the same
                // name and address is present, so the first sighting of a device is kept.
                val scanBleEntity =
                    scanResultToBleEntity(scanResult, supportWifi4GStatus == DevType.SUPPORT_WIFI_4G.type)
                if (!haveAdd(scanResult, gwDeviceList)) gwDeviceList.add(scanBleEntity)
            }

            override fun allScanResult(scanResult: ScanResult) {

            }

            override fun scanFailed(errorCode: Int) {
                RaltaraLogUtils.e(TAG, "scanFailed: $errorCode")
            }

            override fun scanFinish() {
                RaltaraLogUtils.i(
                    TAG,
                    "scanFinish:${gwDeviceList.toTypedArray().contentToString()}"
                )
                callback(gwDeviceList)
            }

        })

    }

    /**
     * Identifies this view model to ConfigBaseVM as the BLE connection page.
     */
    override val pageName: GwPageName
        get() = GwPageName.ConnectBlePage

    /**
     * Sends the chosen link type and the phone's current network type to the device as JSON
     * through setDevConfigType. Results are only logged, and nothing is posted to connectStateLD.
     */
    fun reportConnectMethod(activity: AppCompatActivity, devLinkType: DevLinkType) {
        val networkType = NetworkUtils.getNetworkType(activity)
        val content = GsonKit.entityToJsonStr(DevConfigLinkType(devLinkType.type, networkType))
        GwBaseCmdMsgUtils.setDevConfigType(
            activity,
            content,
            object : OnWriteDataCallback {
                override fun writeStart(cmd: Int, firstData: ByteArray) {
                }

                override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                    RaltaraLogUtils.i(
                        TAG,
                        "sendBleData writeSuccess cmd:$cmd, data:${data.joinToString()}"
                    )
                }

                override fun writeFailed(
                    errorCode: Int,
                    cmd: Int,
                    failedDataIndex: Int,
                    failData: ByteArray
                ) {
                    RaltaraLogUtils.e(
                        TAG,
                        "sendBleData writeFailed errorCode:$errorCode, cmd:$cmd, failedDataIndex:$failedDataIndex, failData:${
                            failData.toString(
                                Charsets.UTF_8
                            )
                        }"
                    )

                }
            })
    }

    /**
     * Shows the config-network error-issue window for deviceId; does nothing when no
     * IBackstageTaskApi is registered.
     */
    fun showErrorIssueIfContains(activity: Activity, deviceId: String?) {
        GwCompoMediator.getInstance()
            .getCompoApi(IBackstageTaskApi::class.java)
            ?.createOrShowErrorIssueWindow(
                activity,
                HelpIssueType.ISSUE_CONFIG_NET,
                deviceId
            )
    }

    /**
     * Hides that window; likewise does nothing when no IBackstageTaskApi is registered.
     */
    fun hideErrorIssueIfContains() {
        GwCompoMediator.getInstance()
            .getCompoApi(IBackstageTaskApi::class.java)
            ?.dismissOrHideErrorIssueWindow()
    }

    /**
     * The negative codes below are posted on connectStateLD alongside the connection states from
     * BleConfigManager.
     */
    companion object {
        private const val TAG = "ConnectBleVM"
        /**
         * Failed key requests allowed before GET_TAK_KEY_FAILED is posted.
         */
        private const val MAX_COUNT_GET_TANKEY = 3

        /**
         * 通道密钥下发成功
         */
        const val SEND_TAN_KEY_SUCCESS = -1

        /**
         * 通道密钥下发失败
         */
        const val SEND_TAN_KEY_FAILED = -2

        //获取通道密钥失败
        const val GET_TAK_KEY_FAILED = -3
    }


    /**
     * Writes the stored random number to the connected device through sendEncryptKey and posts
     * SEND_TAN_KEY_SUCCESS or SEND_TAN_KEY_FAILED from the write callback. On the Prinodex path it
     * depends on getConfigTanKey having stored randomNumber.
     */
    fun sendTanKeyToDev(activity: AppCompatActivity) {
        val isPrinodex = GwCompoMediator.getInstance().getCompoApi(
            IPluginApi::class.java,
        )?.isPrinodexApp == true

        if (isPrinodex) {
            // On Prinodex the random number from the key response is required. If it is null,
            // nothing is written and no state is posted.
            val randNum = randomNumber
            if (randNum != null) {
                GwBaseCmdMsgUtils.sendEncryptKey(
                    activity,
                    randNum,
                    object : OnWriteDataCallback {
                        override fun writeStart(cmd: Int, firstData: ByteArray) {
                        }

                        override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                            connectStateLD.postValue(SEND_TAN_KEY_SUCCESS)
                        }

                        override fun writeFailed(
                            errorCode: Int,
                            cmd: Int,
                            failedDataIndex: Int,
                            failData: ByteArray
                        ) {
                            RaltaraLogUtils.e(TAG, "sendTanKeyToDev writeFailed: $errorCode")
                            connectStateLD.postValue(SEND_TAN_KEY_FAILED)
                        }

                    })
            } else {
                RaltaraLogUtils.e(TAG, "sendTanKeyToDev randomNumber is null")
            }
        } else {
            // The non-Prinodex path writes even without a random number, sending an empty string
            // in its place.
            GwBaseCmdMsgUtils.sendEncryptKey(
                activity,
                randomNumber ?: "",
                object : OnWriteDataCallback {
                    override fun writeStart(cmd: Int, firstData: ByteArray) {
                    }

                    override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                        connectStateLD.postValue(SEND_TAN_KEY_SUCCESS)
                    }

                    override fun writeFailed(
                        errorCode: Int,
                        cmd: Int,
                        failedDataIndex: Int,
                        failData: ByteArray
                    ) {
                        RaltaraLogUtils.e(TAG, "sendTanKeyToDev writeFailed: $errorCode")
                        connectStateLD.postValue(SEND_TAN_KEY_FAILED)
                    }

                })
        }
    }

}

/*
 * Drives Bluetooth provisioning: it sets up BleConfigManager with an AES processor, scans for
 * devices whose advertised name matches a caller regex, and connects to a chosen scan result.
 * Matches go into a deduplicated list that posts itself to LiveData on every add or clear, while
 * scanState tells observers whether it is scanning, has found a device or has failed. When a
 * device ID is given, connectBle fetches a key pair from the repository before connecting and
 * later writes the random number to the device. Otherwise it navigates to Wi-Fi configuration with
 * the entity stored by initData.
 */
package com.gw.cp_config_net.ui.config_ble

import android.app.Application
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.LocationManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.cp_config_net.constants.BleConstants
import com.gw.cp_config_net.datasource.ConfigNetRepository
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.entity.ScanState
import com.gw.cp_config_net.entity.http.BleTankeyRespone
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_router.navigation
import com.peldania.lib_utils.container.DeduplicatedList
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.fenrano.bleconfig.BleConfigManager
import com.fenrano.bleconfig.BleScanListener
import com.fenrano.bleconfig.GwBaseCmdMsgUtils
import com.fenrano.bleconfig.IDataProcessor
import com.fenrano.bleconfig.OnWriteDataCallback
import com.fenrano.bleconfig.entity.BleConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class BleConfigVM @Inject constructor() : ABaseVM() {

    companion object {
        private const val TAG = "BleConfigVM"

        /** 扫描超时时长（单位毫秒） */
        private const val SCAN_TIMEOUT_PERIOD = 30 * 1000L
    }

    /**
     * Field-injected; only getConfigTanKey uses it.
     */
    @Inject
    lateinit var repository: ConfigNetRepository
    @Inject
    lateinit var app: Application

    /** 扫描状态 */
    val scanState = MutableLiveData<ScanState>(ScanState.SCANNING)

    /** 去重的蓝牙扫描结果 */
    private val scanResultList =
        object : DeduplicatedList<ScanResult>(
            { bean ->
                bean.device.address + bean.scanRecord?.deviceName
            }
        ) {
            // Entries are deduplicated on address plus advertised name, so one address advertising
            // two names is kept twice. Each post sends this same mutable list instance, not a
            // copy.
            val scanResultListLiveData: MutableLiveData<DeduplicatedList<ScanResult>> =
                MutableLiveData<DeduplicatedList<ScanResult>>()

            // Posts even when the element was rejected as a duplicate, so observers are notified
            // on every call.
            override fun add(element: ScanResult): Boolean {
                return super.add(element).also {
                    scanResultListLiveData.postValue(this)
                }
            }

            // Posting after clearing lets observers see the empty list at the start of a new scan.
            override fun clear() {
                super.clear()
                scanResultListLiveData.postValue(this)
            }
        }

    /**
     * Read-only view of the inner LiveData, so callers cannot post into it.
     */
    val scanResultListLiveData: LiveData<DeduplicatedList<ScanResult>>
        get() = scanResultList.scanResultListLiveData

    /**
     * Set only by initData. If it is still null when connect state 9 arrives without a key, the
     * flow ends in SCAN_TIMEOUT instead of navigating.
     */
    private var configNetEntity: ConfigNetEntity? = null

    fun initBleConfig() {
        val gattUUIDHeader: BleConfig.GattUUIDBuilder = BleConfig.GattUUIDBuilder()
            .bleCid(BleConstants.BLE_CID_LIST)

        val bleConfig: BleConfig = gattUUIDHeader.build()

        BleConfigManager.init(
            app,
            bleConfig,
            object : IDataProcessor {
                override fun bleAesEncrypt(
                    data: ByteArray,
                    key: ByteArray,
                    encType: IDataProcessor.BleEncryptType
                ): ByteArray {

                    // Passes the enum constant's ordinal as the int type, so reordering
                    // BleEncryptType's constants changes the value the algorithm receives.
                    return IoTVideoInitializer.getP2pAlgorithm()
                        .bleAesEncrypt(data, key, encType.ordinal)
                }
            }
        )
        RaltaraLogUtils.i(TAG, "initBleConfig bleCID====${bleConfig.bleCID}")
    }

    fun initData(configNetEntity: ConfigNetEntity) {
        this.configNetEntity = configNetEntity
    }

    fun isGpsEnabled(): Boolean {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so network-only location still returns false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Only scans; connecting is left to connectBle. The state and list are reset first so results
     * from an earlier scan do not carry over.
     */
    fun scanAndConnectBle(activity: AppCompatActivity, devBleNameReg: Regex, noDeviceListener: () -> Unit) {
        // 清空列表
        scanState.postValue(ScanState.SCANNING)
        scanResultList.clear()
        BleConfigManager.startScan(activity, object : BleScanListener {
            override fun allScanResult(scanResult: ScanResult) {
                RaltaraLogUtils.i(TAG, "scanResult  $scanResult")
                // A missing name becomes "", so a pattern that matches the empty string also
                // accepts nameless devices.
                val scanBleName = scanResult.scanRecord?.deviceName ?: ""
                RaltaraLogUtils.i(TAG, "scanBleName $scanBleName, devBleNameReg $devBleNameReg")

                // 对名称进行过滤
                if (devBleNameReg.containsMatchIn(scanBleName)) {
                    // FIND_DEV is posted on every match, including duplicates the list ignores.
                    scanResultList.add(scanResult)
                    scanState.postValue(ScanState.FIND_DEV)
                }
            }

            // Only logs; these results are never added to the list.
            override fun gwDeviceScanResult(scanResult: ScanResult, supportWifi4GStatus: Int) {
                RaltaraLogUtils.i(TAG, "gwDeviceScanResult  $scanResult")
            }

            override fun scanFailed(errorCode: Int) {
                RaltaraLogUtils.e(TAG, "scanBle failed:$errorCode")
            }

            override fun scanFinish() {
                // The list holds only name-filtered matches, so the listener fires when nothing
                // matched, even if other devices were seen.
                if (scanResultList.isEmpty()) {
                    noDeviceListener()
                }
            }

        }, SCAN_TIMEOUT_PERIOD)
    }

    /**
     *@param: deviceId 设备ID
     *           scanResult 扫描到的结果
     */
    fun connectBle(
        deviceId: String? = null,
        scanResult: ScanResult
    ) {
        RaltaraLogUtils.i(TAG, "connectBle: deviceId $deviceId, scanResult $scanResult")
        viewModelScope.launch {
            loadDialogState.postValue(2)
            //蓝牙连接时使用的秘钥
            val tankeyRespone = if (deviceId.isNullOrEmpty()) {
                null
            } else {
                // Returns null on any failure. Exceptions and empty key fields already post
                // SCAN_TIMEOUT inside it; a null repository result does not.
                getConfigTanKey(deviceId)
            }
            // When a device ID was given but no usable key came back, the flow ends as a timeout.
            if (!deviceId.isNullOrEmpty() && tankeyRespone == null) {
                // Covers the null repository case, which posts no SCAN_TIMEOUT of its own, and
                // closes out the 2 posted above.
                loadDialogState.postValue(1)
                scanState.postValue(ScanState.SCAN_TIMEOUT)
                return@launch
            }
            // Without a device ID the key argument is null and the connection is attempted without
            // one.
            BleConfigManager.connectDevice(
                app,
                scanResult.device,
                tankeyRespone?.tanKey
            ) { state, _ ->
                RaltaraLogUtils.i(TAG, "connectBle state:$state")
                val msgKey = tankeyRespone?.randNum
                // Only state 9 is acted on; every other state is ignored.
                when (state) {
                    9 -> {
                        // getConfigTanKey accepts a response only when randNum is non-empty. So
                        // with a device ID the key is always sent here and navigation never
                        // happens in this branch; without an ID, msgKey is null and the flow
                        // navigates.
                        if (!msgKey.isNullOrEmpty()) {
                            sendTanKeyToDev(msgKey)
                        } else {
                            val entity = configNetEntity
                            if (entity == null) {
                                scanState.postValue(ScanState.SCAN_TIMEOUT)
                            } else {
                                // 进入到设备配网
                                "jalvovel://config_net/wifi_config".navigation(
                                    context = null,
                                    with = hashMapOf("param_config" to entity)
                                )
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }


    private suspend fun getConfigTanKey(deviceId: String): BleTankeyRespone? {
        RaltaraLogUtils.i(TAG, "getConfigTanKey")
        return try {
            // The return inside let exits getConfigTanKey itself, so a response missing either
            // tanKey or randNum yields null rather than the partial object.
            repository.getBleConfigTankey(deviceId)?.let {
                if (it.tanKey.isNullOrEmpty() || it.randNum.isNullOrEmpty()) {
                    RaltaraLogUtils.e(TAG, "getConfigTanKey fail: tankey is null")
                    scanState.postValue(ScanState.SCAN_TIMEOUT)
                    return null
                }
                it
            } ?: run {
                RaltaraLogUtils.e(TAG, "getBleConfigTankey by deviceId field")
                null
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getConfigTanKey onFail: error ${e.message}")
            scanState.postValue(ScanState.SCAN_TIMEOUT)
            return null
        }
    }

    /**
     * Only writeFailed changes state; a successful write just logs and triggers no navigation
     * here.
     */
    private fun sendTanKeyToDev(msgKey: String) {
        GwBaseCmdMsgUtils.sendEncryptKey(app, msgKey, object : OnWriteDataCallback {
            override fun writeFailed(
                errorCode: Int,
                cmd: Int,
                failedDataIndex: Int,
                failData: ByteArray
            ) {
                RaltaraLogUtils.e(TAG, "sendTanKeyToDev writeFailed: errorCode $errorCode")
                scanState.postValue(ScanState.SCAN_TIMEOUT)
            }

            override fun writeStart(cmd: Int, firstData: ByteArray) {
                RaltaraLogUtils.i(TAG, "sendTanKeyToDev writeStart")
            }

            override fun writeSuccess(cmd: Int, data: List<ByteArray>) {
                RaltaraLogUtils.i(TAG, "sendTanKeyToDev writeSuccess")
            }

        })
    }
}

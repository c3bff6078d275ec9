/*
 * Backs the Wi-Fi step of device network setup. It reads the phone's current Wi-Fi, fills in any
 * stored password, checks the entered name and password, and then posts either a jump to the
 * device-connect page or a warning that the device lacks 5 GHz support. A Timer thread rescans
 * every two seconds and flags whether the current SSID was seen on 2.4 GHz. The flag and
 * currentWifiInfo are shared with that thread under the view model's lock. setConfigEntity must
 * come before goConnectDev, and each startScan or registerWifiState call is paired with stopScan
 * or unRegisterWifiState.
 */
package com.gw.cp_config_net.ui.wifi_config

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.gw.cp_config_net.datastore.IConfigNetStoreApi
import com.gw.cp_config_net.entity.ConfigNetEntity
import com.gw.cp_config_net.listener.INetworkCallback
import com.gw.cp_config_net.listener.kits.WifiChangeKits
import com.gw.cp_config_net.utils.ConfigNetUtils
import com.peldania.lib_base_architecture.PageJumpData
import com.peldania.lib_base_architecture.ToastIntentData
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.location.LocationUtils
import com.therouter.TheRouter

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

/**
 * @ClassName WiFiConfigVM
 */
@HiltViewModel
class WiFiConfigVM @Inject constructor(): ABaseVM() {
    @Inject
    lateinit var app: Application

    /**
     * Stays null until setConfigEntity is called. goConnectDev then only logs and returns, and
     * goToConnectPage would pass null as the route parameter.
     */
    private var mEntity: ConfigNetEntity? = null

    /**
     * 当前wifi信息
     */
    val wifiInfoLiveData = MutableLiveData<WifiInfo?>()

    /**
     * 当前wifi密码
     */
    val wifiPwdLiveData = MutableLiveData<String?>()

    /**
     * 设备不支持5G
     */
    val devNotSupport5G = MutableLiveData<String?>()

    /**
     * 是否打开了 GPS
     */
    val isOpenGpsLD = MutableLiveData<Boolean>()

    @Inject
    lateinit var configNetApi: IConfigNetStoreApi

    /**
     * Lazy, so the injected app is not read until the first scan.
     */
    private val wifiManager: WifiManager by lazy {
        app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private var currentWifiInfo: WifiInfo? = null

    /**
     * 是否支持24Ghz wifi
     */
    @Volatile
    private var is24GHzWiFi = false

    private fun saveWifiInfo(wifiName: String, wifiPwd: String?) {
        // A null password is stored as an empty string, so a saved network always has a password
        // entry.
        configNetApi.saveWifiInfo(wifiName, wifiPwd ?: "")
    }

    fun getCurrentWifi() {
        val wifiInfo = ConfigNetUtils.getCurrentWifiInfo(app)
        wifiInfo?.let { updateWifiData(it) }
    }

    fun getWifiName(wifiInfo: WifiInfo): String {
        return ConfigNetUtils.getCurrentWifiName(wifiInfo.ssid)
    }

    /**
     * 编辑完成后点击下一步
     *
     * @param wifiName 输入wifi名称
     * @param wifiPwd  输入wifi密码
     * @param isSave   是否保存输入的wifi
     */
    fun goConnectDev(wifiName: String?, wifiPwd: String?, isSave: Boolean) {
        RaltaraLogUtils.i(
            TAG, "goConnectDev: wifiName $wifiName,"
        )
        // The checks run in order: missing entity, then missing Wi-Fi info or empty name (both
        // show AA0407), then a missing password when wifiType is not 0.
        val configNetEntity = mEntity
        val wifiInfo = wifiInfoLiveData.value
        if (configNetEntity == null) {
            RaltaraLogUtils.e(TAG, "goConnectDev: configNetEntity is null")
            return
        }

        if (wifiInfo == null) {
            toastIntentData.postValue(
                ToastIntentData(R.string.AA0407)
            )
            return
        }
        if (TextUtils.isEmpty(wifiName)) {
            toastIntentData.postValue(
                ToastIntentData(R.string.AA0407)
            )
            return
        }

        if (configNetEntity.wifiType != 0 && TextUtils.isEmpty(wifiPwd)) {
            toastIntentData.postValue(ToastIntentData(R.string.AA0375))
            return
        }
        configNetEntity.wifiName = wifiName
        configNetEntity.wifiPwd = wifiPwd

        if (isSave) {
            // The isEmpty check above rules out a null name here.
            saveWifiInfo(wifiName!!, wifiPwd)
        }

        RaltaraLogUtils.i(TAG, "isSupport24GHzWifi: $is24GHzWiFi, wifiName: $wifiName")
        // 设备不支持5G,当前wifi又是5G
        if (!configNetEntity.isDevSupport5G && (!is24GHzWiFi || wifiName!!.contains(WIFI_5G, true))) {
            RaltaraLogUtils.i(TAG, "device is not support 5G")
            devNotSupport5G.postValue("")
            return
        }

        goToConnectPage()
    }

    fun goToConnectPage() {
        RaltaraLogUtils.i(TAG, "pageJumpData dev_connect")
        // Sends the filled entity as a serializable extra, with FLAG_ACTIVITY_NEW_TASK set.
        pageJumpData.postValue(
            PageJumpData(
                TheRouter.build("jalvovel://config_net/dev_connect")
                    .withSerializable("param_config", mEntity).withFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ),
                null
            )
        )
    }


    fun isOpenGPS() {
        isOpenGpsLD.postValue(LocationUtils.isLocationEnabled(app))
    }

    @SuppressLint("MissingPermission")
    fun isSupport24GHzWifi(curSsid: String): Boolean {
        // Reads the last cached scan results, so a match depends on an earlier startScan call. It
        // returns false when the list is empty.
        val list = wifiManager.scanResults
        for (scanResult in list) {
            // Returns on the first result that has the same SSID and a frequency ConfigNetUtils
            // counts as 2.4 GHz.
            if (curSsid == scanResult.SSID && ConfigNetUtils.is24GHzWiFi(scanResult.frequency)) {
                RaltaraLogUtils.i(
                    TAG,
                    "WifiInfo: " + scanResult.frequency + ", isSupport24GHzWifi: " + true
                )
                return true
            }
        }
        return false
    }

    private var mCallback: INetworkCallback? = null

    fun registerWifiState() {
        // The callback only logs. It is built once and reused until unRegisterWifiState clears it.
        if (mCallback == null) mCallback = object : INetworkCallback {
            override fun onAvailable() {
                RaltaraLogUtils.i(TAG, "network onAvailable")
            }

            override fun onConnectChange(netType: Int, wifiInfo: WifiInfo) {
                RaltaraLogUtils.i(TAG, "network onConnectChange")
            }

            override fun onDisconnect() {
                RaltaraLogUtils.i(TAG, "network onDisconnect")
            }
        }
        RaltaraLogUtils.i(TAG, "registerReceiver: mCallback $mCallback")
        if (mCallback != null) {
            WifiChangeKits.getInstance().registerReceiver(app, mCallback!!)
        }
    }

    fun setConfigEntity(entity: ConfigNetEntity) {
        mEntity = entity
    }

    private var timer: Timer? = null

    fun startScan() {
        // Starts one scan now. The timer adds further scans after 1000 ms and then every 2000 ms,
        // and only one timer exists at a time.
        wifiManager.startScan()
        if (timer == null) {
            timer = Timer()
            timer!!.schedule(ScanTask(), 1000, 2000)
        }
    }

    fun stopScan() {
        timer?.cancel()
        // A cancelled Timer cannot schedule again, so it is cleared here and startScan creates a
        // new one.
        timer = null
    }

    fun unRegisterWifiState() {
        RaltaraLogUtils.i(TAG, "unRegisterWifiState: mCallback $mCallback")
        if (mCallback != null) {
            WifiChangeKits.getInstance().unRegisterReceiver(mCallback!!)
            mCallback = null
        }
    }

    fun updateWifiData(it: WifiInfo?) {
        // Null is posted as well, which clears the UI. The stored-password lookup below runs only
        // for a non-null network.
        wifiInfoLiveData.postValue(it)
        // Both fields change together under the lock, so ScanTask never sees the new network
        // alongside the old 2.4 GHz flag.
        synchronized(this) {
            currentWifiInfo = it
            // 重置 wifi信息
            is24GHzWiFi = false
        }

        RaltaraLogUtils.i(TAG, "updateWifiData: wifiInfo $it")
        if (it != null) {
            val wifiPwd = configNetApi.getWifiInfo(getWifiName(it))
            RaltaraLogUtils.i(TAG, "updateWifiData: wifiInfo.ssid == ${it.ssid}")
            wifiPwdLiveData.postValue(wifiPwd)
        }
    }

    inner class ScanTask : TimerTask() {
        override fun run() {
            wifiManager.startScan()
            RaltaraLogUtils.i(TAG, "wifiManager.startScan")

            // Captures the network current at the start of this run, so the later identity check
            // can detect a change made meanwhile.
            currentWifiInfo?.let {
                val support24GHzWifi = isSupport24GHzWifi(getWifiName(it))
                // 扫描到当前wifi为2.4G时记录下来
                if (!is24GHzWiFi && support24GHzWifi) {
                    synchronized(this@WiFiConfigVM) {
                        // Sets the flag only if updateWifiData has not switched networks during
                        // the scan. This stops a stale result from marking the new network as 2.4
                        // GHz.
                        if (currentWifiInfo === it) is24GHzWiFi = true
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "WiFiConfigVM"

        private const val WIFI_5G = "5G"
    }
}

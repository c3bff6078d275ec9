/*
 * Connects the phone to a device's own Wi-Fi by SSID, sends configuration data to the device, and
 * shows or hides a network-configuration error popup through a component looked up at runtime. A
 * screen calls connectDevWifi first. Its listener receives the success flag and the Network, which
 * can then be passed to sendGDeviceWifiInfo to send bytes through UDPApManager.
 * sendTDeviceWifiInfo instead sends a string built from ConfigNetEntity to a device id and ip.
 * Connection results reach the listener on the main thread via viewModelScope, so they are dropped
 * once the view model is cleared.
 */
package com.landalia.compo_impl_confignet.ui.autoconnect

import android.app.Activity
import android.content.Context
import android.net.Network
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.utils.sendWifiInfo
import com.landalia.global.constants.HelpIssueType
import com.landalia.lib_ap_config_net.UDPApManager
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.wifi.WifiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoConnectDevWifiVM : ABaseVM() {
    companion object {
        private const val TAG = "AutoConnectDevWifiVM"
    }

    private fun connectWifi(
        wifiName: String,
        listener: (isSuccess: Boolean, network: Network?) -> Unit
    ) {
        // Connects with an empty password. The delayed result hops through IO and then Main, so
        // the listener may run up to a second late.
        WifiUtils.getInstance()
            .connectWifiCompatibleAndroid10(wifiName, "", 2) { b, n ->
                viewModelScope
                    .launch(Dispatchers.IO) {
                        // Waits one second after the connect result, then reports it to the
                        // listener on the main thread, unless the screen has closed meanwhile.
                        delay(1000)
                        launch(Dispatchers.Main) { listener.invoke(b, n) }
                    }
            }
    }

    /**
     * Compares the SSID exactly, case included, against WifiUtils' current list. An empty list
     * gives false.
     */
    private fun searchDevWifi(wifiName: String): Boolean {
        val results = WifiUtils.getInstance().getLists()
        for (result in results) {
            if (wifiName == result.SSID) {
                return true
            }
        }
        return false
    }

    fun connectDevWifi(
        wifiName: String,
        listener: (isSuccess: Boolean, network: Network?) -> Unit,
    ) {
        // On Android 10 (Q) and above, it connects without checking scan results. Below that, it
        // connects only if the SSID is already in the scan list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectWifi(wifiName, listener)
        } else {
            if (searchDevWifi(wifiName = wifiName)) {
                connectWifi(wifiName = wifiName, listener = listener)
            } else {
                viewModelScope
                    .launch(Dispatchers.IO) {
                        // When the SSID is not in the scan results, failure with a null network is
                        // reported after 10 * 1000 = 10000 ms, on the main thread, unless the screen
                        // has closed meanwhile.
                        delay(timeMillis = 10 * 1000)
                        launch(Dispatchers.Main) { listener.invoke(false, null) }
                    }
            }
        }
    }

    fun sendGDeviceWifiInfo(context: Context, wifiInfo: ByteArray, network: Network?) {
        RaltaraLogUtils.i(TAG, "sendGDeviceWifiInfo network:$network")
        // The network may be null and is passed on as it is. Both callbacks are empty here, so the
        // caller gets no delivery result.
        UDPApManager.getInstance().start(context, wifiInfo, network, object : UDPApManager.UDPApListener {
            override fun onDevReceiveWifiInfo(devId: String?, ret: Int) {
            }

            override fun onStateChange(state: Int, describe: String?) {
            }
        })
    }

    fun sendTDeviceWifiInfo(deviceId: String, configNetEntity: ConfigNetEntity, ip: Int) {
        // Serializes the entity first, because sendWifiInfo takes the string rather than the
        // entity.
        val configNetString: String = createConfigNetStr(configNetEntity)
        sendWifiInfo(
            deviceId,
            configNetString,
            ip,
            null
        )
    }

    // 隐藏错误问题弹窗
    fun hideErrorIssueIfContains() {
        // The component lookup is nullable. If no implementation is registered, the dismiss call
        // is skipped silently.
        val backSTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        backSTaskApi?.dismissOrHideErrorIssueWindow()
    }

    // 显示配网错误问题弹窗
    fun showErrorIssueIfContains(activity: Activity, deviceId: String?) {
        val backSTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        // The popup is tagged with the network-configuration issue type. A null deviceId is passed
        // through unchanged.
        backSTaskApi?.createOrShowErrorIssueWindow(
            activity,
            HelpIssueType.ISSUE_CONFIG_NET,
            deviceId
        )
    }
}

/*
 * Runs automatic AP configuration for two device kinds. searchAndSendGDeviceWifiInfo passes raw
 * wifi bytes to the shared UDPApManager instance. stopSearchGDevice releases that same instance,
 * so it ends whatever search the start call began. sendTDeviceWifiInfo turns a ConfigNetEntity
 * into a string with createConfigNetStr and sends it to sendWifiInfo with the device id and ip.
 */
package com.landalia.compo_impl_confignet.ui.apconfig.auto

import android.content.Context

import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.utils.sendWifiInfo
import com.landalia.lib_ap_config_net.UDPApManager
import com.landalia.lib_base_architecture.vm.ABaseVM

class AutoApConfigVM : ABaseVM() {
    companion object {
        private const val TAG = "AutoApConfigVM"
    }

    /**
     * 搜索和发送wifi info给设备
     */
    fun searchAndSendGDeviceWifiInfo(context: Context, wifiInfo: ByteArray, needCallback: Boolean) {
        UDPApManager.getInstance().run {
            start(context, wifiInfo, null, object : UDPApManager.UDPApListener {
                override fun onDevReceiveWifiInfo(devId: String?, ret: Int) {
                }

                override fun onStateChange(state: Int, describe: String?) {
                }
            })
        }
    }

    fun sendTDeviceWifiInfo(
        deviceId: String,
        configNetEntity: ConfigNetEntity,
        ip: Int
    ) {
        // The last argument to sendWifiInfo is always null here.
        sendWifiInfo(deviceId, createConfigNetStr(configNetEntity), ip, null)
    }

    /**
     * 停止搜索g端
     */
    fun stopSearchGDevice() {
        UDPApManager.getInstance().release()
    }
}

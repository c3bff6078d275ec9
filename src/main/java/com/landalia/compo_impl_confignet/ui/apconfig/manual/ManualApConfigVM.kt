/*
 * Backs manual AP configuration along two device paths. The G path starts the shared UDPApManager
 * with wifi bytes and later releases it. The T path searches the LAN through DevNetConfigMgr and
 * publishes the devices it finds on tDeviceEvent; afterwards it sends a chosen device its
 * ConfigNetEntity string by id and ip. The view-model also shows or hides the
 * network-configuration help window through the backstage task component, but only when the
 * mediator returns that component.
 */
package com.landalia.compo_impl_confignet.ui.apconfig.manual

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.utils.createConfigNetStr
import com.landalia.compo_impl_confignet.utils.sendWifiInfo
import com.landalia.global.constants.HelpIssueType
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_ap_config_net.UDPApManager
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator

class ManualApConfigVM : ABaseVM() {
    companion object {
        private const val TAG = "ManualApConfigVM"
    }

    /**
     * Filled with postValue from the search callback, so observers get results on the main thread
     * even if the search replies on another thread; the getter returns this mutable instance
     * itself.
     */
    private val tDeviceEvent = MutableLiveData<Array<DeviceInfo>>()

    fun getTDeviceEvent(): MutableLiveData<Array<DeviceInfo>> = tDeviceEvent

    fun hideErrorIssueIfContains() {
        // If the mediator has no IBackstageTaskApi, the safe call skips the dismissal.
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.dismissOrHideErrorIssueWindow()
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

    /**
     * 搜素t设备
     */
    fun searchTDevice() {
        RaltaraLogUtils.i(TAG, "searchTDevice")
        DevNetConfigMgr.searchLanDevs(object : IIoTCallback<Array<DeviceInfo>> {
            override fun onError(info: ErrorInfo?) {
                super.onError(info)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(data: Array<DeviceInfo>) {
                RaltaraLogUtils.i(
                    TAG,
                    "searchTDevice onSuccess data is null:" + (data == null) + ", deviceSize:" + data?.size + ", deviceInfo:" + data?.joinToString(
                        ", "
                    )
                )
                // Only a non-null array is posted, but an empty one still is, so observers must
                // handle a result with zero devices.
                data?.run {
                    tDeviceEvent.postValue(this)
                }
            }
        })

    }

    fun sendTDeviceWifiInfo(deviceId: String, configNetEntity: ConfigNetEntity, ip: Int) {
        sendWifiInfo(deviceId, createConfigNetStr(configNetEntity), ip, null)
    }

    /**
     * 停止搜索g端
     */
    fun stopSearchGDevice() {
        // Releases the singleton that searchAndSendGDeviceWifiInfo started.
        UDPApManager.getInstance().release()
    }

    /**
     * Opens the help window tagged ISSUE_CONFIG_NET for deviceId, which may be null; nothing
     * happens when no IBackstageTaskApi is available.
     */
    fun showErrorIssueIfContains(activity: Activity, deviceId: String?) {
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.createOrShowErrorIssueWindow(activity, HelpIssueType.ISSUE_CONFIG_NET, deviceId)
    }
}

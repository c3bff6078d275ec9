/*
 * Collects devices found on the local network in two passes and publishes them as one list.
 * queryDevice clears the shared localDevices list and asks DevNetConfigMgr for LAN devices,
 * turning each into a LocalDevice. When that search succeeds or fails, queryGDevice runs a second
 * search through the LocalNetSearchManager singleton and appends its results to the same list.
 * deviceEvent receives the list only when that second search finishes or reports an error, so
 * observers see both passes together. stopSearch releases the singleton search manager.
 */
package com.landalia.compo_impl_confignet.ui.wirednet

import com.landalia.lib_ap_config_net.kits.ApUtils
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.compo_impl_confignet.entity.LocalDevice
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_ap_config_net.ILocalNetSearchListener
import com.landalia.lib_ap_config_net.LocalNetSearchManager
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo
import com.landalia.lib_base_architecture.vm.ABaseVM

class WiredNetConfigVM : ABaseVM() {
    /**
     * Both passes write to this list, and only queryDevice clears it. deviceEvent is given this
     * same instance, not a copy.
     */
    private val localDevices = ArrayList<LocalDevice>()
    val deviceEvent = MutableLiveData<ArrayList<LocalDevice>>()
    fun queryDevice() {
        // Drops the results of an earlier query before either pass adds to the list.
        localDevices.clear()
        DevNetConfigMgr.searchLanDevs(object :
            IIoTCallback<Array<DeviceInfo>> {
            override fun onSuccess(data: Array<DeviceInfo>) {
                data?.forEach {
                    RaltaraLogUtils.i(TAG, "receive local dev:$it")
                    val localDevice = LocalDevice()
                    localDevice.deviceId = it.deviceID.toString()
                    localDevice.deviceIp =
                        if (!TextUtils.isEmpty(ApUtils.intToInetAddress(it.ip).hostAddress) && "0.0.0.0" != ApUtils.intToInetAddress(
                                it.ip
                            ).hostAddress
                        )
                            ApUtils.intToInetAddress(it.ip).hostAddress else ""
                    localDevice.deviceIpInt = it.ip
                    localDevice.hadOwner = it.hadOwner
                    // keep only devices whose high 32 bits of the id equal 1
                    if (it.deviceID shr 32 == 1L) {
                        localDevices.add(localDevice)
                    }
                }
                // The second pass starts here, after this pass's devices have been added, or from
                // onError when this pass fails.
                queryGDevice()
            }

            override fun onStart() {
                super.onStart()
            }

            // The error itself is not posted to deviceEvent; observers only see the list that the
            // second pass publishes.
            override fun onError(info: ErrorInfo?) {
                super.onError(info)
                queryGDevice()
            }
        })
    }

    /**
     * Runs the second search for the TIME_SEARCH_G_DEVICE window. If a search is already running
     * on the singleton, it is released before the new start call, which attaches this listener.
     */
    private fun queryGDevice() {
        if (LocalNetSearchManager.getInstance().hasSearchTaskRunning()) {
            LocalNetSearchManager.getInstance().release()
        }
        LocalNetSearchManager.getInstance().start(2, TIME_SEARCH_G_DEVICE,
            object : ILocalNetSearchListener {
                // Individual discoveries are ignored; devices are taken only from the final list.
                override fun onReceiveNewDev(searchDev: LocalNetGDevInfo?) {
                }

                override fun onReceiveTotalDevWhenFinish(receivedDevs: MutableList<LocalNetGDevInfo>?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "onReceiveTotalDevWhenFinish: " + receivedDevs?.size.toString()
                    )
                    receivedDevs?.forEach {
                        val localDevice = LocalDevice()
                        localDevice.deviceId = it.id.toString()
                        localDevice.deviceIp = if (!TextUtils.isEmpty(it.inetAddress.hostAddress)
                            && "0.0.0.0" != it.inetAddress.hostAddress
                        )
                            it.inetAddress.hostAddress
                        else ""
                        localDevice.deviceIpInt =
                            NetAddressUtils.ipToIntValue(it.inetAddress.hostAddress)
                        // haveInitPwd is true only when flag is exactly 1.
                        localDevice.haveInitPwd = it.flag == 1
                        localDevice.deviceName = it.name
                        localDevice.deviceType = it.type
                        localDevice.ipAddress = it.inetAddress
                        // Entries are appended without checking for ones the first pass already
                        // added.
                        localDevices.add(localDevice)
                    }
                }

                // An error still publishes everything gathered so far, including the first pass's
                // devices.
                override fun onError(errorCode: Int, errorReason: String?) {
                    RaltaraLogUtils.e(TAG, "onError errorCode:$errorCode, errorReason:$errorReason")
                    deviceEvent.postValue(localDevices)
                }

                // Publishes the list accumulated by both passes.
                override fun onSearchFinish() {
                    RaltaraLogUtils.i(TAG, "onSearchFinish")
                    deviceEvent.postValue(localDevices)
                }

            })
    }

    fun stopSearch() {
        LocalNetSearchManager.getInstance().release()
    }

    companion object {
        private const val TAG = "WiredNetConfigVM"
        /**
         * Length of the second search window handed to LocalNetSearchManager.start.
         */
        const val TIME_SEARCH_G_DEVICE = 5000
    }
}

/*
 * Fills each row of a list of scanned Wi-Fi networks with the device id that ConfigNetUtils takes
 * from the network's SSID, shown in the tv_phone text view.
 */
package com.landalia.compo_impl_confignet.ui.apconfig.auto

import android.net.wifi.ScanResult

import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_confignet.utils.ConfigNetUtils
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class AutoApDeviceAdapter(resId: Int, results: List<ScanResult>) :
    BaseQuickAdapter<ScanResult, BaseViewHolder>(resId, results) {
    override fun convert(helper: BaseViewHolder, item: ScanResult?) {
        // A null item passes a null SSID on to getDeviceIdFromWifiSSID.
        val deviceId = ConfigNetUtils.getDeviceIdFromWifiSSID(item?.SSID)
        helper.setText(R_2.id.tv_phone, deviceId)
    }
}

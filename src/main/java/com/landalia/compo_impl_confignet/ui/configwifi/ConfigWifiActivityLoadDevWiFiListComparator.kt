package com.landalia.compo_impl_confignet.ui.configwifi

import com.landalia.t_saas.bean.http.DeviceWifiList
import java.util.Comparator

class ConfigWifiActivityLoadDevWiFiListComparator :
    Comparator<DeviceWifiList.WifiData> {
    override fun compare(
        p0: DeviceWifiList.WifiData,
        p1: DeviceWifiList.WifiData
    ): Int {
        // Arguments are swapped to sort by descending signal, strongest network first.
        return compareValues(p1.signal, p0.signal)
    }
}

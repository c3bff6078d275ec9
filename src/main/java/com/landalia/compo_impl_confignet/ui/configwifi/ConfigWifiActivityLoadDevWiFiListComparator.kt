/*
 * Puts higher signal values first, because wifi2's signal is compared before wifi1's; for example,
 * 70 sorts ahead of 30.
 */
package com.landalia.compo_impl_confignet.ui.configwifi

import com.landalia.t_saas.bean.http.DeviceWifiList
import java.util.Comparator

class ConfigWifiActivityLoadDevWiFiListComparator :
    Comparator<DeviceWifiList.WifiData> {
    override fun compare(
        wifi1: DeviceWifiList.WifiData,
        wifi2: DeviceWifiList.WifiData
    ): Int {
        return compareValues(wifi2.signal, wifi1.signal)
    }
}

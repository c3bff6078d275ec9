/*
 * Codes which Wi-Fi encryption types the device supports as integer values.
 */
package com.landalia.compo_impl_confignet.entity

enum class DevSupportWifiEncType(val value: Int) {
    UNKNOWN(0),
    SUPPORT_WEP_WPA(0),
    SUPPORT_WEP_WPA_WPA3(1),
}

/*
 * Maps unknown, 2.4 GHz and 5 GHz Wi-Fi bands to integer codes 0–2.
 */
package com.landalia.compo_impl_confignet.entity

enum class WiFiFrequency(val type: Int) {
    UNKNOWN(0), FREQUENCY_2_4G(1), FREQUENCY_5G(2)
}

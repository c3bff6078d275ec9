/*
 * Codes device Wi-Fi band support: 0 for 2.4G only, 1 adding 5G.
 */
package com.landalia.compo_impl_confignet.entity

enum class DevSupportWifiBand(val value: Int) {
    SUPPORT_2_4G(0),
    SUPPORT_2_4G_5G(1),
}

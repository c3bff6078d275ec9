/*
 * Names the config-net route prefix, the key that carries a cloud route path, and the fixed list
 * of config-net page URIs set in the cloud.
 */
package com.gw.cp_config_net.constants

object Constants {

    /**
     * 配网路由 前缀
     */
    const val PREFIX_CONFIG_NET = "config_net"

    /**
     * 使用云端路由 key
     */
    const val KEY_ROUTER_PATH = "therouter_path"

    /**
     * 云端配的路由
     */
    val configNetPages = listOf(
        "jalvovel://config_net/scan_qrcode",
        "jalvovel://config_net/dev_ready",
        "jalvovel://config_net/ble_scan",
        "jalvovel://config_net/wifi_config",
        "jalvovel://config_net/dev_connect",
        "jalvovel://config_net/dev_add",
        "jalvovel://config_net/manual_ap",
        "jalvovel://config_net/chose_product_list"
    )
}

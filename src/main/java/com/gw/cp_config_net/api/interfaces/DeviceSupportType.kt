/*
 * Enumerates accepted device QR URL prefixes, each ending in "?" before the query.
 */
package com.gw.cp_config_net.api.interfaces

enum class DeviceSupportType(val url: String) {
    JALVOVEL_PREFIX("https://camhub.example/d/?"),
    PRINODEX_PREFIX("http://viewcam.example/?"),
    PELDELIA_PREFIX("https://homecam.example/d/?"),
}

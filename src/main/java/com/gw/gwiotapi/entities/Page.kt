/*
 * Defines a closed set of navigable pages, each identified by a device id or by a custom page id.
 */
package com.gw.gwiotapi.entities

sealed class Page() {
    data class DeviceHome(val deviceId: String) : Page()

    data class DeviceSettings(val deviceId: String) : Page()

    data class Custom(val pageId: String, val deviceId: String? = null) : Page()

    /**
     * This is final, so the data subclasses keep this text rather than their generated toString.
     * Note that DeviceHome prints as "DeviceMain".
     */
    final override fun toString(): String {
        return when (this) {
            is DeviceHome -> "DeviceMain(deviceId=$deviceId)"
            is DeviceSettings -> "DeviceSettings(deviceId=$deviceId)"
            is Custom -> "Custom(pageId=$pageId, deviceId=$deviceId)"
        }
    }
}

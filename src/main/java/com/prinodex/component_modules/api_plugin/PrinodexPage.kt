/*
 * Identifies a target page: a device's home or settings page by device ID, or a custom page by
 * page ID with an optional device ID.
 */
package com.prinodex.component_modules.api_plugin

sealed class PrinodexPage {

    /**
     * 设备主页
     */
    data class DeviceHome(
        val deviceId: String
    ) : PrinodexPage()

    /**
     * 设备配置页面
     */
    data class DeviceSettings(
        val deviceId: String
    ) : PrinodexPage()

    /**
     * 定制页面
     * @param pageId 定制页面ID
     * @param deviceId 设备ID
     */
    data class Custom(
        val pageId: String,
        val deviceId: String? = null
    ) : PrinodexPage()

    /**
     * Declared final here, so the data subclasses do not generate their own toString and all use
     * this text instead.
     */
    final override fun toString(): String {
        return when (this) {
            is DeviceHome -> "DeviceMain(deviceId=$deviceId)"
            is DeviceSettings -> "DeviceSettings(deviceId=$deviceId)"
            is Custom -> "Custom(pageId=$pageId, deviceId=$deviceId)"
        }
    }
}

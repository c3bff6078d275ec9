/*
 * Classifies a scan result's capabilities string into a coarse WiFiEncryptType and a finer
 * WiFiSubEncryptType. It uses case-insensitive substring checks against WiFiCapabilities markers
 * and fixed tokens. ConfigNetUtils.getWifiEncryptMode uses getEncryptType. The two methods differ
 * on empty input: one gives NONE, the other WPA-PSK.
 */
package com.gw.cp_config_net.utils

/**
 * @Description wifi 加密方式：WEP 和 WAP
 */
object WiFiEncryptModeUtils {

    /**
     * 是否是 wap2 加密模式
     * @param capabilities String capabilities
     * @return Boolean
     */
    private fun isWpa2(capabilities: String): Boolean {
        // PSK or EAP anywhere counts, so any personal or enterprise WPA-family entry, including
        // plain WPA-PSK, satisfies this check.
        return (capabilities.contains(
            WiFiCapabilities.WPA2.capabilities,
            ignoreCase = true
        ) || capabilities.contains(WiFiCapabilities.WPA2_EAP.capabilities, ignoreCase = true))
    }

    /**
     * 通过 capabilities 获取wifi加密方式
     * @param capabilities String
     * @return WiFiEncryptType 加密方式
     */
    fun getEncryptType(capabilities: String): WiFiEncryptType {
        if (capabilities.isEmpty()) {
            return WiFiEncryptType.NONE
        }
        // SAE wins only when no PSK or EAP marker is present. For example "[WPA2-PSK+SAE-CCMP]" is
        // classified WPA, while "[RSN-SAE-CCMP]" is WPA3.
        if (capabilities.contains(
                WiFiCapabilities.WPA3.capabilities,
                ignoreCase = true
            ) && !isWpa2(capabilities)
        ) {
            return WiFiEncryptType.WPA3
        } else if (isWpa2(capabilities)) {
            return WiFiEncryptType.WPA
        } else if (capabilities.contains(
                WiFiCapabilities.WEP.capabilities,
                ignoreCase = true
            )
        ) {
            // WEP is tested only after the WPA family. Anything else, such as "[ESS]", falls to
            // NONE.
            return WiFiEncryptType.WEP
        }
        return WiFiEncryptType.NONE
    }

    /**
     * wifi加密类型
     * @param capabilities String capabilities
     * @return WiFiSubEncryptType
     */
    fun getSubEncryptType(capabilities: String): WiFiSubEncryptType {
        // Both empty capabilities and unmatched strings default to WPA-PSK rather than to an open
        // type.
        if (capabilities.isEmpty()) {
            return WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_PSK
        }
        return when {
            // Combined entries are tested before single ones, because
            // "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" also contains each token alone. PSK tokens are
            // checked before EAP tokens, and WEP last.
            capabilities.contains("WPA-PSK", ignoreCase = true) &&
            capabilities.contains(
                "WPA2-PSK",
                ignoreCase = true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_WPA2_PSK

            capabilities.contains(
                "WPA2-PSK",
                ignoreCase = true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA2_PSK

            capabilities.contains(
                "WPA-PSK",
                ignoreCase = true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_PSK

            capabilities.contains("WPA-EAP", ignoreCase = true) &&
            capabilities.contains(
                "WPA2-EAP",
                ignoreCase = true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_WPA2_EAP

            capabilities.contains(
                "WPA2-EAP",
                ignoreCase = true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA2_EAP

            capabilities.contains(
                "WPA-EAP",
                ignoreCase = true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_EAP

            capabilities.contains(
                "WEP",
                ignoreCase = true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WEP

            else -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_PSK
        }
    }

}

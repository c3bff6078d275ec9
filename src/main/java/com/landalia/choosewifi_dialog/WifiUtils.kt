/*
 * Maps raw Wi-Fi scan values to display data: a signal strength to one of three icons, and a
 * capability string to an encryption code.
 */
package com.landalia.choosewifi_dialog

import android.net.wifi.WifiManager

import com.landalia.res_shared.R_2

object WifiUtils {

    /**
     * 获取信号强度对应的图标资源ID
     * @param level 当前WiFi信号强度（dBm）
     * @return 对应的图标资源ID
     */
    fun getSignalStrengthIcon(level: Int): Int {
        // 将dBm转换为0-2的等级（0最弱，2最强）
        val signalLevel = WifiManager.calculateSignalLevel(level, 3)

        return when (signalLevel) {
            0 -> R_2.drawable.icon_common_wifi_1_black // 最弱信号
            1 -> R_2.drawable.icon_common_wifi_2_black // 中等信号
            2 -> R_2.drawable.icon_common_wifi_3_black // 最强信号
            else -> R_2.drawable.icon_common_wifi_2_black
        }
    }

    /**
     * 获取WiFi加密类型
     * @return 0:开放网络 1:WEP 2:WPA/WPA2
     */
    fun getEncryptionType(capabilities: String): Int {
        // WEP is tested first, so a string naming both WEP and WPA yields 1,
        // "[WPA2-PSK-CCMP][ESS]" yields 2 and "[ESS]" yields 0.
        return when {
            capabilities.contains("WEP", ignoreCase = true) -> 1
            capabilities.contains("WPA", ignoreCase = true) -> 2
            else -> 0 // 开放网络
        }
    }
}

/*
 * Identifies an app's channel by checking whether its name contains one of three fixed channel
 * strings.
 */
package com.gw.cp_config.api

/**
 * App渠道名称
 */
object AppChannelName {
    const val CHANNEL_IPTIME = "ipTIME"
    const val CHANNEL_PELDELIA = "peldelia"
    const val CHANNEL_JALVOVEL = "jalvovel"

    fun isIpTimeApp(appName: String): Boolean {
        // Case-sensitive substring match, so "ipTIMEPro" matches but "iptime" does not.
        return appName.contains(CHANNEL_IPTIME)
    }

    fun isPeldeliaApp(appName: String): Boolean {
        return appName.contains(CHANNEL_PELDELIA)
    }

    fun isJalvovelApp(appName: String): Boolean {
        return appName.contains(CHANNEL_JALVOVEL)
    }
}

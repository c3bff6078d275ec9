/*
 * Decides whether a numeric version string is at least a minimum version, and returns false when
 * either string is empty.
 */
package com.gw.cp_config_net.utils

import com.raltara.loglibs.RaltaraLogUtils

/**
 * @Description 版本号工具类
 */
object AppVersionUtils {

    private const val TAG = "AppVersionUtils"

    /**
     * 比较两个版本号；
     * 规则：末尾补0后的值仅用于日志，按原字符串直接比较
     * @param appVersion String 比较值，值需要是数字组成
     * @param minVersion String 最小版本号，值需要是数字组成
     * @return Boolean
     */
    fun appVersionCompare(appVersion: String, minVersion: String): Boolean {
        val appVer = StringBuffer()
        appVer.append(appVersion)
        val minVer = StringBuffer()
        minVer.append(minVersion)

        if (appVersion.isEmpty() || minVersion.isEmpty()) {
            return false
        }

        // The length difference sets how many zeros the shorter copy gets. For lengths 3 and 1 the
        // difference is 2, so minVer gains two zeros.
        val intDifference = appVersion.length - minVersion.length
        if (intDifference > 0) {
            for (i in intDifference downTo 1) {
                minVer.append(0)
            }
        } else if (intDifference < 0) {
            for (i in -1 downTo intDifference) {
                appVer.append(0)
            }
        }
        RaltaraLogUtils.i(TAG, "appVer $appVer, minVer $minVer")
        // This is plain string ordering of the unpadded inputs, compared character by character.
        // For "123" against "12" the prefix is shared and the first is longer, so the result is
        // true.
        return appVersion.compareTo(minVersion) >= 0
    }
}

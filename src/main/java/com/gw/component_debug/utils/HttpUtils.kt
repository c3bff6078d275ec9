package com.gw.component_debug.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object HttpUtils {
    /**
     * 验证 域名 格式是否合法
     * @param urlStr String 域名字符串
     * @return Boolean true 地址合法
     */
    fun verifyUrlFormat(urlStr: String):Boolean {
        // Each "|"-separated segment must parse as an http/https URL; trailing empty segments are
        // dropped, but an empty middle segment fails.
        if (urlStr.contains("|")) {
            //包含 "|"
            val urlList = urlStr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            //循环
            for (url in urlList) {
                if (url.toHttpUrlOrNull() == null) {
                    return false
                }
            }
        } else {
            //不包含
            return urlStr.toHttpUrlOrNull() != null
        }
        return true
    }
}

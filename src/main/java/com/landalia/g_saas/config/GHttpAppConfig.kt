/*
 * Keeps one app ID and token for the whole process in a singleton. Callers set both through init
 * and read them back with the getters. isInitConfig reports whether both are present. The logs
 * print the ID but only whether the token is empty.
 */
package com.landalia.g_saas.config

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils

object GHttpAppConfig {

    private const val TAG = "GHttpAppConfig"

    private var gHttpAppID: String? = null
    private var gHttpAppToken: String? = null

    @JvmStatic
    fun getAppID(): String? {
        RaltaraLogUtils.i(TAG, "getAppID: gHttpAppID = $gHttpAppID")
        return gHttpAppID
    }

    @JvmStatic
    fun getAppToken(): String? {
        RaltaraLogUtils.i(TAG, "getAppToken: gHttpAppToken isEmpty = ${TextUtils.isEmpty(gHttpAppToken)}")
        return gHttpAppToken
    }

    /**
     *
     * @param appId  应用ID
     * @param appToken 应用token
     */
    @JvmStatic
    fun init(appId: String, appToken: String) {
        // This logs the old values before they are overwritten.
        RaltaraLogUtils.i(
            TAG,
            "init: gHttpAppID = $gHttpAppID, gHttpAppToken isEmpty = ${TextUtils.isEmpty(gHttpAppToken)}"
        )
        gHttpAppID = appId
        gHttpAppToken = appToken
    }

    /**
     * 是否初始化了配置，appId 和 appToken
     * @return true 已初始化
     */
    @JvmStatic
    fun isInitConfig(): Boolean {
        RaltaraLogUtils.i(
            TAG,
            "isInitConfig: gHttpAppID = $gHttpAppID, gHttpAppToken isEmpty = ${TextUtils.isEmpty(gHttpAppToken)}"
        )
        // Both null and empty strings count as not set, so init with an empty token still returns
        // false here.
        return !TextUtils.isEmpty(gHttpAppID) && !TextUtils.isEmpty(gHttpAppToken)
    }
}

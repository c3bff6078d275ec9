/*
 * Satisfies IInitAdApi without starting any ad SDK. initAdManager only logs the config it is
 * given, and the other calls return at once. The getters report no SDK version and a null
 * privilege URL.
 */
package com.landalia.lib_ad.initKits

import android.content.Context
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_ad.api.IInitAdApi
import com.landalia.lib_ad.entity.InitAdConfig

object GwAdInitKit : IInitAdApi {
    private const val TAG = "GwAdInitKit"

    override fun clearAdConfig(clearTime: Long, clear: Boolean) {
    }

    override fun getAdSDKVersion(): String {
        return ""
    }

    override fun getPrivilegeUrl(): String? {
        return null
    }

    override fun initAdManager(initConfig: InitAdConfig) {
        RaltaraLogUtils.i(TAG, "ad no impl flavor initAdManager:${initConfig}")
    }

    override fun openGoogleAdInspector(context: Context) {

    }

    override fun openMyAdInspector(context: Context) {
    }

    override fun refreshAdConfig() {

    }

    /**
     * Returns false on every call, so any caller that checks this before loading rewards will skip
     * them.
     */
    override fun canLoadReward(): Boolean {
        return false
    }

}

/*
 * Reads and writes the debug server choices: the hosts last typed for the p2p, index and
 * value-added servers, plus test-server flags for the ad SDK, helper center, message service and
 * vPaas. Typed hosts are kept in the raltara_debug store through SPUtils_Old. The flags live in
 * DebugSPUtils, or in SharedPrefsHelper for messages. The set*Host methods check their input and
 * push an override to HttpMethods or P2pHostApi only when the check passes; saving the typed text
 * is a separate call. switchToReleaseServer resets everything at once and leaves "release" markers
 * that the index and value-added getters turn back into an empty string.
 */
package com.landalia.impl_debug.server_config

import app.http.HttpMethods
import serverapi.P2pHostApi
import policy.PrivacyPolicyUrls
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_debug.mmkv.DebugSPUtils
import com.landalia.lib_sp_old.SPUtils_Old
import net.dravetec.HttpUtils2
import net.dravetec.SharedPrefsHelper

/**
 *
 * ServerConfigRepository
 * 服务器配置相关业务处理类
 */
object ServerConfigRepository {

    private const val TAG = "ServerConfigRepository"

    /**
     * Name of the key-value file used by every SPUtils_Old call in this object.
     */
    private const val KV_FILE_RALTARA_DEBUG = "raltara_debug"

    /**
     * Written only by switchToReleaseServer, which copies the current http_debug_host mode into it
     * before the typed hosts are overwritten.
     */
    private const val KEY_LAST_INDEX_HOST = "lastIndexHost"

    private const val KEY_INDEX_HOST = "indexHost"

    private const val KEY_P2P_HOST = "p2pHost"

    private const val KEY_ADDED_SERVER_HOST = "addedServerHost"

    /**
     * ServerConfigVM swaps this value with its DEFAULT_URL token in both directions. It contains
     * both a pipe and a dot, so it passes the setP2PHost check.
     */
    const val DEFAULT_P2P_URL = "|p2p-test.host.example"

    const val DEFAULT_WEB_URL = "https://webapi-test.example:443"

    const val DEFAULT_VALUE_ADDED_URL = "https://vas-test.example:10443"

    /**
     * 获取上次输入的 index host
     */
    fun getLastInputIndexHost(): String? {
        // Returns whatever SPUtils_Old holds for the key, so callers test the result with
        // TextUtils.isEmpty rather than assuming a value.
        var lastIndexHost = SPUtils_Old.getData(KV_FILE_RALTARA_DEBUG, KEY_INDEX_HOST)
        // 切换正式服务器时保存的 "release" 视为未输入
        if ("release" == lastIndexHost) {
            // After switchToReleaseServer, the screen therefore shows an empty field instead of
            // the word release.
            lastIndexHost = ""
        }
        RaltaraLogUtils.i(TAG, "getLastInputIndexHost() = $lastIndexHost")
        return lastIndexHost
    }

    /**
     * 获取上次输入的 p2p host
     */
    fun getLastInputP2PHost(): String? {
        // No release mapping is needed, because switchToReleaseServer stores an empty string under
        // this key.
        val lastP2PHost = SPUtils_Old.getData(KV_FILE_RALTARA_DEBUG, KEY_P2P_HOST)
        RaltaraLogUtils.i(TAG, "getLastInputP2PHost() = $lastP2PHost")
        return lastP2PHost
    }

    /**
     * 获取上次输入的 ValueAddedHost
     */
    fun getLastInputValueAddedHost(): String? {
        var valueAddedHost = SPUtils_Old.getData(KV_FILE_RALTARA_DEBUG, KEY_ADDED_SERVER_HOST)
        // Uses the same marker handling as getLastInputIndexHost, because switchToReleaseServer
        // also writes release here.
        if ("release" == valueAddedHost) {
            valueAddedHost = ""
        }
        RaltaraLogUtils.i(TAG, "getLastInputValueAddedHost() = $valueAddedHost")
        return valueAddedHost
    }

    /**
     *  是否使用测试服务器
     */
    fun isAdSdkUseTestServer(): Boolean {
        val useTestServer = DebugSPUtils.instance.getAdSdkEnv()
        RaltaraLogUtils.i(TAG, "isAdSdkUseTestServer() = $useTestServer")
        return useTestServer
    }

    /**
     *  是否使用测试服务器
     */
    fun isHelperCenterUseTestServer(): Boolean {
        val useTestServer = DebugSPUtils.instance.getHelperCenterUseTestServer()
        RaltaraLogUtils.i(TAG, "isHelperCenterUseTestServer() = $useTestServer")
        return useTestServer
    }

    /**
     * 是否使用消息测试服务器
     */
    fun isMsgUseTestServer(): Boolean {
        // The message flag is a boolean under MESSAGE_NOTICE for AppEnv.APP in SharedPrefsHelper.
        // setMsgUseTestServer and switchToReleaseServer write the same key.
        val useTestServer = SharedPrefsHelper.getInstance().getBoolean(
            AppEnv.APP,
            "MESSAGE_NOTICE"
        )
        RaltaraLogUtils.i(TAG, "isMsgUseTestServer() = $useTestServer")
        return useTestServer
    }

    /**
     *  是否使用 vpass测试服务器
     */
    fun isVPaasTestServer(): Boolean {
        val useTestServer = DebugSPUtils.instance.getVPaasServer()
        RaltaraLogUtils.i(TAG, "isVPaasTestServer() = $useTestServer")
        return useTestServer
    }

    /**
     * 保存上次输入的 index host
     */
    fun saveLastInputIndexHost(indexHost: String) {
        RaltaraLogUtils.i(TAG, "saveLastInputIndexHost(..), indexHost = $indexHost")
        // Stores the raw text with no validation, so a host that setIndexHost rejected is still
        // remembered for the next screen open.
        SPUtils_Old.putData(KV_FILE_RALTARA_DEBUG, KEY_INDEX_HOST, indexHost)
    }

    /**
     * 保存上次输入的 p2p host
     */
    fun saveLastInputP2PHost(p2pHost: String) {
        RaltaraLogUtils.i(TAG, "saveLastInputP2PHost(..), p2pHost = $p2pHost")
        SPUtils_Old.putData(KV_FILE_RALTARA_DEBUG, KEY_P2P_HOST, p2pHost)
    }

    /**
     * 保存上次输入的 ValueAddedHost
     */
    fun saveLastInputValueAddedHost(valueAddedHost: String) {
        RaltaraLogUtils.i(TAG, "saveLastInputIndexHost(..), valueAddedHost = $valueAddedHost")
        SPUtils_Old.putData(KV_FILE_RALTARA_DEBUG, KEY_ADDED_SERVER_HOST, valueAddedHost)
    }

    /**
     * 广告SDK 切换到测试服务器
     */
    fun setAdSdkUseTestServer(useTestServer: Boolean) {
        RaltaraLogUtils.i(TAG, "setAdSdkUseTestServer(..), testServer = $useTestServer")
        DebugSPUtils.instance.setAdSdkEnv(useTestServer)
    }

    /**
     * HelperCenter 切换到测试服务器
     */
    fun setHelperCenterSdkUseTestServer(useTestServer: Boolean) {
        RaltaraLogUtils.i(TAG, "setHelperCenterSdkUseTestServer(..), testServer = $useTestServer")
        DebugSPUtils.instance.setHelperCenterUseTestServer(useTestServer)
    }

    /**
     * 设置 indexHost
     * @return 是否设置成功
     */
    fun setIndexHost(indexHost: String): Boolean {
        RaltaraLogUtils.i(TAG, "setIndexHost(..), indexHost = $indexHost")

        // Only input that HttpUtils2.isValidUrls accepts reaches HttpMethods; any other text
        // returns false and leaves the current override unchanged.
        if (HttpUtils2.isValidUrls(indexHost)) {
            HttpMethods.getInstance().setIndexHostOverride(indexHost)
            return true
        }

        if (indexHost.startsWith("#*") && indexHost.endsWith("*#")) {
        }
        return false

    }

    /**
     * 消息服务器切换到测试服务器
     */
    fun setMsgUseTestServer(useTestServer: Boolean) {
        RaltaraLogUtils.i(TAG, "setMsgUseTestServer(..), testServer = $useTestServer")
        SharedPrefsHelper.getInstance().putBoolean(
            AppEnv.APP, "MESSAGE_NOTICE", useTestServer
        )
    }

    /**
     * 设置 p2p host
     * @return 是否设置成功
     */
    fun setP2PHost(p2pHost: String): Boolean {
        RaltaraLogUtils.i(TAG, "setP2PHost(..), p2pHost = $p2pHost")
        // ＂|＂分隔符 && ＂.＂ 连接符
        if (p2pHost.contains("|") && p2pHost.contains(".")) {
            // The check is a plain character test, not a parse. DEFAULT_P2P_URL passes it. A bare
            // host such as p2p-test.host.example has no pipe, so it returns false.
            P2pHostApi.getInstance().setP2pHost(p2pHost)
            return true
        }
        return false
    }

    /**
     * 设置 vPaas 是否使用测试服务器
     */
    fun setVPaasTestServer(isUseTestServer: Boolean) {
        RaltaraLogUtils.i(TAG, "setVPaasTestServer(..), testServer = $isUseTestServer")
        DebugSPUtils.instance.setVPaasTestServer(isUseTestServer)
    }

    /**
     * 设置 ValueAddedHost
     * @return 是否设置成功
     */
    fun setValueAddedHost(valueAddedHost: String): Boolean {
        RaltaraLogUtils.i(TAG, "setValueAddedHost(..), valueAddedHost = $valueAddedHost")
        // Uses the same validation as setIndexHost, but the override goes to the value-added host
        // in HttpMethods.
        if (HttpUtils2.isValidUrls(valueAddedHost)) {
            HttpMethods.getInstance().setValueAddedHostOverride(valueAddedHost)
            return true
        }
        return false
    }

    /**
     * 切换到正式服务器
     */
    fun switchToReleaseServer() {
        RaltaraLogUtils.i(TAG, "switchToReleaseServer()")

        // Hands P2pHostApi an empty string as the p2p host.
        P2pHostApi.getInstance().setP2pHost("")
        // The current http_debug_host mode is saved under lastIndexHost before the typed-host keys
        // below are overwritten.
        SPUtils_Old.putData(
            KV_FILE_RALTARA_DEBUG,
            KEY_LAST_INDEX_HOST,
            SharedPrefsHelper.getInstance().getHttpMode(AppEnv.APP, "http_debug_host")
        )
        SPUtils_Old.putData(KV_FILE_RALTARA_DEBUG, KEY_P2P_HOST, "")
        // The index and value-added keys get release rather than an empty string; their getters
        // map it back to empty. The p2p key above simply gets an empty string.
        SPUtils_Old.putData(KV_FILE_RALTARA_DEBUG, KEY_INDEX_HOST, "release")
        SPUtils_Old.putData(KV_FILE_RALTARA_DEBUG, KEY_ADDED_SERVER_HOST, "release")
        // 恢复广告 sdk 使用正式服务器
        DebugSPUtils.instance.setAdSdkEnv(false)
        // The helper center flag is reset here too. This method does not change the vPaas flag.
        DebugSPUtils.instance.setHelperCenterUseTestServer(false)
        // 恢复消息sdk 使用正式服务器
        SharedPrefsHelper.getInstance().putBoolean(AppEnv.APP, "MESSAGE_NOTICE", false)
        // 重置 HttpMethods 的服务器地址
        HttpMethods.getInstance().resetServer()
        // 恢复隐私政策和用户条约地址
        PrivacyPolicyUrls.resetPolicyUrls(AppEnv.APP)
    }
}

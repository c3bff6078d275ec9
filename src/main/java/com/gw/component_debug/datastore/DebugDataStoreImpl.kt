/*
 * Persists every debug switch in a Preferences DataStore taken from the application context, with
 * one key per setting. Each getter and setter calls DataStoreUtils with that key, so every read
 * goes to the store and nothing is cached here. The Hilt singleton scope makes all injectors share
 * this instance. Fallbacks are given at each read site: production URLs for hosts, false for most
 * flags, 2 for the log limit and LogLevelType.DEBUG for the level.
 */
package com.gw.component_debug.datastore

import settings.SettingItem
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.gw.component_debug.constants.ApiUrlConstant
import com.gw.component_debug.utils.LogLevelType
import com.peldania.lib_datastore.DataStoreUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * app内部别器开关日志、调试开关。
 */
@Singleton
class DebugDataStoreImpl @Inject constructor(@ApplicationContext context: Context) :
    DebugDataStoreApi {

    /**
     * Obtained once at construction through the getDataStore extension on Context and shared by
     * every accessor below.
     */
    private val dataStore: DataStore<Preferences> = context.getDataStore()

    /**
     * Falls back to 2 when the key has never been written.
     */
    override var logsMaxNumber: Int
        get() = DataStoreUtils.getData(dataStore, KEY_LOGS_MAX_NUMBER, 2)
        set(value) {
            DataStoreUtils.putData(dataStore, KEY_LOGS_MAX_NUMBER, value)
        }
    /**
     * Holds the int value of a LogLevelType entry; an unset key yields LogLevelType.DEBUG.value.
     */
    override var logLevelType: Int
        get() = DataStoreUtils.getData(dataStore, KEY_LOGS_VERBOSE, LogLevelType.DEBUG.value)
        set(value) {
            DataStoreUtils.putData(dataStore, KEY_LOGS_VERBOSE, value)
        }

    /**
     * Both server-choice flags fall back to false, meaning not the test server, until true is
     * stored.
     */
    override var isMsgUseTestServer: Boolean
        get() = DataStoreUtils.getData(dataStore, KEY_MESSAGE_NOTICE, false)
        set(value) {
            DataStoreUtils.putData(dataStore, KEY_MESSAGE_NOTICE, value)
        }
    override var isAdSdkUseTestServer: Boolean
        get() = DataStoreUtils.getData(dataStore, KEY_AD_SDK, false)
        set(value) {
            DataStoreUtils.putData(dataStore, KEY_AD_SDK, value)
        }

    override var consoleDebugMode: Boolean
        get() = DataStoreUtils.getData(dataStore, KEY_CONSOLE_DEBUG_MODE, false)
        set(mode) {
            DataStoreUtils.putData(dataStore, KEY_CONSOLE_DEBUG_MODE, mode)
        }

    override var enableShakeInSp: Boolean
        get() = DataStoreUtils.getData(dataStore, SHAKE, false)
        set(enabled) {
            DataStoreUtils.putData(dataStore, SHAKE, enabled)
        }

    /**
     * The fallback comes from SettingItem.DEFAULT_VALUE rather than a literal, so the behaviour
     * for an unset key follows that constant; AppEnvApiImpl.isDebugEnvMode reports this flag.
     */
    override var hostTestEnv: Boolean
        get() {
            return DataStoreUtils.getData(dataStore, KEY_HOST_ENV, SettingItem.DEFAULT_VALUE)
        }
        set(hostTestEnv) {
            DataStoreUtils.putData(dataStore, KEY_HOST_ENV, hostTestEnv)
        }

    /**
     * Declared String? in the interface but returns String here, because an unset key falls back
     * to the WebServer production URL.
     */
    override fun getLastInputIndexHost(): String {
        return DataStoreUtils.getData(
            dataStore,
            KEY_INDEX_HOST,
            ApiUrlConstant.WebServer.API_PRO_URL.url
        )
    }

    /**
     * An unset key falls back to the HostServer production URL.
     */
    override fun getLastInputP2PHost(): String {
        return DataStoreUtils.getData(
            dataStore,
            KEY_P2P_HOST,
            ApiUrlConstant.HostServer.API_PRO_URL.url
        )
    }

    /**
     * An unset key falls back to the ValueAddedServer production URL.
     */
    override fun getLastValueAddedHost(): String {
        return DataStoreUtils.getData(
            dataStore,
            KEY_ADDED_SERVER_HOST,
            ApiUrlConstant.ValueAddedServer.API_PRO_URL.url
        )
    }

    override fun setLastInputIndexHost(indexHost: String) {
        DataStoreUtils.putData(dataStore, KEY_INDEX_HOST, indexHost)
    }

    override fun setLastInputP2PHost(p2pHost: String) {
        DataStoreUtils.putData(dataStore, KEY_P2P_HOST, p2pHost)
    }

    override fun setLastValueAddedHost(valueAddedHost: String) {
        DataStoreUtils.putData(dataStore, KEY_ADDED_SERVER_HOST, valueAddedHost)
    }

    /**
     * The help-center flag uses a pair of functions instead of a property, and both use
     * KEY_HELP_CENTER.
     */
    override fun setHelperCenterSdkUseTestServer(isTest: Boolean) {
        DataStoreUtils.putData(dataStore, KEY_HELP_CENTER, isTest)
    }

    /**
     * Returns false when the flag has never been set.
     */
    override fun isHelperCenterUseTestServer(): Boolean {
        return DataStoreUtils.getData(dataStore, KEY_HELP_CENTER, false)
    }

    /**
     * The key strings identify entries in the store, so renaming one makes values saved under the
     * old name unreachable; the public keys can also be used outside this class.
     */
    companion object {
        /**
         * 日志保留数，保存在本地的上限。上次的日志最多保留 N 次
         */
        private const val KEY_LOGS_MAX_NUMBER = "key_logs_max_number"
        private const val KEY_LOGS_VERBOSE = "key_logs_verbose"
        private const val KEY_CONSOLE_DEBUG_MODE = "key_console_debug_mode"
        private const val KEY_HOST_ENV = "KEY_HOST_ENV"
        private const val KEY_INDEX_HOST = "indexHost"
        private const val KEY_P2P_HOST = "p2pHost"
        private const val KEY_ADDED_SERVER_HOST = "addedServerHost"
        const val SHAKE = "SHAKE"

        /**
         * 消息通知服务器类型的 key。
         */
        const val KEY_MESSAGE_NOTICE = "MESSAGE_NOTICE"

        /**
         * 广告sdk使用的服务器测试环境的 key。
         */
        const val KEY_AD_SDK = "AD_SDK"

        /**
         * 帮助SDK使用的服务器测试环境的 key。
         */
        const val KEY_HELP_CENTER = "HELP_CENTER"
        private const val KEY_LAST_INDEX_HOST = "lastIndexHost"
    }
}

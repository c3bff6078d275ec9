/*
 * Contract for persisted debug switches: log limits and level, web console mode, shake, and the
 * test-versus-production choice for hosts and several SDKs.
 */
package com.gw.component_debug.datastore

interface DebugDataStoreApi {

    var logsMaxNumber: Int

    /**
     * debug模式和release模式切换
     */
    var logLevelType: Int

    /**
     * web调试
     */
    var consoleDebugMode: Boolean

    /**
     * 是否开始shake
     */
    var enableShakeInSp: Boolean

    /**
     * true 测试环境，false ：正式环境
     */
    var hostTestEnv: Boolean
    /**
     * The host getters may return null at this level; DebugDataStoreImpl narrows them to a
     * non-null String by falling back to production URLs.
     */
    fun getLastInputIndexHost(): String?
    fun getLastInputP2PHost(): String?
    fun getLastValueAddedHost(): String?
    fun setLastInputIndexHost(indexHost: String)
    fun setLastInputP2PHost(p2pHost: String)
    fun setLastValueAddedHost(valueAddedHost: String)

    /**
     * 广告sdk是否使用测试服务器
     */
    var isAdSdkUseTestServer: Boolean
    fun setHelperCenterSdkUseTestServer(isTest: Boolean)

    /**
     * 消息中心SDK是否使用测试服务器
     */
    var isMsgUseTestServer: Boolean
    fun isHelperCenterUseTestServer(): Boolean
}

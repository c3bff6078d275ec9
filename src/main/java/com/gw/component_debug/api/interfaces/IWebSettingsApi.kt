package com.gw.component_debug.api.interfaces

/**
 * @description Web加载相关配置接口。
 */
interface IWebSettingsApi {
    /**
     * Web开启Console调试获取
     */
    fun getConsoleDebugMode(): Boolean
}

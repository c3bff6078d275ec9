package com.peldelia.iotplugin.auth.mode

import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback

/**
 * 插件HMS Code相关接口
 *
 */
interface IPluginHmsCode {
    /**
     * 前端SDK取HMS Code
     * 只需返回 code 和 message 字段
     *
     * @param accessId
     * @param obtainType 当前的获取类型
     * @param callback 取HMS Code回调
     */
    fun getHMSCode(accessId: String, obtainType: Int, callback: IPluginAIDLResultCallback)

    /**
     * 缓存插件HMS Code数据
     * @param isRetry 是否是重试
     */
    fun startGetPluginData(accessId: String, type: Int, callback: IPluginAIDLResultCallback, isRetry: Boolean = true)

    /**
     * 判断当前插件是否为插件实现
     */
    fun isPluginImpl(): Boolean
}

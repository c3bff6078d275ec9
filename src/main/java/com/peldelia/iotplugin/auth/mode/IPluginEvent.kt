package com.peldelia.iotplugin.auth.mode

import com.alibaba.fastjson.JSONObject
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback

/**
 * 插件事件回调
 */
interface IPluginEvent {
    /**
     * 插件事件
     *
     * @param accessId 接入ID
     * @param deviceId 设备ID
     * @param subEventId 子事件id
     * @param errorCode 错误码
     */
    fun pluginEvent(accessId: String, deviceId: String, subEventId: String, errorCode: Int)

    /**
     * 插件事件
     *
     * 同 pluginEvent(accessId: String, deviceId: String, subEventId: String, errorCode: Int)
     * 后面带耗时timeCost及原因reason
     */
    fun pluginEvent(accessId: String, deviceId: String, subEventId: String, errorCode: Int, timeCost: Long, reason: String?)



    /**
     * 插件事件
     *
     * 同 pluginEvent(accessId: String, deviceId: String, subEventId: String, errorCode: Int)
     * 后面带字符内容
     */
    fun pluginEvent(accessId: String, deviceId: String, subEventId: String, errorCode: Int, eventString: String?)

    /**
     * 初始化大数据相关的必上字段
     *
     * @param accessId
     * @param deviceId
     */
    fun initPluginBIData(accessId: String,deviceId: String)

    /**
     * 上报大数据时的耗时事件
     *
     * @param accessId
     * @param deviceId
     * @param biData
     * @param callback
     */
    fun pluginBiConsumingTimeEvent(accessId: String, deviceId: String, biData: JSONObject, callback: IPluginAIDLResultCallback){}

    /**
     * 上报大数据时
     *
     * @param accessId
     * @param deviceId
     * @param biData
     * @param callback
     */
    fun pluginBiEvent(accessId: String, deviceId: String, biData: JSONObject, callback: IPluginAIDLResultCallback){}
}

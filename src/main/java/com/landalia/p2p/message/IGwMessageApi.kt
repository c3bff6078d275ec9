package com.landalia.p2p.message

import com.landalia.p2p.entity.GwMsgGetDevStatus
import com.landalia.p2p.entity.GwMsgInputParams
import com.landalia.p2p.utils.rxjava.IGwResultListener

// 获取设备在线状态时，最大等待时间
const val DEFAULT_MSG_TIME_OUT = 8

/**
 * Overrides inherit the default arguments of getDevsStatusInfo and cannot restate them. Those
 * defaults are an 8 timeout, a devLocalNetIp of 0 (which the docs say disables LAN-first use) and
 * a server type of 0x02. The sendGwP2PMsg overloads differ only in which of timeOut and
 * devLocalNetIp are given.
 */
interface IGwMessageApi {

    fun register()

    fun unRegister()

    /**
     * @param inputParams        获取远程消息-命令 的入参
     * @param listener           结果(回调接口)
     *          result -> 返回C端的串,
     *                    string类型的格式，按照C端定义，数字字段也用“”括起来
     */
    fun sendGwP2PMsg(inputParams: GwMsgInputParams, listener: IGwResultListener<String>)

    /**
     * @param inputParams        获取远程消息-命令 的入参
     * @param timeOut            超时时间
     * @param listener           结果(回调接口)
     *          result -> 返回C端的串,
     *                    string类型的格式，按照C端定义，数字字段也用“”括起来
     */
    fun sendGwP2PMsg(
        inputParams: GwMsgInputParams,
        timeOut: Int,
        listener: IGwResultListener<String>
    )

    /**
     * @param inputParams        获取远程消息-命令 的入参
     * @param timeOut            超时时间
     * @param devLocalNetIp      在设备的局域网优先的网络下，设备的局域网IP，0为不启用
     * @param listener           结果(回调接口)
     *          result -> 返回C端的串,
     *                    string类型的格式，按照C端定义，数字字段也用“”括起来
     */
    fun sendGwP2PMsg(inputParams: GwMsgInputParams, timeOut: Int,
                     devLocalNetIp: Int,
                     listener: IGwResultListener<String>)


    /**
     * @param inputParams        获取设备在线状态时，设备的相关信息
     * @param listener           结果(回调接口)
     * @param timeOut            最大等待时间
     *          result -> 返回C端的串,
     */
    fun getDevsStatusInfo(
        inputParams: GwMsgGetDevStatus, listener: IGwResultListener<String>,
        timeOut: Int = DEFAULT_MSG_TIME_OUT, devLocalNetIp: Int = 0,
        fromServerType: Byte = 0x02
    )


    fun addEventListener(eventListener: IGwEventListener)

    fun removeEventListener(eventListener: IGwEventListener): Boolean


}

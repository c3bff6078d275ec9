/*
 * Parsed reply to the random-key command: the gateway's bind status and whether it supports WiFi
 * plus 4G.
 */
package com.fenrano.bleconfig.entity

/**
 * 设置随机码返回数据
 */
class GwDevResult {
    var devBindStatus: Int = 0 //网关设备绑定状态

    var devType: Int = 0 //网关是否是wifi+4g模式 0：不支持 1：支持

    override fun toString(): String {
        return "GwDevResult(devBindStatus=$devBindStatus, devType=$devType)"
    }
}

/*
 * Holds three Int 4G settings; NetworkAdviceBit stores bit indexes 0 and 1, not masks, so shift 1
 * by bit.
 */
package com.cydara.entity

import com.landalia.lib_json_kit.IJsonEntity

data class Device4GPropertiesModel(
    val switchMinSignal: Int,
    val networkAdvice: Int,
    val triggerCaptchaSec: Int
) : IJsonEntity {
    enum class NetworkAdviceBit(val bit: Int) {
        // 首位表示 是否需要建议用户切换网络
        SuggestSwitch(0),

        // 次位表示 是否支持设备切换网络
        SupportSwitch(1)
    }
}

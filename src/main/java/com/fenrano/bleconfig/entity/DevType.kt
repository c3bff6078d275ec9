package com.fenrano.bleconfig.entity

/**
 * GwDevResult.devType stores this Int type, not the enum.
 */
enum class DevType constructor(val type: Int) {
    /**
     * 不支持wifi+LTE 模式
     */
    NOT_SUPPORT_WIFI_4G(0),

    /**
     * 支持wifi + lte 模式
     */
    SUPPORT_WIFI_4G(1)
}

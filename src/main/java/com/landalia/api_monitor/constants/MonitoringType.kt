package com.landalia.api_monitor.constants

/**
 * 监控类型
 */
enum class MonitoringType {
    /**
     * No explicit codes; each constant's ordinal follows declaration order.
     */
    NOT_MONITORING,        // 未监控
    SINGLE_MONITORING,     // 单个监控
    MULTI_MONITORING       // 多屏监控
}

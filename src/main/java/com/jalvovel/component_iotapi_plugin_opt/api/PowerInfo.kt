package com.jalvovel.component_iotapi_plugin_opt.api

/**
 * 设备的电池信息
 */
data class PowerInfo(
    val supportBattery: Boolean,
    val batteryLevel: Double,
    val charging: Boolean,
)

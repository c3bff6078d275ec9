/*
 * Wraps an optional list of device history records and an integer isShowed that defaults to 0.
 */
package com.gw.lib_http.entities

data class DeviceHistoryResp(
    val isShowed: Int = 0,
    val list: List<DeviceHistoryBean>? = null
)

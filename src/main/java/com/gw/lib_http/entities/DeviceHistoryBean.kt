/*
 * One device history record; every field is nullable and defaults to null.
 */
package com.gw.lib_http.entities

data class DeviceHistoryBean(
    val userId: String? = null,
    val deviceId: String? = null,
    val deviceName: String? = null
)

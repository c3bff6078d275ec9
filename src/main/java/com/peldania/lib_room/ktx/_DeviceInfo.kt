package com.peldania.lib_room.ktx

import com.peldania.lib_room.device.DeviceInfo

/**
 * 是否是主设备
 */
fun DeviceInfo.isMaster() = this.relation == 1

/**
 * 设备是否在线
 */
fun DeviceInfo.isOnline() = online?.run { this == 1 } ?: false

/**
 * 设备是否离线
 */
fun DeviceInfo.isOffline() = online?.run { this == 0 } ?: false

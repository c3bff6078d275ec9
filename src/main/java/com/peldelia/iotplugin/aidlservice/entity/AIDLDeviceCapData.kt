package com.peldelia.iotplugin.aidlservice.entity

/**
 * 设备属性上报信息
 */
data class AIDLDeviceCapData(var deviceId: String, var services: MutableList<AIDLDeviceCapServiceData> = ArrayList())

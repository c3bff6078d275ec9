package com.peldelia.iotplugin.aidlservice.entity

/**
 * 设备属性上报信息
 */
data class AIDLDeviceCapServiceData(var serviceId: String,var data:AIDLDeviceCapServiceItem)

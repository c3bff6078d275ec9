/*
 * Adds a service id and V2 control data to the base media message; both start null.
 */
package com.peldelia.iotplugin.aidlservice.entity

/**
 * 设备控制V2的消息
 */
class AIDLDeviceControlV2Msg : AIDLBaseMediaMsg() {
    var serviceId: String? = null
    var data: AIDLDeviceControlV2Data? = null
}

/*
 * Describes a changed device: its ids, product, type, room, name and account details. deviceId,
 * vendorDeviceId, deviceDataType, roomName and deviceName have private setters, so outside code
 * can read but not assign them. toString masks the two ids through BasicTools.getPrivateMsg and
 * leaves out productId, sn, mac, verifyId and role.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools

/**
 * 设备绑定和解绑的消息
 */
class AIDLDeviceDataChangedMsg : AIDLClientBaseMsg() {
    var productId: String? = null
    var deviceId: String? = null
        private set
    var vendorDeviceId: String? = null
        private set
    /**
     * Not stored: each read converts the current vendorDeviceId through DeviceTools, so it tracks
     * later changes and can be null.
     */
    val decimalDeviceId: String?
        get() = DeviceTools.getDecimalDeviceId(vendorDeviceId)
    var deviceDataType: String? = null
        private set
    var roomName: String? = null
        private set
    var deviceName: String? = null
        private set
    var sn: String? = null
    var mac: String? = null
    var verifyId: String? = null
    var role: String? = null
    /**
     * Room and device names are printed unmasked; only the ids go through getPrivateMsg.
     */
    override fun toString(): String {
        return "AIDLDeviceDataChangedMsg{" +
                "deviceId='" + BasicTools.getPrivateMsg(deviceId) + '\'' +
                ", vendorDeviceId='" + BasicTools.getPrivateMsg(vendorDeviceId) + '\'' +
                ", deviceDataType='" + deviceDataType + '\'' +
                ", roomName='" + roomName + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}'
    }

    companion object {
        private const val serialVersionUID = -468230324L
    }
}

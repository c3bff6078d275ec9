/*
 * Carries a VoIP call message as a mutable Serializable holder built on AIDLClientBaseMsg. It
 * holds device identity, naming, room, role, firmware and locale fields, plus the server receive
 * time and a flag for arrival through a notification push. Every field is nullable or has a
 * default, so an instance can be filled in field by field after it is constructed.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.tools.BasicTools

import java.io.Serializable

class AIDLVOIPCallMsg : AIDLClientBaseMsg(), Serializable {
    var devSn: String? = null
    var devId: String? = null
    var accessId: String? = null
    var productId: String? = null
    var uuid: String? = null
    var devName: String? = null
    var isFromNotificationPush: Boolean = false

    var deviceModel: String? = null
    var deviceStatus: String? = null
    var serverReceivedTime: Long = 0
    var firmwareVersion: String? = null
    var sdkVersion: String? = null
    var normalSn: String? = null
    var sn: String? = null
    var mac: String? = null
    var verifyId: String? = null
    var roomList: List<String>? = null
    var deviceRoomName: String? = null
    var role: String? = null
    var autoUpdate: Int? = null
    var setupType: String? = null
    var cloudSettingType: String? = null
    var locale: String? = null
    var countryCode: String? = null

    override fun toString(): String {
        // Only nine fields appear in this text. devSn, devId, accessId and normalSn go through
        // BasicTools.getPrivateMsg, and the others print as stored.
        return "AIDLVOIPCallMsg(devSn=" + BasicTools.getPrivateMsg(devSn) +
                ", devId=" + BasicTools.getPrivateMsg(devId) +
                ", accessId=" + BasicTools.getPrivateMsg(accessId) +
                ", productId=" + productId +
                ", devName=" + devName +
                ", isFromNotificationPush=" + isFromNotificationPush +
                ", serverReceivedTime=" + serverReceivedTime +
                " normalSn = " + BasicTools.getPrivateMsg(normalSn) +
                ", uuid=" + uuid +
                ")"
    }

    companion object {
        private const val TAG = "AIDLVOIPCallMsg"
        /**
         * Fixes the Java serialization version; changing it makes instances serialized under the
         * old value fail to deserialize.
         */
        private const val serialVersionUID = -47L
    }


}

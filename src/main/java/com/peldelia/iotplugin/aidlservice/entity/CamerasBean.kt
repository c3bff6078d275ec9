/*
 * Describes one camera device as a Serializable bean and derives two extra views from it: a
 * decimal device id computed from uuid, and a JSON-shaped string that pairs that decimal id with
 * deviceId. Both derived values are recomputed through DeviceTools on every read, so they follow
 * any later change to uuid or deviceId.
 */
package com.peldelia.iotplugin.aidlservice.entity

import android.text.TextUtils

import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools

import java.io.Serializable

class CamerasBean : Serializable {
    var productId: String? = null
    var sn: String? = null
    var uuid: String? = null
    var deviceId: String? = null
    var deviceName: String? = null
    var mac: String? = null
    var verifyId: String? = null
    var roomList: List<String>? = null
    var deviceRoomName: String? = null
    var role: String? = null

    //自定义
    val decDeviceId: String?
        get() {
            // TextUtils.isEmpty is true for null as well as "", so a missing uuid yields ""
            // without calling DeviceTools.
            return if (TextUtils.isEmpty(uuid)) {
                ""
            } else DeviceTools.getDecimalDeviceId(uuid)
        }

    /**
     * Built by plain concatenation into the shape {"deviceId":"<decimal id of
     * uuid>","hwDevId":"<deviceId after getPrivateMsg>"}. Unlike decDeviceId, it calls DeviceTools
     * even when uuid is empty.
     */
    val raltaraHwAndRaltaraDeviceId: String?
        get() = "{\"deviceId\":\"" + DeviceTools.getDecimalDeviceId(uuid) + "\",\"hwDevId\":\"" + BasicTools.getPrivateMsg(
            deviceId
        ) + "\"}"

    override fun toString(): String {
        // productId, deviceName, deviceRoomName, role and roomList print as stored, and every
        // other identifier goes through BasicTools.getPrivateMsg.
        return "CamerasBean{" +
                "deviceRoomName='" + deviceRoomName + '\'' +
                ", role='" + role + '\'' +
                ", productId='" + productId + '\'' +
                ", verifyId='" + BasicTools.getPrivateMsg(verifyId) + '\'' +
                ", sn='" + BasicTools.getPrivateMsg(sn) + '\'' +
                ", uuid='" + BasicTools.getPrivateMsg(uuid) + '\'' +
                ", deviceId='" + BasicTools.getPrivateMsg(deviceId) + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", mac='" + BasicTools.getPrivateMsg(mac) + '\'' +
                ", roomList=" + roomList +
                '}'
    }

    companion object {
        private const val serialVersionUID = -73L
    }
}

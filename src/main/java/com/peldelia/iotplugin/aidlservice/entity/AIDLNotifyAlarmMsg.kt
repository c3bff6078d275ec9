/*
 * Alarm notification message carrying device, room, account and locale details. messageType may
 * arrive as "type##payload"; generateVoIpCustomData, called once messageType is set, splits it
 * into the bare type and a parsed VoIPCustomData. On malformed input it only logs and leaves both
 * fields unchanged. toString masks ids, mac and accessId through BasicTools.getPrivateMsg.
 */
package com.peldelia.iotplugin.aidlservice.entity

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.tools.BasicTools

/**
 * Notify alarm class
 */
class AIDLNotifyAlarmMsg : AIDLClientBaseMsg() {
    var TAG = "AIDLNotifyAlarmMsg"

    // 消息类型
    var messageType = ""

    // 扩展数据信息
    var voIPCustomData: VoIPCustomData? = null

    var uuid: String? = null
    var alarmId: String? = null

    var deviceId: String? = null
    var sdkVersion: String? = null

    var deviceName: String? = null // 设备名
    var mac: String? = null
    var accessId: String? = null
    var deviceStatus: String? = null
    var cloudSettingType: String? = null
    var role: String? = null
    var sn: String? = null
    var deviceRoomName: String? = null
    var roomList: List<String>? = null

    var invoke_intent: String? = null
    var productId: String? = null
    var locale: String? = null
    var setupType: String? = null
    /**
     * Unlike the other optional fields this starts as an empty string, never null.
     */
    var verifyId: String = ""

    /**
     * 将字符串转换成需要的数据格式
     * messageType = messageType + "##" + objFormat扩展数据
     */
    fun generateVoIpCustomData() {
        // With an empty messageType there is nothing to split, so voIPCustomData keeps its prior
        // value.
        if (TextUtils.isEmpty(messageType)) {
            RaltaraLogUtils.e(TAG, "generateVoIpCustomData failure:message type is null")
            return
        }
        // Once a split has succeeded, messageType no longer holds "##", so a second call only logs
        // and returns.
        if (!messageType.contains("##")) {
            RaltaraLogUtils.e(TAG, "generateVoIpCustomData failure:delimiter is null")
            return
        }
        val values = messageType.split("##").toTypedArray()
        // Exactly one delimiter is accepted: "a##b##c" gives three parts and is rejected, while
        // "a##" still gives two parts and hands an empty payload to the parser.
        if (2 != values.size) {
            RaltaraLogUtils.e(TAG, "generateVoIpCustomData failure:split data exception")
            return
        }
        // messageType is reduced to the type part before parsing, so it stays reduced even if the
        // parser returns null.
        messageType = values[0]
        voIPCustomData = VoIPCustomData.parseObjFormatData(values[1])
        // Logs the bare type followed by either the payload's objFormatStr or a null marker.
        RaltaraLogUtils.i(
            TAG,
            "generateVoIpCustomData ret, messageType:$messageType" +
                    if (voIPCustomData == null) "customData is null" else voIPCustomData!!.objFormatStr
        )
    }

    override fun toString(): String {
        return "AIDLNotifyAlarmMsg{" +
                "role='" + role + '\'' +
                ", invoke_intent='" + invoke_intent + '\'' +
                ", deviceId='" + BasicTools.getPrivateMsg(deviceId) + '\'' +
                ", uuid='" + BasicTools.getPrivateMsg(uuid) + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", mac='" + BasicTools.getPrivateMsg(mac) + '\'' +
                ", deviceStatus=" + deviceStatus +
                ", accessId='" + BasicTools.getPrivateMsg(accessId) + '\'' +
                ", deviceRoomName='" + deviceRoomName + '\'' +
                ", messageType='" + messageType + '\'' +
                ", alarmId='" + BasicTools.getPrivateMsg(alarmId) + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", roomList=" + roomList +
                ", functionName='" + functionName + '\'' +
                '}'
    }

    companion object {
        private const val serialVersionUID = -1L
    }
}

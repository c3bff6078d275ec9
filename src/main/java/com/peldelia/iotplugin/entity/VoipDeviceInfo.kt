/*
 * Holds the identity, locale, home and status data of one device. Every String property is
 * non-null. invoke falls back to "defalut" when it is empty. gwDevId returns a decimal form of its
 * stored value and copies each raw assignment into gwDevId32.
 */
package com.peldelia.iotplugin.entity

import android.text.TextUtils
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import java.io.Serializable
import java.util.Locale

class VoipDeviceInfo : Serializable {

    var devId: String = ""
    var nodeId: String = ""
    var pluginId: String = ""
    var countryCode: String = ""
    var language: String = ""
    var deviceName: String = ""
    var prdId: String = ""
    var mac: String = ""

    var versionType = 0
    var cloudSettingType = 0
    var haStatus = false
    var invoke = "defalut"
        get() {
            if (TextUtils.isEmpty(field)) return "defalut"
            return field
        }
        set(value) {
            // An empty assignment is stored as the fallback, so assigning "" leaves invoke as
            // "defalut".
            field = if (TextUtils.isEmpty(value)) "defalut" else value
        }
    var authCode = ""
    var deviceStatus = ""
    var deviceRoomName = ""
    var locale: Locale? = null
    var pts:Long = 0
    var homeId = ""
    var userRole = ""

    /**
     * gwDevId32
     */
    var gwDevId32 = ""

    /**
     * 读取时转换为十进制设备ID，写入时同步更新 gwDevId32
     */
    var gwDevId: String = ""
        get() {
            // Returns "" when DeviceTools gives null, so callers never see null.
            return DeviceTools.getDecimalDeviceId(field) ?: ""
        }
        set(value) {
            // Keeps gwDevId32 equal to the last raw value assigned here. Assigning gwDevId32
            // directly does not change gwDevId.
            gwDevId32 = value
            field = value
        }

    var sn: String = ""

    var verifyId: String = ""

    var alarmId = ""
    var roomId: String = ""
    var accessId: String = ""

    override fun toString(): String {
        // sn, verifyId, pts, roomId and accessId are not printed. gwDevId goes through its getter,
        // so the decimal form is passed to getPrivateMsg.
        return "HonorDeviceInfo(devId='${BasicTools.getPrivateMsg(devId)}', gwDevId='${BasicTools.getPrivateMsg(gwDevId)}', gwDevId32='$gwDevId32', nodeId='${BasicTools.getPrivateMsg(nodeId)}', pluginId='$pluginId', countryCode='$countryCode', language='$language', deviceName='$deviceName', prdId='$prdId', mac='${BasicTools.getPrivateMsg(mac)}', versionType=$versionType, cloudSettingType='$cloudSettingType', haStatus=$haStatus, invoke=$invoke, alarmId=$alarmId, authCode='${BasicTools.getPrivateMsg(authCode)}', deviceStatus='$deviceStatus', deviceRoomName='$deviceRoomName', locale='$locale', homeId='${BasicTools.getPrivateMsg(homeId)}', userRole='$userRole')"
    }

}

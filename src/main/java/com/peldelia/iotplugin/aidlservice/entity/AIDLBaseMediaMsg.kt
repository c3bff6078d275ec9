/*
 * Serializable message base that carries a device's identifiers and product data, checks that its
 * third-party id converts to a usable decimal device id, and copies its fields into a
 * DeviceInfoEntity. isLegalDev and gwDeviceId both convert thirdPartyDeviceId through
 * DeviceTools.getDecimalDeviceId, so they judge the same id.
 */
package com.peldelia.iotplugin.aidlservice.entity

import android.text.TextUtils
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import java.io.Serializable

open class AIDLBaseMediaMsg : Serializable {
    val TAG = "AIDLBaseMediaMsg"
    var functionName: String = ""
    var accessId: String = "" //接入id
    var deviceId: String = "" //设备id
    var thirdPartyDeviceId: String =
        "" // Uuid to represent the device unique identifier
    var role: String = ""
    var cloudSettingType: String? = null
    var productSn: String = ""
    var productId: String = ""
    var verifyId: String = ""//验证id
    /**
     * Returns false when thirdPartyDeviceId is empty, when the conversion gives null or empty, or
     * when its result starts with a minus sign.
     */
    open fun isLegalDev(): Boolean {
        if (TextUtils.isEmpty(thirdPartyDeviceId)) {
            return false
        } else {
            val devId = DeviceTools.getDecimalDeviceId(thirdPartyDeviceId) ?: ""
            if (TextUtils.isEmpty(devId) || devId.startsWith("-")) {
                return false
            }
            return true
        }
    }

    /**
     * return device ID
     */
    val gwDeviceId: String
        /**
         * JvmName gives Java callers gwDeviceId() and avoids a signature clash with the open
         * getGwDeviceId(), which this property delegates to, so subclass overrides also change the
         * property.
         */
        @JvmName("gwDeviceId") get() = getGwDeviceId()
    open fun getGwDeviceId(): String {
        val devId = DeviceTools.getDecimalDeviceId(thirdPartyDeviceId)
        // A null conversion becomes an empty string, so callers never get null.
        if (devId != null) {
            return devId
        }
        return ""
    }

    /**
     * 获取设备信息
     */
    fun toDeviceInfo(): DeviceInfoEntity {
        val info = DeviceInfoEntity()
        info.uuid = thirdPartyDeviceId
        info.role = role
        info.hwDeviceId = deviceId
        info.accessId = accessId
        info.sn = productSn
        info.productId = productId
        info.verifyId = verifyId
        return info
    }


    override fun toString(): String {
        // The identifier fields pass through BasicTools.getPrivateMsg before printing, while role,
        // productId and cloudSettingType print as stored.
        return "AIDLBaseMediaMsg(TAG='$TAG', functionName='$functionName', accessId='${BasicTools.getPrivateMsg(accessId)}', deviceId='${BasicTools.getPrivateMsg(
            deviceId
        )}', thirdPartyDeviceId='${BasicTools.getPrivateMsg(thirdPartyDeviceId)}', role='$role', cloudSettingType=$cloudSettingType, productSn='${BasicTools.getPrivateMsg(productSn)}', productId='$productId', verifyId='${BasicTools.getPrivateMsg(verifyId)}')"
    }


}

/*
 * Holds the identifiers of a device to delete and exposes its vendor id in decimal form through
 * DeviceTools. vendorDeviceId defaults to "" rather than null, so the conversion always receives a
 * non-null string.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools

import java.io.Serializable

class DeviceDeleteIdsBean : Serializable {
    //产品ID
    var productId: String? = null

    //校验id
    var verifyId: String? = null

    //厂家id
    var vendorDeviceId: String = ""

    //sn号
    var sn: String? = null

    //设备id
    var deviceId: String? = null

    //mac地址
    var mac: String? = null

    val decimalDeviceId: String?
        @JvmName("decimalDeviceId") get() = getDecimalDeviceId()
    fun getDecimalDeviceId(): String? {
        return DeviceTools.getDecimalDeviceId(vendorDeviceId)
    }

    override fun toString(): String {
        // Every field, productId included, goes through BasicTools.getPrivateMsg before printing.
        return "DeviceIdsBean{" +
                "productId='" + BasicTools.getPrivateMsg(productId) + '\'' +
                ", verifyId='" + BasicTools.getPrivateMsg(verifyId) + '\'' +
                ", vendorDeviceId='" + BasicTools.getPrivateMsg(vendorDeviceId) + '\'' +
                ", sn='" + BasicTools.getPrivateMsg(sn) + '\'' +
                ", deviceId='" + BasicTools.getPrivateMsg(deviceId) + '\'' +
                ", mac='" + BasicTools.getPrivateMsg(mac) + '\'' +
                '}'
    }

    companion object {
        private const val serialVersionUID = -13451L
    }


}

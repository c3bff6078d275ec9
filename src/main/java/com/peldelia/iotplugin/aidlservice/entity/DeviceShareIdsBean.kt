/*
 * Holds the identifiers and sharing role of a device and exposes its vendor id in decimal form
 * through DeviceTools, recomputed on each read. vendorDevId defaults to "", so the conversion
 * never gets null.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools

import java.io.Serializable

class DeviceShareIdsBean : Serializable {
    //产品ID
    var productId: String? = null

    //校验id
    var verifyId: String? = null

    //厂家id
    var vendorDevId: String = ""

    //设备sn号
    var sn: String? = null

    //设备id
    var deviceId: String? = null

    //mac地址
    var mac: String? = null
    var role: String? = null

    val decimalId: String?
        @JvmName("decimalId") get() = getDecimalId()
    fun getDecimalId(): String? {
        return DeviceTools.getDecimalDeviceId(vendorDevId)
    }

    override fun toString(): String {
        // Unlike CamerasBean, role here also goes through getPrivateMsg.
        return "DeviceIdsBean{" +
                "productId='" + BasicTools.getPrivateMsg(productId) + '\'' +
                ", verifyId='" + BasicTools.getPrivateMsg(verifyId) + '\'' +
                ", vendorDevId='" + BasicTools.getPrivateMsg(vendorDevId) + '\'' +
                ", sn='" + BasicTools.getPrivateMsg(sn) + '\'' +
                ", deviceId='" + BasicTools.getPrivateMsg(deviceId) + '\'' +
                ", mac='" + BasicTools.getPrivateMsg(mac) + '\'' +
                ", role='" + BasicTools.getPrivateMsg(role) + '\'' +
                '}'
    }

    companion object {
        private const val serialVersionUID = -15772L
    }
}

/*
 * Holds a device's identifiers, name and role, and is Java-serializable.
 */
package com.peldelia.iotplugin.entity

import com.google.gson.annotations.SerializedName
import com.peldelia.iotplugin.tools.BasicTools

import java.io.Serializable

class SameScreenDeviceInfo :Serializable  {
    /**
     * Every field defaults to an empty string rather than null.
     */
    var productId: String=""
    var vendorDevId: String=""
    var role: String=""
    var deviceId: String=""
    var deviceName: String=""
    var verifyId: String=""

    /**
     * Gson reads and writes this field under the JSON key "sn", not "productSn".
     */
    @SerializedName("sn")
    var productSn: String = ""

    companion object {
        private const val serialVersionUID = -1220L
    }

    /**
     * Passes vendorDevId, deviceId, verifyId and productSn through BasicTools.getPrivateMsg before
     * printing them, while deviceName, role and productId are printed as they are.
     */
    override fun toString(): String {
        return "SameScreenInfo vendorDevId:${BasicTools.getPrivateMsg(vendorDevId)} deviceId:${BasicTools.getPrivateMsg(deviceId)} deviceName:${deviceName} role:${role} productId:${productId} verifyId:${
            BasicTools.getPrivateMsg(verifyId)
        } productSn:${BasicTools.getPrivateMsg(productSn)}"
    }
}

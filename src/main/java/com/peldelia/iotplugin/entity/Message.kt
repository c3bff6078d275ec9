/*
 * Push message payload whose toString passes the device id through BasicTools.getPrivateMsg and
 * prints the other fields unchanged.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.tools.BasicTools

data class Message(
    var pushType: Long,
    val deviceId: String,
    val pushTime: Long,
    val pushContent: PushContent
) {
    override fun toString(): String {
        return "Message(pushType='${pushType}', deviceId='${BasicTools.getPrivateMsg(deviceId)}', pushTime=$pushTime) pushContent=$pushContent)"
    }
}

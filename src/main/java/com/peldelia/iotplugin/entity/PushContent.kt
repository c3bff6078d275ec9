/*
 * Carries one push message's type, value, flag, alarm type and alarm id.
 */
package com.peldelia.iotplugin.entity

data class PushContent(
    //消息或者通知类型 message , notification
    var type: String,
    var value: String,
    var flag: Int,
    var alarmType: Long,
    var alarmId: String
) {
    /**
     * Prints only type and value.
     */
    override fun toString(): String {
        return "PushContent  type=" + this.type + " , value=" + this.value
    }
}

/*
 * Holds one alarm event. For logging, it prints its times both raw and through
 * TimeTools.getDateTime, and passes deviceId through BasicTools.getPrivateMsg.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.TimeTools

data class Event(
    val alarmId: String,
    var alarmType: Long,
    val deviceId: String,
    val endTime: Long?,
    val pkgType: String?,
    val triTime: Long
) {
    /**
     * A null endTime prints as null but is formatted as 0, so its date text is whatever
     * getDateTime returns for 0.
     */
    override fun toString(): String {
        return "Event(alarmId='$alarmId', alarmType='$alarmType', deviceId='${BasicTools.getPrivateMsg(deviceId)}'" +
                ", endTime=$endTime ${TimeTools.getDateTime(endTime?:0)}" +
                ", pkgType='$pkgType', triTime=$triTime ${TimeTools.getDateTime(triTime)})"
    }
}

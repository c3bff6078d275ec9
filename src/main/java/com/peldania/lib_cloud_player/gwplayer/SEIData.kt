/*
 * Holds one SEI record (time zone, UTC time and alarm type) as mutable nullable properties that
 * start from non-null constructor values.
 */
package com.peldania.lib_cloud_player.gwplayer

class SEIData(timeZone: Int, utcTime: Long, alarmType: Int) {
    var timeZone: Int? = timeZone
    var utcTime: Long? = utcTime
    var alarmType: Int? = alarmType

    override fun toString(): String {
        return "SEIData(timeZone=$timeZone, utcTime=$utcTime, alarmType=$alarmType)"
    }
}

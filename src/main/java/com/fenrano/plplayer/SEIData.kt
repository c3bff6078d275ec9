/*
 * Holds time zone, UTC time and alarm type in nullable mutable fields seeded from non-null
 * constructor arguments.
 */
package com.fenrano.plplayer

class SEIData(timeZone: Int, utcTime: Long, alarmType: Int) {
    var timeZone: Int? = timeZone
    var utcTime: Long? = utcTime
    var alarmType: Int? = alarmType

    override fun toString(): String {
        return "SEIData(timeZone=$timeZone, utcTime=$utcTime, alarmType=$alarmType)"
    }


}

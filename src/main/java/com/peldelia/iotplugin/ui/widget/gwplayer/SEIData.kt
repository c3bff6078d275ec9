/*
 * Holds the time zone, UTC time and alarm type carried in SEI data. The fields are nullable and
 * mutable but start non-null from the constructor.
 */
package com.peldelia.iotplugin.ui.widget.gwplayer

class SEIData(timeZone: Int, utcTime: Long, alarmType: Int) {
    var timeZone: Int? = timeZone
    var utcTime: Long? = utcTime
    var alarmType: Int? = alarmType

    override fun toString(): String {
        return "SEIData(timeZone=$timeZone, utcTime=$utcTime, alarmType=$alarmType)"
    }
}

/*
 * Every field has a default, so a no-argument instance holds alarmTime 0.
 */
package com.landalia.api_dev_list.entity

/**
 * 智能守护消息推送内容，data.alarmTime 为报警时间
 */
data class SmartDefenceMsgResp(
    var data: SmartDefenceMsgData = SmartDefenceMsgData()
) {
    data class SmartDefenceMsgData(
        var alarmTime: Long = 0L
    )
}

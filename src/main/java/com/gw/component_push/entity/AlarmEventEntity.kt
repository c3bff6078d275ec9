package com.gw.component_push.entity

import com.peldania.lib_http.entities.AlarmEventData

/**
 *
 * 底层上报的事件消息
 *
 */
data class AlarmEventEntity(
    val uuid: String?, //事件的唯一ID
    val origin: String?, //表示设备的passport
    val topic: String?,  //报警事件的主题
    val t: Long?,  //事件发生的时间
    val data: AlarmEventData //事件具体的信息
)

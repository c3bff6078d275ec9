/*
 * Sealed base for statistics events; here only evtId is serialized, while time, did and extra are
 * marked @Transient.
 */
package com.landalia.gwstatistics.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class Event(
    open val evtId: EventId,
    @Transient
    open var time: Long = 0, // 事件发生的时间戳
    @Transient
    open val did: String? = null, // 设备 ID
    @Transient
    open val extra: Map<String, String>? = null, // 存放扩展内容
)

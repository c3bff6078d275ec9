package com.landalia.gwstatistics.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @Description: 统计类：计算某事件的耗时。
 *
 */
@Serializable
data class StatDurationEvent(
    @Transient
    override var evtId: EventId = EventId.UN_KNOWN,
    override var time: Long,
    override val did: String? = null,
    override val extra: Map<String, String>? = null
) : Event(evtId, time, did, extra)

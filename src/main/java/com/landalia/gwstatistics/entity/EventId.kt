package com.landalia.gwstatistics.entity

import kotlinx.serialization.Serializable

/**
 * 统计数据事件 eventId 定义（需要和服务端定义保持一致）
 *
 * eventId 共计32位，编码规则如下：
 * bit31   : 事件类型（1：Payload 瞬时事件；0：Duration 持续类型事件）
 * bit24~30: 事件等级（0-127）
 * bit0~23 : 事件ID（0-16777215）
 */
@Serializable(with = EventIdSerializer::class)
enum class EventId {
    /**
     * Id 0; EventIdSerializer decodes every input to this entry.
     */
    UN_KNOWN {
        override val type: EventType = EventType.DURATION
        override val eventId: Int = 0
        override val priority: EventPriority = EventPriority.NORMAL
    },

    /**
     * 云回放播放错误事件
     */
    CLOUD_PLAYBACK_ERROR {
        override val type: EventType = EventType.PAYLOAD
        override val eventId: Int = 10001
        override val priority: EventPriority = EventPriority.VERY_HIGH
    },

    /**
     * Mock 实例
     */
    MOCK_DURATION {
        override val type: EventType = EventType.DURATION
        override val eventId: Int = 10002
        override val priority: EventPriority = EventPriority.NORMAL
    },

    DEV_CONFIG_NET {
        override val type: EventType = EventType.PAYLOAD
        override val eventId: Int = 10003
        override val priority: EventPriority = EventPriority.VERY_HIGH
    },
    /**
     * The semicolon ends the entry list and is required before the abstract members.
     */
    ;

    /**
     * 事件类型：持续时长类事件还是快照类事件
     *
     * @see EventType
     */
    internal abstract val type: EventType

    /**
     * 事件唯一ID
     *
     * eventId 共计32位，编码规则如下：
     * bit31   : 事件类型（1：Payload 瞬时事件；0：Duration 持续类型事件）
     * bit24~30: 事件等级（0-127）
     * bit0~23 : 事件ID（0-16777215）
     */
    abstract val eventId: Int

    /**
     * 事件任务等级
     *
     * eventId 共计32位，编码规则如下：
     * bit31   : 事件类型（1：Payload 瞬时事件；0：Duration 持续类型事件）
     * bit24~30: 事件等级（0-127）
     * bit0~23 : 事件ID（0-16777215）
     */
    abstract val priority: EventPriority

    /**
     * Infix and, or and shl share one precedence and run left to right, so the parentheses are
     * needed. Example: 10003 (0x2713) with priority value 2 and type PAYLOAD gives 0x82002713, a
     * negative Int.
     */
    internal val reportEventId: Int get() = eventId and 0x00FFFFFF or (priority.value and 0x7F shl 24) or ((if (type == EventType.PAYLOAD) 1 else 0) shl 31)
}

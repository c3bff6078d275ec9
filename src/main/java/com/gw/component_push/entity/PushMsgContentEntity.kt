package com.gw.component_push.entity

/**
 * 推送消息的内容
 */
data class PushMsgContentEntity(
    val deviceId: String,
    val pushType: Long,
    val pushTime: Long
)

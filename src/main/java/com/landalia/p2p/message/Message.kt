package com.landalia.p2p.message

/**
 * 消息：type为消息类型，id为消息id，error为错误码
 */
open class Message(val type: Int, val id: Int, val error: Int)

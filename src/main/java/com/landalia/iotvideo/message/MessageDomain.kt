package com.landalia.iotvideo.message

/**
 * 消息域
 */
enum class MessageDomain(val value: Int) {

    /**
     * 内建消息
     */
    BUILT_IN(0),

    /**
     * 用户自定义消息
     */
    USER(1),

}

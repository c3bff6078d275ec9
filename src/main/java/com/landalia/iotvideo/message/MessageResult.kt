package com.landalia.iotvideo.message

/**
 * 消息处理结果
 */
enum class MessageResult(val value: Int) {
    /**
     * 继续。
     */
    CONTINUE(0),

    /**
     * 结束。
     */
    FINISHED(1);
}

/*
 * Marks a message as pending (0) or finished (1).
 */
package com.prinodex.kmpbase.iotvideo.message

enum class MessageResult(
    val value: Int,
) {

    /**
     * 消息待完成
     */
    CONTINUE(0),

    /**
     * 消息已完成
     */
    FINISHED(1),
}

/*
 * Immutable holder of one device message; toString prints all four fields, with data shown through
 * its own toString.
 */
package com.landalia.iotvideo.message

/**
 * 设备消息：type为消息类型，path为属性路径，data为消息内容
 */
open class IVMessage(
    val deviceId: String?,
    val type: Int,
    val path: String?,
    val data: Any?
) {
    override fun toString(): String = "IVMessage(deviceId=$deviceId, type=$type, path=$path, data=$data)"
}

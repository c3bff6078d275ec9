/*
 * Offers the unread message count by callback or suspend call, and marks messages read by tag and
 * device.
 */
package com.gw.cp_msg.api.kapi

/**
 * 对外公开的消息相关的API
 */
interface IMsgExternalApi {

    /**
     * 获取未读消息的数量
     */
    fun getUnreadMsgCount(unReadMsgCount: (Int) -> Unit)

    suspend fun getUnreadMsgCount(): Int

    suspend fun readMessage(tag: String?, deviceId: String?): Boolean
}

/*
 * Declares the message center: an unread count, a query for it, marking messages read by optional
 * tag and device, and opening the page.
 */
package com.gw.gwiotapi.components.cross_platform

import androidx.lifecycle.MutableLiveData
import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

/**
 * unreadCount is exposed as MutableLiveData, so any holder of this interface can set it.
 */
interface IMessageCenterComponent : IComponent {
    /**
     * 消息中心未读数量
     */
    val unreadCount: MutableLiveData<Int>

    /**
     * 查询消息中心未读数量
     */
    suspend fun queryUnreadCount(): GWResult<Int>

    /**
     * 已读消息
     */
    suspend fun readMessage(
        tag: String?,
        deviceId: String?,
    ): GWResult<Unit>

    /**
     * 打开消息中心页面
     */
    suspend fun openMessageCenterPage(): GWResult<Unit>

}

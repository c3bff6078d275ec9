/*
 * Declares message center calls: opening the page, counting unread messages as an Int, and marking
 * messages as read.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

interface IMessageCenterPageComponent : IComponent {

    suspend fun openMessageCenterPage(): GWResult<Unit>

    suspend fun queryMessageUnreadCount(): GWResult<Int>

    /**
     * Both tag and deviceId are nullable, so either filter may be omitted.
     */
    suspend fun readMessage(tag: String?, deviceId: String?): GWResult<Unit>
}

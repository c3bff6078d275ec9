/*
 * Routes message-center requests to the first registered IMessageCenterPageComponent and keeps a
 * shared unread count. Each call looks the component up again and returns a NotFoundComponent
 * failure when none is registered. A successful count query posts its number to unreadCount, and a
 * successful readMessage runs that query so observers see the new count.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import androidx.lifecycle.MutableLiveData
import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.IMessageCenterComponent
import com.gw.gwiotapi.components.sub.IMessageCenterPageComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.Reason
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 消息中心：交给已注册的 IMessageCenterPageComponent，未读数量查询后写入 unreadCount
 */
internal object GWIotMessageCenterComponent : IMessageCenterComponent {
    private const val TAG = "GWIoT.MsgCenter"

    /**
     * Starts with no value. Only a successful queryUnreadCount writes it, so a failed query leaves
     * the last posted count in place.
     */
    override val unreadCount = MutableLiveData<Int>()

    /**
     * Looked up on every call rather than cached, so a component registered later is found. If
     * several match, the earliest in the list wins.
     */
    private fun findPageComponent(): IMessageCenterPageComponent? =
        ComponentManager.components.filterIsInstance<IMessageCenterPageComponent>().firstOrNull()

    override suspend fun queryUnreadCount(): GWResult<Int> {
        Log.i(TAG, "queryUnreadCount")
        val component = findPageComponent()
            ?: return GWResult.Failure("not found component", Reason.NotFoundComponent)
        val result = component.queryMessageUnreadCount()
        if (result is GWResult.Success) {
            // postValue works from any dispatcher. A Success with null data posts 0, while
            // Success(5) posts 5.
            unreadCount.postValue(result.data ?: 0)
        }
        return result
    }

    override suspend fun readMessage(tag: String?, deviceId: String?): GWResult<Unit> {
        Log.i(TAG, "readMessage tag: $tag, deviceId: $deviceId")
        val component = findPageComponent()
            ?: return GWResult.Failure("not found component", Reason.NotFoundComponent)
        val result = component.readMessage(tag, deviceId)
        if (result is GWResult.Success) {
            // The refresh result is discarded, so readMessage still returns the read's Success
            // even if the count query fails.
            queryUnreadCount()
        }
        return result
    }

    override suspend fun openMessageCenterPage(): GWResult<Unit> {
        Log.i(TAG, "openMessageCenterPage")
        val component = findPageComponent()
        if (component == null) {
            Log.e(TAG, "openMessageCenterPage, not found component")
            return GWResult.Failure("not found component", Reason.NotFoundComponent)
        }
        // Switches to the main dispatcher so the component opens its page on the main thread,
        // whatever dispatcher the caller uses.
        return withContext(Dispatchers.Main) {
            component.openMessageCenterPage()
        }
    }
}

/*
 * Decodes system-notification events from JSON into SystemMsg and passes msgId, msgType and
 * msgContent to each registered SystemMsgListener in the order they were added. Like the
 * calling-signal manager, the singleton registers itself with GSpecialEventManager on first access
 * and names EVENT_NOTIFY_SYSTEM_MSG as its action.
 */
package com.landalia.g_saas.event.system_msg

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.event.GSpecialEventManager
import com.landalia.g_saas.event.ISpecifyEventListener
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.message.GwEventAction
import java.util.LinkedList

/**
 *  系统通知消息
 */
object NotifySystemMsgManager : ISpecifyEventListener {

    private const val TAG = "NotifySystemMsgManager"

    init {
        GSpecialEventManager.addAppUpdateListener(this)
    }

    private val systemMsgListenerList = LinkedList<SystemMsgListener>()

    /**
     * The same listener can be added more than once, and it is then notified once for each entry.
     */
    fun addSystemMsgListener(systemMsgListener: SystemMsgListener) {
        systemMsgListenerList.add(systemMsgListener)
    }

    override fun filterAction(): GwEventAction {
        return GwEventAction.EVENT_NOTIFY_SYSTEM_MSG
    }

    override fun onReceiveSpecifyEvent(specifyEvent: String) {
        val systemMsg = GsonKit.jsonToEntity(specifyEvent, SystemMsg::class.java)
        // A failed parse or a missing eventData logs the raw string and skips all listeners.
        if (systemMsg == null || systemMsg.eventData == null) {
            RaltaraLogUtils.e(TAG, "$TAG 解析有误: $specifyEvent")
            return
        }
        systemMsgListenerList.forEach {
            val eventData = systemMsg.eventData
            it.onReceiveSystemMsg(eventData.msgId, eventData.msgType, eventData.msgContent)
        }
    }

    fun removeSystemMsgListener(systemMsgListener: SystemMsgListener): Boolean {
        // Removes the first matching entry only, so a listener added twice stays registered once.
        // Returns false if it was not found.
        return systemMsgListenerList.remove(systemMsgListener)
    }

    interface SystemMsgListener {
        /**
         * 系统消息通知回调
         * @param msgId 消息id
         * @param msgType 消息类型
         * @param msgContent 消息内容
         */
        fun onReceiveSystemMsg(msgId: Long, msgType: Int, msgContent: String)
    }
}

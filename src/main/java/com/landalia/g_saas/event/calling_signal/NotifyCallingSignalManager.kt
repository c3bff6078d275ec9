/*
 * Receives calling-signal events as JSON strings, decodes them into CallingSignalMsg and passes
 * the event data on to every registered CallingSignalListener. The singleton registers itself with
 * GSpecialEventManager when it is first accessed, and filterAction names EVENT_CALLING_SIGNAL as
 * the action it handles. Listeners are kept in one shared list: add and remove change it, and
 * onReceiveSpecifyEvent walks it in the order listeners were registered.
 */
package com.landalia.g_saas.event.calling_signal

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.event.GSpecialEventManager
import com.landalia.g_saas.event.ISpecifyEventListener
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.message.GwEventAction
import java.util.LinkedList

/**
 * 来电信号管理
 */
object NotifyCallingSignalManager : ISpecifyEventListener {

    private const val TAG = "NotifyCallingSignalManager"

    init {
        GSpecialEventManager.addAppUpdateListener(this)
    }

    private val callingSignalListenerList = LinkedList<CallingSignalListener>()

    /**
     * Duplicates are kept, so a listener added twice is called twice for each event.
     */
    fun addCallingSignalListener(callingSignalListener: CallingSignalListener) {
        callingSignalListenerList.add(callingSignalListener)
    }

    override fun filterAction(): GwEventAction {
        return GwEventAction.EVENT_CALLING_SIGNAL
    }

    override fun onReceiveSpecifyEvent(specifyEvent: String) {
        val callingSignalMsg = GsonKit.jsonToEntity(specifyEvent, CallingSignalMsg::class.java)
        // eventData is checked even though its type is non-null, because a parsed object may still
        // lack it. On failure the raw payload is logged and no listener is called.
        if (callingSignalMsg == null || callingSignalMsg.eventData == null) {
            RaltaraLogUtils.e(TAG, "$TAG 解析有误: $specifyEvent")
            return
        }
        callingSignalListenerList.forEach {
            val eventData = callingSignalMsg.eventData
            it.onReceived(
                eventData.msgId,
                eventData.desId,
                eventData.arg1,
                eventData.deviceId,
                eventData.msg,
                eventData.channelId,
            )
        }
    }

    fun removeCallingSignalListener(callingSignalListener: CallingSignalListener): Boolean {
        // Removes only the first matching entry. Returns false if the listener was not in the
        // list.
        return callingSignalListenerList.remove(callingSignalListener)
    }

    interface CallingSignalListener {
        /**
         * 通话信号回调
         * @param msgId 消息id
         * @param deviceId 设备id
         * @param msg 消息
         * @param channelId 通道id
         */
        fun onReceived(
            msgId: Long,
            desId: Int,
            arg1: Int,
            deviceId: Int,
            msg: String,
            channelId: Int,
        )
    }
}

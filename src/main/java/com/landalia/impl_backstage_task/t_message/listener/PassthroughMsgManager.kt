/*
 * Keeps one shared list of passthrough message listeners and hands each received byte payload,
 * with its device id, to every registered listener. The copy-on-write list lets dispatch walk a
 * fixed snapshot while listeners are added or removed.
 */
package com.landalia.impl_backstage_task.t_message.listener

import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import java.util.concurrent.CopyOnWriteArrayList

object PassthroughMsgManager {

    private val listeners = CopyOnWriteArrayList<OnPassthroughMsgListener>()

    fun addListener(listener: OnPassthroughMsgListener) {
        // The contains check keeps duplicates out, so a listener added twice is still called once
        // per dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun dispatchReceiveChange(bytes: ByteArray, deviceId: String) {
        for (listener in listeners) {
            listener.onReceiveChange(bytes, deviceId);
        }
    }

    fun removeListener(listener: OnPassthroughMsgListener) {
        listeners.remove(listener)
    }
}

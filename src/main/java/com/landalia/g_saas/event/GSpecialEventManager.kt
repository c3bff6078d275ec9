/*
 * Passes SDK events on to special-event handlers. mSpecialListener takes each action and payload
 * pair and hands the payload to every registered ISpecifyEventListener whose filterAction has an
 * equal eventAction. Handlers join and leave through addAppUpdateListener and
 * removeAppUpdateListener, which accept a listener for any action.
 */
package com.landalia.g_saas.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.p2p.message.IGwEventListener
import java.util.LinkedList

/**
 * Forwards SDK events to the registered listeners whose filter action matches the event action.
 */
object GSpecialEventManager {
    private val TAG = GSpecialEventManager::class.java.simpleName

    /**
     * Kept in registration order, so matching handlers run in the order they were added; a handler
     * added twice is called twice.
     */
    private val mSpecifyEventListeners = LinkedList<ISpecifyEventListener>()

    fun addAppUpdateListener(eventListener: ISpecifyEventListener) {
        mSpecifyEventListeners.add(eventListener)
    }

    fun removeAppUpdateListener(eventListener: ISpecifyEventListener) =
        mSpecifyEventListeners.remove(eventListener)

    val mSpecialListener = object : IGwEventListener {
        override fun onReceiveEvent(eventAction: String, eventData: String) {
            RaltaraLogUtils.i(TAG, "onReceiveEvent eventAction:$eventAction")
            if (!mSpecifyEventListeners.isEmpty()) {
                mSpecifyEventListeners.forEach {
                    // Matching is exact string equality, so an event with no matching handler is
                    // only logged.
                    if (it.filterAction().eventAction == eventAction) {
                        it.onReceiveSpecifyEvent(eventData)
                    }
                }
            }
        }
    }

}

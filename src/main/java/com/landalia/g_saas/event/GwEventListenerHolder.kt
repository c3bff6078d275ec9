/*
 * Adds listeners to the SDK message API and keeps the same listeners in a local set, so the app
 * can see which ones it added.
 */
package com.landalia.g_saas.event

import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.message.IGwEventListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the event listeners registered with the SDK message API.
 */
object GwEventListenerHolder {

    /**
     * A duplicate add is ignored by the set, and the set can be iterated while other threads
     * register.
     */
    private val mGwEventListenerSet = CopyOnWriteArraySet<IGwEventListener>()

    fun registerGwEventListener(gwEventListener: IGwEventListener) {
        mGwEventListenerSet.add(gwEventListener)
        GwVideoSdk.gwMessageApi().addEventListener(gwEventListener)
    }

    fun unregisterGwEventListener(gwEventListener: IGwEventListener): Boolean {
        GwVideoSdk.gwMessageApi().removeEventListener(gwEventListener)
        return mGwEventListenerSet.remove(gwEventListener)
    }

    /**
     * Returns the live set, not a copy, and changes made through it are not passed to the SDK.
     */
    fun getGwEventListenerSet():MutableSet<IGwEventListener> {
        return mGwEventListenerSet
    }
}

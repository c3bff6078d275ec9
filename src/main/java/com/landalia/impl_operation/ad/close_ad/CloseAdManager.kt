/*
 * Holds one shared, process-wide set of close-ad listeners. Callers register or unregister
 * listeners, and a call to onCloseAd notifies each registered listener in the order it was added.
 */
package com.landalia.impl_operation.ad.close_ad

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_operation.ad.close_ad.OnCloseAdListener
import java.util.concurrent.CopyOnWriteArrayList

object CloseAdManager {

    private const val TAG = "CloseAdManager"

    /**
     * Copy-on-write lets a listener remove itself inside its onCloseAd callback without breaking
     * the loop.
     */
    private val closeListeners = CopyOnWriteArrayList<OnCloseAdListener>()

    fun addCloseAdListener(adListener: OnCloseAdListener) {
        RaltaraLogUtils.i(TAG, "addCloseAdListener(adListener = $adListener)")
        // Registering the same listener twice still leaves one entry, so it is notified once per
        // close.
        if (!closeListeners.contains(adListener)) {
            closeListeners.add(adListener)
        }
    }

    fun onCloseAd() {
        // Iterates over the list as it was when the call began, so listeners added during a
        // callback wait until the next close.
        closeListeners.forEach {
            it.onCloseAd()
        }
    }

    fun removeCloseAdListener(adListener: OnCloseAdListener) {
        RaltaraLogUtils.i(TAG, "removeCloseAdListener(adListener = $adListener)")
        closeListeners.remove(adListener)
    }
}

/*
 * Callback that receives the GwMsgKey of an observer once it finishes.
 */
package com.landalia.p2p.utils.rxjava

import com.landalia.p2p.message.GwMsgKey

interface IObserverListener {
    fun onObserverFinish(mapKey: GwMsgKey)
}

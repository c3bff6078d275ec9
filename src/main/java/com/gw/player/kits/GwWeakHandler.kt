/*
 * Handler that forwards messages to a weakly held Consumer, so pending messages do not keep it
 * alive; after it is collected, messages are dropped.
 */
package com.gw.player.kits

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

class GwWeakHandler<T : GwWeakHandler.Consumer>(consumer: T, looper: Looper) : Handler(looper) {

    private var mWeakHandler: WeakReference<T>? = WeakReference(consumer)

    override fun handleMessage(msg: Message) {
        mWeakHandler?.get()?.receiveHandlerMessage(msg)
    }

    interface Consumer {
        fun receiveHandlerMessage(msg: Message)
    }

}

/*
 * A Handler that passes each message to an IHandler held only through a weak reference, so pending
 * messages don't keep it alive; once it is collected, messages are dropped.
 */
package com.peldelia.iotplugin.tools

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakHandler : Handler {
    private val mRef: WeakReference<IHandler>

    interface IHandler {
        fun handleMsg(msg: Message?)
    }

    constructor(handler: IHandler) : super() {
        mRef = WeakReference(handler)
    }

    constructor(looper: Looper, handler: IHandler) : super(looper) {
        mRef = WeakReference(handler)
    }

    override fun handleMessage(msg: Message) {
        val handler = mRef.get()
        handler?.handleMsg(msg)
    }
}

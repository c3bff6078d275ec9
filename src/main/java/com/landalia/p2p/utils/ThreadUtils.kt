/*
 * Extension helpers that run a receiver-scoped block on the Android main thread or on a freshly
 * started background thread.
 */
package com.landalia.p2p.utils

import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

object ThreadUtils {
    fun <T> T.runOnMainThread(block: T.() -> Unit) {
        val mainLooper = Looper.getMainLooper()
        // On the main thread the block runs inline; otherwise it is queued on the main looper.
        if (mainLooper.thread == Thread.currentThread()) {
            block.invoke(this)
        } else {
            Handler(mainLooper).post { block.invoke(this) }
        }
    }

    fun <T> T.runOnSubThread(block: T.() -> Unit) {
        thread(start = true) { block.invoke(this) }
    }

    /**
     * These are renamed because they would otherwise share a JVM signature with the extension
     * functions above.
     */
    @JvmName("runOnMainThreadOf")
    fun <T> runOnMainThread(target: T, block: T.() -> Unit) = target.runOnMainThread(block)

    @JvmName("runOnSubThreadOf")
    fun <T> runOnSubThread(target: T, block: T.() -> Unit) = target.runOnSubThread(block)
}

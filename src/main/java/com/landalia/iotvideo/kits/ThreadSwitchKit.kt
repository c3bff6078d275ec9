/*
 * Moves work onto the Android main thread, either without waiting or with the calling thread
 * blocked until a result arrives. Both main-thread helpers run the block inline when already on
 * the main thread, so no post or timeout applies there. Blocking calls wait inside runBlocking
 * with withTimeout; on expiry they log the current stack and return null.
 */
package com.landalia.iotvideo.kits

import android.os.Handler
import android.os.Looper
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

internal object ThreadSwitchKit {

    /**
     * Bound to the main looper, so every block posted through it runs on the main thread.
     */
    private val _handle: Handler = Handler(Looper.getMainLooper())

    private const val TAG = "ThreadSwitchKit"

    fun asyncRunInMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return block()
        }
        _handle.post {
            block()
        }
    }

    @Throws(InterruptedException::class)
    fun <T> syncRunInCurThread(timeout: Long = 800, block: () -> T): T? {
        return runBlocking {
            try {
                withTimeout(timeout) {
                    block()
                }
            } catch (e: TimeoutCancellationException) {
                RaltaraLogUtils.e(
                    TAG,
                    "syncRunInCurThread timeout:看到这个打印一定要排查一下业务层的处理逻辑为什么这么长时间(${timeout}ms)不返回!!！，调用堆栈：${StackTraceKits.curStackTraceInfo}"
                )
                null
            }
        }
    }

    @Throws(InterruptedException::class)
    fun <T> syncRunInMainThread(timeout: Long = 800, block: () -> T): T? {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return block()
        }
        // Carries the block's value or exception from the main thread back to the waiting caller;
        // await rethrows a caught exception.
        val deferred = CompletableDeferred<T>()

        return runBlocking {
            try {
                withTimeout(timeout) {
                    _handle.post {
                        try {
                            deferred.complete(block())
                        } catch (e: Exception) {
                            deferred.completeExceptionally(e)
                        }
                    }
                    deferred.await()
                }
            } catch (e: TimeoutCancellationException) {
                RaltaraLogUtils.e(
                    TAG,
                    "syncRunInMainThread timeout:看到这个打印一定要排查一下业务层的处理逻辑为什么这么长时间(${timeout}ms)不返回!!！，调用堆栈：${StackTraceKits.curStackTraceInfo}"
                )
                // The posted block stays queued, so it may still run after null is returned.
                null
            }
        }
    }
}

package com.landalia.impl_monitor.ui.fragment.monitor_view

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Error side of collectIgnoreError: the block set by onError gets a wrapper whose cause is what
 * ended the flow.
 */
class FlowErrorHandle {
    private var errorBlock: ((Throwable) -> Unit)? = null
    internal var job: Job? = null

    /** Stops the collection started by collectIgnoreError. */
    fun cancel() {
        job?.cancel()
    }

    fun onError(block: (Throwable) -> Unit) {
        errorBlock = block
    }

    internal fun dispatch(e: Throwable) {
        errorBlock?.invoke(RuntimeException(e))
    }
}

/**
 * Collects on the main thread, handing each value to block; a failure does not crash but goes
 * to the handle's onError block.
 */
fun <T> Flow<T>.collectIgnoreError(block: (T) -> Unit): FlowErrorHandle {
    val handle = FlowErrorHandle()
    handle.job = MainScope().launch {
        try {
            collect { block(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handle.dispatch(e)
        }
    }
    return handle
}

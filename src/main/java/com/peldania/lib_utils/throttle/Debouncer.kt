/*
 * Delays an action and restarts the wait on each call, so only the last action of a burst runs,
 * delayMillis after that call, on a Dispatchers.Default thread rather than the caller's.
 */
package com.peldania.lib_utils.throttle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(private val delayMillis: Long) {

    private  var debounceJob: Job? = null

    fun debounce(action: () -> Unit) {
        debounceJob?.cancel()
        debounceJob = CoroutineScope(Dispatchers.Default).launch {
            delay(delayMillis)
            action.invoke()
        }
    }
}

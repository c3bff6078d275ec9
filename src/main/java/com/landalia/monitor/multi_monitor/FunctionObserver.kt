/*
 * Adapts a Kotlin lambda to a LiveData Observer and calls it with each changed value.
 */
package com.landalia.monitor.multi_monitor

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(event: T) {
        function(event)
    }
}

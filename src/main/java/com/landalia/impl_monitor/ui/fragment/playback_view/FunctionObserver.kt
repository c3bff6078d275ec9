/*
 * Adapts a function into a LiveData observer that forwards each changed value to it.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality follows the wrapped function, so wrappers of one function match as the same
     * observer.
     */
    override fun equals(other: Any?) = other is Observer<*> && (other is FunctionAdapter) &&
            functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}

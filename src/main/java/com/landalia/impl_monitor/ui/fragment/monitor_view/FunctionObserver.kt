/*
 * Wraps a plain function as a LiveData observer whose equality and hash follow the wrapped
 * function instead of the wrapper instance.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun equals(other: Any?): Boolean {
        // Any observer that is also a function adapter with an equal delegate counts as equal to
        // this one.
        if (other is Observer<*> && other is FunctionAdapter) {
            if (functionDelegate == other.functionDelegate) return true
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

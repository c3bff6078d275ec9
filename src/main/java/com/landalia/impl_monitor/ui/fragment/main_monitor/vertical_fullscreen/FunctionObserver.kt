/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality follows the wrapped function, so two
 * wrappers of the same lambda compare equal.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    /**
     * Equal only to an Observer that is also a FunctionAdapter holding an equal function, and
     * hashCode hashes that same delegate to stay consistent.
     */
    override fun equals(other: Any?) =
        if (other !is Observer<*> || other !is FunctionAdapter)
            false
        else
            functionDelegate == (other as FunctionAdapter).functionDelegate

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}

/*
 * Wraps a Kotlin function as a lifecycle Observer that passes each value to it, with equality and
 * hash taken from the wrapped function.
 */
package com.landalia.impl_webview.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        // Any Observer that also exposes a function delegate can match, not just this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

/*
 * Wraps a plain function as a LiveData Observer that hands each value straight to it. Equality and
 * hash follow the wrapped function, so two wrappers around one function instance compare equal.
 */
package com.galsalia.arogal

import androidx.lifecycle.Observer

private class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

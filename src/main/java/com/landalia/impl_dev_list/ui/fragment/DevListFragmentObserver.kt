/*
 * Wraps a Kotlin function as a LiveData Observer, passing each value to it and dropping its
 * result. Equality and hash code follow the wrapped function, so two wrappers of the same function
 * count as one observer.
 */
package com.landalia.impl_dev_list.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class DevListFragmentObserver<T>(private val function: Function1<T, Unit?>) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}

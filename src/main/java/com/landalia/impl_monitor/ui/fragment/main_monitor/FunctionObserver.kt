/*
 * Wraps a function as a LiveData Observer that passes each changed value straight to it.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)

    // 以包装的函数判断是否为同一个观察者
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    /**
     * Kept consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

}

/*
 * Adapts a lambda to a LiveData Observer whose equality and hash come from the lambda. Two
 * wrappers of the same lambda therefore count as one observer.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class VPlaybackFragmentObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * To be equal, the other object must also be a FunctionAdapter Observer with the same
     * delegate.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}

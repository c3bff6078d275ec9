/*
 * Adapts a Kotlin lambda into a LiveData Observer. equals and hashCode delegate to the wrapped
 * function, so a second wrapper around the same lambda matches the first when an observer is
 * removed.
 */
package com.landalia.compo_impl_confignet.ui.configwifi

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ConfigWifiActivitySamObserver<T>(
    private val function: (t: T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}

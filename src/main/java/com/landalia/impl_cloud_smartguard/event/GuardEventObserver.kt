/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function. Two
 * wrappers of the same function therefore count as one observer, for example when removing it.
 */
package com.landalia.impl_cloud_smartguard.event

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
* 将函数包装为Observer，按包装的函数判断相等
*/
internal class GuardEventObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}

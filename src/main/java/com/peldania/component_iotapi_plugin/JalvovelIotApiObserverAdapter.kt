/*
 * Wraps a lambda that takes a nullable value as an AndroidX Observer, passing each onChanged value
 * straight to it and basing equality and hashing on that lambda.
 */
package com.peldania.component_iotapi_plugin

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class JalvovelIotApiObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T?>,
    FunctionAdapter {


    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that also exposes a function delegate equals this one when the two
        // delegates are equal, and hashCode uses the same delegate so the two stay consistent.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T?) {
        function.invoke(value)
    }
}

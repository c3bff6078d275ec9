/*
 * Holds positional runtime arguments for a creator and returns them by index with a checked type.
 */
package com.prinodex.kmpbase.di

import kotlin.reflect.KClass

public class DiParameters internal constructor(
    private val values: List<Any?>,
) {
    public val size: Int
        get() = values.size

    public val isEmpty: Boolean
        get() = values.isEmpty()

    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> get(type: KClass<T>, index: Int = 0): T {
        // An out-of-range index fails; for example, parametersOf("a", 2).get<Int>(1) gives 2,
        // while get<Int>(0) fails the type check.
        check(index in values.indices) {
            "No DI parameter at index $index, size=$size"
        }
        val value = values[index]
        check(value == null || type.isInstance(value)) {
            "DI parameter at index $index is ${value!!::class}, expected $type"
        }
        return value as T
    }

    public inline fun <reified T : Any> get(index: Int = 0): T =
        get(T::class, index)
}

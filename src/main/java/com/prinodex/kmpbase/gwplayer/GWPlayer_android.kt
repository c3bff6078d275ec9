/*
 * Reflection helpers that call a public method by name on any object and convert its result. They
 * return null instead of throwing when the lookup, the call or the cast fails.
 */
package com.prinodex.kmpbase.gwplayer

internal fun Any.callBoolean(methodName: String): Boolean? {
    return runCatching {
        this::class.java.methods
            .firstOrNull { it.name == methodName && it.parameterTypes.isEmpty() }
            ?.invoke(this) as? Boolean
    }.getOrNull()
}

/**
 * Any numeric return value, such as an Int, is converted with toLong.
 */
internal fun Any.callLong(methodName: String): Long? {
    return runCatching {
        this::class.java.methods
            .firstOrNull { it.name == methodName && it.parameterTypes.isEmpty() }
            ?.invoke(this) as? Number
    }.getOrNull()?.toLong()
}

/**
 * Accepts either a primitive or a boxed Long parameter, and only the first matching method is
 * tried.
 */
internal fun Any.callBoolean(methodName: String, value: Long): Boolean? {
    return runCatching {
        this::class.java.methods
            .firstOrNull {
                it.name == methodName && it.parameterTypes.size == 1 &&
                    (it.parameterTypes.first() == Long::class.javaPrimitiveType ||
                        it.parameterTypes.first() == Long::class.javaObjectType)
            }
            // A found method with a non-Boolean result counts as success; no method gives null.
            ?.let { (it.invoke(this, value) as? Boolean) ?: true }
    }.getOrNull()
}

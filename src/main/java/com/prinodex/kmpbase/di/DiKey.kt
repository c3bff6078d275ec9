/*
 * Identifies a definition by type and optional qualifier; data-class equality makes it a map key,
 * and toString prints, for example, Foo(qualifier=x).
 */
package com.prinodex.kmpbase.di

import kotlin.reflect.KClass

public data class DiKey(
    val type: KClass<*>,
    val qualifier: String? = null,
) {
    override fun toString(): String {
        return buildString {
            append(type.simpleName ?: type.toString())
            if (qualifier != null) {
                append("(qualifier=")
                append(qualifier)
                append(")")
            }
        }
    }
}

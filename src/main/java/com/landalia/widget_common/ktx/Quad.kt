/*
 * Holds four nullable, covariant values, with first to fourth as read-only aliases of a to d.
 */
package com.landalia.widget_common.ktx

data class Quad<out A, out B, out C, out D>(val a: A?, val b: B?, val c: C?, val d: D?) {
    val first: A? get() = a
    val second: B? get() = b
    val third: C? get() = c
    val fourth: D? get() = d
}

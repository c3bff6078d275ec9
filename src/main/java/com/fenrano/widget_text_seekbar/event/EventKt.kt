/*
 * Extension and on any receiver; ignores it and runs block, default empty.
 */
@file:JvmName("EventKt")

package com.fenrano.widget_text_seekbar.event

fun Any.and(block: () -> Unit = {}) {
    block()
}

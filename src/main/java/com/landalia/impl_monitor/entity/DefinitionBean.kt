package com.landalia.impl_monitor.entity

/**
 * Wraps a single definition value so it travels as one object.
 */
data class DefinitionBean(
    val definition: Int
) {
}

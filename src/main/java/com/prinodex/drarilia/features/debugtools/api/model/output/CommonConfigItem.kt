/*
 * Keyed entry whose name, value and enable flag default to null when omitted.
 */
package com.prinodex.drarilia.features.debugtools.api.model.output

data class CommonConfigItem(
    val key: String,
    val name: String? = null,
    val value: String? = null,
    val enable: Boolean? = null
)

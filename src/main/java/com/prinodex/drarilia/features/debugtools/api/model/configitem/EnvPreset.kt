/*
 * Named map of string keys to values, used as NetWorkConfig presets.
 */
package com.prinodex.drarilia.features.debugtools.api.model.configitem

data class EnvPreset(
    val name: String,
    val values: Map<String, Any>
)

/*
 * Immutable value pairing a label string with a path string.
 */
package com.prinodex.drarilia.features.debugtools.api.model.input

data class RootDirectory(
    val label: String,
    val path: String
)

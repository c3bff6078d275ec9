/*
 * Immutable description of one file or directory entry: its name, path, URI, size, modification
 * time and kind.
 */
package com.prinodex.kmpbase.platform.filesystem

data class PlatformFileInfo(
    val name: String,
    val path: String,
    val uri: String,
    val sizeBytes: Long,
    val modifiedAtMillis: Long,
    val isDirectory: Boolean
)

/*
 * Log settings: a level plus a file count and a size limit.
 */
package com.prinodex.drarilia.features.debugtools.api.model.output

data class LogConfigItem(
    val logLevel:DebugLogLevel,
    val maxLogFileCount: Int,
    val maxFileSize: Int,
)

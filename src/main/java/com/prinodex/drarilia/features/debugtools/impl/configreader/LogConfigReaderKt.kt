/*
 * Maps each DebugLogLevel one-to-one onto the identically named LogLevel of the logger library.
 * The JvmName sets the JVM facade class for this top-level function to LogConfigReaderKt instead
 * of the name derived from the file.
 */
@file:JvmName("LogConfigReaderKt")

package com.prinodex.drarilia.features.debugtools.impl.configreader

import com.prinodex.kmpbase.logger.LogLevel
import com.prinodex.drarilia.features.debugtools.api.model.output.DebugLogLevel

/**
 * 扩展：将框架日志级别映射为 KMP LogLevel
 */
internal fun com.prinodex.drarilia.features.debugtools.api.model.output.DebugLogLevel.toKmpLogLevel(): LogLevel {
    // The when covers the enum exhaustively without an else, so a new DebugLogLevel value fails
    // compilation until it is mapped here.
    return when (this) {
        DebugLogLevel.OFF -> LogLevel.OFF
        DebugLogLevel.FATAL -> LogLevel.FATAL
        DebugLogLevel.ERROR -> LogLevel.ERROR
        DebugLogLevel.WARNING -> LogLevel.WARNING
        DebugLogLevel.INFO -> LogLevel.INFO
        DebugLogLevel.DEBUG -> LogLevel.DEBUG
        DebugLogLevel.VERBOSE -> LogLevel.VERBOSE
    }
}

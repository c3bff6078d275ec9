/*
 * Holds the settings that GWLogInitializer copies into the logging library. By default logging is
 * on at VERBOSE with console output, the prefix is "prinodex", cacheDays is 7, maxFileIndex is 5
 * and maxFileSize is 10,485,760 bytes.
 */
package com.prinodex.kmpbase.logger

/**
 * Every field has a default, so callers set only what they change, for example copy(logLevel =
 * LogLevel.ERROR).
 */
data class GWLogInitializerConfig(
    val projectId: String = "",
    val appName: String = "",
    val logFilePrefix: String = "prinodex",
    val cacheLogPath: String = "",
    val logPath: String = "",
    val consoleLogOpen: Boolean = true,
    val openLog: Boolean = true,
    val logLevel: LogLevel = LogLevel.VERBOSE,
    val tagPrefix: String = "Prinodex",
    val cacheDays: Int = 7,
    val maxFileIndex: Int = 5,
    val maxFileSize: Int = 10 * 1024 * 1024, // 10MB
)

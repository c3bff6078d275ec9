/*
 * Sets up the Raltara logging library once from a GWLogInitializerConfig and reports the outcome.
 * Each config field is copied into the library's builder, with LogLevel turned into the library's
 * integer level, and the library's success flag becomes a GWLogInitializerResult.
 */
package com.prinodex.kmpbase.logger

import com.raltara.loglibs.AndroidSysLogAdapter
import com.raltara.loglibs.RaltaraLogUtils

object GWLogInitializer {
    /**
     * Calling with no argument uses every default of GWLogInitializerConfig.
     */
    fun initialize(
        config: GWLogInitializerConfig = GWLogInitializerConfig()
    ): GWLogInitializerResult {
        // The adapter is always AndroidSysLogAdapter, whatever the config holds. initRaltaraLogUtils
        // returns the success flag.
        val success = RaltaraLogUtils.Initializer.newInitializer()
            .setLogFilePrefix(config.logFilePrefix)
            .setCacheLogPath(config.cacheLogPath)
            .setLogPath(config.logPath)
            .setConsoleLogOpen(config.consoleLogOpen)
            .setOpenLog(config.openLog)
            .setLogLevel(config.logLevel.toRaltaraLogLevel())
            .setTagPrefix(config.tagPrefix)
            .setCacheDays(config.cacheDays)
            .setMaxFileIndex(config.maxFileIndex)
            .setMaxFileSize(config.maxFileSize)
            .setLogAdapter(AndroidSysLogAdapter())
            .initRaltaraLogUtils()
        
        // Only the message text depends on success; no exception is raised on failure.
        return GWLogInitializerResult(
            initialized = success,
            message = if (success) "Android log-adapter initialized" else "Android log-adapter init failed"
        )
    }

    // Maps to the numeric levels used by RaltaraLogUtils
    private fun LogLevel.toRaltaraLogLevel(): Int {
        // Higher numbers are more severe. For example WARNING gives 3, and OFF gives 6, above
        // every other level.
        return when (this) {
            LogLevel.VERBOSE -> 0
            LogLevel.DEBUG -> 1
            LogLevel.INFO -> 2
            LogLevel.WARNING -> 3
            LogLevel.ERROR -> 4
            LogLevel.FATAL -> 5
            LogLevel.OFF -> 6
        }
    }
}
